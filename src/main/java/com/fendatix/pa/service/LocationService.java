/*
 * Runs continuous device positioning in a started service using the AMap location SDK. Each start
 * command calls startLocation, which tears down any existing client and builds a new one that
 * polls every two seconds. onDestroy stops and releases whichever client is current, so one
 * service instance holds at most one client. Fixes go to the shared ServiceLocationListener, which
 * passes them to logLocationResult; nothing beyond logging is done with a fix.
 */
package com.fendatix.pa.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService extends Service implements AMapLocationListener {

    private static final String TAG = LocationService.class.getSimpleName();

    private AMapLocationClient aMapLocationClient;

    /**
     * Error codes 0 and 1000 count as a successful fix, and its coordinates are logged. A null
     * location or any other code is logged as a failure with the SDK's error text, or with "null"
     * when there is no location object.
     */
    static void logLocationResult(AMapLocation aMapLocation) {
        if (aMapLocation != null && (aMapLocation.getErrorCode() == 0
                || aMapLocation.getErrorCode() == 1000)) {
            Log.e(TAG, "Service location success:("
                    + aMapLocation.getLatitude() + "," + aMapLocation.getLongitude() + ")");
        } else {
            Log.e(TAG, "Service location failure:" + (aMapLocation == null ? null : aMapLocation.getErrorInfo()));
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service works only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // Every start command builds and starts a new location client, replacing any previous one.
        startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Updates are stopped before the client is destroyed. Nulling the field keeps a second
        // onDestroy from touching a released client.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        super.onDestroy();
    }

    public void startLocation() {
        // The old client is released first so that repeated starts don't leave several clients
        // polling at once.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // Sets continuous mode with a 2000 ms interval, allows cached fixes, asks for a
        // reverse-geocoded address, uses a 15000 ms network timeout and selects high-accuracy
        // mode.
        aMapLocationClientOption.setOnceLocation(false);
        aMapLocationClientOption.setLocationCacheEnable(true);
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setInterval(2000);
        aMapLocationClientOption.setHttpTimeOut(15000);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        // Updates go to the singleton listener rather than to this service, so onLocationChanged
        // below is not fed by this client.
        aMapLocationClient.setLocationListener(ServiceLocationListener.getInstance());
        aMapLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e(TAG, "onLocationChanged");
    }
}
