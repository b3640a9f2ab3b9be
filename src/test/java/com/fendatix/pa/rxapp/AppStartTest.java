/*
 * Starts the service once for the class, points pa.server at it, and checks that App.onCreate
 * fetches the host list and stores it in CacheStore. The cached hosts are removed first, so only a
 * new fetch can fill them. The reply comes back on another thread, so the test sleeps and runs the
 * main looper until the hosts show up or about 5 s go by, then checks one entry.
 */
package com.fendatix.pa.rxapp;

import static org.junit.Assert.assertEquals;

import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.helper.CacheStore;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.service.CarShareService;

/** The start of the app: the host list from the service, kept once the app has its HTTP client. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static CarShareService service;

    @BeforeClass public static void startService() {
        service = CarShareService.start();
        // The property has to be set before onCreate runs; stopService clears it so that later
        // classes don't inherit it.
        System.setProperty("pa.server", service.url());
    }

    @AfterClass public static void stopService() {
        System.clearProperty("pa.server");
        service.stop();
    }

    @Test public void onCreateKeepsTheServicesHosts() throws InterruptedException {
        // As on a new start: no hosts kept yet.
        CacheStore.getCache().remove("hosts");
        ((App) RuntimeEnvironment.getApplication()).onCreate();

        // At most 250 rounds of 20 ms each, about 5 s in all; if nothing arrives, the size check
        // below is what fails.
        for (int i = 0; i < 250 && CacheStore.getHosts().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<HostBean> hosts = CacheStore.getHosts();
        assertEquals(5, hosts.size());
        // Host 5 named 青岛 matches the mapping CityCodeUtils gives for that city.
        assertEquals(5, hosts.get(3).getId());
        assertEquals("青岛", hosts.get(3).getName());
        assertEquals(30, hosts.get(3).getLimit1());
    }
}
