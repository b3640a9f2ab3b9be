/*
 * A bus route parcelled after Path's fields as its step list then walk distance, read back in that
 * order.
 */
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusPath: a public-transport route, its steps and how many
 * metres of it are walked.
 */
public class BusPath extends Path {
    private List<BusStep> steps = new ArrayList<>();
    private float walkDistance;

    public BusPath() {
    }

    protected BusPath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(BusStep.CREATOR);
        walkDistance = in.readFloat();
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public void setSteps(List<BusStep> steps) {
        this.steps = steps;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
        dest.writeFloat(walkDistance);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
