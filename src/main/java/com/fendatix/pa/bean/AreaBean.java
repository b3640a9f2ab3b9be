/*
 * Parcelable area with an int id and a name. CREATOR rebuilds it through the protected Parcel
 * constructor, which must read the fields in the order writeToParcel writes them: int, then
 * string.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An area of a city, in which outlets are grouped.
 */
public class AreaBean implements Parcelable {

    private int id;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Reading in any other order would shift the values, so keep this in step with writeToParcel.
     */
    protected AreaBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel source) {
            return new AreaBean(source);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };
}
