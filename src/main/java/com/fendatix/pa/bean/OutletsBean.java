/*
 * Describes one outlet by its id, name, area, coordinates and text details. It serves both as a
 * Parcelable nested inside OrderBean and as an OptionItem for selection widgets. writeToParcel and
 * the protected Parcel constructor, reached through CREATOR, share one field sequence. As an
 * OptionItem, the outlet shows its name as the text and its numeric id, turned into a string, as
 * the value.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.pa.widget.OptionItem;

public class OutletsBean implements Parcelable, OptionItem {
    private int id;
    private String name;
    private int area;
    /**
     * Coordinates are stored as strings and never parsed here, so their format is whatever the
     * setter received.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String space;
    private String details;
    private String doorTime;
    private String describe;

    public String getAddress() {
        return address;
    }

    public int getArea() {
        return area;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetails() {
        return details;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getSpace() {
        return space;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    /**
     * Reads in the exact sequence writeToParcel writes: id, name and area, then the seven strings.
     * Any change must be made in both places.
     */
    protected OutletsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        area = in.readInt();
        longitude = in.readString();
        latitude = in.readString();
        address = in.readString();
        space = in.readString();
        details = in.readString();
        doorTime = in.readString();
        describe = in.readString();
    }

    public OutletsBean() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(area);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(address);
        dest.writeString(space);
        dest.writeString(details);
        dest.writeString(doorTime);
        dest.writeString(describe);
    }

    public static final Creator<OutletsBean> CREATOR = new Creator<OutletsBean>() {
        @Override
        public OutletsBean createFromParcel(Parcel in) {
            return new OutletsBean(in);
        }

        @Override
        public OutletsBean[] newArray(int size) {
            return new OutletsBean[size];
        }
    };

    /**
     * Prints all ten fields with the strings quoted. A null string appears as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "OutletsBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", area=" + area +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", address='" + address + '\'' +
                ", space='" + space + '\'' +
                ", details='" + details + '\'' +
                ", doorTime='" + doorTime + '\'' +
                ", describe='" + describe + '\'' +
                '}';
    }

    /**
     * Display text for an option list, or null when no name was set.
     */
    @Override
    public String getText() {
        return this.name;
    }

    /**
     * Applies String.valueOf to the int id, so id 15 gives "15". An unset id gives "0" because int
     * fields default to zero.
     */
    @Override
    public String getValue() {
        return String.valueOf(this.id);
    }
}
