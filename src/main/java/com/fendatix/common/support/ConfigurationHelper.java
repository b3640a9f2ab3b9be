package com.fendatix.common.support;

import com.fendatix.pa.R;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App-wide settings of the base library: the service's base URL, the shared OkHttp client, the
 * modal loading dialog's text and colour and the portrait lock.
 * <p>
 * The client handed out sends every request to the server named by the system property
 * {@code pa.server} (e.g. {@code http://127.0.0.1:8080/}) when it is set, keeping the path and
 * query; without it the URLs stay as they are.
 */
public final class ConfigurationHelper {

    private static final String SERVER_PROPERTY = "pa.server";

    private static final Interceptor SERVER_INTERCEPTOR = chain -> {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    };

    private static String       baseUrl;
    private static OkHttpClient okhttpClient;
    private static String       modalLoadingText   = "加载中...";
    private static int          modalLoadingColor  = R.color.colorPrimary;
    private static boolean      screenPortrait;

    private ConfigurationHelper() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Keeps a copy of the client that also honours {@code pa.server}.
     */
    public static synchronized void setOkhttpClient(OkHttpClient client) {
        okhttpClient = client.newBuilder().addInterceptor(SERVER_INTERCEPTOR).build();
    }

    /**
     * The client set through setOkhttpClient, or a default one until then. Every request the app
     * sends goes through this client.
     */
    public static synchronized OkHttpClient getOkhttpClient() {
        if (okhttpClient == null) {
            setOkhttpClient(new OkHttpClient());
        }
        return okhttpClient;
    }

    public static void setModalLoadingText(String text) {
        modalLoadingText = text;
    }

    public static String getModalLoadingText() {
        return modalLoadingText;
    }

    /**
     * @param colorRes colour resource of the dialog's progress indicator
     */
    public static void setModalLoadingColor(int colorRes) {
        modalLoadingColor = colorRes;
    }

    public static int getModalLoadingColor() {
        return modalLoadingColor;
    }

    /**
     * Locks every base activity to portrait.
     */
    public static void enableScreenPortrait() {
        screenPortrait = true;
    }

    public static boolean isScreenPortrait() {
        return screenPortrait;
    }

    /**
     * Whether requests are logged; off.
     */
    public static boolean isShowNetworkParams() {
        return false;
    }
}
