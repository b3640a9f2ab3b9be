package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.camera.CameraStateData;
import com.amap.api.camera.CameraUpdate2;
import com.amap.api.camera.CameraUpdateFactory2;
import com.amap.api.camera.FloatAnimator;
import com.amap.api.camera.MapDelegate;
import com.amap.api.camera.UiSettingsFactory;
import com.amap.api.camera.ZoomLimits;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap: the map of a MapView. It keeps markers, camera, UI
 * settings and listeners and calls the listeners back; it draws nothing. Camera updates run
 * through the app's com.amap.api.camera package on a MapProjection, and this map is the
 * MapDelegate of its UiSettingsImpl. A touch on a marker or its info window is dispatched with
 * performMarkerClick and performInfoWindowClick.
 */
public class AMap implements MapDelegate {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;

    private static final ZoomLimits ZOOM_LIMITS = new ZoomLimits(3, 20);
    private static final long FRAME_MILLIS = 16;

    private final MapView mapView;
    private final MapProjection projection = new MapProjection();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final SparseArray<Float> indexedValues = new SparseArray<>();
    private UiSettings uiSettings;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;
    private CameraAnimation animation;
    private int animationId;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private boolean located;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    /**
     * Receives the device position from the LocationSource and centres the map on it: on every
     * fix, or with LOCATION_TYPE_LOCATE on the first fix after activation.
     */
    private final LocationSource.OnLocationChangedListener locationListener = location -> {
        if (!located || myLocationType != LOCATION_TYPE_LOCATE) {
            located = true;
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        // The SDK's starting camera: Beijing at zoom 10.
        IPoint center = new IPoint();
        MapProjection.lonlat2Geo(116.397428, 39.90923, center);
        projection.setGeoCenter(center.x, center.y);
        projection.setMapZoomer(10);
    }

    /**
     * The projection with the map view's current size.
     */
    MapProjection syncedProjection() {
        projection.setViewport(mapView.getWidth(), mapView.getHeight());
        return projection;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettings(UiSettingsFactory.create(this));
        }
        return uiSettings;
    }

