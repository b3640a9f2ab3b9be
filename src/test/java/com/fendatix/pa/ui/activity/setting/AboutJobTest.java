/*
 * Exercises the About screen, always reached through SettingActivity's about row so that the
 * intent used is the one settings sends. The update test taps the update row and waits for the
 * update dialog to be filled in, then confirms it. It then waits for the install intent the
 * download starts from the application, and checks the downloaded file, its FileProvider URI and
 * the final notification. The second test raises the installed version name so the check finds
 * nothing newer, and the third checks which activity each remaining row opens.
 */
package com.fendatix.pa.ui.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.map.Taps;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 42 (the About screen's part): see the version, update it and get the new APK to install. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void updateDownloadsTheApkAndOffersToInstallIt() throws Exception {
        AboutActivity about = openFromSettings();
        // The version shown comes from the package's versionName; noUpdateWhenTheVersionIsCurrent
        // raises it to 2.3.0.
        assertEquals("当前版本V 2.2.0", ((TextView) about.findViewById(R.id.tv_currentVesion)).getText().toString());

        Taps.tap(about.findViewById(R.id.rl_update));
        // A MaterialDialog alone is not enough: the condition also needs a labelled positive
        // button, the sign that the update details are in.
        JobSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getText().length() > 0);
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新提示", update.getTitleView().getText().toString());
        assertEquals("1. 充电桩列表支持分页加载\n2. 修复若干问题", update.getContentView().getText().toString());
        assertEquals("立即更新", update.getActionButton(DialogAction.POSITIVE).getText().toString());
        update.getActionButton(DialogAction.POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(about.getExternalFilesDir(null), "shilichuxing.apk");
        // The install intent is started on the application, not the activity; peek leaves it in
        // place for getNextStartedActivity to take.
        JobSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI must come from the FileProvider under this authority and use the content scheme;
        // the read-grant flag lets the installer open it.
        assertEquals(FileProvider.getUriForFile(app, "com.fendatix.pa.fileprovider", apk), install.getData());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] archive = Files.readAllBytes(apk.toPath());
        // The file on disk must be complete, checked by its length and its first four bytes.
        assertEquals(22, archive.length);
        assertArrayEquals(new byte[] {'P', 'K', 5, 6}, java.util.Arrays.copyOf(archive, 4));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification is the download's; its RemoteViews are inflated into a new
        // FrameLayout to read the final text and progress.
        Notification note = shadowOf(notifications).getAllNotifications().get(0);
        View shown = note.contentView.apply(app, new FrameLayout(app));
        assertEquals("下载成功", ((TextView) shown.findViewById(R.id.tv_txt)).getText().toString());
        assertEquals("100%", ((TextView) shown.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(100, ((ProgressBar) shown.findViewById(R.id.progress)).getProgress());
    }

    @Test public void noUpdateWhenTheVersionIsCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        // Changing the mutable package info before opening makes the activity read 2.3.0 as its
        // current version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.3.0";
        AboutActivity about = openFromSettings();

        Taps.tap(about.findViewById(R.id.rl_update));
        // The result of the check arrives asynchronously, as a toast.
        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // A dialog was shown during the check and must be closed again, with no update dialog left
        // open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test public void helpAgreementAndServiceRows() {
        AboutActivity about = openFromSettings();
        Taps.tap(about.findViewById(R.id.rl_help));
        assertHelp(shadowOf(about).getNextStartedActivity(), UsingHelpActivity.TYPE_HELP);
        Taps.tap(about.findViewById(R.id.rl_agreement));
        assertHelp(shadowOf(about).getNextStartedActivity(), UsingHelpActivity.TYPE_AGREEMENT);
        Taps.tap(about.findViewById(R.id.rl_call));
        assertEquals(ContactCustomerServiceActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    private static AboutActivity openFromSettings() {
        // Going through settings checks that the about row really targets AboutActivity before it
        // is built from that intent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent()).setup().get();
        Taps.tap(setting.findViewById(R.id.rl_settingabout));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    /**
     * Help and agreement both open UsingHelpActivity; only the type extra tells them apart.
     */
    private static void assertHelp(Intent intent, int type) {
        assertEquals(UsingHelpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
    }
}
