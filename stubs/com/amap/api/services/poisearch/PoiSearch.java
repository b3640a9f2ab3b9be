package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DevicePosition;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK's PoiSearch. It has no map data: a keyword finds MAX_RESULTS
 * places named after it in the query's city (or the device's), spread around the device position
 * (DevicePosition); with no keyword or no position it finds none. The result comes to the
 * listener on the main looper.
 */
public class PoiSearch {
    private static final int MAX_RESULTS = 5;
    private static final double EARTH_RADIUS = 6371008.8;

    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, search()), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * The places of the query's page: place i lies (i + 1) * 300 m from the device, each one 72
     * degrees further round.
     */
    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        AMapLocation here = DevicePosition.fix();
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        if (here.getErrorCode() != 0 || keyword.isEmpty()) {
            return pois;
        }
        String city = TextUtils.isEmpty(query.getCity()) ? here.getCity() : query.getCity();
        int end = Math.min(MAX_RESULTS, (query.getPageNum() + 1) * query.getPageSize());
        for (int i = query.getPageNum() * query.getPageSize(); i < end; i++) {
            double distance = (i + 1) * 300 / EARTH_RADIUS;
            double bearing = Math.toRadians(i * 72);
            double lat1 = Math.toRadians(here.getLatitude());
            double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distance)
                    + Math.cos(lat1) * Math.sin(distance) * Math.cos(bearing));
            double lng2 = Math.toRadians(here.getLongitude()) + Math.atan2(Math.sin(bearing) * Math.sin(distance) * Math.cos(lat1),
                    Math.cos(distance) - Math.sin(lat1) * Math.sin(lat2));
            LatLonPoint point = new LatLonPoint(Math.toDegrees(lat2), Math.toDegrees(lng2));
            String title = i == 0 ? keyword : keyword + "(" + (i + 1) + ")";
            PoiItem item = new PoiItem("poi" + i, point, title,
                    city + DevicePosition.describe(point.getLatitude(), point.getLongitude()));
            item.setCityName(city);
            pois.add(item);
        }
        return pois;
    }

    /**
     * A search for a keyword in a category and city, one page at a time (pages from 0). The
     * stand-in has no categories.
     */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
