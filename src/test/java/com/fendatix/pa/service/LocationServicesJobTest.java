/*
 * Starts LocationService and PoiSearchService directly with Robolectric's service controller.
 * Before each test, JobSupport.service() points the app at the service and sets pa.location, whose
 * coordinates the location test expects to see in the log. The POI test replaces PoiSearch.Query
 * and PoiSearch with shadows: one records the query terms when the query is built, and the other
 * publishes them when searchPOIAsyn is called. The real search never runs.
 */
package com.fendatix.pa.service;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.content.Intent;

import com.amap.api.services.poisearch.PoiSearch;
import com.fendatix.pa.JobSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

/** The two services nothing in the app starts, started by the host as the manifest declares them. */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesJobTest {

    @Before public void setUp() {
        JobSupport.service();
    }

    @Test public void theLocationServiceFollowsTheDevicePosition() {
        // The service is created and then started with flags 0 and start id 1.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // The coordinates are the latitude and longitude of JobSupport.LOCATION; the test waits on
        // the log because that is where the service reports.
        JobSupport.await(() -> logged("Service location success:(30.27,120.15)"));
    }

    /**
     * instrumentedPackages makes Robolectric instrument the map library's classes so that these
     * shadows take effect.
     */
    @Config(shadows = {SentQuery.class, SentSearch.class}, instrumentedPackages = "com.amap.api.services")
    @Test public void thePoiSearchServiceSearchesTheKeywordInTheArea() {
        // terms is static and outlives each test, so it is reset here to keep an earlier value
        // from passing the wait.
        SentSearch.terms = null;
        // The keyword, category and city are passed in the extras the service reads.
        Intent intent = new Intent().putExtra("key_word", "西湖").putExtra("type", "风景名胜").putExtra("area", "杭州");
        Robolectric.buildService(PoiSearchService.class, intent).create().startCommand(0, 1);
        JobSupport.await(() -> SentSearch.terms != null);
        assertArrayEquals(new String[] {"西湖", "风景名胜", "杭州"}, SentSearch.terms);
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the keyword, category and city a POI query is made with. */
    @Implements(PoiSearch.Query.class)
    public static class SentQuery {
        /**
         * Each query's shadow holds its own terms.
         */
        String[] terms;

        @Implementation protected void __constructor__(String keyword, String category, String city) {
            terms = new String[] {keyword, category, city};
        }
    }

    /** Keeps the terms of the query of the search that is sent. */
    @Implements(PoiSearch.class)
    public static class SentSearch {
        /**
         * The await loop polls this field; volatile makes a write from another thread visible to
         * that loop.
         */
        static volatile String[] terms;
        private PoiSearch.Query query;

        @Implementation protected void __constructor__(Context context, PoiSearch.Query query) {
            this.query = query;
        }

        @Implementation protected void searchPOIAsyn() {
            // Shadow.extract finds the SentQuery shadow of the query given to the constructor and
            // copies out its terms.
            terms = ((SentQuery) Shadow.extract(query)).terms;
        }
    }
}
