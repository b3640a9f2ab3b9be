/*
 * Parcelable pair of a string id and a name. writeToParcel writes id then name, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Both fields are
 * strings, so swapping the order on one side would not throw; it would silently exchange the two
 * values.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One kind of charger at a charging pile.
 */
public class ChargingPileProfilesBean implements Parcelable {

    private String id;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected ChargingPileProfilesBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ChargingPileProfilesBean> CREATOR = new Creator<ChargingPileProfilesBean>() {
        @Override
        public ChargingPileProfilesBean createFromParcel(Parcel source) {
            return new ChargingPileProfilesBean(source);
        }

        @Override
        public ChargingPileProfilesBean[] newArray(int size) {
            return new ChargingPileProfilesBean[size];
        }
    };
}
