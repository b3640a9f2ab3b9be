/*
 * Holds one car's data for display and booking screens: identity, nested host, model and outlet
 * records, prices, map position, live readings kept as strings, and two timelines of orders and
 * restrictions. Parcelable lets an instance move between Android components: writeToParcel
 * flattens the fields in one fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. The getters and setters only store and return values;
 * nothing is derived, converted or checked. A field added to one side of the parcel code must be
 * added to the other at the same position, or every later field is read from the wrong bytes.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Comment: 车辆信息
 */
public class CarInfoBean implements Parcelable {
    private int id;
    /**
     * Nested record held in a capitalized field and reached through getHost and setHost. It is
     * written with writeParcelable, so HostBean must itself be Parcelable, and a null value comes
     * back as null after the round trip.
     */
    private HostBean Host;
    private String number;
    private String carNo;
    private CarModelBean Model;
    private OutletsBean Outlets;
    private double rebate;
    /**
     * Kept as a boolean here but carried across the parcel as a single byte.
     */
    private boolean isAd;//true-包含广告,false-不包含广告
    private double dayPrice;//包日价
    private double hourPrice;
    private double longitude;//经度
    private double latitude;//纬度
    private int color;//颜色
    private int status;
    private String endurance;//续航
    private String speed;//车速
    private String power;//电量/油量
    private String ischarging;//是否充电
    private String evBattery;
    private String oil;
    private String oilMileageFee;
    private String elecMileageFee;
    private String distance;//距离
    /**
     * Both timeline lists may be null; writeTypedList then writes a null marker and
     * createTypedArrayList returns null, not an empty list, so readers must check before
     * iterating.
     */
    private List<OrderTimeLineBean> orders;//时间轴-订单
    private List<RestrictedTimeLineBean> restrs;//时间轴-限制


    public CarInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Swapping two same-typed reads, such as dayPrice and hourPrice, would not fail;
     * each price would silently land in the other field.
     */
    protected CarInfoBean(Parcel in) {
        id = in.readInt();
        // The nested type's class loader lets the parcel resolve the class name that
        // writeParcelable stored in front of the object.
        Host = in.readParcelable(HostBean.class.getClassLoader());
        number = in.readString();
        carNo = in.readString();
        Model = in.readParcelable(CarModelBean.class.getClassLoader());
        Outlets = in.readParcelable(OutletsBean.class.getClassLoader());
        rebate = in.readDouble();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        isAd = in.readByte() != 0;
        dayPrice = in.readDouble();
        hourPrice = in.readDouble();
        longitude = in.readDouble();
        latitude = in.readDouble();
        color = in.readInt();
        status = in.readInt();
        endurance = in.readString();
        speed = in.readString();
        power = in.readString();
        ischarging = in.readString();
        evBattery = in.readString();
        oil = in.readString();
        oilMileageFee = in.readString();
        elecMileageFee = in.readString();
        distance = in.readString();
        // Rebuilds each list through the item type's CREATOR; these two reads stay last because
        // the two lists are written last.
        orders = in.createTypedArrayList(OrderTimeLineBean.CREATOR);

        restrs = in.createTypedArrayList(RestrictedTimeLineBean.CREATOR);
    }

    /**
     * Factory the Android framework calls to rebuild a CarInfoBean from a Parcel, and to allocate
     * a typed array when an array of cars is read.
     */
    public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
        @Override
        public CarInfoBean createFromParcel(Parcel in) {
            return new CarInfoBean(in);
        }

        @Override
        public CarInfoBean[] newArray(int size) {
            return new CarInfoBean[size];
        }
    };

    public String getCarNo() {
        return carNo;
    }

    public int getColor() {
        return color;
    }

    public double getDayPrice() {
        return dayPrice;
    }

    public String getDistance() {
        return distance;
    }

    public String getElecMileageFee() {
        return elecMileageFee;
    }

    public String getEndurance() {
        return endurance;
    }

    public String getEvBattery() {
        return evBattery;
    }

    public HostBean getHost() {
        return Host;
    }

    public double getHourPrice() {
        return hourPrice;
    }

    public int getId() {
        return id;
    }

    public String getIscharging() {
        return ischarging;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public CarModelBean getModel() {
        return Model;
    }

    public String getNumber() {
        return number;
    }

    public String getOil() {
        return oil;
    }

    public String getOilMileageFee() {
        return oilMileageFee;
    }

    public List<OrderTimeLineBean> getOrders() {
        return orders;
    }

    public OutletsBean getOutlets() {
        return Outlets;
    }

    public String getPower() {
        return power;
    }

    public double getRebate() {
        return rebate;
    }

    public List<RestrictedTimeLineBean> getRestrs() {
        return restrs;
    }

    public String getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The getter and setter follow boolean naming, so the property is exposed as ad while the
     * field is named isAd.
     */
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setElecMileageFee(String elecMileageFee) {
        this.elecMileageFee = elecMileageFee;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public void setEvBattery(String evBattery) {
        this.evBattery = evBattery;
    }

    public void setHost(HostBean host) {
        Host = host;
    }

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscharging(String ischarging) {
        this.ischarging = ischarging;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setModel(CarModelBean model) {
        Model = model;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public void setOilMileageFee(String oilMileageFee) {
        this.oilMileageFee = oilMileageFee;
    }

    public void setOrders(List<OrderTimeLineBean> orders) {
        this.orders = orders;
    }

    public void setOutlets(OutletsBean outlets) {
        Outlets = outlets;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public void setRestrs(List<RestrictedTimeLineBean> restrs) {
        this.restrs = restrs;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is id, Host, number, carNo, Model, Outlets, rebate, isAd, then the
        // four doubles, two ints, nine strings and the two lists; the constructor must mirror it.
        dest.writeInt(id);
        // The flags are passed on so nested objects are written under the same conditions as this
        // one.
        dest.writeParcelable(Host, flags);
        dest.writeString(number);
        dest.writeString(carNo);
        dest.writeParcelable(Model, flags);
        dest.writeParcelable(Outlets, flags);
        dest.writeDouble(rebate);
        // true becomes byte 1 and false becomes byte 0.
        dest.writeByte((byte) (isAd ? 1 : 0));
        dest.writeDouble(dayPrice);
        dest.writeDouble(hourPrice);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(color);
        dest.writeInt(status);
        dest.writeString(endurance);
        dest.writeString(speed);
        dest.writeString(power);
        dest.writeString(ischarging);
        dest.writeString(evBattery);
        dest.writeString(oil);
        dest.writeString(oilMileageFee);
        dest.writeString(elecMileageFee);
        dest.writeString(distance);
        // writeTypedList stores only item contents, not class names, which is why the read side
        // needs each item type's CREATOR instead of a class loader.
        dest.writeTypedList(orders);
        dest.writeTypedList(restrs);
    }
}
