package com.fendatix.pa.service;

import android.content.Intent;

import com.fendatix.pa.JobSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The two services nothing in the app starts, started by the host as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesJobTest {

    @Before public void setUp() {
        JobSupport.service();
    }

    @Test public void theLocationServiceFollowsTheDevicePosition() {
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        JobSupport.await(() -> logged("Service location success:(30.27,120.15)"));
    }

    @Test public void thePoiSearchServiceSearchesTheKeywordInTheArea() {
        Intent intent = new Intent().putExtra("key_word", "西湖").putExtra("type", "").putExtra("area", "杭州");
        Robolectric.buildService(PoiSearchService.class, intent).create().startCommand(0, 1);
        JobSupport.await(() -> logged("onHandleIntent:西湖,,杭州"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
