/*
 * Collects the user's name, certificate type, certificate number and an optional certificate
 * photo, then submits them. The photo comes from the camera or a picked file, guarded by runtime
 * permission requests. The pending flags and the saved result Intent let a permission answer
 * resume the step that was interrupted. On submit, a chosen photo is first uploaded through the
 * shared CacheWriter, and UploadCallback feeds the returned URL into the presenter request. With
 * no photo, the request is sent at once. When showSubmitResult reports success, the data is cached
 * in MemberStore and the flow moves on to driving-licence auth.
 */
package com.fendatix.pa.ui.activity.auth;

import android.Manifest;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.PhotoBean;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.CacheWriter;
import com.fendatix.pa.helper.DensityUtil;
import com.fendatix.pa.helper.ImageFileCache;
import com.fendatix.pa.util.helper.IdCardValidator;
import com.fendatix.pa.helper.ImageLoader;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.detail.DetailRefreshPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.MapMainActivity;
import com.fendatix.pa.view.feedback.FeedbackSubmitView;
import com.fendatix.pa.widget.CustomEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RealNameAuthActivity extends DkBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,View.OnClickListener,FeedbackSubmitView {

    /**
     * 请求相机权限
     */
    public static final int REQUEST_CAMERA_PERMISSION = 0;
    /**
     * 请求写权限
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * Last result Intent from onActivityResult, kept so that a later storage-permission grant can
     * replay a picked-image result.
     */
    Intent resultData;

    @Bind(R.id.et_realName)
    CustomEditText etRealName;
    @Bind(R.id.ll_changeCard)
    FrameLayout llChangeCard;
    @Bind(R.id.tv_cardType)
    TextView tvCardType;
    @Bind(R.id.et_cardNo)
    CustomEditText etCardNo;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.img_photo)
    ImageView imgPhoto;
    @Bind(R.id.ll_authentication)
    LinearLayout llAuthentication;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    @Bind(R.id.rl_status)
    RelativeLayout rlStatus;
    /**
     * Path of the local photo to upload. Both photo paths set it, and submitAuth treats "" as "no
     * photo".
     */
    private String localImagePath = "";
    private String uploadedImageUrl; //上传后获得图片URL
    /**
     * Camera output path without its ".jpg" suffix. The suffix is added wherever the file is used.
     */
    private String photoPath;
    /**
     * Static, so the value read from the "type" extra is shared by all instances. Type 0 is the
     * sign-up flow and type 1 is the edit flow.
     */
    private static int authType = 0;
    private final int REQUEST_IMAGE_CAPTURE = 111;
    private final int REQUEST_PICK_IMAGE = 222;
    Dialog dialog;
    private static String UPLOAD_URL = "https://static.carshare.example/upload/up.do";
    /**
     * Certificate type sent to the server, from 1 to 5. It is always the chooser index plus one,
     * so 1 is the resident ID card.
     */
    private int cardType = 1;
    /**
     * Does nothing on failure. On success it caches status 2 plus the entered fields, stores the
     * image URL only if one was uploaded, and starts the next auth screen with
     * FLAG_ACTIVITY_FORWARD_RESULT so that screen answers this one's caller.
     */
    @Override
    public void showSubmitResult(BaseResult response) {

        if (response.getSuccess()){
            ToastUtils.show(getApplicationContext(),"身份证上传成功！");
            MemberStore.saveVReal(2, this);
            MemberStore.saveUsername(etRealName.getText().toString(), getApplicationContext());
            MemberStore.saveCertifyType(cardType, getApplicationContext());
            MemberStore.saveCardNo(etCardNo.getText().toString(), getApplicationContext());

            if (!TextUtils.isEmpty(uploadedImageUrl)) {
                MemberStore.saveCardImage(uploadedImageUrl, getApplicationContext());
            }
            Intent intent = new Intent(this, DrivingLicenseAuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Receives CacheWriter upload events. Only onResult acts; progress and finish events are
     * ignored.
     */
    class UploadCallback implements CacheWriter.UploadListener {
        private UploadCallback() {
        }

        @Override
        public void onProgress(int bytesSent) {

        }

        @Override
        public void onFinish(int status) {

        }

        /**
         * A response code of 1 means success, and the body is parsed as a PhotoBean JSON. A parse
         * or any other exception, or any other code, shows a toast and closes the loading overlay,
         * so nothing is submitted.
         */
        @Override
        public void onResult(int responseCode, String responseMessage) {

            if (responseCode == 1) {
                //上传成功，获取到URL。
                Gson gson = new Gson();
                try {
                    // Re-encodes the response body and decodes it as UTF-8 before Gson parses it.
                    String content = new String(responseMessage.getBytes(), "utf-8");
                    PhotoBean photo = gson.fromJson(content, new TypeToken<PhotoBean>() {
                    }.getType());
                    uploadedImageUrl = photo.getUrl();

                    // The callback may run off the UI thread, so the follow-up steps are posted to
                    // it.
                    runOnUiThread(this::onUploadFinished);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    toastS("图片上传失败" + ex);
                    closeModalLoading();
                }
            } else {
                toastS("图片上传失败！请重试或联系系统管理员。");
                closeModalLoading();
            }
        }

        /**
         * Closes the overlay opened in submitAuth. It submits only if parsing produced a non-empty
         * URL; a bean with no URL stops the flow silently.
         */
        final void onUploadFinished() {


            closeModalLoading();

            if (!TextUtils.isEmpty(uploadedImageUrl)) {
                runOnUiThread(this::submitWithImage);
            }
        }

        /**
         * The cast assumes createPresenter returned a DetailRefreshPresenter.
         */
        final void submitWithImage() {
            ((DetailRefreshPresenter) presenter).submit(buildAuthParams(uploadedImageUrl));
        }
    }

    /**
     * Built from the application context, so the caller needs FLAG_ACTIVITY_NEW_TASK if it is not
     * an Activity.
     */
    public static Intent createIntent() {
        return new Intent(App.getInstance(), RealNameAuthActivity.class);
    }

    /**
     * 创建携带认证类型的启动 Intent
     *
     * @param params 认证类型
     */
    public static Intent createIntentForType(int params) {
        Intent intent = createIntent();
        intent.putExtra("type", params);
        return intent;
    }

    /**
     * A null Intent or a null data Uri leads to a toast asking the user to try another way. Any
     * exception thrown while loading also becomes a toast.
     */
    private void handlePickedResult(Intent data) {
        if (data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                loadPickedImage(uri);
            } catch (Exception ex) {
                ToastUtils.show(RealNameAuthActivity.this, "获取图片异常:" + ex);
            }
        } else {
            ToastUtils.show(RealNameAuthActivity.this, "抱歉，获取不到选中图片的路径，请更换方式！");
        }


    }

    /**
     * Decodes the picked image, shows it, and writes it as a JPEG into the app cache. Because a
     * new pick overwrites the same fixed file name, only the latest pick is kept.
     */
    private void loadPickedImage(Uri uri) {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            imgPhoto.setImageBitmap(bitmap);
            saveBitmap(bitmap,new File(getCacheDir(), "cfx_realname.jpg").getPath());

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Click handler for the chooser's cancel item. It cancels the dialog only if it is showing.
     */
    void dismissDialog(View view) {
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }
    /**
     * Positive action of the back-key exit prompt. It opens the map screen and closes this one.
     */
    void exitToMap(MaterialDialog materialDialog, DialogAction dialogAction) {
        startActivity(MapMainActivity.getStartIntent());
        finish();

    }
    // 将Bitmap转换为文件
    // 保存文件到指定路径
    private boolean saveBitmap(Bitmap bmp, String filename) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filename);
            // localImagePath is set once the stream opens, before any bytes are written.
            localImagePath = filename;
        } catch (FileNotFoundException e) {
            Log.e("JP", "转换为文件出错--------》" + e.toString());
            e.printStackTrace();
        }

        try {
            // Quality 100 is the highest JPEG quality. The stream is closed in finally whether or
            // not compress succeeds.
            return bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Single-choice callback. Index 0 through 4 becomes cardType 1 through 5, and the label comes
     * from the same array the dialog lists. Returning true accepts the choice.
     */
    final boolean onCardTypeSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        tvCardType.setText(getResources().getStringArray(R.array.auth_card_type)[which]);
        cardType = which + 1;
        return true;
    }
    /**
     * Builds the auth request body as JSON, then wraps it with ApiRequest.saveDriverInfo. Example:
     * the number "11010119900307123x" is sent as "11010119900307123X". A number without a
     * lowercase x is sent unchanged.
     */
    private Map<String, Object> buildAuthParams(String certifyImgUrl) {
        String cardNo = etCardNo.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("realName", etRealName.getText().toString());
        params.put("certifyType", cardType);
        String temp = "";

        if (cardNo.contains("x")) {
            temp = cardNo.replace('x', 'X');
        }

        if (!TextUtils.isEmpty(temp)) {
            params.put("certifyNubmer", temp);
        } else {
            params.put("certifyNubmer", cardNo);
        }

        // A null or empty URL leaves out "certifyImageUrl" entirely, which happens when submitAuth
        // is called with no photo.
        if (certifyImgUrl != null && !certifyImgUrl.equals("")) {
            params.put("certifyImageUrl", certifyImgUrl);
        }
        return ApiRequest.saveDriverInfo(new Gson().toJson(params));
    }
    /**
     * Only one flag is true at a time. They record which photo source to resume after a permission
     * dialog returns.
     */
    private boolean takePhotoPending = false;
    private boolean pickPhotoPending = false;
    /**
     * Marks the gallery path as pending before launching, so a later storage grant replays the
     * pick.
     */
    void onPickFromLocalClicked(View view) {
        if(dialog != null){
            dialog.cancel();
        }
        takePhotoPending = false;
        pickPhotoPending = true;

        // The gallery needs no CAMERA permission; the pending flags tell the storage request's
        // result which path to resume.
        launchGallery();
    }

    /**
     * Positive action of the storage rationale dialog.
     */
    final void requestStoragePermission(MaterialDialog dialog, DialogAction action) {
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    /**
     * Configures the screen from the launch type and the cached member. Type 0 shows "Next" and
     * hides the status row; type 1 shows "Submit". Any other type keeps the layout defaults.
     */
    private void initViewsFromMember() {
        authType = getIntent().getIntExtra("type", 0);

        if (authType == 0) {
            btnComplete.setText("下一步");
            rlStatus.setVisibility(View.GONE);
        } else if (authType == 1) {
            btnComplete.setText("提交");
        }
        MemberBean member = MemberStore.loadMember(getApplicationContext());
        int vReal = member.getMemberId().getVReal();
        tvStatus.setText(AppConstants.getAuthStatusText(vReal));
        // With a non-zero status, the photo prompt appears only when the cached driver image
        // equals "".
        if(vReal != 0){
            if("".equals(member.getDriverImage())){
                llAuthentication.setVisibility(View.VISIBLE);
            }else{
                llAuthentication.setVisibility(View.GONE);
            }
        }

        // Status 1 makes the form read-only: the inputs are disabled and the submit button is
        // hidden.
        if (vReal == 1) {
            etCardNo.setEnabled(false);
            etRealName.setEnabled(false);
            tvCardType.setEnabled(false);
            imgPhoto.setEnabled(false);
            btnComplete.setVisibility(View.GONE);
        }
        etCardNo.setText(member.getCertifyNum());
        if (!TextUtils.isEmpty(member.getCertifyImage())) {
            ImageLoader.load(member.getCertifyImage(), R.mipmap.avatar, R.mipmap.avatar, imgPhoto);
        }
        etRealName.setText(member.getName());
    }
    /**
     * Marks the camera path as pending, then launches the camera at once if permission is already
     * granted.
     */
    final void onTakePhotoClicked(View view) {
        if(dialog != null){
            dialog.cancel();
        }
        takePhotoPending = true;
        pickPhotoPending = false;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Shows the rationale dialog first when the system asks for one; its OK button makes
            // the same request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)) {
                showCameraRationale();
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
            }
        } else {
            launchCamera();
        }
    }
    /**
     * Positive action of the camera rationale dialog.
     */
    final void requestCameraPermission(MaterialDialog dialog, DialogAction action) {
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }
    /**
     * Cancels any earlier dialog and reuses the field, so only one dialog is tracked at a time.
     * The layout fills the window and its content sits at the bottom.
     */
    private void showPhotoChooser() {
        if(dialog != null){
            dialog.cancel();
        }

        View view = LayoutInflater.from(RealNameAuthActivity.this)
                .inflate(R.layout.dialog_photograph2,null);
        dialog = new Dialog(this, R.style.DialogStyleAlpha);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);

        TextView photoGraph = (TextView) view.findViewById(R.id.photograph);
        TextView selectForLocal = (TextView) view.findViewById(R.id.selectforlocal);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        photoGraph.setOnClickListener(this::onTakePhotoClicked);
        selectForLocal.setOnClickListener(this::onPickFromLocalClicked);
        cancel.setOnClickListener(this::dismissDialog);
    }

    /**
     * Toolbar back button. In the sign-up flow (type 0) it opens the map first; in every flow this
     * screen then finishes.
     */
    final void onNavigationBack(View view) {
        if(getIntent().getIntExtra("type",0) == 0){
            startActivity(MapMainActivity.getStartIntent());
        }
        finish();
    }

    /**
     * Uses a random UUID file name in the image cache directory so that captures never overwrite
     * each other. The ".jpg" suffix must match the one in showCapturedPhoto.
     */
    private void launchCamera() {
        String filePath = UUID.randomUUID().toString();
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        photoPath = ImageFileCache.getCacheDirectory() + filePath;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath + ".jpg")));
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    private void launchGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, null), REQUEST_PICK_IMAGE);
    }
    /**
     * The OK button requests the camera permission again through requestCameraPermission.
     */
    private void showCameraRationale() {
        new MaterialDialog.Builder(RealNameAuthActivity.this)
                .title("提示")
                .content("悠途需要获取访问您的相机权限，以确保您可以正常拍照。").positiveText("确定")
                .onPositive(this::requestCameraPermission)
                .build().show();
    }
    /**
     * The OK button requests the storage permission through requestStoragePermission.
     */
    private void showStorageRationale() {
        new MaterialDialog.Builder(RealNameAuthActivity.this)
                .title("提示")
                .content("悠途需要获取访问您的相机权限，以确保您可以正常拍照。").positiveText("确定")
                .onPositive(this::requestStoragePermission)
                .build().show();
    }

    /**
     * Shows the file the camera wrote and makes it the photo to upload.
     */
    private void showCapturedPhoto() {
        ImageLoader.loadFile(photoPath + ".jpg", R.mipmap.avatar, R.mipmap.avatar, imgPhoto);
        localImagePath = photoPath + ".jpg";
    }

    /**
     * Builds a custom five-row certificate-type dialog. Each row's click reaches onClick
     * (rl_item_1 to rl_item_5), which sets cardType and the label. The current label picks which
     * row's check mark is shown, and the dialog is 280dp wide.
     */
    private void showCardTypeDialog() {
        View view = LayoutInflater.from(RealNameAuthActivity.this)
                .inflate(R.layout.dialog_cardtype_choose, null);
        RelativeLayout rlItemOne = (RelativeLayout) view.findViewById(R.id.rl_item_1);
        RelativeLayout rlItemTwo = (RelativeLayout) view.findViewById(R.id.rl_item_2);
        RelativeLayout rlItemThree = (RelativeLayout) view.findViewById(R.id.rl_item_3);
        RelativeLayout rlItemFour = (RelativeLayout) view.findViewById(R.id.rl_item_4);
        RelativeLayout rlItemFitfh = (RelativeLayout) view.findViewById(R.id.rl_item_5);

        rlItemOne.setOnClickListener(this);
        rlItemTwo.setOnClickListener(this);
        rlItemThree.setOnClickListener(this);
        rlItemFour.setOnClickListener(this);
        rlItemFitfh.setOnClickListener(this);

        String cardType = tvCardType.getText().toString();
        ImageView img = null;
        if (cardType.equals("居民身份证")) {
            img = (ImageView) rlItemOne.findViewById(R.id.img_check);
        } else if (cardType.equals("护照")) {
            img = (ImageView) rlItemTwo.findViewById(R.id.img_check);
        } else if (cardType.equals("军官证")) {
            img = (ImageView) rlItemThree.findViewById(R.id.img_check);
        } else if (cardType.equals("台胞证")) {
            img = (ImageView) rlItemFour.findViewById(R.id.img_check);
        } else if (cardType.equals("港澳通行证")) {
            img = (ImageView) rlItemFitfh.findViewById(R.id.img_check);
        }

        img.setVisibility(View.VISIBLE);

        dialog = new AlertDialog.Builder(RealNameAuthActivity.this).create();
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.width = DensityUtil.dpToPx(RealNameAuthActivity.this, 280.0F);
        window.setAttributes(attributes);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
    }
    /**
     * Pre-selected index for the chooser. If the label matches none of the five names, it keeps
     * its previous value.
     */
    int cardTypeIndex = 0;
    /**
     * Maps the current label to its index so the current type is pre-checked, then lets
     * onCardTypeSelected apply the pick.
     */
    private void showCardTypeChooser() {

        String cardType = tvCardType.getText().toString();
        if (cardType.equals("居民身份证")) {
            cardTypeIndex = 0;
        } else if (cardType.equals("护照")) {
            cardTypeIndex = 1;
        } else if (cardType.equals("军官证")) {
            cardTypeIndex = 2;
        } else if (cardType.equals("台胞证")) {
            cardTypeIndex = 3;
        } else if (cardType.equals("港澳通行证")) {
            cardTypeIndex = 4;
        }
        new MaterialDialog.Builder(RealNameAuthActivity.this)
                .title("选择证件类型")
                .items(R.array.auth_card_type)
                .itemsCallbackSingleChoice(cardTypeIndex, this::onCardTypeSelected)
                .negativeText(android.R.string.cancel)
                .positiveText(android.R.string.ok).show();
    }

    /**
     * With a photo, it shows a modal loading overlay and uploads the image as part "file" with
     * app=member_edit; UploadCallback submits once the URL arrives. Without a photo, it submits
     * straight away and the image URL is left out.
     */
    protected void submitAuth(String imagePath) {
        CacheWriter writer = CacheWriter.getInstance();
        // CacheWriter is a shared instance, so each call replaces the listener with a new
        // UploadCallback bound to this activity.
        writer.setUploadListener(new UploadCallback());
        Map<String, String> map = new HashMap<>();
        map.put("app", "member_edit");

        if (imagePath != null && !imagePath.equals("")) {  //有照片需上传
            showModalLoading();
            writer.upload(imagePath, "file", UPLOAD_URL, map);
        } else { //无用上传
            ((DetailRefreshPresenter) presenter).submit(buildAuthParams(""));
        }
    }

    /**
     * Override point for the presenter. The submit paths cast to DetailRefreshPresenter, so an
     * override must return that type or a subclass.
     */
    protected DetailRefreshPresenter newAuthPresenter() {
        return new DetailRefreshPresenter();
    }


    @Override
    protected BasePresenter createPresenter() {
        return newAuthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    /**
     * Restores both photo paths saved in onSaveInstanceState before filling the views, so a
     * recreated activity can still show or upload the photo.
     */
    @Override
    protected void init(Bundle state) {
        super.init(state);
        initToolbar("实名认证").setNavigationOnClickListener(this::onNavigationBack);
        if (state != null) {
            photoPath = state.getString("Path");
            localImagePath = state.getString("UploadUrl");
        }
        initViewsFromMember();
    }

    /**
     * Keeps every result Intent, then handles only RESULT_OK. Each photo source first checks the
     * storage permission; if it is missing, the result is deferred to onRequestPermissionsResult.
     * Afterwards, the complete button is enabled once a local photo path exists, the prompt is
     * hidden and any open dialog is cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultData  = data;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showStorageRationale();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                        }
                    } else {
                        showCapturedPhoto();
                    }
                    break;
                case REQUEST_PICK_IMAGE:
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showStorageRationale();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                        }
                    } else {
                        handlePickedResult(data);
                    }
                    break;
                default:
                    break;
            }
            // When the storage permission is still pending, localImagePath may still hold its
            // earlier value here.
            if(!"".equals(localImagePath)){
                btnComplete.setEnabled(true);
            }
            llAuthentication.setVisibility(View.GONE);
            if(dialog != null){
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }
    }

    /**
     * ButterKnife binds this handler to four views. The rl_item cases are reached only through
     * showCardTypeDialog, which sets this activity as the listener on those rows.
     */
    @OnClick({R.id.btn_complete, R.id.img_photo, R.id.ll_changeCard, R.id.ll_authentication})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 完成
            case R.id.btn_complete:
                // 身份证验证
                if (this.cardType == 1) {
                    // Only the resident ID card (type 1) is checked locally, after the same x-to-X
                    // change buildAuthParams makes. A non-empty message from the validator stops
                    // submission.
                    String cardNo = etCardNo.getText().toString();

                    String temp = "";
                    if (cardNo.contains("x")) {
                        temp = cardNo.replace('x', 'X');
                    } else {
                        temp = cardNo;
                    }

                    String msg = IdCardValidator.validate(temp);
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtils.show(this,msg);
                        return;
                    }
                }

                // Uploads the photo first when localImagePath is non-empty; otherwise it submits
                // with no image.
                submitAuth(localImagePath);
                break;
            // 选择照片
            case R.id.img_photo:
                showPhotoChooser();
                break;
            // 提示框选择照片
            case R.id.ll_authentication:
                showPhotoChooser();
                break;
            // 选择证件类型
            case R.id.ll_changeCard:
                showCardTypeChooser();
                break;
            // These rows set the same 1 to 5 codes as onCardTypeSelected and then close the custom
            // dialog.
            case R.id.rl_item_1:
                cardType = 1;
                tvCardType.setText("居民身份证");
                dialog.cancel();
                break;
            case R.id.rl_item_2:
                cardType = 2;
                tvCardType.setText("护照");
                dialog.cancel();
                break;
            case R.id.rl_item_3:
                cardType = 3;
                tvCardType.setText("军官证");
                dialog.cancel();
                break;
            case R.id.rl_item_4:
                cardType = 4;
                tvCardType.setText("台胞证");
                dialog.cancel();
                break;
            case R.id.rl_item_5:
                cardType = 5;
                tvCardType.setText("港澳通行证");
                dialog.cancel();
                break;
        }
    }
    /**
     * In the sign-up flow, Back asks for confirmation instead of closing. Returning false without
     * calling super consumes the key, and only the dialog's positive button leaves. Other flows
     * keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&getIntent().getIntExtra("type",0) == 0) {
            new MaterialDialog.Builder(RealNameAuthActivity.this)
                    .title("提示")

                    .content("您尚未上传身份证照片，确定要退出吗？")
                    .positiveText("确定").negativeText("取消")
                    .onPositive(this::exitToMap)
                    .build().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A denial, or an empty result array, does nothing. A grant resumes whichever photo action is
     * pending.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // A camera grant is followed by the launch the pending flag chose.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (takePhotoPending) {
                        launchCamera();
                    }

                    if (pickPhotoPending) {
                        launchGallery();
                    }
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                // A storage grant finishes the deferred result: it shows the captured file, or
                // replays the saved pick Intent if one was kept.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (takePhotoPending) {
                        showCapturedPhoto();
                    }

                    if (pickPhotoPending) {
                        if (resultData != null) {
                            handlePickedResult(resultData);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves both photo paths under the same keys that init reads back. An open dialog is
     * cancelled, not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e("TAG", "onSaveInstanceState");
        outState.putString("Path", photoPath);
        outState.putString("UploadUrl", localImagePath);
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
        super.onSaveInstanceState(outState);
    }
}
