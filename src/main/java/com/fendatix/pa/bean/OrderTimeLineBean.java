/*
 * Holds a start and finish pair of long values and parcels them as two longs, start first. CREATOR
 * rebuilds the object through the default constructor by reading them back in that order.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTimeLineBean implements Parcelable {
    private long start;
    private long finish;

    public long getFinish() {
        return finish;
    }

    public long getStart() {
        return start;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel must keep reading start before finish to match these writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(start);
        dest.writeLong(finish);
    }

    public static final Creator<OrderTimeLineBean> CREATOR = new Creator<OrderTimeLineBean>() {
        @Override
        public OrderTimeLineBean createFromParcel(Parcel in) {
            OrderTimeLineBean timeLineBean = new OrderTimeLineBean();
            timeLineBean.start = in.readLong();
            timeLineBean.finish = in.readLong();
            return timeLineBean;
        }

        @Override
        public OrderTimeLineBean[] newArray(int size) {
            return new OrderTimeLineBean[size];
        }
    };
}
