/*
 * Opens the invite screen, checks that a share image with content exists under external storage,
 * then opens the share dialog and picks its first platform. The dialog's grid is backed by maps
 * keyed "ItemText" and holds six entries. Choosing the first entry closes the dialog, and a
 * failure toast about the missing client follows asynchronously, so the test waits for it.
 */
package com.fendatix.pa.ui.activity.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 34: invite friends by sharing the app to a platform from the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsJobTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void shareToWechatFromTheDialog() {
        InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class,
                InviteFriendsActivity.createIntent()).setup().get();
        File image = new File(Environment.getExternalStorageDirectory(), "pa/share/share_img.png");
        // The file must exist by the end of setup; length() is 0 for a missing file, so this also
        // checks that something was written.
        assertTrue(image.length() > 0);

        activity.findViewById(R.id.btn_share).performClick();
        // Idling the main looper runs posted work, so the dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.share_gridView);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("微信", ((Map<?, ?>) grid.getItemAtPosition(0)).get("ItemText"));

        // getView builds a fresh row for position 0 to pass as the clicked view; the position
        // argument selects the platform.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertFalse(dialog.isShowing());
        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享失败了噢...未安装Wechat客户端", ShadowToast.getTextOfLatestToast());
    }
}
