/*
 * Holds one coupon item: string id, type and title, two float amounts and an int sale value.
 * Parcelable support lets an instance be passed between components; writeToParcel and the Parcel
 * constructor share one order that puts title before type, unlike the declaration order. The
 * accessors only store and return values.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券选择结果
 */
public class CashCouponItemBean implements Parcelable {
    /**
     * Fields are package-private, so other classes in com.fendatix.pa.bean can reach them directly
     * as well as through the accessors.
     */
    String csiId;
    String csiType;
    String csiTitle;
    float csiPrice;
    float csiRebate;
    int csiSale;

    public CashCouponItemBean() {
    }

    /**
     * Reads csiId, csiTitle, csiType, then the two floats and the int, matching writeToParcel;
     * swapping title and type would compile and run but exchange the two strings.
     */
    protected CashCouponItemBean(Parcel in) {
        csiId = in.readString();
        csiTitle = in.readString();
        csiType = in.readString();
        // Float reads must pair with writeFloat, since price and rebate are parcelled as floats,
        // not doubles.
        csiPrice = in.readFloat();
        csiRebate = in.readFloat();
        csiSale = in.readInt();
    }

    public static final Creator<CashCouponItemBean> CREATOR = new Creator<CashCouponItemBean>() {
        @Override
        public CashCouponItemBean createFromParcel(Parcel in) {
            return new CashCouponItemBean(in);
        }

        @Override
        public CashCouponItemBean[] newArray(int size) {
            return new CashCouponItemBean[size];
        }
    };

    public String getCsiId() {
        return csiId;
    }

    public float getCsiPrice() {
        return csiPrice;
    }

    public float getCsiRebate() {
        return csiRebate;
    }

    public int getCsiSale() {
        return csiSale;
    }

    public String getCsiTitle() {
        return csiTitle;
    }

    public String getCsiType() {
        return csiType;
    }

    public void setCsiId(String csiId) {
        this.csiId = csiId;
    }

    public void setCsiPrice(float csiPrice) {
        this.csiPrice = csiPrice;
    }

    public void setCsiRebate(float csiRebate) {
        this.csiRebate = csiRebate;
    }

    public void setCsiSale(int csiSale) {
        this.csiSale = csiSale;
    }

    public void setCsiTitle(String csiTitle) {
        this.csiTitle = csiTitle;
    }

    public void setCsiType(String csiType) {
        this.csiType = csiType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Title is written before type, the order the constructor expects.
        parcel.writeString(csiId);
        parcel.writeString(csiTitle);
        parcel.writeString(csiType);
        parcel.writeFloat(csiPrice);
        parcel.writeFloat(csiRebate);
        parcel.writeInt(csiSale);
    }
}
