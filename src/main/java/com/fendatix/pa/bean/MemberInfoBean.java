/*
 * Holds one member's account record as plain fields with getters and setters, and lets Android
 * pass it between components as a Parcelable. writeToParcel flattens 34 fields into a Parcel in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two methods form a pair. Parcel values carry no field names, so adding,
 * removing or reordering a field in one without the other shifts every later value. The nested
 * Info object is handled only by its getter and setter.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfoBean implements Parcelable {

    private int id;
    private String username;
    private double money;
    private double coupon;
    private double integral;
    private int grow;
    private int grade;
    private double rebate;
    private String weixinFlag;
    private String alipayFlag;
    private String header;
    private String email;
    private String mobile;
    private int evcard;
    private String evcardNo;
    private String name;
    private int outlets;
    private int isVip;
    private String vipStart;
    private String vipEnd;
    private long lastTime;
    private String lastIp;
    private int loginS;
    private double allRecharge;
    private int allOrderS;
    private double allUseTime;
    private int allViolatS;
    private int unViolatS;
    private int allTroubleS;
    private int vMobile;
    private int vEmail;
    private int vReal;
    private int vDrive;
    private int status;

    /**
     * Nested object kept outside the parcel format: writeToParcel does not write it and the Parcel
     * constructor does not read it, so an instance rebuilt through CREATOR has Info set to null
     * even if the sender's copy had one.
     */
    private InfoBean Info;

    /**
     * Creates an empty record to be filled through the setters; numeric fields start at 0, and
     * every String and Info start at null until set.
     */
    public MemberInfoBean() {

    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean info) {
        Info = info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public int getGrow() {
        return grow;
    }

    public void setGrow(int grow) {
        this.grow = grow;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public double getRebate() {
        return rebate;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public String getWeixinFlag() {
        return weixinFlag;
    }

    public void setWeixinFlag(String weixinFlag) {
        this.weixinFlag = weixinFlag;
    }

    public String getAlipayFlag() {
        return alipayFlag;
    }

    public void setAlipayFlag(String alipayFlag) {
        this.alipayFlag = alipayFlag;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getEvcard() {
        return evcard;
    }

    public void setEvcard(int evcard) {
        this.evcard = evcard;
    }

    public String getEvcardNo() {
        return evcardNo;
    }

    public void setEvcardNo(String evcardNo) {
        this.evcardNo = evcardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOutlets() {
        return outlets;
    }

    public void setOutlets(int outlets) {
        this.outlets = outlets;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipStart() {
        return vipStart;
    }

    public void setVipStart(String vipStart) {
        this.vipStart = vipStart;
    }

    public String getVipEnd() {
        return vipEnd;
    }

    public void setVipEnd(String vipEnd) {
        this.vipEnd = vipEnd;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastIp() {
        return lastIp;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public int getLoginS() {
        return loginS;
    }

    public void setLoginS(int loginS) {
        this.loginS = loginS;
    }

    public double getAllRecharge() {
        return allRecharge;
    }

    public void setAllRecharge(double allRecharge) {
        this.allRecharge = allRecharge;
    }

    public int getAllOrderS() {
        return allOrderS;
    }

    public void setAllOrderS(int allOrderS) {
        this.allOrderS = allOrderS;
    }

    public double getAllUseTime() {
        return allUseTime;
    }

    public void setAllUseTime(double allUseTime) {
        this.allUseTime = allUseTime;
    }

    public int getAllViolatS() {
        return allViolatS;
    }

    public void setAllViolatS(int allViolatS) {
        this.allViolatS = allViolatS;
    }

    public int getUnViolatS() {
        return unViolatS;
    }

    public void setUnViolatS(int unViolatS) {
        this.unViolatS = unViolatS;
    }

    public int getAllTroubleS() {
        return allTroubleS;
    }

    public void setAllTroubleS(int allTroubleS) {
        this.allTroubleS = allTroubleS;
    }

    public int getVMobile() {
        return vMobile;
    }

    public void setVMobile(int vMobile) {
        this.vMobile = vMobile;
    }

    public int getVEmail() {
        return vEmail;
    }

    public void setVEmail(int vEmail) {
        this.vEmail = vEmail;
    }

    public int getVReal() {
        return vReal;
    }

    public void setVReal(int vReal) {
        this.vReal = vReal;
    }

    public int getVDrive() {
        return vDrive;
    }

    public void setVDrive(int vDrive) {
        this.vDrive = vDrive;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so no special content
     * flag is reported to the Parcel framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.username);
        dest.writeDouble(this.money);
        dest.writeDouble(this.coupon);
        dest.writeDouble(this.integral);
        dest.writeInt(this.grow);
        dest.writeInt(this.grade);
        dest.writeDouble(this.rebate);
        dest.writeString(this.weixinFlag);
        dest.writeString(this.alipayFlag);
        dest.writeString(this.header);
        dest.writeString(this.email);
        dest.writeString(this.mobile);
        dest.writeInt(this.evcard);
        dest.writeString(this.evcardNo);
        dest.writeString(this.name);
        dest.writeInt(this.outlets);
        dest.writeInt(this.isVip);
        dest.writeString(this.vipStart);
        dest.writeString(this.vipEnd);
        dest.writeLong(this.lastTime);
        dest.writeString(this.lastIp);
        dest.writeInt(this.loginS);
        dest.writeDouble(this.allRecharge);
        dest.writeInt(this.allOrderS);
        dest.writeDouble(this.allUseTime);
        dest.writeInt(this.allViolatS);
        dest.writeInt(this.unViolatS);
        dest.writeInt(this.allTroubleS);
        dest.writeInt(this.vMobile);
        dest.writeInt(this.vEmail);
        dest.writeInt(this.vReal);
        dest.writeInt(this.vDrive);
        dest.writeInt(this.status);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading the 34 values in the
     * same order; a String written as null comes back as null. Being protected, it is reachable
     * outside the package and subclasses only through CREATOR.
     */
    protected MemberInfoBean(Parcel in) {
        this.id = in.readInt();
        this.username = in.readString();
        this.money = in.readDouble();
        this.coupon = in.readDouble();
        this.integral = in.readDouble();
        this.grow = in.readInt();
        this.grade = in.readInt();
        this.rebate = in.readDouble();
        this.weixinFlag = in.readString();
        this.alipayFlag = in.readString();
        this.header = in.readString();
        this.email = in.readString();
        this.mobile = in.readString();
        this.evcard = in.readInt();
        this.evcardNo = in.readString();
        this.name = in.readString();
        this.outlets = in.readInt();
        this.isVip = in.readInt();
        this.vipStart = in.readString();
        this.vipEnd = in.readString();
        // lastTime is the only long field, so readLong here matches the writeLong in
        // writeToParcel; an int read would consume only half of it and shift lastIp and everything
        // after.
        this.lastTime = in.readLong();
        this.lastIp = in.readString();
        this.loginS = in.readInt();
        this.allRecharge = in.readDouble();
        this.allOrderS = in.readInt();
        this.allUseTime = in.readDouble();
        this.allViolatS = in.readInt();
        this.unViolatS = in.readInt();
        this.allTroubleS = in.readInt();
        this.vMobile = in.readInt();
        this.vEmail = in.readInt();
        this.vReal = in.readInt();
        this.vDrive = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android's Parcel code looks up this public static final field by the name CREATOR to
     * unmarshal the class, so it must keep that name. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates a typed array whose slots start null, e.g. newArray(3)
     * gives three null entries.
     */
    public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
        public MemberInfoBean createFromParcel(Parcel source) {
            return new MemberInfoBean(source);
        }

        public MemberInfoBean[] newArray(int size) {
            return new MemberInfoBean[size];
        }
    };
}
