/*
 * Collects a feedback message, a type and an optional photo, then submits them through a
 * SubmitActionPresenter. Typing updates a remaining-count label, and both the three check boxes
 * and a list dialog route through selectType, which keeps feedbackType as a 0-based index. A photo
 * comes from the camera or the gallery behind runtime permission checks whose results resume the
 * flow through pendingCamera, pendingGallery and resultIntent, and its local file ends up in
 * uploadPath. On confirmed submit, uploadImage either uploads that file through CacheWriter and
 * submits with the URL UploadListener parses, or submits text only; showSubmitResult closes the
 * screen on success.
 */
package com.fendatix.pa.ui.activity.service;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.RxBaseActivity;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.PhotoBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.CacheWriter;
import com.fendatix.pa.helper.ImageFileCache;
import com.fendatix.pa.helper.ImageLoader;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.action.SubmitActionPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.view.notice.NoticeReadView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as its own click, check-change and permission-result listener, and as the NoticeReadView
 * that receives the submit outcome.
 */
public class FeedbackActivity extends RxBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener, NoticeReadView {

    @Bind(R.id.id_feedback_edit)
    EditText mEdit;

    @Bind(R.id.id_feedback_num)
    TextView mCharaTxt;

    @Bind(R.id.id_feedback_type)
    TextView mFeedbackType;

    @Bind(R.id.id_feedback_img)
    ImageView mImg;

    @Bind(R.id.id_feedback_advice)
    CheckBox mCbAdvice;
    @Bind(R.id.id_feedback_complaint)
    CheckBox mCbComplaint;
    @Bind(R.id.id_feedback_consult)
    CheckBox mCbConsult;

    /**
     * Camera output path without the ".jpg" suffix. openCamera sets it, showCapturedImage appends
     * the suffix, and it survives recreation under the "Path" key.
     */
    private String imagePath;
    /**
     * Local file to upload on submit; empty or null means the submit carries text only. saveBitmap
     * and showCapturedImage set it, and it survives recreation under the "UploadUrl" key.
     */
    private String uploadPath = "";

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private final int REQUEST_CAMERA = 0x6F;
    private final int REQUEST_GALLERY = 0xDE;

    /**
     * Which photo source the user chose last; onPhotoSourceSelected sets exactly one of them, and
     * onRequestPermissionsResult reads them to resume the camera or the result handling after a
     * permission prompt.
     */
    private boolean pendingCamera = false;
    private boolean pendingGallery = false;

    /**
     * Endpoint that uploadImage passes to CacheWriter.upload together with "file" and the
     * parameter map.
     */
    private static String UPLOAD_URL = "http://static.carshare.example/upload/up.do";

    /**
     * showPhotoSourceDialog preselects position 0, so the gallery entry is the default choice.
     */
    public static final int PHOTO_FROM_GALLERY = 0;
    public static final int PHOTO_FROM_CAMERA = 1;

    /**
     * 0-based type that buildParams sends as "type": 0 for advice, 1 for complaint and 2 for
     * consult, matching the box selectType ticks.
     */
    private int feedbackType = 0;

    /**
     * Built on the application instance, so callers need no Context of their own.
     */
    public static Intent createIntent() {
        return new Intent(App.getInstance(), FeedbackActivity.class);
    }

