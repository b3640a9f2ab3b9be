package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A span in which the car may not be used (traffic restriction), start and finish in epoch
 * milliseconds.
 */
public class RestrictedTimeLineBean implements Parcelable {
    private long start;
    private long finish;

    public long getStart() {
        return start;
    }

    public long getFinish() {
        return finish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(start);
        dest.writeLong(finish);
    }

    public static final Creator<RestrictedTimeLineBean> CREATOR = new Creator<RestrictedTimeLineBean>() {
        @Override
        public RestrictedTimeLineBean createFromParcel(Parcel in) {
            RestrictedTimeLineBean timeLineBean = new RestrictedTimeLineBean();
            timeLineBean.start = in.readLong();
            timeLineBean.finish = in.readLong();
            return timeLineBean;
        }

        @Override
        public RestrictedTimeLineBean[] newArray(int size) {
            return new RestrictedTimeLineBean[size];
        }
    };
}
