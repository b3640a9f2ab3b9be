package com.amap.api.services.route;

import android.os.Parcel;

/**
 * Stand-in for the AMap search SDK's WalkStep: one step of a walking route (see RouteStep).
 */
public class WalkStep extends RouteStep {

    public WalkStep() {
    }

    protected WalkStep(Parcel in) {
        super(in);
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in);
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
