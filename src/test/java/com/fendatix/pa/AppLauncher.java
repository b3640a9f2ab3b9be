/*
 * Drives the app through its start-up screens in one Robolectric test. Class setup starts a
 * CarShareService and publishes its URL and a fixed location as the pa.server and pa.location
 * system properties. launch then starts the manifest's launcher activity, grants any permission
 * request, and follows each activity the current one starts, turning a guide pager to its last
 * page and tapping its button. show and shot print each screen's name and save a numbered PNG
 * under target/screens, and on a screen with the main map the test waits for markers before a last
 * picture.
 */
package com.fendatix.pa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import standin.service.CarShareService;

/**
 * Starts the app on the Robolectric host against the stand-in service: the manifest's launcher
 * activity, then each screen the app goes to. Prints each screen and writes its picture to
 * target/screens. Run with
 * {@code mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static CarShareService service;
    /**
     * Counts pictures across the test, so file names sort in the order they were taken.
     */
    private int shots;

    @BeforeClass public static void startService() {
        service = CarShareService.start();
        System.setProperty("pa.server", service.url());
        System.setProperty("pa.location", "30.27,120.15,杭州市");
        System.out.println("stand-in service at " + service.url());
    }

    @AfterClass public static void stopService() {
        service.stop();
    }

    @Test public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest, as the system does, so the test names
        // no activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch);

        // The system's permission dialog answers with the user's "allow".
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            // Discards an activity started before the answer, so the wait below sees only what the
            // screen starts after it.
            shadowOf(screen).getNextStartedActivity();
            System.out.println("  permissions asked: " + Arrays.toString(request.requestedPermissions) + " -> allowed");
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Grants the permissions to the app first, then delivers an all-granted result to the
            // activity, as an allow in the dialog would.
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }

        // Five seconds for the first hop, three for each later one; a null result ends the chain.
        Intent next = waitForNext(screen, 5000);
        while (next != null) {
            screen = show(next);
            ViewPager pager = (ViewPager) screen.findViewById(R.id.spring_viewPager);
            if (pager != null) {
                // The guide waits for the user: turn to its last page and tap its button.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                ShadowLooper.idleMainLooper();
                shot(screen, "last page");
                System.out.println("  tap \"" + ((TextView) screen.findViewById(R.id.id_to_main)).getText() + "\"");
                screen.findViewById(R.id.id_to_main).performClick();
            }
            next = waitForNext(screen, 3000);
        }
        MapView map = (MapView) screen.findViewById(R.id.map_main);
        if (map != null) {
            // Polls in 20 ms steps, up to 10 s, for markers. The sleep gives other threads real
            // time, and the idle runs whatever they posted to the main thread.
            for (int waited = 0; map.getMap().getMapScreenMarkers().isEmpty() && waited < 10000; waited += 20) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            System.out.println(String.format("  map: %d outlet markers, centre %.5f,%.5f", map.getMap().getMapScreenMarkers().size(),
                    map.getMap().getCameraPosition().target.latitude, map.getMap().getCameraPosition().target.longitude));
            shot(screen, "outlets loaded");
        }
    }

    /** Starts the activity the intent names, as the system does, and takes its picture. */
    private Activity show(Intent intent) throws Exception {
        // A named class that is not an Activity subclass makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + cls.getSimpleName());
        // setup takes the activity through creation to resume and makes it visible before the
        // picture.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        shot(activity, "");
        return activity;
    }

    /** Runs the clock until the screen starts another one, or the time is up. */
    private Intent waitForNext(Activity screen, long millis) throws InterruptedException {
        // Each pass counts 100 ms of looper time but sleeps only 10 ms, so millis bounds the
        // emulated clock, not wall time.
        for (long waited = 0; waited < millis; waited += 100) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    private void shot(Activity activity, String what) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The name is the picture count padded to two digits, then the activity's simple name; the
        // third picture is 03- followed by that name and .png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture" + (what.isEmpty() ? "" : " (" + what + ")") + ": " + file.getPath());
    }
}
