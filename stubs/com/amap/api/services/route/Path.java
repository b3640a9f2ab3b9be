package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap search SDK's Path: a route's length in metres and duration in seconds;
 * the base of BusPath, WalkPath and DrivePath.
 */
public class Path implements Parcelable {
    private float distance;
    private long duration;

    public Path() {
    }

    protected Path(Parcel in) {
        distance = in.readFloat();
        duration = in.readLong();
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }
}
