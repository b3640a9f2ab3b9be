/*
 * Parcelable holding a city's name, its int host number and the coins as text, each read through a
 * getter. CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share coins a member holds in one city: the city's name, its host number and the coins as
 * text.
 */
public class ShareCoinsBean implements Parcelable {

    private String name;
    private int host;
    private String coin;

    public String getName() {
        return name;
    }

    public int getHost() {
        return host;
    }

    public String getCoin() {
        return coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel format. The constructor below must read name, host and coin in
     * exactly this sequence, or the values come back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.host);
        dest.writeString(this.coin);
    }

    protected ShareCoinsBean(Parcel in) {
        this.name = in.readString();
        this.host = in.readInt();
        this.coin = in.readString();
    }

    public static final Creator<ShareCoinsBean> CREATOR = new Creator<ShareCoinsBean>() {
        @Override
        public ShareCoinsBean createFromParcel(Parcel source) {
            return new ShareCoinsBean(source);
        }

        @Override
        public ShareCoinsBean[] newArray(int size) {
            return new ShareCoinsBean[size];
        }
    };
}
