/*
 * Shows the splash layout, records whether the installed version code has risen since the last
 * run, asks for location, phone and storage permissions, and after a 2000 ms delay opens either
 * the guide or the map screen. The delay is posted on navigationHandler in three cases: directly
 * when fine location is already granted, when the permission result arrives, or when the rationale
 * dialog is cancelled. onDestroy removes a pending post, so navigateNext does not run after the
 * activity is destroyed. navigateNext combines versionChanged from init with the stored "isFirst"
 * flag.
 */
package com.fendatix.pa.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

/**
 * 启动窗口
 */
public class SplashActivity extends DkBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {




    /**
     * Id to identify the permission request.
     */
    public static final int REQUEST_PERMISSIONS = 0;
    /**
     * Set only in init, when the stored version code is below the installed one. It makes
     * navigateNext open the guide.
     */
    private boolean versionChanged = false;

    private final Handler navigationHandler = new Handler();

    private void scheduleNavigation() {
        // navigateNext runs 2000 ms after each call, through navigationHandler's queue.
        navigationHandler.postDelayed(this::navigateNext, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler, so a splash
        // closed during the delay starts no screen.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 0 is the default when nothing is stored, so a fresh install with version code 1 or more
        // counts as a version change. Example: stored 3, installed 4; 3 < 4, so 4 is stored and
        // versionChanged becomes true.
        int currentVersion = (int) SharedPrefsHelper.get(App.getInstance(), "version_code", 0);
        if(currentVersion<getVersionCode()){
            SharedPrefsHelper.put(App.getInstance(),"version_code",getVersionCode());
            versionChanged = true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {

            // The rationale dialog appears only after an earlier denial. Its confirm button
            // requests the same three permissions; cancelling it moves on as a refusal does.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationRationale();
            } else {
                // Asks for all three permissions at once although only fine location was checked.
                // The answers arrive in onRequestPermissionsResult under REQUEST_PERMISSIONS.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            scheduleNavigation();

        }

    }

    /**
     * Positive-button handler of the rationale dialog. dialog and which are ignored, and the same
     * three-permission request as in init is made.
     */
    final void onRationaleConfirmed(final MaterialDialog dialog, final DialogAction which) {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS);
    }

    private void showLocationRationale() {
        new MaterialDialog.Builder(this).title("提示").content("车纷享需要获取您的位置信息，以确保提供的车辆信息真实有效。").positiveText("确定").
                onPositive(this::onRationaleConfirmed).cancelListener(dialog -> scheduleNavigation()).build().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Navigation is scheduled for any result under REQUEST_PERMISSIONS, including the empty
        // grant arrays Android delivers when a request is interrupted.
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                if (grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                }
                if (grantResults.length > 2
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                }

                // regardless of whether the permissions have been granted or not, continue to the next screen
                scheduleNavigation();
                break;
            default:
                break;
        }
    }

    private int getVersionCode() {
        // Stays 0 if the package lookup throws. 0 is never below the stored value, so a failed
        // lookup cannot count as a newer version.
        int versionCode = 0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    final void navigateNext() {
        try {
            Intent intent;
            // "isFirst" defaults to true, so the guide opens when the flag was never stored or
            // when the version rose. NewGuideActivity stores false, so after one viewing only a
            // later version rise shows the guide again.
            if ((boolean) SharedPrefsHelper.get(App.getInstance(), "isFirst", true) || versionChanged) {
                intent = NewGuideActivity.newIntent();
            } else {
                intent = MapMainActivity.getStartIntent();
            }
            startActivity(intent);
            finish();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
