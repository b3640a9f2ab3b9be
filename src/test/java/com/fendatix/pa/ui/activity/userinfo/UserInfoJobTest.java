/*
 * Drives the profile screen against the service that startService keeps in a field, so avatar URLs
 * can be checked against its url(). open() waits until the phone field shows text, meaning the
 * member is loaded, before any test reads or edits fields. Tests cover saving the name and gender,
 * setting an avatar from the gallery or the camera through a source dialog, and a non-image pick
 * under native graphics. They also cover refusing a blank name locally, and logging out, which
 * empties the CacheStore token and finishes the activity.
 */
package com.fendatix.pa.ui.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.ui.activity.auth.Photos;
import com.fendatix.pa.ui.activity.map.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import standin.service.CarShareService;
import standin.service.Member;

/**
 * Job 17: my profile: name, gender and phone shown; name and gender saved; a new avatar from the
 * gallery or the camera; logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobTest {

    /**
     * Kept so avatar URLs can be compared with the service's url() prefix.
     */
    private CarShareService service;

    @Before public void startService() {
        service = JobSupport.service();
    }

    @Test public void showsTheProfileAndSavesNameAndGender() {
        Member member = JobSupport.loggedIn("13800001701");
        // Name and sex are set on the member before opening, so the screen loads them; sex 1 is
        // shown as "男".
        member.name = "李四";
        member.sex = 1;
        UserInfoActivity activity = open();
        assertEquals("李四", text(activity, R.id.et_name));
        assertEquals("男", text(activity, R.id.tv_sex));

        ((EditText) activity.findViewById(R.id.et_name)).setText("李小四");
        Taps.tap(activity.findViewById(R.id.rl_sex));
        MaterialDialog gender = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择性别", gender.getTitleView().getText().toString());
        // Index 1 is shown as "女" and saved as sex 2: the stored value is the index plus one.
        gender.setSelectedIndex(1);
        gender.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("女", text(activity, R.id.tv_sex));
        Taps.tap(activity.findViewById(R.id.btn_save));

        // Waits for this particular success toast rather than for any toast.
        JobSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李小四", member.name);
        assertEquals(2, member.sex);
    }

    @Test public void aNewAvatarFromTheGalleryIsUploadedAndKept() {
        Member member = JobSupport.loggedIn("13800001702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity activity = open();

        Taps.tap(activity.findViewById(R.id.view_avatar));
        Dialog source = ShadowDialog.getLatestDialog();
        // Choosing the local source closes the dialog and starts a gallery pick, which
        // Photos.pickPhoto answers.
        Taps.tap(source.findViewById(R.id.selectforlocal));
        assertFalse(source.isShowing());
        Photos.pickPhoto(activity);

        JobSupport.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar is stored as a URL under the service's upload/files/ path, and the same URL
        // is kept in CacheStore.
        assertTrue(member.header.startsWith(service.url() + "upload/files/"));
        assertEquals(member.header, CacheStore.getHeadImg());
    }

    /** Pictures are decoded as on a phone, so a file that is no image gives none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileThatIsNoImageIsNotUploaded() {
        Member member = JobSupport.loggedIn("13800001706");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity activity = open();

        Taps.tap(activity.findViewById(R.id.view_avatar));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.selectforlocal));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The registered stream holds text, so with native graphics decoding fails as it would on
        // a device.
        Uri notes = Uri.parse("content://com.android.providers.downloads.documents/document/8");
        shadowOf(activity.getContentResolver()).registerInputStream(notes,
                new ByteArrayInputStream("not a picture".getBytes(StandardCharsets.UTF_8)));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(notes));

        // The failure toast is already up with no wait, and the header stays empty, so nothing was
        // uploaded.
        assertEquals("获取图片异常", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(member.header));
    }

    @Test public void theCameraIsOpenedOnceItIsAllowedAndItsPhotoBecomesTheAvatar() {
        Member member = JobSupport.loggedIn("13800001703");
        UserInfoActivity activity = open();

        Taps.tap(activity.findViewById(R.id.view_avatar));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photograph));
        // Without the camera permission, choosing the camera only requests it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Only the system's permission prompt opens, not yet the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // The grant is made in the shadow, then the callback is called directly with
        // REQUEST_CAMERA_PERMISSION, as the system would after the prompt; only then does the
        // camera open for Photos.takePhoto.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(UserInfoActivity.REQUEST_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Photos.takePhoto(activity);

        JobSupport.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member.header.startsWith(service.url() + "upload/files/"));
        // The avatar view must end up showing the new photo.
        Photos.awaitShown((ImageView) activity.findViewById(R.id.view_avatar));
    }

    @Test public void anEmptyNameIsNotSaved() {
        Member member = JobSupport.loggedIn("13800001704");
        member.name = "王五";
        UserInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_name)).setText(" ");
        // A single space counts as no name: it is refused locally and member.name keeps its old
        // value.
        Taps.tap(activity.findViewById(R.id.btn_save));

        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("王五", member.name);
    }

    @Test public void logsOutAfterConfirming() {
        JobSupport.loggedIn("13800001705");
        UserInfoActivity activity = open();
        Taps.tap(activity.findViewById(R.id.btn_logout));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        // Confirming logout empties the stored token.
        assertTrue(TextUtils.isEmpty(CacheStore.getToken()));
        assertTrue(activity.isFinishing());
    }

    /** Opens the profile and waits for the member to be shown. */
    private static UserInfoActivity open() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.newIntent()).setup().get();
        // The phone field is filled only once the member has loaded, so tests never read or edit
        // an empty form.
        JobSupport.await(() -> !TextUtils.isEmpty(text(activity, R.id.tv_phone)));
        return activity;
    }

    private static String text(UserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
