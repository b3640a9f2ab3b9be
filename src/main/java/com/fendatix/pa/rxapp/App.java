/*
 * Application subclass that sets up process-wide state at launch and holds the user's current
 * city. onCreate keeps the first instance for getInstance and configures analytics and the shared
 * ConfigurationHelper settings. It then builds one OkHttp client with 30-second timeouts,
 * in-memory cookies and the app's hostname verifier and SSL settings, and registers it with
 * ConfigurationHelper. It sets Realm's default configuration and calls initServices last. The city
 * field drives getCityCode and getServicePhone through prefix matches.
 */
package com.fendatix.pa.rxapp;

import okhttp3.OkHttpClient;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.fendatix.common.api.HttpLoggingInterceptor;
import com.fendatix.common.api.cookie.CookieJarImpl;
import com.fendatix.common.api.cookie.store.MemoryCookieStore;
import com.fendatix.common.support.ConfigurationHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.database.DatabaseHelper;
import com.fendatix.pa.helper.ImageFileCache;
import com.fendatix.pa.helper.SslConfigProvider;
import com.fendatix.pa.order.InsurePresenter;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class App extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static App instance = null;
    /**
     * Starts non-empty, and setCity rejects null and empty input, so the prefix checks below
     * always have a string to test.
     */
    private String   city       = "杭州";

    /**
     * get App instance of Singleton
     *
     * @return App
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Checks the host name against the peer certificate with the platform's default verifier.
     */
    static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private void initServices() {
        // Runs last in onCreate, after the HTTP client and the Realm configuration are registered.
        new InsurePresenter().loadHosts(ApiRequest.listHosts());
    }

    public void setCity(String city) {
        // TextUtils.isEmpty is true for null and "", so setCity(null) and setCity("") both keep
        // the previous city.
        if (!TextUtils.isEmpty(city)) {this.city = city;}
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex support.
        MultiDex.install(this);
    }

    public String getCity() {
        return city;
    }

    public int getCityCode() {
        int code = -1;
        // Matching uses startsWith, so a city name with a trailing suffix still maps to its code.
        if (city.startsWith("杭州")) {
            code = 1;
        } else if (city.startsWith("青岛")) {
            code = 5;
        } else if (city.startsWith("常州")) {
            code = 3;
        } else if (city.startsWith("北京")) {
            code = 2;
        } else if (city.startsWith("宁波")) {
            code = 11;
        } else {
            // An unmatched city is reset to the default, but this call still returns -1; the next
            // call then returns 1.
            setCity("杭州");
        }
        return code;
    }

    public String getServicePhone() {
        // This default is returned for any city that matches none of the prefixes below.
        String phone = "555-0100";
        if (city.startsWith("杭州")) {
            phone = "555-0100";
        } else if (city.startsWith("青岛")) {
            phone = "555-0101";
        } else if (city.startsWith("常州")) {
            phone = "555-0102";
        } else if (city.startsWith("北京")) {
            phone = "555-0102";
        } else if (city.startsWith("宁波")) {
            phone = "555-0103";
        }
        return phone;
    }

    /**
     * App initial method
     */
    @Override public void onCreate() {
        super.onCreate();

        // Only the first Application instance is stored; a later onCreate leaves instance
        // unchanged.
        if (instance == null) {
            synchronized (App.class) {
                if (instance == null) {
                    instance = this;
                }
            }
        }
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(instance);
        AnalyticsConfig.enableEncrypt(true);
        ConfigurationHelper.setBaseUrl("https://api.rental.example/");
        ConfigurationHelper.setModalLoadingColor(R.color.colorPrimary);
        ConfigurationHelper.enableScreenPortrait();
        // Sets the cache directory that photos fall back to when external storage is not mounted.
        new ImageFileCache(this);
        SslConfigProvider.SslConfig sslConfig = SslConfigProvider.getSslConfig(null, null, null);
        // Cookies are kept only in memory, so they are lost when the process ends.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .hostnameVerifier(AppHostnameVerifier.getInstance())
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                .build();

        if (ConfigurationHelper.isShowNetworkParams()) {
            client.interceptors().add(new HttpLoggingInterceptor());
        }

        ConfigurationHelper.setOkhttpClient(client);
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(instance));
        initServices();
    }
}
