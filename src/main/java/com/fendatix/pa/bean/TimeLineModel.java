/*
 * Carries two strings, firstItem and secondItem, and parcels them as two writeString calls that
 * two readString calls read back in the same order; swapping either side would swap the fields on
 * arrival, and null strings pass through as null.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeLineModel implements Parcelable {
    private String firstItem;
    private String secondItem;

    public TimeLineModel() {
    }

    public String getFirstItem() {
        return firstItem;
    }

    public String getSecondItem() {
        return secondItem;
    }

    public void setFirstItem(String firstItem) {
        this.firstItem = firstItem;
    }

    public void setSecondItem(String secondItem) {
        this.secondItem = secondItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstItem);
        dest.writeString(this.secondItem);
    }

    /**
     * Reached through CREATOR.createFromParcel; the reads mirror writeToParcel one for one,
     * firstItem before secondItem.
     */
    protected TimeLineModel(Parcel in) {
        this.firstItem = in.readString();
        this.secondItem = in.readString();
    }

    public static final Creator<TimeLineModel> CREATOR = new Creator<TimeLineModel>() {
        @Override
        public TimeLineModel createFromParcel(Parcel source) {
            return new TimeLineModel(source);
        }

        @Override
        public TimeLineModel[] newArray(int size) {
            return new TimeLineModel[size];
        }
    };
}
