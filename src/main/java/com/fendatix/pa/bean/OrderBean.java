/*
 * Holds one rental order as plain fields and moves it between Android components through the
 * Parcelable protocol. writeToParcel emits every field in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two lists
 * act as one wire format. The pickup outlet, the return outlet and the car model are nested
 * Parcelable objects that serialize themselves inside this stream. The getters and setters only
 * read and assign fields, with no checks or conversions.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No field has a default beyond Java's own. A bean made with the no-argument constructor has null
 * strings and nested beans, and zero in every number, until setters run.
 */
public class OrderBean implements Parcelable {
    private String id;
    private int host;
    private int payMember;
    private int useMember;
    private int group;
    private int feeType;
    private int area;
    private OutletsBean Outlets;        // 取车网点
    private OutletsBean OutletsRet;     // 还车网点
    private CarModelBean Model;         // 车型
    private int car;
    private String carNumber;
    private String carNo;               // 车牌号
    private String mobile;
    /**
     * startTime, finishTime, takeTime and retTime are stored as raw long values, and the class
     * neither converts nor compares them.
     */
    private long startTime;
    private long finishTime;            // 完成时间
    private long takeTime;              // 取车时间
    private long retTime;               // 还车时间
    /**
     * freehour and rebate are doubles and travel through the parcel as 8-byte values, so they
     * survive a round trip unchanged.
     */
    private double freehour;
    private double rebate;
    private String code;                // 订单编号
    private String remark;              // 备注
    private int status;                 // 订单状态
    /**
     * payReal and payNeed are kept as text, so this class does no arithmetic or rounding on
     * amounts.
     */
    private String payReal;             // 实付款
    private String payNeed;             // 应付款
    private String endurance;           // 续航
    private String creditCard;

    /**
     * Rebuilds an order from a parcel written by writeToParcel. Each read must match the write at
     * the same position, because a Parcel carries no field names. A new field must be added at the
     * same point in both methods, or every later value is read from the wrong offset.
     */
    protected OrderBean(Parcel in) {
        id = in.readString();
        host = in.readInt();
        payMember = in.readInt();
        useMember = in.readInt();
        group = in.readInt();
        feeType = in.readInt();
        area = in.readInt();
        // The nested type's class loader is passed so the framework can resolve the class name
        // that writeParcelable stored ahead of the object. A null written there comes back as
        // null.
        Outlets = in.readParcelable(OutletsBean.class.getClassLoader());
        OutletsRet = in.readParcelable(OutletsBean.class.getClassLoader());
        Model = in.readParcelable(CarModelBean.class.getClassLoader());
        car = in.readInt();
        carNumber = in.readString();
        carNo = in.readString();
        mobile = in.readString();
        startTime = in.readLong();
        finishTime = in.readLong();
        takeTime = in.readLong();
        retTime = in.readLong();
        freehour = in.readDouble();
        rebate = in.readDouble();
        code = in.readString();
        remark = in.readString();
        status = in.readInt();
        payReal = in.readString();
        payNeed = in.readString();
        endurance = in.readString();
        creditCard = in.readString();
    }

    /**
     * Leaves every field at its default so callers can fill it through the setters.
     */
    public OrderBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. writeString accepts null,
     * so unset text fields round-trip as null instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(host);
        dest.writeInt(payMember);
        dest.writeInt(useMember);
        dest.writeInt(group);
        dest.writeInt(feeType);
        dest.writeInt(area);
        // writeParcelable stores the concrete class name before the object's own fields, or a null
        // marker when the reference is null, and passes flags on to the nested writeToParcel.
        dest.writeParcelable(Outlets, flags);
        dest.writeParcelable(OutletsRet, flags);
        dest.writeParcelable(Model, flags);
        dest.writeInt(car);
        dest.writeString(carNumber);
        dest.writeString(carNo);
        dest.writeString(mobile);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeLong(takeTime);
        dest.writeLong(retTime);
        dest.writeDouble(freehour);
        dest.writeDouble(rebate);
        dest.writeString(code);
        dest.writeString(remark);
        dest.writeInt(status);
        dest.writeString(payReal);
        dest.writeString(payNeed);
        dest.writeString(endurance);
        dest.writeString(creditCard);
    }

    /**
     * The Parcelable mechanism finds this static field by name to rebuild orders, and
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the framework fills when it
            // unparcels an array of orders.
            return new OrderBean[size];
        }
    };

    public int getArea() {
        return area;
    }

    public int getCar() {
        return car;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCode() {
        return code;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public String getEndurance() {
        return endurance;
    }

    public int getFeeType() {
        return feeType;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public double getFreehour() {
        return freehour;
    }

    public int getGroup() {
        return group;
    }

    public int getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by this order.
     */
    public CarModelBean getModel() {
        return Model;
    }

    public OutletsBean getOutlets() {
        return Outlets;
    }

    public OutletsBean getOutletsRet() {
        return OutletsRet;
    }

    public int getPayMember() {
        return payMember;
    }

    public String getPayNeed() {
        return payNeed;
    }

    public String getPayReal() {
        return payReal;
    }

    public double getRebate() {
        return rebate;
    }

    public String getRemark() {
        return remark;
    }

    public long getRetTime() {
        return retTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public int getUseMember() {
        return useMember;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setFreehour(double freehour) {
        this.freehour = freehour;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(CarModelBean model) {
        Model = model;
    }

    public void setOutlets(OutletsBean outlets) {
        Outlets = outlets;
    }

    public void setOutletsRet(OutletsBean outletsRet) {
        OutletsRet = outletsRet;
    }

    public void setPayMember(int payMember) {
        this.payMember = payMember;
    }

    public void setPayNeed(String payNeed) {
        this.payNeed = payNeed;
    }

    public void setPayReal(String payReal) {
        this.payReal = payReal;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRetTime(long retTime) {
        this.retTime = retTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public void setUseMember(int useMember) {
        this.useMember = useMember;
    }

    /**
     * Concatenates every field. The nested beans contribute their own toString text, and null
     * references print as the word null.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "id='" + id + '\'' +
                ", host=" + host +
                ", payMember=" + payMember +
                ", useMember=" + useMember +
                ", group=" + group +
                ", feeType=" + feeType +
                ", area=" + area +
                ", Outlets=" + Outlets +
                ", OutletsRet=" + OutletsRet +
                ", Model=" + Model +
                ", car=" + car +
                ", carNumber='" + carNumber + '\'' +
                ", carNo='" + carNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", startTime=" + startTime +
                ", finishTime=" + finishTime +
                ", takeTime=" + takeTime +
                ", retTime=" + retTime +
                ", freehour=" + freehour +
                ", rebate=" + rebate +
                ", code='" + code + '\'' +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                ", payReal='" + payReal + '\'' +
                ", payNeed='" + payNeed + '\'' +
                ", endurance='" + endurance + '\'' +
                ", creditCard='" + creditCard + '\'' +
                '}';
    }
}
