/*
 * Runs the settings screen: two rows expand or collapse hidden panels with a rotating icon, one
 * opens AboutActivity, and one clears cached data after a confirmation dialog. The view binder
 * fills the fields and sends row clicks to onClick, while small listener classes in this package
 * call back into the package-private methods here. Clearing removes the AddressHistoryBean records
 * and the picasso-cache files, then reports the result two seconds later.
 */
package com.fendatix.pa.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.support.ConfigurationHelper;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.AddressHistoryBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.widget.ToggleButton;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;

public class SettingActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_settingmessage)
    RelativeLayout message;
    @Bind(R.id.rl_settingabout)
    RelativeLayout About;
    @Bind(R.id.rl_settingclear)
    RelativeLayout Clear;
    @Bind(R.id.rl_settinglocation)
    RelativeLayout location;
    @Bind(R.id.rl_settingphoto)
    RelativeLayout photo;
    @Bind(R.id.rl_showImg)
    RelativeLayout rlPhoto;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.rl_settinglocation_gone)
    RelativeLayout rlLocation;
    //定位和自动下载图片模拟开关
    @Bind(R.id.locationToggleButton)
    ToggleButton mLocationToggleButton;
    @Bind(R.id.imgToggleButton)
    ToggleButton mImgToggleButton;
    /**
     * Track whether the photo and location panels are expanded; onClick reads each to choose
     * expand or collapse and flips it together with the panel's visibility.
     */
    private boolean photoExpanded = false;
    private boolean locationExpanded = false;

    public SettingActivity() {
    }

    /**
     * Uses the application context, so a caller can build the intent without an activity at hand.
     */
    public static Intent newIntent() {
        return new Intent(App.getInstance(), SettingActivity.class);
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * The Handler binds to the calling thread's looper, so the result runnables run back on that
     * thread. Any exception from Realm, Picasso or the file scan posts the failure runnable
     * instead, so closeModalLoading is still reached.
     */
    final void onClearCacheConfirmed(MaterialDialog dialog, DialogAction action) {
        Handler handler = new Handler();
        try {
            ConfigurationHelper.setModalLoadingText("正在清除缓存...");
            showModalLoading();
            Realm realm = Realm.getDefaultInstance();
            try {
                // delete(Class) inside the transaction removes all AddressHistoryBean rows at
                // once; the finally closes the instance even when the transaction throws.
                realm.executeTransaction(r -> r.delete(AddressHistoryBean.class));
            } finally {
                realm.close();
            }
            // The folder is "picasso-cache" inside the app's internal cache directory from
            // getCacheDir.
            File picassoCacheDir = new File(App.getInstance().getApplicationContext().getCacheDir(), "picasso-cache");
            Picasso.with(App.getInstance()).invalidate(picassoCacheDir);
            // invalidate only drops a memory entry; the cached image files are deleted here.
            File[] cachedImages = picassoCacheDir.listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, and then
            // the loop is skipped.
            if (cachedImages != null) {
                for (File cachedImage : cachedImages) {
                    cachedImage.delete();
                }
            }
            // The 2000 ms delay keeps the loading overlay up for two seconds after the work before
            // the toast appears.
            handler.postDelayed(ClearSuccessRunnable.create(this), 2000);
        } catch (Exception e) {
            handler.postDelayed(ClearFailureRunnable.create(this), 2000);
        }
    }

    private void showClearCacheDialog() {
        // Only the positive button has a callback; choosing the negative button just dismisses the
        // dialog and nothing is cleared.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要清除缓存吗？")
                .positiveText("确定").negativeText("取消")
                .onPositive(ClearCacheDialogListener.create(this))
                .build().show();
    }

    final void onClearCacheFailed() {
        this.closeModalLoading();
        this.toastS("清除缓存失败 !");
    }

    final void onClearCacheSucceeded() {
        this.closeModalLoading();
        this.toastS("清除缓存成功!");
    }

    static void saveImageSetting(boolean checked) {
        CacheStore.saveLoadImg(checked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        this.initToolbar("设置").setNavigationOnClickListener(SettingNavigationClickListener.create(this));
        // The stored flag sets the toggle before its listener is attached, so restoring it does
        // not pass through ImageToggleListener and save the same value again.
        if (CacheStore.isLoadImg()) {
            mImgToggleButton.setToggleOn();
        } else {
            mImgToggleButton.setToggleOff();
        }
        mImgToggleButton.setOnToggleChanged(ImageToggleListener.getInstance());
        mLocationToggleButton.setToggleOn();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private RotateAnimation createExpandAnimation() {
        // Pivot types of 1 are relative to the view itself, so 0.5F, 0.5F rotates about the view's
        // centre; fill-after holds the 90-degree end pose once the 200 ms run ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(200L);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    private RotateAnimation createCollapseAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(90.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(200L);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    @Override
    @OnClick({R.id.rl_settingphoto, R.id.rl_settinglocation, R.id.rl_settingabout, R.id.rl_settingclear, R.id.rl_settingmessage})
    public void onClick(View v) {
        // Each expandable row toggles on its own flag: with photoExpanded false, a click rotates
        // img1 to 90 degrees, sets the flag true and shows rlPhoto; the next click reverses all
        // three.
        switch (v.getId()) {
            case R.id.rl_settingphoto:
                if (photoExpanded) {
                    img1.startAnimation(createCollapseAnimation());
                    photoExpanded = false;
                    rlPhoto.setVisibility(View.GONE);
                } else {
                    img1.startAnimation(createExpandAnimation());
                    photoExpanded = true;
                    rlPhoto.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_settinglocation:
                if (locationExpanded) {
                    img2.startAnimation(createCollapseAnimation());
                    locationExpanded = false;
                    rlLocation.setVisibility(View.GONE);
                } else {
                    img2.startAnimation(createExpandAnimation());
                    locationExpanded = true;
                    rlLocation.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_settingabout:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.rl_settingclear:
                // Only shows the confirmation; clearing starts from ClearCacheDialogListener when
                // the user confirms.
                showClearCacheDialog();
                break;
        }
    }
}
