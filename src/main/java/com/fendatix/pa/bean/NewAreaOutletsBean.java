/*
 * Holds one location record: ids, nested host and area objects, coordinates, opening details,
 * boolean permissions and a set of car fields, all as plain getters and setters. writeToParcel and
 * the protected Parcel constructor form a matched pair that copies all 26 fields in one fixed
 * order, with CREATOR as the entry point for rebuilding. The class also implements OptionItem:
 * getText gives name and getValue gives id as text, so the same object serves wherever an
 * OptionItem is expected.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.pa.widget.OptionItem;

public class NewAreaOutletsBean implements Parcelable, OptionItem {

    private int id;
    /**
     * Nested host record, written with writeParcelable so it may be null; the Parcel constructor
     * needs HostBean's class loader to rebuild it.
     */
    private HostBean Host;
    private String name;
    /**
     * Two fields differ only in case: Area holds the nested AreaBean and area holds an int.
     * getArea returns the int, while the AreaBean has only setArea(AreaBean) and otherwise appears
     * in toString and the Parcel.
     */
    private AreaBean Area;
    private int area;
    /**
     * Boxed Double, so a coordinate can be null unlike the primitive fields; writeValue and
     * readValue carry that null across the Parcel.
     */
    private Double longitude;
    private Double latitude;
    private String address;
    private String space;
    private String details;
    private String doorTime;
    private boolean canReg;
    private boolean canOrder;
    private int priority;
    private int status;
    private boolean canA;
    private String carNum;
    private int positions;
    private String describe;
    private String carid;
    private String carnumber;
    private String carNo;
    private String carmodel;
    private String carlongitude;
    private String carlatitude;
    private String carcolor;


    public NewAreaOutletsBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.Host, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.Area, flags);
        dest.writeInt(this.area);
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.space);
        dest.writeString(this.details);
        dest.writeString(this.doorTime);
        dest.writeByte(this.canReg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
        dest.writeInt(this.status);
        dest.writeByte(this.canA ? (byte) 1 : (byte) 0);
        dest.writeString(this.carNum);
        dest.writeInt(this.positions);
        dest.writeString(this.describe);
        dest.writeString(this.carid);
        dest.writeString(this.carnumber);
        dest.writeString(this.carNo);
        dest.writeString(this.carmodel);
        dest.writeString(this.carlongitude);
        dest.writeString(this.carlatitude);
        dest.writeString(this.carcolor);
    }

    /**
     * Reads fields in the writeToParcel order. readParcelable gets the HostBean and AreaBean class
     * loaders so it can find each CREATOR by the stored class name, and a null written for either
     * comes back as null. readValue returns an Object, which is cast back to Double.
     */
    protected NewAreaOutletsBean(Parcel in) {
        this.id = in.readInt();
        this.Host = in.readParcelable(HostBean.class.getClassLoader());
        this.name = in.readString();
        this.Area = in.readParcelable(AreaBean.class.getClassLoader());
        this.area = in.readInt();
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.address = in.readString();
        this.space = in.readString();
        this.details = in.readString();
        this.doorTime = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true maps back to true and 0 to
        // false.
        this.canReg = in.readByte() != 0;
        this.canOrder = in.readByte() != 0;
        this.priority = in.readInt();
        this.status = in.readInt();
        this.canA = in.readByte() != 0;
        this.carNum = in.readString();
        this.positions = in.readInt();
        this.describe = in.readString();
        this.carid = in.readString();
        this.carnumber = in.readString();
        this.carNo = in.readString();
        this.carmodel = in.readString();
        this.carlongitude = in.readString();
        this.carlatitude = in.readString();
        this.carcolor = in.readString();
    }

    /**
     * Public static final field named CREATOR, looked up by name by Android's Parcel code.
     * createFromParcel calls the Parcel constructor, and newArray returns an array of the given
     * size with null slots.
     */
    public static final Parcelable.Creator<NewAreaOutletsBean> CREATOR = new Parcelable.Creator<NewAreaOutletsBean>() {
        @Override
        public NewAreaOutletsBean createFromParcel(Parcel source) {
            return new NewAreaOutletsBean(source);
        }

        @Override
        public NewAreaOutletsBean[] newArray(int size) {
            return new NewAreaOutletsBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HostBean getHost() {
        return Host;
    }

    public void setHost(HostBean Host) {
        this.Host = Host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public boolean isCanReg() {
        return canReg;
    }

    public void setCanReg(boolean canReg) {
        this.canReg = canReg;
    }

    public boolean isCanOrder() {
        return canOrder;
    }

    public void setCanOrder(boolean canOrder) {
        this.canOrder = canOrder;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCanA() {
        return canA;
    }

    public void setCanA(boolean canA) {
        this.canA = canA;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getPositions() {
        return positions;
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCarlongitude() {
        return carlongitude;
    }

    public void setCarlongitude(String carlongitude) {
        this.carlongitude = carlongitude;
    }

    public String getCarlatitude() {
        return carlatitude;
    }

    public void setCarlatitude(String carlatitude) {
        this.carlatitude = carlatitude;
    }

    public String getCarcolor() {
        return carcolor;
    }

    public void setCarcolor(String carcolor) {
        this.carcolor = carcolor;
    }

    /**
     * Overload of setArea that stores the nested AreaBean in Area, while setArea(int) stores the
     * plain area number; a call with a literal null resolves here because an int cannot be null.
     */
    public void setArea(AreaBean Area) {
        this.Area = Area;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "NewAreaOutletsBean{" +
                "id=" + id +
                ", Host=" + Host +
                ", name='" + name + '\'' +
                ", area=" + area +
                ", Area=" + Area +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", address='" + address + '\'' +
                ", space='" + space + '\'' +
                ", details='" + details + '\'' +
                ", doorTime='" + doorTime + '\'' +
                ", canReg=" + canReg +
                ", canOrder=" + canOrder +
                ", priority=" + priority +
                ", status=" + status +
                ", canA=" + canA +
                ", carNum='" + carNum + '\'' +
                ", positions=" + positions +
                ", describe='" + describe + '\'' +
                ", carid='" + carid + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", carNo='" + carNo + '\'' +
                ", carmodel='" + carmodel + '\'' +
                ", carlongitude='" + carlongitude + '\'' +
                ", carlatitude='" + carlatitude + '\'' +
                ", carcolor='" + carcolor + '\'' +
                '}';
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
    }
}
