package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.DevicePosition;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch. It has no map data: a point's address is the
 * device's city (DevicePosition, empty without one) followed by the point's coordinates. The
 * result comes to the listener on the main looper.
 */
public class GeocodeSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            if (listener != null) {
                AMapLocation here = DevicePosition.fix();
                String city = here.getErrorCode() == 0 ? here.getCity() : "";
                LatLonPoint point = query.getPoint();
                RegeocodeAddress address = new RegeocodeAddress(city,
                        city + DevicePosition.describe(point.getLatitude(), point.getLongitude()));
                listener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
