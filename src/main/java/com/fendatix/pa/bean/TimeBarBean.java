/*
 * Holds one car's id with two timelines, a list of OrderTimeLineBean and a list of
 * RestrictedTimeLineBean, and moves them across an Android Parcel. writeToParcel writes the id,
 * then the order list, then the restricted list, and the Parcel constructor reads them back in
 * that same order, so the two sides must change together.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimeBarBean implements Parcelable {

    private int carId;
    private List<OrderTimeLineBean> orderTimeLine;
    private List<RestrictedTimeLineBean> limitTimeLine;

    public TimeBarBean() {
    }

    public int getCarId() {
        return carId;
    }

    public List<RestrictedTimeLineBean> getLimitTimeLine() {
        return limitTimeLine;
    }

    public List<OrderTimeLineBean> getOrderTimeLine() {
        return orderTimeLine;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setLimitTimeLine(List<RestrictedTimeLineBean> limitTimeLine) {
        this.limitTimeLine = limitTimeLine;
    }

    public void setOrderTimeLine(List<OrderTimeLineBean> orderTimeLine) {
        this.orderTimeLine = orderTimeLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.carId);
        // writeTypedList writes a -1 count for a null list, and createTypedArrayList reads that
        // back as null, so a null timeline stays null and does not become an empty list.
        dest.writeTypedList(this.orderTimeLine);
        dest.writeTypedList(this.limitTimeLine);
    }

    protected TimeBarBean(Parcel in) {
        this.carId = in.readInt();
        this.orderTimeLine = in.createTypedArrayList(OrderTimeLineBean.CREATOR);
        this.limitTimeLine = in.createTypedArrayList(RestrictedTimeLineBean.CREATOR);
    }

    public static final Creator<TimeBarBean> CREATOR = new Creator<TimeBarBean>() {
        @Override
        public TimeBarBean createFromParcel(Parcel source) {
            return new TimeBarBean(source);
        }

        @Override
        public TimeBarBean[] newArray(int size) {
            return new TimeBarBean[size];
        }
    };
}
