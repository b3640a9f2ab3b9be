/*
 * Represents one product line of an order detail as twelve String fields and serializes them for
 * OrderDetailBean's typed list. Unlike the other beans here, it has no Parcel constructor.
 * Instead, CREATOR makes an empty instance and assigns each private field from the parcel
 * directly, in the same sequence writeToParcel uses.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Because every field is a String, a parceled item may carry null in any position and still be
 * read back.
 */
public class OrderProductItemBean implements Parcelable {
    private String goodsName;
    private String csodStart;
    private String csodEnd;
    /**
     * Price, amount and count values are text, so this class does no numeric work on them.
     */
    private String csodPrice;
    private String csodRealPrice;
    private String amountType;
    private String amount;
    private String csodRemark;
    private String mealText;
    private String csodCountReal;
    private String csodTotalReal;
    private String endurance;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getCsodStart() {
        return csodStart;
    }

    public void setCsodStart(String csodStart) {
        this.csodStart = csodStart;
    }

    public String getCsodEnd() {
        return csodEnd;
    }

    public void setCsodEnd(String csodEnd) {
        this.csodEnd = csodEnd;
    }

    public String getCsodPrice() {
        return csodPrice;
    }

    public void setCsodPrice(String csodPrice) {
        this.csodPrice = csodPrice;
    }

    public String getCsodRealPrice() {
        return csodRealPrice;
    }

    public void setCsodRealPrice(String csodRealPrice) {
        this.csodRealPrice = csodRealPrice;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCsodRemark() {
        return csodRemark;
    }

    public void setCsodRemark(String csodRemark) {
        this.csodRemark = csodRemark;
    }

    public String getMealText() {
        return mealText;
    }

    public void setMealText(String mealText) {
        this.mealText = mealText;
    }

    public String getCsodCountReal() {
        return csodCountReal;
    }

    public void setCsodCountReal(String csodCountReal) {
        this.csodCountReal = csodCountReal;
    }

    public String getCsodTotalReal() {
        return csodTotalReal;
    }

    public void setCsodTotalReal(String csodTotalReal) {
        this.csodTotalReal = csodTotalReal;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the wire order of the twelve strings. createFromParcel reads them in this same order,
     * so any reordering or insertion must be mirrored there, or every later field shifts by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeString(csodStart);
        dest.writeString(csodEnd);
        dest.writeString(csodPrice);
        dest.writeString(csodRealPrice);
        dest.writeString(amountType);
        dest.writeString(amount);
        dest.writeString(csodRemark);
        dest.writeString(mealText);
        dest.writeString(csodCountReal);
        dest.writeString(csodTotalReal);
        dest.writeString(endurance);
    }

    /**
     * The anonymous class sits inside OrderProductItemBean, so it can write the private fields
     * without setters. OrderDetailBean passes this object to createTypedArrayList, which calls
     * createFromParcel once for each non-null list element.
     */
    public static final Creator<OrderProductItemBean> CREATOR = new Creator<OrderProductItemBean>() {
        @Override
        public OrderProductItemBean createFromParcel(Parcel in) {
            // Starts from the no-argument constructor, so any field not read below would stay
            // null.
            OrderProductItemBean orderProductItemBean = new OrderProductItemBean();
            orderProductItemBean.goodsName = in.readString();
            orderProductItemBean.csodStart = in.readString();
            orderProductItemBean.csodEnd = in.readString();
            orderProductItemBean.csodPrice = in.readString();
            orderProductItemBean.csodRealPrice = in.readString();
            orderProductItemBean.amountType = in.readString();
            orderProductItemBean.amount = in.readString();
            orderProductItemBean.csodRemark = in.readString();
            orderProductItemBean.mealText = in.readString();
            orderProductItemBean.csodCountReal = in.readString();
            orderProductItemBean.csodTotalReal = in.readString();
            orderProductItemBean.endurance = in.readString();
            return orderProductItemBean;
        }

        @Override
        public OrderProductItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new OrderProductItemBean[size];
        }
    };
}
