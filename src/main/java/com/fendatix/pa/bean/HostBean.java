/*
 * Holds an integer id, a name and four integer limits, and packs them into Android Parcels in one
 * fixed order, with CREATOR calling the Parcel constructor to unpack them. Being Parcelable lets
 * CityShareCoinsBean, FreeHoursBean and MemberBean embed it through writeParcelable and
 * readParcelable.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HostBean implements Parcelable {

    private int id;
    private String name;
    /**
     * These initializers give 60, 20, 20 and 120 to objects from the no-arg constructor; the
     * Parcel constructor also runs them but then replaces each with the parcelled value.
     */
    private int limit1 = 60;
    private int limit2 = 20;
    private int limit3 = 20;
    private int limit4 = 120;

    public HostBean() {

    }

    protected HostBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.limit1 = in.readInt();
        this.limit2 = in.readInt();
        this.limit3 = in.readInt();
        this.limit4 = in.readInt();
    }

    public static final Creator<HostBean> CREATOR = new Creator<HostBean>() {
        @Override
        public HostBean createFromParcel(Parcel in) {
            return new HostBean(in);
        }

        @Override
        public HostBean[] newArray(int size) {
            return new HostBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getLimit1() {
        return limit1;
    }

    public int getLimit2() {
        return limit2;
    }

    public int getLimit3() {
        return limit3;
    }

    public int getLimit4() {
        return limit4;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimit1(int limit1) {
        this.limit1 = limit1;
    }

    public void setLimit2(int limit2) {
        this.limit2 = limit2;
    }

    public void setLimit3(int limit3) {
        this.limit3 = limit3;
    }

    public void setLimit4(int limit4) {
        this.limit4 = limit4;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: one int, one string, then the four limit ints.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.limit1);
        dest.writeInt(this.limit2);
        dest.writeInt(this.limit3);
        dest.writeInt(this.limit4);
    }
}
