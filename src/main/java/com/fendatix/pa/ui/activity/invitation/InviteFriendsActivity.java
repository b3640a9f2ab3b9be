/*
 * Shows an invite screen whose share button opens a bottom ShareDialog of platform tiles, and
 * tapping a tile sends fixed invite text, link and a cached image through the matching ShareSDK
 * platform. In init, the share image is copied once from assets to external storage before any
 * share reads its path. The activity registers itself as PlatformActionListener, and its callbacks
 * turn results into message codes that messageHandler shows as toasts. ShareSDK is started in init
 * and stopped in onDestroy, and shareDialog holds the most recently opened dialog, or null before
 * the first one.
 */
package com.fendatix.pa.ui.activity.invitation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.AssetBitmapLoader;
import com.fendatix.pa.helper.BitmapSaver;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 邀请好友
 *
 */
public class InviteFriendsActivity extends DkBaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Absolute folder on external storage, ending in a slash so shareImageName can be appended
     * directly to build the image path.
     */
    private static final String shareDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pa/share/";
    private static final String shareImageName = "share_img.png";
    /**
     * Download link placed in the title link, body text and url of every share, SMS included.
     */
    private static final String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.fendatix.pa";

    /**
     * Set only when ensureShareImage has to write the image file; it stays null when the file
     * already existed.
     */
    private Bitmap shareBitmap;

    /**
     * Null until the share button is first pressed; onCancelClick and onShareItemClick dismiss
     * whatever dialog it holds.
     */
    private ShareDialog shareDialog;


    public static Intent createIntent() {
        return new Intent(App.getInstance(), InviteFriendsActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Must run before ShareSDK.getPlatform is used in onShareItemClick; it is paired with
        // stopSDK in onDestroy.
        ShareSDK.initSDK(this);

        initToolbar("邀请好友")
                .setNavigationOnClickListener(CancelClickListener.create(this));

        // Runs at startup so the file at shareDir plus shareImageName exists before a share refers
        // to it.
        ensureShareImage();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invate_friends;
    }

    /**
     * Also wired through the generated view binder; the switch reacts only to btn_share, and other
     * ids do nothing.
     */
    @OnClick(R.id.btn_share)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                showShareDialog();
                break;
        }
    }

    /**
     * 点击取消，不分享
     *
     * @param v
     */
    final void onCancelClick(View v) {
        shareDialog.dismiss();
    }

    /**
     * 选择要分享到的平台
     *
     * @param parent
     * @param v
     * @param position
     * @param id
     */
    final void onShareItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Each item is a map built by ShareDialog, so ItemText holds one of its labels, and the
        // branches below must match those strings exactly; an unmatched label shares nothing but
        // still dismisses the dialog.
        HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle("驰途-电动汽车分时自助租赁平台");
        sp.setTitleUrl(shareUrl);
        sp.setText("小时起租，分钟结算，手机开门，自助取还，让您的出行更便捷，赶紧点击下载APP：" + shareUrl);
        sp.setImagePath(shareDir + shareImageName);
        sp.setUrl(shareUrl);
        try {
            // Any exception from getPlatform or share, including a missing ItemText, is printed
            // and closes the whole activity.
            if (item.get("ItemText").equals("微信")) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.share(sp);
            } else if (item.get("ItemText").equals("朋友圈")) {
                Platform pengyouquan = ShareSDK.getPlatform(WechatMoments.NAME);
                pengyouquan.setPlatformActionListener(this);
                pengyouquan.share(sp);
            } else if (item.get("ItemText").equals("QQ")) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(sp);
            } else if (item.get("ItemText").equals("空间")) {
                Platform kongjian = ShareSDK.getPlatform(QZone.NAME);
                kongjian.setPlatformActionListener(this);
                kongjian.share(sp);
            } else if (item.get("ItemText").equals("微博")) {
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(this);
                sina.share(sp);
            } else if (item.get("ItemText").equals("短信")) {
                // SMS gets its own params, built the same way but without the image path.
                Platform.ShareParams sp2 = new Platform.ShareParams();
                sp2.setShareType(4);
                sp2.setTitle("驰途-电动汽车分时自助租赁平台");
                sp2.setTitleUrl(shareUrl);
                sp2.setText("小时起租，分钟结算，手机开门，自助取还，让您的出行更便捷，赶紧点击下载APP：" + shareUrl);
                sp2.setUrl(shareUrl);
                Platform duanxin = ShareSDK.getPlatform(ShortMessage.NAME);
                duanxin.setPlatformActionListener(this);
                duanxin.share(sp2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        // Reached after every branch and after the catch, so the dialog closes whether or not a
        // platform matched; finish in the catch does not skip it.
        shareDialog.dismiss();

    }

    /**
     * 确保分享需要的图片存在
     */
    private void ensureShareImage() {
        File directory = new File(shareDir);
        File imageFile = new File(directory, shareImageName);
        // mkdirs creates the whole path, parent folders included, when it is absent.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // An existing file is reused as it is, so the asset is decoded and compressed only on the
        // first run or after the file is deleted.
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
                shareBitmap = AssetBitmapLoader.load(this, shareImageName);
                BitmapSaver.compressToFile(imageFile, shareBitmap);
            } catch (IOException e) {
                // I/O failures are only logged, and the activity still opens.
                e.printStackTrace();
            }
        }
    }

    /**
     * 点击返回，关闭页面
     */
    final void onNavigationClick(View view) {
        finish();
    }

    /**
     * 此处是dialog分享对话框的设置
     */
    private void showShareDialog() {
        // ShareDialog shows itself on construction, so each press opens a fresh dialog and
        // replaces the reference to the previous one.
        shareDialog = new ShareDialog(this);
        shareDialog.setCancelListener(DismissClickListener.create(this));
        shareDialog.setItemClickListener(ShareItemClickListener.create(this));
    }

    /**
     * Created on the thread that constructs the activity, so toasts run on that looper even when
     * share callbacks arrive elsewhere. Codes 1 to 5 mean success per platform, 7 means cancel and
     * 8 means error with its text in obj; any other code shows nothing.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(getApplicationContext(), "成功分享到新浪微博", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "成功分享给微信好友", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), "成功分享到微信朋友圈", Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "成功分享给QQ好友", Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "成功分享到QQ空间", Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    Toast.makeText(getApplicationContext(), "您取消了分享...", Toast.LENGTH_LONG).show();
                    break;
                case 8:
                    Toast.makeText(getApplicationContext(), "分享失败了噢..." + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancelled share on any platform yields the same code 7.
        messageHandler.sendEmptyMessage(7);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Chooses the success code from the platform name; a platform not listed here sends no
        // message.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            messageHandler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            messageHandler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            messageHandler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            messageHandler.sendEmptyMessage(4);
        } else if (platform.getName().equals(QZone.NAME)) {
            messageHandler.sendEmptyMessage(5);
        } else if (platform.getName().equals(ShortMessage.NAME)) {
            messageHandler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        // The throwable's text travels in obj and is appended to the failure toast; if it is null,
        // string concatenation shows the word null.
        Message msg = new Message();
        msg.what = 8;
        msg.obj = throwable.getMessage();
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initSDK set up, after the base class has done its own teardown.
        ShareSDK.stopSDK(this);
    }
}
