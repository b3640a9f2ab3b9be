/*
 * Checks camera updates on an AMap taken from a MapView measured and laid out at 1000 by 2000 px
 * under Robolectric. moveCamera applies at once and clamps zoom, and each move reports
 * onCameraChangeFinish. animateCamera changes nothing until the main looper's clock runs past its
 * duration, then calls onFinish.
 */
package com.amap.api.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The map's camera as this package runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapCameraTest {

    /**
     * The map gets an exact size and layout before any camera update is applied.
     */
    private static AMap laidOutMap() {
        MapView view = new MapView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
        return view.getMap();
    }

    @Test public void cameraUpdatesMoveClampAndAnimateTheMap() {
        AMap map = laidOutMap();
        final List<CameraPosition> finished = new ArrayList<>();
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override public void onCameraChange(CameraPosition position) {
            }

            @Override public void onCameraChangeFinish(CameraPosition position) {
                finished.add(position);
            }
        });

        // Zoom 25 comes back as 20, the upper limit the map clamps to.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.27, 120.15), 25));
        CameraPosition position = map.getCameraPosition();
        assertEquals(30.27, position.target.latitude, 1e-5);
        assertEquals(120.15, position.target.longitude, 1e-5);
        assertEquals(20f, position.zoom, 0f);

        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.23, 121.47)));
        position = map.getCameraPosition();
        assertEquals(31.23, position.target.latitude, 1e-5);
        assertEquals(15f, position.zoom, 0f);
        // Three moves give three finish callbacks in call order, and the third carries the last
        // target.
        assertEquals(3, finished.size());
        assertEquals(31.23, finished.get(2).target.latitude, 1e-5);

        // A one-element array lets the anonymous callback set a flag the test reads.
        final boolean[] done = {false};
        map.animateCamera(CameraUpdateFactory.zoomTo(1), 500, new AMap.CancelableCallback() {
            @Override public void onFinish() {
                done[0] = true;
            }

            @Override public void onCancel() {
            }
        });
        // Right after animateCamera, neither the flag nor the zoom has changed.
        assertFalse(done[0]);
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
        // Running the main looper for 600 ms, past the 500 ms duration, completes the animation.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(done[0]);
        // Zoom 1 is clamped up to 3, the lower limit, and the target stays where the last move
        // left it.
        assertEquals(3f, map.getCameraPosition().zoom, 0f);
        assertEquals(31.23, map.getCameraPosition().target.latitude, 1e-5);
    }
}
