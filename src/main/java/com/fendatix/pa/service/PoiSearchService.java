/*
 * Runs a keyword point-of-interest search off the main thread. IntentService queues each start
 * intent and handles them in turn on its worker thread, where onHandleIntent reads the extras and
 * searchPoi issues an asynchronous AMap query. The search callback checks the result code but
 * passes no results anywhere.
 */
package com.fendatix.pa.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

public class PoiSearchService extends IntentService {

    private static final String TAG = PoiSearchService.class.getSimpleName();

    public PoiSearchService() {
        // The name passed to IntentService labels its worker thread.
        super("com.fendatix.pa.service.PoiSearchService");
        Log.e(TAG, this + " is PoiSearchService constructed");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extras "key_word", "type" and "area" become the query's keyword, category and city.
        // A missing extra arrives as null.
        String keyWord = intent.getStringExtra("key_word");
        String type = intent.getStringExtra("type");
        String city = intent.getStringExtra("area");
        Log.e(TAG, "onHandleIntent:" + keyWord + "," + type + "," + city);
        searchPoi(keyWord, type, city);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始搜索POI
     */
    protected void searchPoi(String keyWord, String type, String city) {
        PoiSearch.Query query = new PoiSearch.Query(keyWord, type, city);
        // Asks for only the first page (index 0), holding at most 10 items.
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only code 1000 with a non-null result and query counts as a usable answer.
                if (i == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {
                        // 搜索结果暂未使用
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
    }
}
