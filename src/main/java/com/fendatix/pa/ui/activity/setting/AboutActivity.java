/*
 * Runs the about screen. init sets the toolbar and a version label read from PackageManager, and
 * onClick maps four rows to contact, help, update check and agreement. checkUpdate sends platform,
 * app name, app key and version to queryAppInfo on the IO scheduler and handles the reply on the
 * main thread. When the reply reports an update, a dialog offers it. Accepting hands the URL to
 * downloadApk, which configures a RetrofitDownloadManager with a fixed save file, a progress
 * notification and auto-install. The subscription is kept in a field so onDestroy can stop it.
 */
package com.fendatix.pa.ui.activity.setting;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.download.RetrofitDownloadConfig;
import com.fendatix.common.download.RetrofitDownloadManager;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.api.ApiService;
import com.fendatix.pa.bean.AppInfoBean;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.help.ContactCustomerServiceActivity;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends DkBaseActivity implements View.OnClickListener {


    /**
     * Set by AboutActivity$$ViewBinder.bind and nulled by its unbind. init writes the version text
     * into it.
     */
    @Bind(R.id.tv_currentVesion)
    TextView tv_currentVesion;

    /**
     * Stays null until the first update click, which is why onDestroy checks it. Each later click
     * replaces it.
     */
    private Subscription mCheckUpdateSubscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops onCompleted, onError or onNext from reaching a destroyed
        // activity's loader, toasts and dialog.
        if (mCheckUpdateSubscription != null) {
            mCheckUpdateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //显示加载//
    final void showLoading() {

        showModalLoading();//显示加载界面
    }

    //注入presenter实例//
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //加载布局文件//
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    //初始化//
    @Override
    protected void init(Bundle savedInstanceState) {

        super.init(savedInstanceState);

        /*==========================Toolbar设置===================================*/
        initToolbar("关于示例出行").setNavigationOnClickListener(AboutClickListener.create(this));
        /*=========================================================================*/


        //获取版本号
        tv_currentVesion.setText("当前版本V " + getVersionName());
    }


    //获取当前app的版本号
    private String getVersionName() {

        // Reads versionName for this app's own package with flags 0. Any exception is printed and
        // the fixed fallback text is returned instead. checkUpdate sends that fallback as
        // appVersion too.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "找不到版本号";
        }
    }


    //点击导航返回按钮
    void onCloseClick(View view) {

        //关闭页面
        finish();
    }

    /**
     * Branches on the view id. An id outside these four cases matches no branch and does nothing.
     */
    @Override
    @OnClick({R.id.rl_call, R.id.rl_help, R.id.rl_update, R.id.rl_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_call:  //联系客服

                startActivity(ContactCustomerServiceActivity.createIntent());
                break;
            case R.id.rl_help://操作帮助

                startActivity(UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_HELP));
                break;
            case R.id.rl_update://更新

                checkUpdate();
                break;
            case R.id.rl_agreement://查看协议

                Intent intentAgreement = UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_AGREEMENT);
                startActivity(intentAgreement);

                break;

        }
    }

    //检测更新//
    private void checkUpdate() {

        // The request fields are platform 0, a fixed app name, ApiRequest.APP_ID and the current
        // versionName. Gson turns the map into a JSON string, which ApiRequest.checkAppVersion
        // wraps into the request parameter map.
        Map<String, Object> map = new HashMap<>();

        map.put("platform", 0);
        map.put("appName", "车纷享");
        map.put("appKey", ApiRequest.APP_ID);
        map.put("appVersion",getVersionName());


        Map<String, Object> params = ApiRequest.checkAppVersion(new Gson().toJson(map));


        // queryAppInfo runs on the IO scheduler, and doOnSubscribe runs AboutRefreshCallback when
        // the subscription starts. observeOn moves the callbacks below to the main thread so they
        // can show dialogs and toasts.
        mCheckUpdateSubscription = ManagerFactory.getFactory().getManager(ApiService.class)
                .queryAppInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(AboutRefreshCallback.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                        // The loader is closed on completion and on error, so both terminal paths
                        // end it.
                        closeModalLoading();//关闭加载
                    }

                    @Override
                    public void onError(Throwable e) {

                        closeModalLoading();//关闭加载

                        toastS("获取版本信息错误:" + e);
                    }

                    @Override
                    public void onNext(Object o) {

                        final BaseResult<AppInfoBean> result = (BaseResult<AppInfoBean>) o;

                        // A null data field shows nothing at all, neither a dialog nor a toast.
                        if (result.getData() != null) {

                            // When isupdate is true, the prompt shows the server's message as its
                            // content. When it is false, the only response is the up-to-date
                            // toast.
                            if (result.getData().isupdate()) {
                                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(AboutActivity.this);
                                dialogBuilder.title("更新提示")
                                        .content(result.getMessage())//在下方显示提示文字
                                        .positiveText("立即更新")
                                        .onPositive((MaterialDialog updateDialog, DialogAction action) -> downloadUpdate(result, updateDialog, action));

                                MaterialDialog dialog = dialogBuilder.build();
                                // Touches outside don't cancel the dialog. There is no negative
                                // button, so the user either accepts or presses back, and back
                                // ends the whole activity through onUpdateDialogKey.
                                dialog.setCanceledOnTouchOutside(false);//点击对话框外部，不取消对话框
                                //点击返回键关闭页面
                                dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onUpdateDialogKey(dialogInterface, keyCode, event));
                                dialog.show();


                            } else {

                                toastS("已是最新版本");
                            }
                        }
                    }

                    // Returns true only for KEYCODE_BACK, consuming the key after calling finish.
                    // Any other key returns false and is left to the dialog.
                    private boolean onUpdateDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        boolean result = false;

                        //点击返回键关闭页面
                        if (keyCode == KeyEvent.KEYCODE_BACK) {


                            finish();//关闭当前页面
                            result = true;
                        }
                        return result;
                    }

                    // A null or empty URL skips the download entirely. The data is cast back to
                    // AppInfoBean because result is the raw BaseResult type here.
                    private void downloadUpdate(BaseResult result, MaterialDialog dialog, DialogAction action) {

                        if (!TextUtils.isEmpty(((AppInfoBean) result.getData()).getUrl())) {
                            downloadApk(((AppInfoBean) result.getData()).getUrl());
                        }
                    }
                });
    }

    /**
     * 下载apk
     */
    private void downloadApk(String apkUrl) {

        //没有协议头时补上https://
        if(!apkUrl.startsWith("http://")&&!apkUrl.startsWith("https://")){
            apkUrl = "https://"+apkUrl;
        }

        // The three view ids name the status text, percentage text and progress bar inside
        // layout_notification_update. These are the same views buildDownloadRemoteViews fills in,
        // and auto-install is switched on.
        RetrofitDownloadConfig config = new RetrofitDownloadConfig.Builder(AboutActivity.this)
                .setSavingFile(getApkFile())
                .setNotification(buildDownloadNotification())
                .setRemoteView(buildDownloadRemoteViews())
                .setDownloadingTip("正在下载...")
                .setDownloadSuccessTip("下载成功")
                .setDownloadFailureTip("下载失败")
                .setDownloadCompleteTxtId(R.id.tv_txt)//下载提示文字
                .setDownloadingProgressTxtId(R.id.tv_progress)//进度文字
                .setDownloadingProgressBarId(R.id.progress)//进度条
                .setAutoInstallApk(true)
                .build();


        RetrofitDownloadManager manager = new RetrofitDownloadManager(config);
        //开始下载apk
        manager.downloadFile(apkUrl);

    }

    private File getApkFile() {
        // Targets the app's own external files directory from getExternalFilesDir(null) with a
        // fixed file name, so every download uses the same path.
        return new File(getExternalFilesDir(null) + File.separator + "shilichuxing.apk");
    }

    private RemoteViews buildDownloadRemoteViews() {
        // The bar starts at 0 of a maximum of 100 in determinate mode, with the text at 0%.
        RemoteViews remoteView = new RemoteViews(App.getInstance().getPackageName(), R.layout.layout_notification_update);
        remoteView.setProgressBar(R.id.progress, 100, 0, false);
        remoteView.setTextViewText(R.id.tv_progress, "0%");
        return remoteView;
    }

    private Notification buildDownloadNotification() {
        Intent nullIntent = new Intent();
        // An empty Intent with request code 0 and flags 0 gives the notification a content intent
        // with no target component.
        PendingIntent nullPendingIntent = PendingIntent.getActivity(App.getInstance(), 0, nullIntent, 0);


        //创建状态栏通知
        int icon = R.mipmap.ic_launcher;
        String tickerText = "正在下载...";
        long when = System.currentTimeMillis();


        // Uses the launcher icon, the ticker text and the current time. FLAG_AUTO_CANCEL removes
        // the notification when it is tapped. contentView gets a fresh RemoteViews from
        // buildDownloadRemoteViews, separate from the instance set on the download config.
        Notification note = new Notification(icon, tickerText, when);
        // 设置通知的显示模式
        note.flags = Notification.FLAG_AUTO_CANCEL;
        // 为通知设置intent
        note.contentIntent = nullPendingIntent;
        note.contentView = buildDownloadRemoteViews();


        return note;
    }
}
