/*
 * Drives the app's launch in Robolectric: the splash screen's permission request, its two-second
 * delayed hand-off, and the guide screens that follow, checking which activity each step starts.
 * Each test builds fresh activities and moves the main looper's clock by set amounts to cross the
 * splash delay, then reads the started intents from Robolectric shadows. The preference keys
 * "isFirst" and "version_code" decide whether the splash picks the guide or the map. Tests that
 * depend on them write both keys before building a splash.
 */
package com.fendatix.pa.ui.activity;

import static com.fendatix.pa.ui.activity.HomeScreens.click;
import static com.fendatix.pa.ui.activity.HomeScreens.dialog;
import static com.fendatix.pa.ui.activity.HomeScreens.locationAllowed;
import static com.fendatix.pa.ui.activity.HomeScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.SharedPrefsHelper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1 and 2: the start through the splash, the guide, and on to the map. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * The Robolectric application, used for its package manager, its shared preferences and its
     * shadow's permission settings.
     */
    private Application app;

    @Before public void setUp() {
        // Called before every test for its side effect only; no test in this class seeds cars or
        // bookings, so the returned service is not kept.
        JobSupport.service();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 1: the first start asks for the permissions, and two seconds later shows the guide. */
    @Test public void firstStartAsksForPermissionsThenShowsTheGuide() {
        // Resolving the manifest's launcher intent also checks that the app's entry point is the
        // splash and not some other screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the splash through create, start and resume, which is where the permission
        // request below has been made.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Takes any intent already queued off the shadow, so the null check below sees only what
        // the delay produces.
        shadowOf(splash).getNextStartedActivity();
        // Refused: the app goes on all the same.
        int[] denied = new int[3];
        // All three permissions are refused, matching the three-element array built from the
        // request above.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // 1900 ms is just short of the splash delay, so no screen may have started yet.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The extra 100 ms brings the clock to exactly 2000 ms, which must start the guide and
        // make the splash finish itself.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(NewGuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Later starts go straight to the map; after an upgrade the guide comes once more. */
    @Test public void laterStartsGoToTheMapAndAnUpgradeShowsTheGuideOnce() throws Exception {
        locationAllowed();
        // The installed versionCode is the reference: a stored "version_code" equal to it counts
        // as no upgrade.
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        SharedPrefsHelper.put(app, "isFirst", false);
        SharedPrefsHelper.put(app, "version_code", installed);
        assertEquals(MapMainActivity.class.getName(), screenAfterSplash());

        // Storing one less than the installed code stands for an upgrade. For example, installed 5
        // and stored 4 shows the guide once and rewrites 5, so the next start goes to the map.
        SharedPrefsHelper.put(app, "version_code", installed - 1);
        assertEquals(NewGuideActivity.class.getName(), screenAfterSplash());
        assertEquals(installed, SharedPrefsHelper.get(app, "version_code", 0));
        assertEquals(MapMainActivity.class.getName(), screenAfterSplash());
    }

    /** Left within the two seconds, the splash starts nothing; a cancelled location rationale moves on as a refusal does. */
    @Test public void leavingTheSplashEarlyStartsNothingAndACancelledRationaleMovesOn() {
        locationAllowed();
        // The controller is kept so the splash can be paused, stopped and destroyed partway
        // through its delay.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Destroyed after 1 of its 2 seconds; the further 2 seconds below pass the deadline, yet
        // nothing may be started.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // Location refused before: the app explains why it wants it, and the user backs out.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A refused permission plus a true rationale flag is what makes the splash open the "提示"
        // dialog instead of asking again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog("提示").onBackPressed();
        // Backing out of the dialog counts as a refusal, so after the usual 2 seconds the guide
        // still starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Job 2: three pages with numbered tabs; the last page's button enters the map. */
    @Test public void theGuideHasThreePagesAndEntersTheMap() {
        NewGuideActivity guide = Robolectric.buildActivity(NewGuideActivity.class, NewGuideActivity.newIntent()).setup().get();
        // Building the guide alone must clear "isFirst"; the read defaults to true, so false
        // proves the guide wrote it.
        assertFalse((boolean) SharedPrefsHelper.get(app, "isFirst", true));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.spring_viewPager);
        ViewGroup tabs = (ViewGroup) guide.findViewById(R.id.spring_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("1", "2", "3"), texts(tabs, View.NO_ID));

        // Tapping the second numbered tab must move the pager to index 1.
        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The looper is drained so the page-change callbacks for the last page run before the
        // enter button is tapped.
        ShadowLooper.idleMainLooper();
        click(guide.findViewById(R.id.id_to_main));
        assertEquals(MapMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** The older guide, started by nothing: its dots follow the pages and its last page enters the map. */
    @Test public void theOlderGuideFollowsThePagesWithDotsAndEntersTheMap() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, GuideActivity.newIntent()).setup().get();
        CheckBox one = (CheckBox) guide.findViewById(R.id.id_dot_one);
        CheckBox three = (CheckBox) guide.findViewById(R.id.id_dot_thr);
        assertTrue(one.isChecked());

        ((ViewPager) guide.findViewById(R.id.id_guide_vp)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertFalse(one.isChecked());
        assertTrue(three.isChecked());
        click(guide.findViewById(R.id.id_to_main));
        assertEquals(MapMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The older guide also clears "isFirst", though only when its enter button is used here.
        assertFalse((boolean) SharedPrefsHelper.get(app, "isFirst", true));
    }

    /**
     * Builds a new splash, lets the 2-second delay pass, and returns the class name of the screen
     * it started. It throws a NullPointerException if nothing was started.
     */
    private String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
