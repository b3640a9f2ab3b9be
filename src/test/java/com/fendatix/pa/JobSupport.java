package com.fendatix.pa;

import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.widget.loadmore.RxRecyclerView;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.rxapp.App;

import butterknife.internal.DebouncingOnClickListener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

import standin.service.CarShareService;
import standin.service.Member;

/**
 * What the job tests share: the stand-in service in this JVM with the settings pointing the app at it,
 * a fresh app state per test, members made on the service, and waiting for the app's replies.
 */
public final class JobSupport {

    public static final String PASSWORD = "secret88";
    /** The device position the location stand-in reports: the centre of Hangzhou. */
    public static final String LOCATION = "30.27,120.15,杭州市";

    private static CarShareService service;

    private JobSupport() {
    }

    /**
     * The service (started once per test run), with pa.server and pa.location set, and the app made
     * to start clean: App.getInstance() is this test's application and no member is logged in.
     */
    public static synchronized CarShareService service() {
        if (service == null) {
            service = CarShareService.start();
        }
        System.setProperty("pa.server", service.url());
        System.setProperty("pa.location", LOCATION);
        try {
            // App keeps the first instance it sees; each test runs in a new application.
            Field instance = App.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, RuntimeEnvironment.getApplication());
            // ButterKnife's click guard reopens only when the main looper runs after a click; a test
            // ending right after one would leave every later click ignored.
            Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clickGuard.setAccessible(true);
            clickGuard.set(null, true);
            // FileProvider keeps the folders of the first test's storage; each test has new ones.
            Field providerRoots = FileProvider.class.getDeclaredField("sCache");
            providerRoots.setAccessible(true);
            ((Map<?, ?>) providerRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CacheStore.clearToken();
        onWifi();
        return service;
    }

    /** The device is on Wi-Fi with an address of its own, as a phone paying by WeChat is. */
    private static void onWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByAddress(new byte[] {10, 1, 2, 3}));
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
    }

    /** A member registered on the service with PASSWORD, in Hangzhou (host 1). */
    public static Member member(String mobile) {
        Member member = new Member();
        member.id = service().members().size() + 1;
        member.mobile = mobile;
        member.password = PASSWORD;
        member.host = 1;
        member.addTime = System.currentTimeMillis();
        service.members().add(member);
        return member;
    }

    /**
     * Logs the member with this mobile in through the service's login page (registering it first if
     * the service has none) and keeps the token as the app does.
     */
    @SuppressWarnings("unchecked")
    public static Member loggedIn(String mobile) {
        Member member = service().member(mobile) != null ? service.member(mobile) : member(mobile);
        Map<String, Object> map = ApiRequest.buildCommonParams();
        map.put("username", mobile);
        map.put("password", PASSWORD);
        BaseResult<Map> result = ManagerFactory.getFactory().getManager(ApiService.class)
                .login(ApiRequest.addVersion(map)).toBlocking().single();
        CacheStore.saveToken(result.getData().get("token").toString());
        return member;
    }

    /**
     * Scrolls the list to its end and lets it come to rest, as a finger does, so that it asks for its
     * next page; returns once more rows than before have come.
     */
    public static void scrollToTheEnd(RxRecyclerView list) {
        int shown = list.getIAdapter().getItemCount();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> list.getIAdapter().getItemCount() > shown);
    }

    /** Runs the main looper until the condition holds, as replies arrive; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
