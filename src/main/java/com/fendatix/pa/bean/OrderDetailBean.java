/*
 * Carries the detail view of one order as text fields plus a list of product line items, and
 * passes it between components as a Parcelable. The list goes first in the parcel: it is written
 * with writeTypedList and read back with createTypedArrayList using OrderProductItemBean.CREATOR.
 * Each string follows in one fixed sequence. writeToParcel and the Parcel constructor must keep
 * that sequence identical, since the stream has no field names. Apart from the list, every value
 * is a String, so times, amounts and statuses are held exactly as given, without parsing.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A new instance from the no-argument constructor has every field null, the list included.
 */
public class OrderDetailBean implements Parcelable {
    /**
     * Line items of the order. Each element is flattened by OrderProductItemBean itself when the
     * detail is parceled.
     */
    private List<OrderProductItemBean> orderProductItemBeen;
    // 授权码
    private String authCode;
    // evcard卡号
    private String evcardNumber;
    // 还车网点
    private String retOutlets;
    // 还车时间
    private String retTime;
    // 完成时间
    private String finishTime;
    // 取车时间
    private String takeTime;
    /**
     * startTime, like the other times here, is a String and is passed through unchanged.
     */
    private String startTime;
    // 取车网点
    private String takeOutlets;
    // 车型
    private String carModel;
    // 车牌号
    private String carNo;
    /**
     * carId is stored as text here, unlike the int car field of OrderBean.
     */
    private String carId;
    // 订单状态
    private String billStatus;
    /**
     * payRent and the fee fields below are text, so no sum or total is derived inside this class.
     */
    private String payRent;
    // 电费
    private String payElecKM;
    // 油费
    private String payOilKM;
    // 预估公里数
    private String predictKM;
    // 保险费
    private String payInusrance;
    private String creditCard;
    // 保证金
    private String marginNeed;

    /**
     * Returns the list object itself. After unparceling, it is a fresh ArrayList built from the
     * parcel, not the list that was written.
     */
    public List<OrderProductItemBean> getOrderProductItemBeen() {
        return orderProductItemBeen;
    }

    public void setOrderProductItemBeen(List<OrderProductItemBean> orderProductItemBeen) {
        this.orderProductItemBeen = orderProductItemBeen;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getEvcardNumber() {
        return evcardNumber;
    }

    public void setEvcardNumber(String evcardNumber) {
        this.evcardNumber = evcardNumber;
    }

    public String getRetOutlets() {
        return retOutlets;
    }

    public void setRetOutlets(String retOutlets) {
        this.retOutlets = retOutlets;
    }

    public String getRetTime() {
        return retTime;
    }

    public void setRetTime(String retTime) {
        this.retTime = retTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTakeOutlets() {
        return takeOutlets;
    }

    public void setTakeOutlets(String takeOutlets) {
        this.takeOutlets = takeOutlets;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getPayRent() {
        return payRent;
    }

    public void setPayRent(String payRent) {
        this.payRent = payRent;
    }

    public String getPayElecKM() {
        return payElecKM;
    }

    public void setPayElecKM(String payElecKM) {
        this.payElecKM = payElecKM;
    }

    public String getPayOilKM() {
        return payOilKM;
    }

    public void setPayOilKM(String payOilKM) {
        this.payOilKM = payOilKM;
    }

    public String getPredictKM() {
        return predictKM;
    }

    public void setPredictKM(String predictKM) {
        this.predictKM = predictKM;
    }

    public String getPayInusrance() {
        return payInusrance;
    }

    public void setPayInusrance(String payInusrance) {
        this.payInusrance = payInusrance;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public String getMarginNeed() {
        return marginNeed;
    }

    public void setMarginNeed(String marginNeed) {
        this.marginNeed = marginNeed;
    }

    /**
     * Reads in exactly the order writeToParcel writes. createTypedArrayList returns null when a
     * null list was written, so a missing item list round-trips as null and an empty list comes
     * back as an empty ArrayList.
     */
    protected OrderDetailBean(Parcel in) {
        orderProductItemBeen = in.createTypedArrayList(OrderProductItemBean.CREATOR);
        authCode = in.readString();
        evcardNumber = in.readString();
        retOutlets = in.readString();
        retTime = in.readString();
        finishTime = in.readString();
        takeTime = in.readString();
        startTime = in.readString();
        takeOutlets = in.readString();
        carModel = in.readString();
        carNo = in.readString();
        carId = in.readString();
        billStatus = in.readString();
        payRent = in.readString();
        payElecKM = in.readString();
        payOilKM = in.readString();
        predictKM = in.readString();
        payInusrance = in.readString();
        creditCard = in.readString();
        marginNeed = in.readString();
    }

    /**
     * Leaves every field null so callers can fill it through the setters.
     */
    public OrderDetailBean() {
    }

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The item list is printed through List.toString, which uses each element's toString.
     * OrderProductItemBean defines none, so each element shows as its class name and hash.
     */
    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "orderProductItemBeen=" + orderProductItemBeen +
                ", authCode='" + authCode + '\'' +
                ", evcardNumber='" + evcardNumber + '\'' +
                ", retOutlets='" + retOutlets + '\'' +
                ", retTime='" + retTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", takeTime='" + takeTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", takeOutlets='" + takeOutlets + '\'' +
                ", carModel='" + carModel + '\'' +
                ", carNo='" + carNo + '\'' +
                ", carId='" + carId + '\'' +
                ", billStatus='" + billStatus + '\'' +
                ", payRent='" + payRent + '\'' +
                ", payElecKM='" + payElecKM + '\'' +
                ", payOilKM='" + payOilKM + '\'' +
                ", payInusrance='" + payInusrance + '\'' +
                ", creditCard='" + creditCard + '\'' +
                '}';
    }

    /**
     * Writes the list first, then the strings. writeTypedList writes no per-element class names,
     * so the reader must already know the element type, which is why the constructor names
     * OrderProductItemBean.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(orderProductItemBeen);
        dest.writeString(authCode);
        dest.writeString(evcardNumber);
        dest.writeString(retOutlets);
        dest.writeString(retTime);
        dest.writeString(finishTime);
        dest.writeString(takeTime);
        dest.writeString(startTime);
        dest.writeString(takeOutlets);
        dest.writeString(carModel);
        dest.writeString(carNo);
        dest.writeString(carId);
        dest.writeString(billStatus);
        dest.writeString(payRent);
        dest.writeString(payElecKM);
        dest.writeString(payOilKM);
        dest.writeString(predictKM);
        dest.writeString(payInusrance);
        dest.writeString(creditCard);
        dest.writeString(marginNeed);
    }


    /**
     * The Parcelable mechanism finds this static field by name. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };
}
