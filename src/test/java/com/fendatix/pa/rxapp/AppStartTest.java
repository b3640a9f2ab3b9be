package com.fendatix.pa.rxapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fendatix.common.support.ConfigurationHelper;
import com.fendatix.pa.bean.AddressHistoryBean;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.database.AddressHistoryDao;
import com.fendatix.pa.helper.CacheStore;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.service.CarShareService;

/** The start of the app: analytics, the HTTP client, the database and the host list from the service. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static CarShareService service;

    @BeforeClass public static void startService() {
        service = CarShareService.start();
        System.setProperty("pa.server", service.url());
    }

    @AfterClass public static void stopService() {
        System.clearProperty("pa.server");
        service.stop();
    }

    @Test public void onCreateSetsUpClientAndDatabaseAndKeepsTheServicesHosts() throws InterruptedException {
        // As on a new start: no database configured and no hosts kept yet.
        Realm.setDefaultConfiguration(null);
        CacheStore.getCache().remove("hosts");
        ((App) RuntimeEnvironment.getApplication()).onCreate();

        for (int i = 0; i < 250 && CacheStore.getHosts().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<HostBean> hosts = CacheStore.getHosts();
        assertEquals(5, hosts.size());
        assertEquals(5, hosts.get(3).getId());
        assertEquals("青岛", hosts.get(3).getName());
        assertEquals(30, hosts.get(3).getLimit1());

        OkHttpClient client = ConfigurationHelper.getOkhttpClient();
        assertEquals(30000, client.connectTimeoutMillis());
        assertEquals(30000, client.readTimeoutMillis());
        assertSame(AppHostnameVerifier.getInstance(), client.hostnameVerifier());

        AddressHistoryBean place = new AddressHistoryBean();
        place.setAddress("杭州东站");
        AddressHistoryDao.saveHistory(place);
        assertTrue(new File(App.getInstance().getFilesDir(), "pa.realm").exists());
    }
}
