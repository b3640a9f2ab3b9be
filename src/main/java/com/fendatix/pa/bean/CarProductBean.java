/*
 * Carries a pricing record: hour, day and night-range prices, an overtime charge, a mileage fee,
 * and two time-of-day bounds. Every value is a String, including the times in the four-digit form
 * shown in the sample, so any number or time parsing is left to callers. writeToParcel and the
 * Parcel constructor handle the seven strings in the same order.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车型定价模型
 */
public class CarProductBean implements Parcelable {

    /**
     * hourPrice : 10.00
     * dayPrice : 30.00
     * nightRangePrice : 10.00
     * overTime : 10.00
     * mileageFee : 3.00
     * onHour : 0030
     * offHour : 0630
     */

    private String hourPrice;
    /**
     * Values pass through untouched; a null survives writeString and readString as null.
     */
    private String dayPrice;
    private String nightRangePrice;
    private String overTime;
    private String mileageFee;
    private String onHour;
    private String offHour;

    public CarProductBean() {
    }

    /**
     * Reads hourPrice first, then dayPrice, nightRangePrice, overTime, mileageFee, onHour and
     * offHour, matching writeToParcel; all seven are strings, so a swap would not fail but would
     * mix the values.
     */
    protected CarProductBean(Parcel in) {
        hourPrice = in.readString();
        dayPrice = in.readString();
        nightRangePrice = in.readString();
        overTime = in.readString();
        mileageFee = in.readString();
        onHour = in.readString();
        offHour = in.readString();
    }

    public static final Creator<CarProductBean> CREATOR = new Creator<CarProductBean>() {
        @Override
        public CarProductBean createFromParcel(Parcel in) {
            return new CarProductBean(in);
        }

        @Override
        public CarProductBean[] newArray(int size) {
            return new CarProductBean[size];
        }
    };

    public String getDayPrice() {
        return dayPrice;
    }

    public String getHourPrice() {
        return hourPrice;
    }

    public String getMileageFee() {
        return mileageFee;
    }

    public String getNightRangePrice() {
        return nightRangePrice;
    }

    public String getOffHour() {
        return offHour;
    }

    public String getOnHour() {
        return onHour;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setDayPrice(String dayPrice) {
        this.dayPrice = dayPrice;
    }

    public void setHourPrice(String hourPrice) {
        this.hourPrice = hourPrice;
    }

    public void setMileageFee(String mileageFee) {
        this.mileageFee = mileageFee;
    }

    public void setNightRangePrice(String nightRangePrice) {
        this.nightRangePrice = nightRangePrice;
    }

    public void setOffHour(String offHour) {
        this.offHour = offHour;
    }

    public void setOnHour(String onHour) {
        this.onHour = onHour;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same seven-string order as the constructor reads.
        parcel.writeString(hourPrice);
        parcel.writeString(dayPrice);
        parcel.writeString(nightRangePrice);
        parcel.writeString(overTime);
        parcel.writeString(mileageFee);
        parcel.writeString(onHour);
        parcel.writeString(offHour);
    }
}
