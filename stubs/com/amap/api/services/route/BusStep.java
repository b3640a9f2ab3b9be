package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap search SDK's BusStep: one step of a public-transport route; its bus line
 * is null on a step that is walked.
 */
public class BusStep implements Parcelable {
    private RouteBusLineItem busLine;

    public BusStep() {
    }

    protected BusStep(Parcel in) {
        busLine = in.readParcelable(RouteBusLineItem.class.getClassLoader());
    }

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    public void setBusLine(RouteBusLineItem busLine) {
        this.busLine = busLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(busLine, flags);
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override
        public BusStep createFromParcel(Parcel in) {
            return new BusStep(in);
        }

        @Override
        public BusStep[] newArray(int size) {
            return new BusStep[size];
        }
    };
}
