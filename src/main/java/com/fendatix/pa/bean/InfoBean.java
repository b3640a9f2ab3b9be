/*
 * Holds a memberId with fourteen further identity and contact fields and moves them across Android
 * Parcels. Unlike the other beans here it has no Parcel constructor: CREATOR makes an empty
 * instance through the implicit no-arg constructor and assigns each private field directly, which
 * Java allows because the anonymous Creator is nested inside InfoBean. writeToParcel and
 * createFromParcel must therefore list the fields in the same order with matching types, for
 * example certifyType as an int and birthday as a long.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBean implements Parcelable {
    private String memberId;
    /**
     * Primitive ints such as this and sex default to 0 when never set, and are parcelled as 0
     * rather than null.
     */
    private int certifyType;
    private String certifyNum;
    private String certifyImage;
    private String driverNum;
    private String driverImage;
    private int sex;
    /**
     * A long, so it must be written with writeLong and read with readLong; reading it with readInt
     * would misalign every later field.
     */
    private long birthday;
    private String qq;
    private String address;
    private String company;
    private String place;
    private String person;
    private String contact;
    private String relation;

    public String getMemberId() {
        return memberId;
    }

    public int getCertifyType() {
        return certifyType;
    }

    public String getCertifyNum() {
        return certifyNum;
    }

    public String getCertifyImage() {
        return certifyImage;
    }

    public String getDriverNum() {
        return driverNum;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getQq() {
        return qq;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getPlace() {
        return place;
    }

    public String getPerson() {
        return person;
    }

    public String getContact() {
        return contact;
    }

    public String getRelation() {
        return relation;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCertifyType(int certifyType) {
        this.certifyType = certifyType;
    }

    public void setCertifyNum(String certifyNum) {
        this.certifyNum = certifyNum;
    }

    public void setCertifyImage(String certifyImage) {
        this.certifyImage = certifyImage;
    }

    public void setDriverNum(String driverNum) {
        this.driverNum = driverNum;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence matches createFromParcel below field for field; string fields may be null, and
        // writeString and readString carry that through as null.
        dest.writeString(this.memberId);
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
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep the
     * name CREATOR.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            // Uses the implicit constructor, so every field starts at its default before the reads
            // below fill it.
            InfoBean bean = new InfoBean();
            bean.memberId = in.readString();
            bean.certifyType = in.readInt();
            bean.certifyNum = in.readString();
            bean.certifyImage = in.readString();
            bean.driverNum = in.readString();
            bean.driverImage = in.readString();
            bean.sex = in.readInt();
            bean.birthday = in.readLong();
            bean.qq = in.readString();
            bean.address = in.readString();
            bean.company = in.readString();
            bean.place = in.readString();
            bean.person = in.readString();
            bean.contact = in.readString();
            bean.relation = in.readString();
            return bean;
        }

        @Override
        public InfoBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new InfoBean[size];
        }
    };
}
