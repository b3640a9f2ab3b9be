/*
 * Holds one charging station: nested host and supplier records, name, address and coordinates,
 * counts of fast and slow chargers, contact details, opening hours and fee text, a numeric status,
 * and a list of profile records. writeToParcel and the Parcel constructor handle the sixteen
 * fields in one order, with the nested records written via writeParcelable and the profile list
 * via a typed list. The accessors only store and return values.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Comment: 充电桩
 */
public class ChargingPileBean implements Parcelable {
    private int id;
    private HostBean Host;
    /**
     * Written with writeParcelable, so ChargingPileSupplierBean must be Parcelable; a null
     * supplier comes back as null.
     */
    private ChargingPileSupplierBean Supplier;

    private String name;
    private String address;
    /**
     * Coordinates default to 0 only for the no-argument constructor; the parcel constructor always
     * overwrites them.
     */
    private double lat = 0;
    private double lon = 0;

    /**
     * Counts are stored as ints and parcelled with writeInt.
     */
    private int fast;//快充
    private int slow;//慢充
    private String person;
    private String tel;

    private String time_desc;//营业时间
    private String fee_server;//服务费
    private String fee_park;//停车费
    private int status;//0关闭，1打开，-1删除
    /**
     * May be null; writeTypedList writes a null marker and createTypedArrayList then returns null
     * rather than an empty list.
     */
    private List<ChargingPileProfilesBean> profiles;

    public ChargingPileBean() {
    }

    /**
     * Reads id, Host, Supplier, name, address, lat, lon, fast, slow, person, tel, time_desc,
     * fee_server, fee_park, status and profiles, the same order writeToParcel uses.
     */
    protected ChargingPileBean(Parcel in) {
        id = in.readInt();
        // Each nested read passes its own class's loader so the class name stored by
        // writeParcelable can be resolved.
        Host = in.readParcelable(HostBean.class.getClassLoader());
        Supplier = in.readParcelable(ChargingPileSupplierBean.class.getClassLoader());
        name = in.readString();
        address = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        fast = in.readInt();
        slow = in.readInt();
        person = in.readString();
        tel = in.readString();
        time_desc = in.readString();
        fee_server = in.readString();
        fee_park = in.readString();
        status = in.readInt();
        // The list is read last through the item CREATOR because writeTypedList stores item
        // contents without class names.
        profiles = in.createTypedArrayList(ChargingPileProfilesBean.CREATOR);
    }

    public static final Creator<ChargingPileBean> CREATOR = new Creator<ChargingPileBean>() {
        @Override
        public ChargingPileBean createFromParcel(Parcel in) {
            return new ChargingPileBean(in);
        }

        @Override
        public ChargingPileBean[] newArray(int size) {
            return new ChargingPileBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public int getFast() {
        return fast;
    }

    public String getFee_park() {
        return fee_park;
    }

    public String getFee_server() {
        return fee_server;
    }

    public HostBean getHost() {
        return Host;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }

    public List<ChargingPileProfilesBean> getProfiles() {
        return profiles;
    }

    public int getSlow() {
        return slow;
    }

    public int getStatus() {
        return status;
    }

    public ChargingPileSupplierBean getSupplier() {
        return Supplier;
    }

    public String getTel() {
        return tel;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFast(int fast) {
        this.fast = fast;
    }

    public void setFee_park(String fee_park) {
        this.fee_park = fee_park;
    }

    public void setFee_server(String fee_server) {
        this.fee_server = fee_server;
    }

    public void setHost(HostBean host) {
        Host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setProfiles(List<ChargingPileProfilesBean> profiles) {
        this.profiles = profiles;
    }

    public void setSlow(int slow) {
        this.slow = slow;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplier(ChargingPileSupplierBean supplier) {
        Supplier = supplier;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added here and in the constructor at the same position, or every
        // later value is read from the wrong bytes.
        dest.writeInt(id);
        dest.writeParcelable(Host, flags);
        dest.writeParcelable(Supplier, flags);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeInt(fast);
        dest.writeInt(slow);
        dest.writeString(person);
        dest.writeString(tel);
        dest.writeString(time_desc);
        dest.writeString(fee_server);
        dest.writeString(fee_park);
        dest.writeInt(status);
        // Written last, matching the constructor's final read.
        dest.writeTypedList(profiles);
    }
}
