/*
 * downloadFile posts the downloading tip, then runs a streaming GET on an IO thread through the
 * service from ManagerFactory. save writes the body to the config's file and emits each new whole
 * percentage. Those values, the failure and the completion all arrive on the main thread, where
 * they update the RemoteViews and re-post the config's notification. On completion the success tip
 * is shown and, if asked, the file is handed to the package installer.
 */
package com.fendatix.common.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.fendatix.common.api.ManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads a file through the app's HTTP client into the config's file, showing the tips and the
 * progress in the config's notification, and opens a finished apk for installing if asked to.
 */
public class RetrofitDownloadManager {

    /**
     * Every tip and progress update is posted under this one id, so each replaces the previous
     * notification.
     */
    private static final int NOTIFICATION_ID = 0x444c;

    private final RetrofitDownloadConfig config;
    private final NotificationManager    notificationManager;

    interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    public RetrofitDownloadManager(RetrofitDownloadConfig config) {
        this.config = config;
        notificationManager = (NotificationManager) config.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void downloadFile(String url) {
        showTip(config.downloadingTip);
        // execute runs synchronously on the IO thread chosen by subscribeOn; onBackpressureLatest
        // keeps only the newest percentage when the main thread falls behind.
        Observable.create((Subscriber<? super Integer> subscriber) -> {
            try {
                save(ManagerFactory.getFactory().getManager(DownloadService.class).download(url).execute(), subscriber);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProgress, e -> showTip(config.downloadFailureTip), this::onDownloaded);
    }

    /**
     * Writes the body to the file, reporting each new whole percentage.
     */
    private void save(Response<ResponseBody> response, Subscriber<? super Integer> subscriber) throws IOException {
        // A non-2xx reply becomes an IOException, so the failure tip shows and no file is written.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        // contentLength is -1 when the size is unknown; then no percentage is ever emitted.
        long total = body.contentLength();
        File file = config.savingFile;
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int percent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // percent starts at -1, so the first chunk always reports. With total 200000, 8192
                // bytes give 819200 / 200000 = 4 and 16384 bytes give 8; a value is sent only when
                // it changes.
                if (total > 0 && done * 100 / total != percent) {
                    percent = (int) (done * 100 / total);
                    subscriber.onNext(percent);
                }
            }
        }
    }

    private void showProgress(int percent) {
        config.remoteView.setProgressBar(config.downloadingProgressBarId, 100, percent, false);
        config.remoteView.setTextViewText(config.downloadingProgressTxtId, percent + "%");
        notifyProgress();
    }

    private void showTip(String tip) {
        config.remoteView.setTextViewText(config.downloadCompleteTxtId, tip);
        notifyProgress();
    }

    private void notifyProgress() {
        config.notification.contentView = config.remoteView;
        notificationManager.notify(NOTIFICATION_ID, config.notification);
    }

    private void onDownloaded() {
        showTip(config.downloadSuccessTip);
        if (config.autoInstallApk) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android 7 a file address may not leave the app, so the installer gets a content
            // address with read access instead.
            Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(config.context, config.context.getPackageName() + ".fileprovider", config.savingFile)
                    : Uri.fromFile(config.savingFile);
            intent.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK lets the application context start the activity; the read grant lets the
            // installer open the content address.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            config.context.startActivity(intent);
        }
    }
}
