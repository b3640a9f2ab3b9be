/*
 * Pairs a cspId with a cspName and carries both through Android Parcels as two strings, cspId
 * first.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InsureType implements Parcelable {

    private String cspId;
    private String cspName;

    /**
     * Leaves both strings null until the setters run.
     */
    public InsureType() {
    }

    /**
     * Reads cspId then cspName, matching writeToParcel; swapping either side would exchange the
     * two values.
     */
    protected InsureType(Parcel in) {
        cspId = in.readString();
        cspName = in.readString();
    }

    public static final Creator<InsureType> CREATOR = new Creator<InsureType>() {
        @Override
        public InsureType createFromParcel(Parcel in) {
            return new InsureType(in);
        }

        @Override
        public InsureType[] newArray(int size) {
            return new InsureType[size];
        }
    };

    public String getCspId() {
        return cspId;
    }

    public String getCspName() {
        return cspName;
    }

    public void setCspId(String cspId) {
        this.cspId = cspId;
    }

    public void setCspName(String cspName) {
        this.cspName = cspName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cspId);
        dest.writeString(cspName);
    }
}
