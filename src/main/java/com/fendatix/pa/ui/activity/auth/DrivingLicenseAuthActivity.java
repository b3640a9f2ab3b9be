/*
 * Collects a driver's license number and photo, uploads the photo and submits both, then records
 * the result locally. init calls bindData, which fills the form from the stored member and picks
 * the flow from the "type" extra. A photo comes from the camera or the gallery through
 * showPhotoDialog and onActivityResult and ends up as a file path in localPath. After the number
 * is checked, uploadImage either uploads that file through CacheWriter, whose UploadCallback then
 * submits with the returned URL, or submits without an image; showResult handles success.
 */
package com.fendatix.pa.ui.activity.auth;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.PhotoBean;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.CacheWriter;
import com.fendatix.pa.helper.ImageFileCache;
import com.fendatix.pa.helper.ImageLoader;
import com.fendatix.pa.helper.MemberStore;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.presenter.detail.DetailPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.MapMainActivity;
import com.fendatix.pa.view.feedback.FeedbackView;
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

public class DrivingLicenseAuthActivity extends DkBaseActivity implements View.OnClickListener, FeedbackView {

    @Bind(R.id.et_drivecard)
    EditText etDriverCard;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.img_photo)
    ImageView imgPhoto;
    @Bind(R.id.ll_authentication)
    LinearLayout llAuthentication;
    @Bind(R.id.btn_complete)
    Button btnComplete;

    /**
     * Upload endpoint passed to CacheWriter.upload together with the "app" form field.
     */
    private static String uploadUrl = "http://static.company.example/upload/up.do";
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    private Dialog photoDialog;
    /**
     * Request codes that tell camera and gallery results apart in onActivityResult; being constant
     * final fields, they can serve as switch case labels.
     */
    private final int captureRequestCode = 111;
    private final int pickRequestCode = 222;
    /**
     * Camera output path without its ".jpg" extension; onActivityResult appends the extension to
     * find the same file, and onSaveInstanceState keeps the path across activity recreation.
     */
    private String photoPath;
    private MemberBean member;
    /**
     * Image URL parsed from the upload response; empty until an upload succeeds.
     */
    private String photoUrl = "";
    /**
     * Local file to upload; empty means no new photo was chosen, and uploadImage then submits only
     * the number.
     */
    private String localPath = "";


    public static Intent newIntent() {
        return new Intent(App.getInstance(), DrivingLicenseAuthActivity.class);
    }

    /**
     * A type of 0, which is also the default when the extra is absent, selects the flow where back
     * returns to the map home, the button reads next and success opens AddressActivity; any other
     * value only submits and closes.
     */
    public static Intent newIntentForType(int type) {
        Intent intent = newIntent();
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * A result without a Uri gets a toast; any exception while loading, including a runtime one
     * from decoding or saving, is also shown as a toast.
     */
    private void handlePickedImage(Intent data) {
        if (data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                loadPickedImage(uri);
            } catch (Exception e) {
                ToastUtils.showToast(this, "获取图片异常:" + e);
            }
        } else {
            ToastUtils.showToast(this, "抱歉，获取不到选中图片的路径，请更换方式！");
        }
    }

    /**
     * Shows the picked image and copies it as JPEG to a fixed file in external storage, which
     * saveBitmapToFile records in localPath for upload.
     */
    private void loadPickedImage(Uri uri) {
        //使用getContentResolver（）.openInputStream（imageuri）来得到
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            //使用BitmapFactory.decodeStream（）来得到Bitmap对象
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            //将上一步获得的Bitmap对象显示在ImageView上
            imgPhoto.setImageBitmap(bitmap);
            saveBitmapToFile(bitmap, Environment.getExternalStorageDirectory().getPath() + "/cfx_driving.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes the chooser dialog, then asks a camera app to write to a fresh UUID-named file in the
     * image cache directory, ".jpg" being added only to the output Uri.
     */
    final void takePhotoWithCamera(View v) {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.cancel();
        }
        String photoName = UUID.randomUUID().toString();
        Intent takePhotoIntent = new Intent();
        takePhotoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        photoPath = ImageFileCache.getCacheDirectory() + photoName;
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath + ".jpg")));
        startActivityForResult(takePhotoIntent, captureRequestCode);
    }

    void dismissPhotoDialog(View v) {
        photoDialog.cancel();
    }

    /**
     * Positive-button callback of the exit confirmation that onKeyDown shows.
     */
    void goToMapAndFinish(com.afollestad.materialdialogs.MaterialDialog materialDialog,
            com.afollestad.materialdialogs.DialogAction dialogAction) {
        startActivity(MapMainActivity.getStartIntent());//跳转到主页
        finish();
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns whether compress succeeded, or false
     * when the file cannot be opened. localPath is set as soon as the file opens, before compress
     * runs, and the stream is closed in finally either way.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, String path) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int jpegQuality = 100;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(path);
            localPath = path;
        } catch (FileNotFoundException e) {
            Log.e("JP", "转换为文件出错--------》" + e.toString());
            e.printStackTrace();
            return false;
        }
        try {
            return bitmap.compress(format, jpegQuality, outputStream);
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In the flow where type is 0, the toolbar back button also starts the map home before
     * finishing.
     */
    final void onNavigationBack(View v) {
        if (getIntent().getIntExtra("type", 0) == 0) {
            startActivity(MapMainActivity.getStartIntent());//跳转到主页
        }
        finish();
    }

    /**
     * vset is the stored driver verification value, shown as text through
     * AppConstants.getAuthStatusText. Any nonzero value shows the authentication row only when no
     * driver image is stored, and 1 also locks the number and the photo and hides the button.
     */
    public void bindData(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("type", 0) == 0) {
            btnComplete.setText("下一步");
            llStatus.setVisibility(View.GONE);
        } else {
            btnComplete.setText("提交");
        }
        member = MemberStore.loadMember(getApplicationContext());
        int vset = member.getMemberId().getVDrive();
        if (vset != 0) {
            if ("".equals(member.getDriverImage())) {
                llAuthentication.setVisibility(View.VISIBLE);
            } else {
                llAuthentication.setVisibility(View.GONE);
            }
        }
        if (vset == 1) {
            etDriverCard.setEnabled(false);
            imgPhoto.setEnabled(false);
            btnComplete.setVisibility(View.GONE);
        }

        if (member.getCertifyNum() != null && !member.getCertifyNum().equals("")) {
            etDriverCard.setText("" + member.getCertifyNum());
        } else {
            etDriverCard.setHint("请输入驾驶证号");
        }
        tvStatus.setText(AppConstants.getAuthStatusText(vset));
        if (!TextUtils.isEmpty(member.getDriverImage())) {
            ImageLoader.loadUrl(member.getDriverImage(), R.mipmap.avatar, R.mipmap.avatar, imgPhoto);
        }
        // Restoring last lets the saved paths replace the empty defaults, so a photo chosen before
        // recreation is still uploaded.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("Path");
            localPath = savedInstanceState.getString("UploadUrl");
        }
    }

    /**
     * Stores verification value 2, the uploaded image URL when there is one, and the typed number;
     * when type is 0 it then opens AddressActivity with FLAG_ACTIVITY_FORWARD_RESULT.
     */
    @Override
    public void showResult(BaseResult result) {
        ToastUtils.showToast(getApplicationContext(), "驾驶证上传成功！");
        MemberStore.saveVDrive(2, this);
        if (photoUrl != null && !photoUrl.equals("")) {
            MemberStore.saveDriveImage(photoUrl, this);
        }
        MemberStore.saveDriveNo(etDriverCard.getText().toString(), this);
        if (getIntent().getIntExtra("type", 0) == 0) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        finish();
    }

    protected DetailPresenter newPresenter() {
        return new DetailPresenter();
    }

    /**
     * Puts the number under driverNum and the image URL under driverImageUrl only when url is
     * non-empty, then serialises the map with Gson for ApiRequest.saveDriverInfo; url "" yields
     * JSON with driverNum alone.
     */
    private Map<String, Object> buildDriverParams(String url) {
        Gson gson = new Gson();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("driverNum", etDriverCard.getText().toString());
        if (url != null && !url.equals("")) {
            paramsMap.put("driverImageUrl", url);
        }
        return ApiRequest.saveDriverInfo(gson.toJson(paramsMap));
    }

    /**
     * The listener is set on the shared CacheWriter before each upload so that results reach this
     * activity. UploadCallback closes the loading dialog shown here on both outcomes, while the
     * direct-submit branch shows none.
     */
    protected void uploadImage(String imagePath) {
        CacheWriter cache = CacheWriter.getInstance();
        cache.setUploadListener(new UploadCallback());
        Map<String, String> params = new HashMap<>();
        params.put("app", "member_edit");
        if (imagePath != null && !imagePath.equals("")) {
            cache.upload(imagePath, "file", uploadUrl, params);
            showModalLoading();
        } else {
            ((DetailPresenter) presenter).submitDriverInfo(buildDriverParams(""));
        }
    }

    class UploadCallback implements CacheWriter.UploadListener {

        private UploadCallback() {
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onFinish(int succ) {
        }

        /**
         * result 1 means the upload succeeded: the JSON body is parsed into PhotoBean for its URL,
         * and submitLicense is posted to the UI thread. A parse failure or any other result shows
         * a toast and closes the loading dialog on the UI thread.
         */
        @Override
        public void onResult(int result, String text) {
            if (result == 1) { //上传成功
                Gson gson = new Gson();
                try {
                    // getBytes uses the platform default charset and the bytes are read back as
                    // UTF-8, so text is unchanged when the default is UTF-8.
                    text = new String(text.getBytes(), "utf-8");
                    PhotoBean photo = gson.fromJson(text, new TypeToken<PhotoBean>() {
                    }.getType());
                    photoUrl = photo.getUrl();
                    //保存图片到服务器
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitLicense();
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    toastS("图片上传失败" + e);
                    runOnUiThread(this::hideLoading);
                }
            } else {
                toastS("图片上传失败！请重试或联系系统管理员。");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }

        final void hideLoading() {
            closeModalLoading();
        }

        /**
         * Closes the upload's loading dialog, then submits the number with the photoUrl just
         * stored by onResult.
         */
        final void submitLicense() {
            closeModalLoading();
            ((DetailPresenter) presenter).submitDriverInfo(buildDriverParams(photoUrl));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driving_licence_auth;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("驾驶证认证").setNavigationOnClickListener(this::onNavigationBack);
        bindData(savedInstanceState);
    }

    @Override
    @OnClick({R.id.ll_authentication, R.id.img_photo, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_authentication:
            case R.id.img_photo:
                showPhotoDialog();
                break;
            case R.id.btn_complete:
                //保存信息
                if (TextUtils.isEmpty(etDriverCard.getText().toString())) {
                    ToastUtils.showToast(DrivingLicenseAuthActivity.this, "请输入驾驶证编号！");
                } else {
                    String s = etDriverCard.getText().toString();
                    if (s.equals("") || s.length() != 18) {
                        ToastUtils.showToast(DrivingLicenseAuthActivity.this, "驾驶证号码位数不对！");
                    } else {
                        uploadImage(localPath);
                    }
                }
                break;
        }
    }

    /**
     * Builds a new full-screen dialog at the top on each call; show runs before the window
     * attributes and content are set, and the three entries lead to the camera, the gallery or
     * cancel.
     */
    private void showPhotoDialog() {
        LayoutInflater inflater2 = LayoutInflater.from(DrivingLicenseAuthActivity.this);
        View layout = inflater2.inflate(R.layout.dialog_photograph, null);
        photoDialog = new Dialog(DrivingLicenseAuthActivity.this, R.style.DialogStyleAlpha);
        photoDialog.show();
        Window window = photoDialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(lp);
        window.setContentView(layout);
        window.setGravity(Gravity.TOP);
        TextView tvPhotograph = (TextView) layout.findViewById(R.id.photograph);
        TextView tvSelectforlocal = (TextView) layout.findViewById(R.id.selectforlocal);
        TextView tvCancel = (TextView) layout.findViewById(R.id.cancel);
        tvPhotograph.setOnClickListener(this::takePhotoWithCamera);
        tvSelectforlocal.setOnClickListener(this::pickImageFromGallery);
        tvCancel.setOnClickListener(this::dismissPhotoDialog);
    }

    /**
     * Asks for any image through a chooser; the result comes back to onActivityResult under
     * pickRequestCode.
     */
    private void pickImageFromGallery(View v) {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.cancel();
        }
        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(pickImageIntent, null), pickRequestCode);
    }

    /**
     * Only successful results are handled. Either branch can set localPath, so the complete button
     * is enabled afterwards only when there is a file to upload; the authentication row is then
     * hidden and a still-open chooser is closed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case captureRequestCode:
                    ImageLoader.loadFile(photoPath + ".jpg",
                            R.mipmap.avatar, R.mipmap.avatar, imgPhoto);
                    localPath = photoPath + ".jpg";
                    break;
                case pickRequestCode:
                    handlePickedImage(data);
                    break;
            }
            if(!"".equals(localPath)) {
                btnComplete.setEnabled(true);
            }

            llAuthentication.setVisibility(View.GONE);
            if (photoDialog != null && photoDialog.isShowing()) {
                photoDialog.cancel();
            }
        }

    }

    /**
     * When type is 0, the back key opens an exit confirmation instead of reaching super.onKeyDown;
     * other keys, and every key in the other flow, get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().getIntExtra("type", 0) == 0) {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                    .title("提示")
                    .content("您尚未上传驾驶证照片，确定要退出吗？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(this::goToMapAndFinish)
                    .build()
                    .show();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Saves both paths under "Path" and "UploadUrl", the keys bindData reads back, and cancels an
     * open chooser dialog before the state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e("TAG", "onSaveInstanceState");
        outState.putString("Path", photoPath);
        outState.putString("UploadUrl", localPath);
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.cancel();
        }
        super.onSaveInstanceState(outState);
    }
}
