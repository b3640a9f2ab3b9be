/*
 * Shared parcel layout for walking and driving steps: instruction, road, then polyline, which the
 * subclasses' parcel constructors read through super.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the AMap search SDK: what a walking and a driving step share, their
 * instruction, road and the points of their line.
 */
abstract class RouteStep implements Parcelable {
    private String instruction;
    private String road;
    private List<LatLonPoint> polyline = new ArrayList<>();

    RouteStep() {
    }

    RouteStep(Parcel in) {
        instruction = in.readString();
        road = in.readString();
        polyline = in.createTypedArrayList(LatLonPoint.CREATOR);
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeString(road);
        dest.writeTypedList(polyline);
    }

}
