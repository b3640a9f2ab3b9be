/*
 * Carries a car name and car number and copies them through a Parcel, writing carName then carNo
 * and reading them back in that order.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderBean implements Parcelable {
    private String carName;
    private String carNo;

    public MyOrderBean() {

    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carName);
        dest.writeString(this.carNo);
    }

    protected MyOrderBean(Parcel in) {
        this.carName = in.readString();
        this.carNo = in.readString();
    }

    public static final Parcelable.Creator<MyOrderBean> CREATOR = new Parcelable.Creator<MyOrderBean>() {
        public MyOrderBean createFromParcel(Parcel source) {
            return new MyOrderBean(source);
        }

        public MyOrderBean[] newArray(int size) {
            return new MyOrderBean[size];
        }
    };
}
