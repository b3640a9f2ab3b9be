/*
 * Runs the profile screen through its presenter in three flows that share the fields sex,
 * photoPath and headUrl. Loading asks for the member, and setData hands the reply to showMember,
 * which caches it and fills the views. Saving sends the trimmed name with the sex code, and
 * showSaveResult reports the outcome. For the avatar, the photo dialog leads through a permission
 * check to the camera or the gallery. onActivityResult passes the image file to uploadHead, and
 * UploadCallback keeps the returned address in headUrl and asks the presenter to save it;
 * showHeadResult shows the address once the server accepts it.
 */
package com.fendatix.pa.ui.activity.userinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.PhotoBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.CacheWriter;
import com.fendatix.pa.helper.ImageFileCache;
import com.fendatix.pa.helper.ImageLoader;
import com.fendatix.pa.presenter.member.MemberInfoPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSimpleActivity;
import com.fendatix.pa.view.user.MemberProfileView;
import com.fendatix.pa.widget.CircleImageTransform;
import com.fendatix.pa.widget.CustomEditText;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 个人信息: avatar, name, gender and the phone number of the member logged in. A new avatar comes
 * from the camera or the gallery and is uploaded at once; name and gender are kept with the save
 * button. Logging out ends the session and closes the screen.
 */
public class UserInfoActivity extends RxLceSimpleActivity<BaseResult<MemberBean>, MemberProfileView, MemberInfoPresenter>
        implements View.OnClickListener, MemberProfileView {

    /**
     * 请求相机权限
     */
    public static final int REQUEST_CAMERA_PERMISSION = 0;
    /**
     * 请求写权限
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * Endpoint that uploadHead posts the image file to; its reply carries the address that then
     * becomes the member's avatar.
     */
    private static String UPLOAD_URL = "https://static.carshare.example/upload/up.do";
    private final int REQUEST_IMAGE_CAPTURE = 111;
    private final int REQUEST_PICK_IMAGE = 222;

    @Bind(R.id.view_avatar)
    ImageView imgAvatar;
    @Bind(R.id.et_name)
    CustomEditText etName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Built anew on each avatar tap; the static dialog handlers cancel it, and it is set before
     * any of its buttons can call them.
     */
    Dialog photoDialog;
    /**
     * Held without ".jpg", as in the verification screens.
     */
    private String photoPath;
    /**
     * Set by UploadCallback from the upload reply and read by showHeadResult once the server
     * accepts it, so it carries the address between the two requests.
     */
    private String headUrl;
    /**
     * 0 not given, 1 男, 2 女: the position in R.array.user_sex plus one.
     */
    private int sex;

    public static Intent newIntent() {
        return new Intent(App.getInstance(), UserInfoActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MemberInfoPresenter();
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_user_info, null);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("个人信息").setNavigationOnClickListener(UserInfoClickListener.create(this));
        // When the activity is recreated, for example while the camera app was in front, the saved
        // path comes back here so the capture result can still find its file.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("Path");
        }
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadUserInfo(ApiRequest.getMemberInfo(), pullToRefresh);
    }

    @Override
    public void setData(BaseResult<MemberBean> data) {
        showMember(data.getData());
    }

    @Override
    public void showMember(MemberBean memberBean) {
        CacheStore.saveMember(memberBean);
        etName.setText(memberBean.getName());
        sex = memberBean.getSex();
        // sex is the array position plus one, so 2 shows item 1; the guard makes 0 show nothing
        // instead of reading index -1.
        tvSex.setText(sex > 0 ? getResources().getStringArray(R.array.user_sex)[sex - 1] : "");
        if (memberBean.getMemberId() == null) {
            return;
        }
        tvPhone.setText(memberBean.getMemberId().getMobile());
        String header = memberBean.getMemberId().getHeader();
        // An empty header address leaves the current avatar in place; otherwise the image loads as
        // a circle, with the default avatar shown while loading and on error.
        if (!TextUtils.isEmpty(header)) {
            ImageLoader.load(header, R.mipmap.avatar, R.mipmap.avatar, imgAvatar, new CircleImageTransform());
        }
    }

    /**
     * The reply to saving name and gender.
     */
    @Override
    public void showSaveResult(BaseResult result) {
        // On success only the gender is cached, using the sex value that was sent; on failure the
        // server's message is shown, or a default when it sends none.
        if (result.getSuccess()) {
            CacheStore.saveSex(sex);
            toastS("保存成功");
        } else {
            toastS(TextUtils.isEmpty(result.getMessage()) ? "保存失败" : result.getMessage());
        }
    }

    /**
     * The reply to storing the uploaded avatar's address.
     */
    @Override
    public void showHeadResult(BaseResult result) {
        // UploadCallback set headUrl before this request went out, so the image shown and cached
        // is the one just uploaded.
        if (result.getSuccess()) {
            CacheStore.saveHeadImg(headUrl);
            ImageLoader.load(headUrl, R.mipmap.avatar, R.mipmap.avatar, imgAvatar, new CircleImageTransform());
            toastS("头像上传成功");
        } else {
            toastS(TextUtils.isEmpty(result.getMessage()) ? "头像上传失败" : result.getMessage());
        }
    }

    @OnClick({R.id.view_avatar, R.id.rl_sex, R.id.btn_save, R.id.btn_logout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_avatar:
                showPhotoDialog();
                break;
            case R.id.rl_sex:
                // sex - 1 preselects the current gender, and with sex 0 the index is -1, so
                // nothing is preselected; onGenderSelected handles the pick.
                new MaterialDialog.Builder(this)
                        .title("选择性别")
                        .items(R.array.user_sex)
                        .itemsCallbackSingleChoice(sex - 1, UserInfoItemSelectedListener.create(this))
                        .negativeText(android.R.string.cancel)
                        .positiveText(android.R.string.ok).show();
                break;
            case R.id.btn_save:
                // A name made only of spaces counts as empty, and the trimmed text is what gets
                // sent, so "  ab  " goes out as "ab".
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toastS("请输入姓名");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", etName.getText().toString().trim());
                    params.put("sex", sex);
                    // The body is a JSON object with the keys name and sex, for example name "ab"
                    // with sex 2; sex 0 is sent as is when no gender was picked.
                    presenter.submitInfo(ApiRequest.saveBaseInfo(new Gson().toJson(params)));
                }
                break;
            case R.id.btn_logout:
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("确定要退出登录吗？")
                        .positiveText("确定").negativeText("取消")
                        .onPositive(UserInfoDialogConfirmListener.create(this))
                        .build().show();
                break;
        }
    }

    /**
     * which is the zero-based position in R.array.user_sex, so the second item gives sex 2. The
     * value is held only locally and reaches the server when save is pressed; returning true lets
     * the dialog accept the choice.
     */
    final boolean onGenderSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        sex = which + 1;
        tvSex.setText(text);
        return true;
    }

    final void onBackClicked(View view) {
        finish();
    }

    /**
     * Ends the session: token and member go, the home screen hides its order button, and this
     * screen closes.
     */
    static void onLogoutConfirmed(UserInfoActivity activity, MaterialDialog dialog, DialogAction which) {
        // The token goes first, then the cached member is emptied; the cast picks the saveMember
        // overload that takes a MemberBean.
        CacheStore.clearToken();
        CacheStore.saveMember((MemberBean) null);
        EventBusHelper.post("COMMAND_HIDE_FAB");
        activity.finish();
    }

    private void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_photograph2, null);
        photoDialog = new Dialog(this, R.style.DialogStyleAlpha);
        // The dialog is shown before its window is resized and given content; the window is
        // stretched over the whole screen with the content pinned to the bottom.
        photoDialog.show();
        Window window = photoDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.photograph).setOnClickListener(UserInfoAccessClickListener.create(this));
        view.findViewById(R.id.selectforlocal).setOnClickListener(UserInfoSaveClickListener.create(this));
        view.findViewById(R.id.cancel).setOnClickListener(UserInfoSecondaryClickListener.create(this));
    }

    static void dismissPhotoDialog(UserInfoActivity activity, View v) {
        // The field was set in showPhotoDialog before any of the dialog's buttons could call this.
        activity.photoDialog.cancel();
    }

    /**
     * Takes the photo once the camera may be used; asks for that first.
     */
    static void onCameraClicked(UserInfoActivity activity, View v) {
        activity.photoDialog.cancel();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // This is true after the user has refused once without choosing never to be asked
            // again, so an explanation dialog comes before the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                new MaterialDialog.Builder(activity)
                        .title("提示")
                        .content("需要获取访问您的相机权限，以确保您可以正常拍照。").positiveText("确定")
                        .onPositive(UserInfoDialogClickListener.create(activity))
                        .build().show();
            } else {
                // The request ignores both dialog parameters, so nulls are enough when no dialog
                // was shown.
                activity.requestCameraPermission(null, null);
            }
        } else {
            activity.launchCamera();
        }
    }

    /**
     * Opens the gallery once storage may be used; asks for that first.
     */
    static void onGalleryClicked(UserInfoActivity activity, View v) {
        activity.photoDialog.cancel();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new MaterialDialog.Builder(activity)
                        .title("提示")
                        .content("需要获取访问您的存储权限，以确保您可以选择照片。").positiveText("确定")
                        .onPositive(UserInfoDialogCancelListener.create(activity))
                        .build().show();
            } else {
                activity.requestStoragePermission(null, null);
            }
        } else {
            activity.launchGallery();
        }
    }

    final void requestCameraPermission(MaterialDialog dialog, DialogAction action) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    final void requestStoragePermission(MaterialDialog dialog, DialogAction action) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for one permission, so only the first result is checked; a refusal, or
        // an empty result from an interrupted request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_CAMERA_PERMISSION) {
                launchCamera();
            } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
                launchGallery();
            }
        }
    }

    private void launchCamera() {
        // A fresh random name for each capture; the same ".jpg" suffix is added here and in
        // onActivityResult, so the two must stay in step.
        photoPath = ImageFileCache.getCacheDirectory() + UUID.randomUUID().toString();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to that file and need not return
        // data, which is why the capture branch of onActivityResult reads photoPath and not the
        // intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath + ".jpg")));
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    private void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            uploadHead(photoPath + ".jpg");
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            // Only the gallery result needs the returned intent and its content URI; without one
            // the user is told to try another way.
            if (data != null && data.getData() != null) {
                String path = savePickedImage(data.getData());
                if (path != null) {
                    uploadHead(path);
                }
            } else {
                toastS("抱歉，获取不到选中图片的路径，请更换方式！");
            }
        }
    }

    /**
     * Re-encodes the picked image into one file in the cache, which each pick overwrites.
     */
    private String savePickedImage(Uri uri) {
        File file = new File(getCacheDir(), "cfx_head.jpg");
        // try-with-resources closes both streams on every exit, including the early return when
        // the image cannot be decoded.
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                toastS("获取图片异常");
                return null;
            }
            // The decoded picture shows at once as a square preview, and the circular version
            // replaces it only after the upload succeeds.
            imgAvatar.setImageBitmap(bitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            toastS("获取图片异常:" + e);
            return null;
        }
    }

    /**
     * Uploads the photo; UploadCallback then stores its address as the avatar.
     */
    private void uploadHead(String imagePath) {
        // A fresh UploadCallback is set on the writer before every upload, so the result comes
        // back to this screen.
        CacheWriter writer = CacheWriter.getInstance();
        writer.setUploadListener(new UploadCallback());
        Map<String, String> map = new HashMap<>();
        map.put("app", "member_edit");
        showModalLoading();
        writer.upload(imagePath, "file", UPLOAD_URL, map);
    }

    class UploadCallback implements CacheWriter.UploadListener {

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onFinish(int succ) {
        }

        /**
         * Result 1 carries the upload reply, whose url becomes the member's avatar.
         */
        @Override
        public void onResult(int result, String text) {
            // A result of 1 leads to a second request: the reply JSON is read as a PhotoBean, its
            // url is kept in headUrl and sent as the header field, and showHeadResult handles the
            // answer.
            if (result == 1) {
                headUrl = new Gson().fromJson(text, PhotoBean.class).getUrl();
                Map<String, Object> params = new HashMap<>();
                params.put("header", headUrl);
                presenter.updateHead(ApiRequest.saveBaseInfo(new Gson().toJson(params)));
            } else {
                // Any other result ends the flow here, so the loading overlay opened by uploadHead
                // is closed.
                closeModalLoading();
                toastS("图片上传失败！请重试或联系系统管理员。");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The camera app may outlive this screen; the path of the photo it takes is kept.
        outState.putString("Path", photoPath);
        // An open photo dialog is closed so that none is left showing across the state save.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.cancel();
        }
        super.onSaveInstanceState(outState);
    }
}
