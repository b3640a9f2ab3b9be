package com.fendatix.pa.bean;

import android.os.Parcel;

/**
 * A span in which the car may not be used (traffic restriction), start and finish in epoch
 * milliseconds, parcelled like an order's span.
 */
public class RestrictedTimeLineBean extends OrderTimeLineBean {

    public static final Creator<RestrictedTimeLineBean> CREATOR = new Creator<RestrictedTimeLineBean>() {
        @Override
        public RestrictedTimeLineBean createFromParcel(Parcel in) {
            RestrictedTimeLineBean timeLineBean = new RestrictedTimeLineBean();
            timeLineBean.setStart(in.readLong());
            timeLineBean.setFinish(in.readLong());
            return timeLineBean;
        }

        @Override
        public RestrictedTimeLineBean[] newArray(int size) {
            return new RestrictedTimeLineBean[size];
        }
    };
}
