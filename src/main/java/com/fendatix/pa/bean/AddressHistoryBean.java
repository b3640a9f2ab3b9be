/*
 * Stores one remembered address as a Realm object keyed by id, and passes it between Android
 * components as a Parcelable. The public getters and setters go through the realmGet$ and
 * realmSet$ methods of the proxy interface, which here read and write the fields directly. The
 * Parcel constructor and writeToParcel share one fixed field order that differs from the
 * declaration order, so the two must change together.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.AddressHistoryBeanRealmProxyInterface;

public class AddressHistoryBean extends RealmObject implements Parcelable, AddressHistoryBeanRealmProxyInterface {

    /**
     * Realm primary key: the id must be unique among stored records of this type.
     */
    @PrimaryKey
    private String id;        // 编号
    private String city;      // 城市
    private String description;
    private String address;   // 地址
    /**
     * Latitude and longitude are kept as text, not numbers, so any numeric parsing is left to the
     * caller.
     */
    private String lat;       // 纬度
    private String lon;       // 经度
    private int status;       // 状态
    private long addtime;     // 添加时间
    private long modtime;     // 修改时间

    public AddressHistoryBean() {
    }


    /**
     * Reads in the order id, city, address, description, lat, lon, status, addtime, modtime, which
     * matches the write order in writeToParcel exactly; swapping two string reads would silently
     * exchange their values.
     */
    protected AddressHistoryBean(Parcel in) {
        id = in.readString();
        city = in.readString();
        address = in.readString();
        description = in.readString();
        lat = in.readString();
        lon = in.readString();
        status = in.readInt();
        addtime = in.readLong();
        modtime = in.readLong();
    }

    public static final Creator<AddressHistoryBean> CREATOR = new Creator<AddressHistoryBean>() {
        @Override
        public AddressHistoryBean createFromParcel(Parcel in) {
            return new AddressHistoryBean(in);
        }

        @Override
        public AddressHistoryBean[] newArray(int size) {
            return new AddressHistoryBean[size];
        }
    };

    /**
     * Public accessors delegate to the realmGet$ and realmSet$ methods instead of using the
     * fields, so every read and write goes through the proxy interface.
     */
    public String getAddress() {
        return realmGet$address();
    }

    public long getAddtime() {
        return realmGet$addtime();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLat() {
        return realmGet$lat();
    }

    public String getLon() {
        return realmGet$lon();
    }

    public long getModtime() {
        return realmGet$modtime();
    }

    public int getStatus() {
        return realmGet$status();
    }


    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setAddtime(long addtime) {
        realmSet$addtime(addtime);
    }


    public void setCity(String city) {
        realmSet$city(city);
    }


    public void setDescription(String description) {
        realmSet$description(description);
    }


    public void setId(String id) {
        realmSet$id(id);
    }


    public void setLat(String lat) {
        realmSet$lat(lat);
    }


    public void setLon(String lon) {
        realmSet$lon(lon);
    }


    public void setModtime(long modtime) {
        realmSet$modtime(modtime);
    }


    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * These interface implementations read and write the backing fields directly.
     */
    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public long realmGet$addtime() {
        return this.addtime;
    }

    @Override
    public String realmGet$city() {
        return this.city;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$lat() {
        return this.lat;
    }

    @Override
    public String realmGet$lon() {
        return this.lon;
    }

    @Override
    public long realmGet$modtime() {
        return this.modtime;
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$addtime(long addtime) {
        this.addtime = addtime;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lat(String lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lon(String lon) {
        this.lon = lon;
    }

    @Override
    public void realmSet$modtime(long modtime) {
        this.modtime = modtime;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through the realmGet$ accessors in the same order the Parcel constructor reads,
        // with the int and the two longs last.
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$city());
        dest.writeString(realmGet$address());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$lat());
        dest.writeString(realmGet$lon());
        dest.writeInt(realmGet$status());
        dest.writeLong(realmGet$addtime());
        dest.writeLong(realmGet$modtime());
    }
}
