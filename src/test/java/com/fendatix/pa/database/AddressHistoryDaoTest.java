package com.fendatix.pa.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fendatix.pa.bean.AddressHistoryBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picked-address history: kept in the app's Realm file, newest first, cleared in the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddressHistoryDaoTest {

    @Test public void historyOutlivesARestartNewestFirstAndClears() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(app));
        AddressHistoryDao.saveHistory(pick("西湖文化广场", "30.2778", "120.1630", 1000));
        AddressHistoryDao.saveHistory(pick("杭州东站", "30.2906", "120.2127", 2000));
        AddressHistoryDao.saveHistory(pick("西湖文化广场", "30.2778", "120.1630", 3000));

        // As on a new start of the app: the configuration set again, a fresh instance reads the file.
        Realm.setDefaultConfiguration(DatabaseHelper.getConfig(app));
        RealmResults<AddressHistoryBean> shown = shown();
        assertEquals(2, shown.size());
        assertEquals("西湖文化广场", shown.get(0).getAddress());
        assertEquals(3000, shown.get(0).getAddtime());
        assertEquals("杭州东站", shown.get(1).getAddress());
        assertEquals("30.2906", shown.get(1).getLat());

        AddressHistoryDao.clearHistoryAsync();
        for (int i = 0; i < 100 && shown().size() > 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(shown().isEmpty());
    }

    private static RealmResults<AddressHistoryBean> shown() {
        return Realm.getDefaultInstance().where(AddressHistoryBean.class).equalTo("status", 1).findAll()
                .sort("addtime", Sort.DESCENDING);
    }

    private static AddressHistoryBean pick(String address, String lat, String lon, long time) {
        AddressHistoryBean history = new AddressHistoryBean();
        history.setCity("杭州市");
        history.setAddress(address);
        history.setLat(lat);
        history.setLon(lon);
        history.setAddtime(time);
        history.setModtime(time);
        history.setStatus(1);
        return history;
    }
}
