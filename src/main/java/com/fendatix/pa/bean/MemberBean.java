/*
 * Holds a member record made of an int id, a nested HostBean, a nested MemberInfoBean, identity
 * and contact strings, a birthday, two long timestamps and an int status, and moves it across
 * Android Parcels. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR calls that constructor when Android unpacks an instance. The two nested
 * objects go through writeParcelable and readParcelable, so each is rebuilt through its own
 * CREATOR.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberBean implements Parcelable {

    private int id;
    /**
     * Host and MemberId start with capitals; getHost and getMemberId return these objects, not ids
     * or strings.
     */
    private HostBean Host;
    private String name;
    /**
     * Typed MemberInfoBean, not a string, and parcelled as a nested Parcelable.
     */
    private MemberInfoBean MemberId;
    private int certifyType;
    private String certifyNum;
    private String certifyImage;
    private String driverNum;
    private String driverImage;
    private int sex;
    /**
     * birthday and the two timestamps below are primitive longs, so unset values parcel as 0.
     */
    private long birthday;
    private String qq;
    private String address;
    private String company;
    private String place;
    private String person;
    private String contact;
    private String relation;
    private long updateTime;
    private long addTime;
    private int status;

    public MemberBean() {

    }

    protected MemberBean(Parcel in) {
        this.id = in.readInt();
        // Each nested read passes the matching class's loader so the Parcel can find that class's
        // CREATOR; a null written by writeParcelable reads back as null.
        this.Host = in.readParcelable(HostBean.class.getClassLoader());
        this.name = in.readString();
        this.MemberId = in.readParcelable(MemberInfoBean.class.getClassLoader());
        this.certifyType = in.readInt();
        this.certifyNum = in.readString();
        this.certifyImage = in.readString();
        this.driverNum = in.readString();
        this.driverImage = in.readString();
        this.sex = in.readInt();
        // birthday, updateTime and addTime must be read with readLong in the same slots where
        // writeToParcel used writeLong.
        this.birthday = in.readLong();
        this.qq = in.readString();
        this.address = in.readString();
        this.company = in.readString();
        this.place = in.readString();
        this.person = in.readString();
        this.contact = in.readString();
        this.relation = in.readString();
        this.updateTime = in.readLong();
        this.addTime = in.readLong();
        this.status = in.readInt();
    }

    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };

    public long getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getCertifyImage() {
        return certifyImage;
    }

    public String getCertifyNum() {
        return certifyNum;
    }

    public int getCertifyType() {
        return certifyType;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public String getDriverNum() {
        return driverNum;
    }

    public HostBean getHost() {
        return Host;
    }

    public int getId() {
        return id;
    }

    public MemberInfoBean getMemberId() {
        return MemberId;
    }

    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }

    public Object getPlace() {
        return place;
    }

    public String getQq() {
        return qq;
    }

    public String getRelation() {
        return relation;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCertifyImage(String certifyImage) {
        this.certifyImage = certifyImage;
    }

    public void setCertifyNum(String certifyNum) {
        this.certifyNum = certifyNum;
    }

    public void setCertifyType(int certifyType) {
        this.certifyType = certifyType;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public void setDriverNum(String driverNum) {
        this.driverNum = driverNum;
    }

    public void setHost(HostBean Host) {
        this.Host = Host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(MemberInfoBean MemberId) {
        this.MemberId = MemberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Nested objects are written with the same flags this method received; the scalar fields
        // follow in the constructor's read order.
        dest.writeParcelable(this.Host, flags);
        dest.writeString(this.name);
        dest.writeParcelable(this.MemberId, flags);
        dest.writeInt(this.certifyType);
        dest.writeString(this.certifyNum);
        dest.writeString(this.certifyImage);
        dest.writeString(this.driverNum);
        dest.writeString(this.driverImage);
        dest.writeInt(this.sex);
        dest.writeLong(this.birthday);
        dest.writeString(this.qq);
        dest.writeString(this.address);
        dest.writeString(this.company);
        dest.writeString(this.place);
        dest.writeString(this.person);
        dest.writeString(this.contact);
        dest.writeString(this.relation);
        // The two timestamps and status close the sequence; any field added after them needs a
        // matching read at the end of the constructor.
        dest.writeLong(this.updateTime);
        dest.writeLong(this.addTime);
        dest.writeInt(this.status);
    }

}
