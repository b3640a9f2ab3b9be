/*
 * Parcelable supplier with a string id and a name, of which only id has a getter. CREATOR rebuilds
 * it through the protected Parcel constructor, which reads id and then name in the order
 * writeToParcel writes them.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The company that runs a charging pile. Its id picks the marker and label (249, 252, 253).
 */
public class ChargingPileSupplierBean implements Parcelable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected ChargingPileSupplierBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ChargingPileSupplierBean> CREATOR = new Creator<ChargingPileSupplierBean>() {
        @Override
        public ChargingPileSupplierBean createFromParcel(Parcel source) {
            return new ChargingPileSupplierBean(source);
        }

        @Override
        public ChargingPileSupplierBean[] newArray(int size) {
            return new ChargingPileSupplierBean[size];
        }
    };
}