    /**
     * Takes a 1-based position, checks only the matching box and stores position - 1; for example,
     * selectType(2) ticks complaint alone and sets feedbackType to 1. Ticking a box fires
     * onCheckedChanged, which calls back in with the same position. That inner call changes no
     * box, so no further callback fires and the recursion stops.
     */
    private void selectType(int position) {

        mCbAdvice.setChecked(position == 1 ? true : false);
        mCbComplaint.setChecked(position == 2 ? true : false);
        mCbConsult.setChecked(position == 3 ? true : false);

        this.feedbackType = position -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The toolbar back arrow closes the screen through onBackClick.
        initToolbar("建议反馈").setNavigationOnClickListener(this::onBackClick);

        // These listeners are registered before selectType(1), so the initial tick already passes
        // through onCheckedChanged; the screen starts with advice checked and feedbackType 0.
        mCbAdvice.setOnCheckedChangeListener(this);
        mCbComplaint.setOnCheckedChangeListener(this);
        mCbConsult.setOnCheckedChangeListener(this);

        selectType(1);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the remaining count, not the length: 15 characters give 185 and show
                // "剩余185", and an empty field gives 200 and the limit hint. Text over 200
                // characters yields a negative count, which is shown as it is.
                updateCharCount(200 - s.toString().length());
            }
        });
        // Restores both paths, so a camera result or an upload arriving after recreation still
        // finds its file.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("Path");
            uploadPath = savedInstanceState.getString("UploadUrl");
        }
    }


    /**
     * Needs a result Intent that carries a content Uri; any exception while reading or saving the
     * image becomes a toast.
     */
    private void handlePickedImage(Intent data) {
        if (data != null && data.getData() != null) {
            try {
                saveImageFromUri(data.getData());
            } catch (Exception e) {
                ToastUtils.show(this, "获取图片异常:" + e);
            }
        } else {
            ToastUtils.show(this, "抱歉，获取不到选中图片的路径，请更换方式！");
        }
    }

    /**
     * Decodes the whole image, shows it, then rewrites it as a JPEG at a fixed external-storage
     * path that saveBitmap records in uploadPath, so each gallery pick overwrites the same file.
     * Failures opening or closing the stream are only logged.
     */
    private void saveImageFromUri(Uri uri) {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            mImg.setImageBitmap(bmp);
            saveBitmap(bmp, Environment.getExternalStorageDirectory().getPath() + "/yt_feedback.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Positive button of the submit confirmation; uploadImage chooses between a photo upload and a
     * text-only submit based on uploadPath.
     */
    void onUploadConfirmed(MaterialDialog dialog, DialogAction dialogAction) {
        uploadImage(uploadPath);
    }

    /**
     * URL parsed from the upload response; onUploadFinished and submitWithImage read it.
     */
    private String photoUrl;

    /**
     * Receives CacheWriter upload callbacks for one submit. A successful result parses the photo
     * URL and hands the finish step to the UI thread with runOnUiThread.
     */
    class UploadListener implements CacheWriter.UploadListener {

        /**
         * Only the enclosing activity can build one; uploadImage does so on each submit.
         */
        private UploadListener() {
        }

        @Override
        public void onProgress(int progress) {
        }

        /**
         * 图片上传完成后请求的网络
         */
        final void submitWithImage() {
            ((SubmitActionPresenter) presenter).submitAction(buildParams(photoUrl));
        }

        /**
         * 图片上传完成后关闭加载框并提交
         */
        final void onUploadFinished() {
            // Closes the loading dialog first; when no URL came back, the flow ends here without
            // submitting.
            closeModalLoading();
            if (!TextUtils.isEmpty(photoUrl)) {
                runOnUiThread(this::submitWithImage);
            }
        }

        @Override
        public void onResult(int index, String fileId) {

            // Index 1 is the only outcome treated as success, with fileId holding the PhotoBean
            // response JSON; any other index treats fileId as the error text. Both failure paths
            // close the loading dialog, so the screen is not left blocked.
            if (index == 1) {
                Gson gson = new Gson();
                Type type = new TypeToken<PhotoBean>() {
                }.getType();
                try {
                    PhotoBean pickImgBean = gson.fromJson(new String(fileId.getBytes(), "utf-8"), type);
                    photoUrl = pickImgBean.getUrl();
                    runOnUiThread(this::onUploadFinished);
                } catch (Exception e) {
                    e.printStackTrace();
                    FeedbackActivity.this.toastS("图片上传失败" + e);
                    closeModalLoading();
                }
            } else {
                FeedbackActivity.this.toastS("图片上传失败:" + fileId);
                closeModalLoading();
            }
        }

        @Override
        public void onFinish(int index) {
        }
    }

    /**
     * Writes bm as a JPEG at quality 100 and returns compress's result. uploadPath moves to
     * dstPath as soon as the file opens, before any bytes are written, so a failed compress still
     * leaves it pointing at that file. The finally block closes the stream whether compress
     * returns or throws.
     */
    private boolean saveBitmap(Bitmap bm, String dstPath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstPath);
            uploadPath = dstPath; // 更新上传路径
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            return bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * PHOTO_FROM_CAMERA (1) means camera and any other position means gallery. The camera checks CAMERA
     * and uses permission code 0; the gallery opens at once. When access is already granted the
     * camera opens at once; otherwise
     * onRequestPermissionsResult resumes it through the pending flags.
     */
    final boolean onPhotoSourceSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        if (position == PHOTO_FROM_CAMERA) {
            pendingCamera = true;
            pendingGallery = false;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // When the user has refused before, an explanation dialog comes first, and its
                // confirm button makes the same request with code 0.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    showCameraPermissionDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                }
            } else {
                openCamera();
            }
        } else {
            pendingCamera = false;
            pendingGallery = true;
            openGallery();
        }
        return true;
    }

    /**
     * Takes the remaining count: exactly 200 means an empty field and shows the limit hint; any
     * other value shows the remaining number.
     */
    private void updateCharCount(int length) {
        if (length == 200) {
            mCharaTxt.setText("200字以内");
        } else {
            mCharaTxt.setText("剩余" + length);
        }
    }

    /**
     * Positive button of the login prompt; it opens the login screen without finishing this one.
     */
    final void onLoginDialogConfirm(MaterialDialog dialog, DialogAction action) {
        startActivity(LoginActivity.newIntent());
    }

    /**
     * Reached from the type label, the image view and the submit button. Submit requires non-empty
     * trimmed text, then a login token, and only then asks for confirmation; the text sent later
     * is the untrimmed field content.
     */
    @OnClick({R.id.id_feedback_type, R.id.id_feedback_img, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                    toastS("意见反馈内容不能为空");
                } else {
                    if (TextUtils.isEmpty(CacheStore.getToken())) {
                        showLoginRequiredDialog();
                    } else {
                        showSubmitConfirmDialog();
                    }
                }
                break;
            }
            case R.id.id_feedback_img: {
                showPhotoSourceDialog();
                break;
            }
            case R.id.id_feedback_type: {
                showFeedbackTypeDialog();
                break;
            }
        }

    }

    /**
     * which is the 0-based list index, shifted to selectType's 1-based scale; picking item 2 ticks
     * consult and sets feedbackType to 2.
     */
    final boolean onFeedbackTypeSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        mFeedbackType.setText(text);
        selectType(which + 1);
        return true;
    }

    /**
     * 显示反馈的类型
     */
    private void showFeedbackTypeDialog() {
        // Maps the current label to the item the dialog preselects. Any other label preselects
        // feedbackType.
        int checkedType = feedbackType;
        if (!TextUtils.isEmpty(mFeedbackType.getText().toString())) {
            if (mFeedbackType.getText().toString().equals("建议")) {
                checkedType = 0;
            } else if (mFeedbackType.getText().toString().equals("投诉")) {
                checkedType = 1;
            } else if (mFeedbackType.getText().toString().equals("咨询")) {
                checkedType = 2;
            }
        }

        // Opens the feedback_type list with checkedType preselected; onFeedbackTypeSelected
        // receives the chosen item.
        new MaterialDialog.Builder(this).title("请选择类型").items(R.array.feedback_type).itemsCallbackSingleChoice(checkedType, this::onFeedbackTypeSelected)
                .negativeText(android.R.string.cancel).positiveText(android.R.string.ok).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores both paths for init to restore, and cancels dialog if it is showing before the
        // state is saved.
        Log.e("TAG", "onSaveInstanceState");
        outState.putString("Path", imagePath);
        outState.putString("UploadUrl", uploadPath);
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示提交意见反馈的提示框
     */
    private void showSubmitConfirmDialog() {
        // Confirming runs onUploadConfirmed; cancelling leaves the form as it is.
        new MaterialDialog.Builder(this).title("提示").content("确定提交该意见反馈吗?").positiveText("确定")
                .negativeText("取消").onPositive(this::onUploadConfirmed).show();
    }


    /**
     * 显示选择相册还是相机的提示框
     */
    private void showPhotoSourceDialog() {
        // Preselects position 0; onPhotoSourceSelected receives the chosen position.
        new MaterialDialog.Builder(this).title("提示").items(R.array.pic_choices)
                .itemsCallbackSingleChoice(0, this::onPhotoSourceSelected).negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok).show();
    }

    /**
     * 显示需要登录的提示框
     */
    private void showLoginRequiredDialog() {
        new MaterialDialog.Builder(this).title("提示").content("需要登录以后才能提交意见反馈?").positiveText("立即登录")
                .negativeText("再等等").onPositive(this::onLoginDialogConfirm).show();
    }

    /**
     * 申请相机权限的对话框
     */
    private void showCameraPermissionDialog() {
        // Offers only a positive button; confirming requests CAMERA with code 0, which
        // onRequestPermissionsResult handles.
        new MaterialDialog.Builder(this)
                .title("提示").content("易途需要获取访问您的相机权限，以确保您可以正常拍照。")
                .positiveText("确定").onPositive(this::onCameraRationaleConfirm).build().show();
    }

    /**
     * 相机权限说明确认后申请相机权限
     */
    final void onCameraRationaleConfirm(MaterialDialog dialog, DialogAction action) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
    }

    /**
     * 打开相机的动作
     */
    private void openCamera() {

        // A random UUID name gives each capture its own file in the image cache directory.
        // imagePath keeps that name without ".jpg", while EXTRA_OUTPUT tells the camera to write
        // to imagePath + ".jpg", the same path showCapturedImage reads later.
        String uuid = UUID.randomUUID().toString();
        Intent camera = new Intent();
        camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePath = ImageFileCache.getCacheDirectory() + uuid;
        Uri uri = Uri.fromFile(new File(imagePath + ".jpg"));
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    /**
     * 打开相册的动作
     */
    private void openGallery() {
        // Accepts any image type through a system chooser with no title; the result arrives under
        // REQUEST_GALLERY.
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.setType("image/*");
        startActivityForResult(Intent.createChooser(getImage, null), REQUEST_GALLERY);
    }

    /**
     * 申请外部存储的对话框
     */
    private void showStoragePermissionDialog() {
        // Confirming requests WRITE_EXTERNAL_STORAGE with code 1, which onRequestPermissionsResult
        // maps back to the pending camera or gallery result.
        new MaterialDialog.Builder(this).title("提示").content(
                "易途需要获取访问您的相机权限，以确保您可以正常拍照。").positiveText("确定")
                .onPositive(this::onStorageRationaleConfirm).build().show();
    }

    /**
     * 显示相机拍摄的图片
     */
    private void showCapturedImage() {
        // Loads the file the camera wrote, using the avatar image as both placeholder and error
        // image, then marks that file for upload.
        ImageLoader.display(imagePath + ".jpg", R.mipmap.avatar, R.mipmap.avatar, mImg);
        uploadPath = imagePath + ".jpg"; // 更新上传路径
    }

    /**
     * 外部存储权限说明确认后申请存储权限
     */
    final void onStorageRationaleConfirm(MaterialDialog dialog, DialogAction action) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stored before the result code is checked, so a gallery result that waits on the storage
        // permission can be replayed from resultIntent later.
        resultIntent = data;
        // Cancelled or failed picks fall through and leave the previous image and uploadPath
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 捕获相机返回的数据
                case REQUEST_CAMERA: {
                    // 相机存储照片需要的权限,如果没有写的权限,即无法存储数据到本地
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Without write access the result is parked: the request uses code 1, and
                        // onRequestPermissionsResult finishes the work through pendingCamera.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showStoragePermissionDialog();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        showCapturedImage();
                    }
                    break;
                }
                // 捕获相册返回的数据
                case REQUEST_GALLERY: {
                    // Uses the same storage gate as the camera branch; once access is granted,
                    // code 1 replays resultIntent through handlePickedImage.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showStoragePermissionDialog();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        handlePickedImage(data);
                    }
                    break;
                }
            }
            // Runs after either branch, even while a permission request is still pending.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    /**
     * Cancelled in onSaveInstanceState and after an OK result whenever it is set and showing.
     */
    Dialog dialog;
    private Intent resultIntent;

    /**
     * Only a box becoming checked changes the type; unchecking the selected box leaves
     * feedbackType unchanged and can leave no box ticked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.id_feedback_advice: {
                if (isChecked) {
                    selectType(1);
                }
                break;
            }
            case R.id.id_feedback_complaint: {
                if (isChecked) {
                    selectType(2);
                }
                break;
            }
            case R.id.id_feedback_consult: {
                if (isChecked) {
                    selectType(3);
                }
                break;
            }
        }

    }


    /**
     * Submit outcome from the presenter: success closes the screen, and failure keeps the form for
     * another try.
     */
    @Override
    public void showSubmitResult(BaseResult result) {
        if (result.getSuccess()) {
            toastS("提交意见反馈成功");
            finish();
        } else {
            toastS("提交意见反馈失败");
        }
    }

    /**
     * Registers a new UploadListener on the shared CacheWriter before each upload. A non-empty
     * path shows a modal loading dialog and uploads the file with the "app" parameter, and the
     * listener then submits with the returned URL. A null or empty path skips both steps and
     * submits text only at once.
     */
    protected void uploadImage(String upPath) {

        Log.e("JP", "上传文件的路径--->" + upPath);
        CacheWriter cacheWriter = CacheWriter.getInstance();
        cacheWriter.setUploadListener(new UploadListener());
        Map<String, String> map = new HashMap<>();
        map.put("app", "member_edit");
        if (upPath != null && !upPath.equals("")) {
            showModalLoading();
            cacheWriter.upload(upPath, "file", UPLOAD_URL, map);
        } else {
            ((SubmitActionPresenter) presenter).submitAction(buildParams(""));
        }
    }


    /**
     * Every presenter cast in this class relies on this returning a SubmitActionPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createFeedbackPresenter();
    }

    protected SubmitActionPresenter createFeedbackPresenter() {
        return new SubmitActionPresenter();

    }

    /**
     * Packs type, content and an optional image into a JSON string for ApiRequest.saveComplain,
     * omitting the image key when imageUrl is null or empty. For example, feedbackType 1 with the
     * text "slow" gives type "1" and content "slow" and no image key.
     */
    public Map<String, Object> buildParams(String imageUrl) {
        Map<String, String> fbMap = new HashMap<>();
        fbMap.put("type", "" + feedbackType);
        fbMap.put("content", mEdit.getText().toString());
        if (!TextUtils.isEmpty(imageUrl)) {
            fbMap.put("image", imageUrl);
        }
        return ApiRequest.saveComplain(new Gson().toJson(fbMap));
    }

    /**
     * Code 0 is the CAMERA request and code 1 the storage request. A denied or cancelled request
     * does nothing, so the user must choose again. Once storage access is granted, the pending
     * camera capture is shown, or the saved gallery result is processed if one was kept.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingCamera) {
                        openCamera();
                    }
                    if (pendingGallery) {
                        openGallery();
                    }
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingCamera) {
                        showCapturedImage();
                    }
                    if (pendingGallery) {
                        if (resultIntent != null){
                            handlePickedImage(resultIntent);
                        }

                    }
                }
                break;
        }
    }
}
