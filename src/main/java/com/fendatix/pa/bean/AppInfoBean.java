/*
 * Holds the version string, the url and an update flag for an app version check, as a Parcelable.
 * The flag travels as one byte, 1 for true and 0 for false. It is written first and read back
 * before version and url, and both Parcel methods must keep that order.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoBean implements Parcelable {

    /**
     * version : 1.0.0
     * isupdate : false
     */

    private String version;
    private String url;
    private boolean isupdate;


    protected AppInfoBean(Parcel in) {
        // Any nonzero byte counts as true.
        isupdate = in.readByte() != 0;
        version = in.readString();
        url = in.readString();
    }

    public AppInfoBean() {
    }

    public static final Creator<AppInfoBean> CREATOR = new Creator<AppInfoBean>() {
        @Override
        public AppInfoBean createFromParcel(Parcel in) {
            return new AppInfoBean(in);
        }

        @Override
        public AppInfoBean[] newArray(int size) {
            return new AppInfoBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isupdate() {
        return isupdate;
    }


    public void setIsupdate(boolean isupdate) {
        this.isupdate = isupdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isupdate ? 1 : 0));
        dest.writeString(version);
        dest.writeString(url);
    }
}
