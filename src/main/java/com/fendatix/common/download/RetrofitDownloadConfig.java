/*
 * Holds the settings one download reads, unchanged once built: the target file, the notification
 * and its RemoteViews, three tip texts, the ids of the views inside the RemoteViews that show
 * them, and whether to open the file for installing. Builder collects these through chained
 * setters, and build copies them into a new config without checking any of them, so whatever was
 * not set stays null, 0 or false. The fields are package-private, so RetrofitDownloadManager reads
 * them directly.
 */
package com.fendatix.common.download;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import java.io.File;

/**
 * What RetrofitDownloadManager needs for one download: where to save the file, and the
 * notification whose RemoteViews show the tips and the progress.
 */
public class RetrofitDownloadConfig {

    /**
     * RetrofitDownloadManager dereferences savingFile, notification and remoteView, so all three
     * must be set for a download to work.
     */
    final Context      context;
    final File         savingFile;
    final Notification notification;
    final RemoteViews  remoteView;
    final String       downloadingTip;
    final String       downloadSuccessTip;
    final String       downloadFailureTip;
    final int          downloadCompleteTxtId;
    final int          downloadingProgressTxtId;
    final int          downloadingProgressBarId;
    final boolean      autoInstallApk;

    /**
     * Copies each field, so setting values on the builder afterwards leaves this config as it is.
     */
    private RetrofitDownloadConfig(Builder builder) {
        context = builder.context;
        savingFile = builder.savingFile;
        notification = builder.notification;
        remoteView = builder.remoteView;
        downloadingTip = builder.downloadingTip;
        downloadSuccessTip = builder.downloadSuccessTip;
        downloadFailureTip = builder.downloadFailureTip;
        downloadCompleteTxtId = builder.downloadCompleteTxtId;
        downloadingProgressTxtId = builder.downloadingProgressTxtId;
        downloadingProgressBarId = builder.downloadingProgressBarId;
        autoInstallApk = builder.autoInstallApk;
    }

    public static class Builder {

        private final Context context;
        private File          savingFile;
        private Notification  notification;
        private RemoteViews   remoteView;
        private String        downloadingTip;
        /**
         * Each tip goes into the TextView named by downloadCompleteTxtId; a tip that was never set
         * is null.
         */
        private String        downloadSuccessTip;
        private String        downloadFailureTip;
        private int           downloadCompleteTxtId;
        private int           downloadingProgressTxtId;
        private int           downloadingProgressBarId;
        /**
         * Stays false unless set, in which case the finished file is only saved.
         */
        private boolean       autoInstallApk;

        public Builder(Context context) {
            // The application context is kept, so a config made from an activity does not hold on
            // to that activity.
            this.context = context.getApplicationContext();
        }

        public Builder setSavingFile(File savingFile) {
            this.savingFile = savingFile;
            return this;
        }

        public Builder setNotification(Notification notification) {
            this.notification = notification;
            return this;
        }

        public Builder setRemoteView(RemoteViews remoteView) {
            this.remoteView = remoteView;
            return this;
        }

        public Builder setDownloadingTip(String tip) {
            downloadingTip = tip;
            return this;
        }

        public Builder setDownloadSuccessTip(String tip) {
            downloadSuccessTip = tip;
            return this;
        }

        public Builder setDownloadFailureTip(String tip) {
            downloadFailureTip = tip;
            return this;
        }

        /**
         * @param id TextView in the RemoteViews that shows the tips
         */
        public Builder setDownloadCompleteTxtId(int id) {
            downloadCompleteTxtId = id;
            return this;
        }

        /**
         * @param id TextView in the RemoteViews that shows the percentage
         */
        public Builder setDownloadingProgressTxtId(int id) {
            downloadingProgressTxtId = id;
            return this;
        }

        /**
         * @param id ProgressBar in the RemoteViews
         */
        public Builder setDownloadingProgressBarId(int id) {
            downloadingProgressBarId = id;
            return this;
        }

        /**
         * Whether the finished file is opened with the package installer.
         */
        public Builder setAutoInstallApk(boolean autoInstallApk) {
            this.autoInstallApk = autoInstallApk;
            return this;
        }

        /**
         * No checks are made here; unset ids stay 0 and unset objects stay null.
         */
        public RetrofitDownloadConfig build() {
            return new RetrofitDownloadConfig(this);
        }
    }
}