    // ---- markers and info windows ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Every marker on the map, in the order they were added.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        setInfoWindowMarker(null);
        markers.clear();
    }

    /**
     * Called by Marker.remove.
     */
    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) {
            setInfoWindowMarker(null);
        }
        markers.remove(marker);
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /**
     * Shows the info window of the marker, or of none when null; called by Marker. The window is
     * the InfoWindowAdapter's getInfoWindow view, else its getInfoContents view, else the title,
     * put into the map view.
     */
    public void setInfoWindowMarker(Marker marker) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
        infoWindowMarker = marker;
        if (marker == null) {
            return;
        }
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (infoWindow == null) {
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getTitle());
            infoWindow = text;
        }
        mapView.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A touch on the marker: the OnMarkerClickListener is called, and unless it returns true the
     * marker's info window is shown.
     */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /**
     * A touch on the marker's info window: the OnInfoWindowClickListener is called.
     */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- camera ----

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        IPoint center = new IPoint();
        projection.getGeoCenter(center);
        DPoint lonLat = new DPoint();
        MapProjection.geo2LonLat(center.x, center.y, lonLat);
        return new CameraPosition(new LatLng(lonLat.y, lonLat.x), projection.getMapZoomer(),
                projection.getCameraHeaderAngle(), projection.getMapAngle());
    }

    /**
     * Runs the update at once, then calls onCameraChange and onCameraChangeFinish.
     */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        prepare(update.update).runCameraUpdate(projection);
        notifyCameraChange(true);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /**
     * Moves the camera from where it is to where the update puts it over durationMs, calling
     * onCameraChange on each frame and onCameraChangeFinish at the end; the callback then hears
     * onFinish, or onCancel when another camera change comes first.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cancelAnimation();
        int id = ++animationId;
        CameraStateData from = prepare(CameraUpdateFactory2.empty()).snapshot(projection, id);
        CameraStateData to = prepare(update.update).snapshot(projection, id);
        animation = new CameraAnimation(from, to, durationMs, callback);
        handler.post(animation);
    }

    private CameraUpdate2 prepare(CameraUpdate2 update) {
        syncedProjection();
        update.zoomLimits = ZOOM_LIMITS;
        update.width = mapView.getWidth();
        update.height = mapView.getHeight();
        return update;
    }

    private void cancelAnimation() {
        if (animation != null) {
            handler.removeCallbacks(animation);
            CancelableCallback callback = animation.callback;
            animation = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void notifyCameraChange(boolean finished) {
        if (cameraChangeListener != null) {
            CameraPosition position = getCameraPosition();
            cameraChangeListener.onCameraChange(position);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(position);
            }
        }
    }

    double[] saveCamera() {
        CameraPosition p = getCameraPosition();
        return new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing};
    }

    void restoreCamera(double[] c) {
        moveCamera(new CameraUpdate(CameraUpdateFactory2.newLatLngZoomBearingTilt(
                new LatLng(c[0], c[1]), (float) c[2], (float) c[4], (float) c[3])));
    }

    /**
     * One camera animation: each value goes from the start state to the end state with a
     * FloatAnimator and the end state's easing; the centre moves as an offset from the start.
     */
    private final class CameraAnimation implements Runnable {
        final CameraStateData from;
        final CameraStateData to;
        final long start = SystemClock.uptimeMillis();
        final long duration;
        final CancelableCallback callback;
        final FloatAnimator zoom = new FloatAnimator();
        final FloatAnimator bearing = new FloatAnimator();
        final FloatAnimator tilt = new FloatAnimator();
        final FloatAnimator geoX = new FloatAnimator();
        final FloatAnimator geoY = new FloatAnimator();

        CameraAnimation(CameraStateData from, CameraStateData to, long duration, CancelableCallback callback) {
            this.from = from;
            this.to = to;
            this.duration = duration;
            this.callback = callback;
            init(zoom, from.zoom, to.zoom, to.zoomEasing);
            // Turns the short way round, e.g. from 350 to 10 through 0.
            init(bearing, from.bearing, from.bearing + ((to.bearing - from.bearing + 540) % 360 - 180), to.bearingEasing);
            init(tilt, from.tilt, to.tilt, to.tiltEasing);
            init(geoX, 0, to.geoX - from.geoX, to.geoCenterEasing);
            init(geoY, 0, to.geoY - from.geoY, to.geoCenterEasing);
            apply(0);
        }

        private void init(FloatAnimator animator, float start, float end, int easing) {
            animator.setStartValue(start);
            animator.setEndValue(end);
            animator.setEasing(easing, 1);
        }

        private void apply(float t) {
            if (t >= 1) {
                projection.setMapZoomer(to.zoom);
                projection.setMapAngle(to.bearing);
                projection.setCameraHeaderAngle(to.tilt);
                projection.setGeoCenter(to.geoX, to.geoY);
                return;
            }
            for (FloatAnimator animator : new FloatAnimator[]{zoom, bearing, tilt, geoX, geoY}) {
                animator.applyEasing(t);
            }
            projection.setMapZoomer(zoom.getCurrentValue());
            projection.setMapAngle((bearing.getCurrentValue() % 360 + 360) % 360);
            projection.setCameraHeaderAngle(tilt.getCurrentValue());
            projection.setGeoCenter(from.geoX + Math.round(geoX.getCurrentValue()),
                    from.geoY + Math.round(geoY.getCurrentValue()));
        }

        @Override
        public void run() {
            float t = duration <= 0 ? 1 : Math.min(1, (SystemClock.uptimeMillis() - start) / (float) duration);
            apply(t);
            if (t < 1) {
                // Scheduled first, so that a listener that changes the camera cancels it.
                handler.postDelayed(this, FRAME_MILLIS);
                notifyCameraChange(false);
            } else {
                animation = null;
                notifyCameraChange(true);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * The stand-in draws no location layer, so the style is not kept.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * Enabling calls the LocationSource's activate with the map's listener; disabling calls its
     * deactivate.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        setLocationActive(enabled);
    }

    /**
     * Starts or stops the my-location layer; starting needs it enabled and a LocationSource.
     */
    void setLocationActive(boolean active) {
        if (active && myLocationEnabled && locationSource != null && !locationActive) {
            locationActive = true;
            located = false;
            locationSource.activate(locationListener);
        } else if (!active && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    void destroy() {
        setLocationActive(false);
        cancelAnimation();
        clear();
    }

    // ---- MapDelegate: the stand-in draws no compass, overview, controls or scale bar ----

    @Override
    public void showCompass(boolean enabled) {
    }

    @Override
    public void showOverview(boolean enabled) {
    }

    @Override
    public void showZoomControls(boolean enabled) {
    }

    @Override
    public void showViewDistance(boolean enabled) {
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setScaleBarPosition(int position) {
    }

    @Override
    public void setLayoutPosition(int position) {
    }

    @Override
    public void setControlPosition(int position) {
    }

    @Override
    public void setIndexedValue(int index, float value) {
        indexedValues.put(index, value);
    }

    @Override
    public float getIndexedValue(int index) {
        return indexedValues.get(index, 0f);
    }

    public interface OnMarkerClickListener {
        /**
         * True when the click is handled; false lets the map show the marker's info window.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
