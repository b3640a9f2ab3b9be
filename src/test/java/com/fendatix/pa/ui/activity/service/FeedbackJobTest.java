/*
 * Drives the feedback screen through Robolectric and then checks what the service recorded on the
 * logged-in Member. Each test logs a member in and opens the activity with open(). It then fills
 * the text field and, where needed, picks a type or a photo through MaterialDialogs, and goes
 * through submit(), which taps the submit button and confirms. The reply is asynchronous, so tests
 * wait with JobSupport.await until the activity is finishing before reading member.complaints.
 * read() fetches an uploaded image by its URL so its bytes can be compared with what was sent.
 */
package com.fendatix.pa.ui.activity.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.ui.activity.auth.Photos;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.map.Taps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Job 38: send feedback of a type, with text of at most 200 characters and an optional photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /**
     * Runs before every test; loggedIn and the complaint lists read afterwards depend on the
     * service it starts.
     */
    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void complainWithAPhotoFromTheCamera() throws Exception {
        // The returned Member is where the service records the complaint, read back after
        // submitting.
        Member member = JobSupport.loggedIn("13800003801");
        // Both permissions are granted before opening so the photo flow can reach the camera
        // without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = open();
        // The complaint button sets the type that is later sent as "1".
        feedback.findViewById(R.id.id_feedback_complaint).performClick();
        ((EditText) feedback.findViewById(R.id.id_feedback_edit)).setText("车内有异味");
        // The counter shows what is left of 200 characters: the five characters typed leave 195.
        assertEquals("剩余195", text(feedback, R.id.id_feedback_num));

        // Tapping the image opens a MaterialDialog that asks for the photo's source.
        Taps.tap(feedback.findViewById(R.id.id_feedback_img));
        MaterialDialog source = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 selects the camera; confirming with the default selection opens the gallery
        // chooser instead, as aPhotoFromTheGalleryGoesUpToo shows.
        source.setSelectedIndex(1);
        source.getActionButton(DialogAction.POSITIVE).performClick();
        // Photos.takePhoto answers the camera request, and awaitShown waits until the ImageView
        // shows the picture, so the photo is attached before submitting.
        Photos.takePhoto(feedback);
        Photos.awaitShown((ImageView) feedback.findViewById(R.id.id_feedback_img));

        submit(feedback);
        // The activity finishes only after the reply, so waiting on isFinishing puts the toast and
        // complaint checks after the upload.
        JobSupport.await(() -> feedback.isFinishing());
        assertEquals("提交意见反馈成功", ShadowToast.getTextOfLatestToast());
        Member.Complaint complaint = member.complaints.get(0);
        assertEquals("1", complaint.type);
        assertEquals("车内有异味", complaint.content);
        // The uploaded image, fetched back through its URL, must have exactly the bytes of
        // Photos.PNG.
        assertArrayEquals(Photos.PNG, read(complaint.image));
    }

    @Test public void aPhotoFromTheGalleryGoesUpToo() throws Exception {
        Member member = JobSupport.loggedIn("13800003803");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.id_feedback_edit)).setText("网点照片");

        // Confirming the source dialog without changing its selection takes the gallery path.
        Taps.tap(feedback.findViewById(R.id.id_feedback_img));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The started intent is a chooser that wraps the real request in EXTRA_INTENT, so it is
        // unwrapped to check the action and type.
        ShadowActivity.IntentForResult chooser = shadowOf(feedback).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream makes the content resolver return these bytes for the URI;
        // receiveResult then delivers the pick as if the user had chosen it.
        shadowOf(feedback.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("a picture from the album".getBytes(StandardCharsets.UTF_8)));
        shadowOf(feedback).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        submit(feedback);
        JobSupport.await(() -> feedback.isFinishing());
        // The activity copies the picked image to this file, so the upload is compared with the
        // copy rather than with the registered bytes.
        File copy = new File(Environment.getExternalStorageDirectory(), "yt_feedback.jpg");
        assertTrue(copy.length() > 0);
        assertArrayEquals(Files.readAllBytes(copy.toPath()), read(member.complaints.get(0).image));
    }

    @Test public void theTypeChosenInItsDialogIsSentAndTheGalleryOpensWithoutTheCamera() {
        Member member = JobSupport.loggedIn("13800003804");
        // Only storage permission is granted, yet the chooser still opens: the gallery path does
        // not need the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.id_feedback_edit)).setText("司机态度差");

        Taps.tap(feedback.findViewById(R.id.id_feedback_type));
        MaterialDialog type = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 is shown as "投诉" and sent as type "1", the same value the complaint button
        // gives.
        type.setSelectedIndex(1);
        type.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("投诉", text(feedback, R.id.id_feedback_type));

        Taps.tap(feedback.findViewById(R.id.id_feedback_img));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(feedback).getNextStartedActivityForResult().intent.getAction());

        submit(feedback);
        JobSupport.await(() -> feedback.isFinishing());
        assertEquals("1", member.complaints.get(0).type);
    }

    @Test public void textOnlyIsAdviceOfAtMost200Characters() {
        Member member = JobSupport.loggedIn("13800003802");
        FeedbackActivity feedback = open();
        // 230 characters is 30 more than the limit.
        char[] long_ = new char[230];
        Arrays.fill(long_, '好');
        ((EditText) feedback.findViewById(R.id.id_feedback_edit)).setText(new String(long_));
        // The field keeps only 200 characters, so the counter stops at 0 rather than going
        // negative, and the sent content is 200 long.
        assertEquals("剩余0", text(feedback, R.id.id_feedback_num));

        submit(feedback);
        JobSupport.await(() -> feedback.isFinishing());
        Member.Complaint complaint = member.complaints.get(0);
        // With no type chosen the feedback goes as type "0", and with no photo the image is empty.
        assertEquals("0", complaint.type);
        assertEquals(200, complaint.content.length());
        assertTrue(complaint.image.isEmpty());
    }

    @Test public void emptyTextIsRefusedAndAGuestIsSentToLogIn() {
        // No member is logged in here, unlike the other tests.
        FeedbackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.id_feedback_edit)).setText("   ");
        // Whitespace-only text counts as empty and is refused before any login check.
        Taps.tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("意见反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.id_feedback_edit)).setText("还车网点太少");
        // With text present, the login check is next: a guest gets the login prompt instead of the
        // confirm dialog.
        Taps.tap(feedback.findViewById(R.id.btn_submit));
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要登录以后才能提交意见反馈?", login.getContentView().getText().toString());
        login.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static FeedbackActivity open() {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // before findViewById is called.
        return Robolectric.buildActivity(FeedbackActivity.class, FeedbackActivity.createIntent()).setup().get();
    }

    /**
     * Asserting the dialog's message first makes a different dialog, such as the login prompt,
     * fail here instead of being confirmed.
     */
    private static void submit(FeedbackActivity feedback) {
        Taps.tap(feedback.findViewById(R.id.btn_submit));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定提交该意见反馈吗?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Reads the whole stream through a 1 KB buffer until read returns -1 at end of stream.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Casting to TextView also covers EditText fields, since EditText extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
