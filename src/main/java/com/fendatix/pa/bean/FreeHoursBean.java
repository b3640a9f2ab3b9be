/*
 * Holds one record with count, remaining, validity, timestamp, remark and status text, tied to a
 * host given both as a string and as a nested HostBean, and copies it through Android Parcels.
 * writeToParcel writes the fields in a fixed sequence and the Parcel constructor reads them back
 * in that same sequence; CREATOR invokes that constructor when Android unpacks the object. The end
 * value lives in the field endtime but is reached only through getEnd and setEnd.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeHoursBean implements Parcelable {

    private String id;
    private String host;
    /**
     * Same name as host apart from case; getHostBean and setHostBean reach this object, getHost
     * and setHost the string.
     */
    private HostBean Host;
    private String count;
    private String remain;
    private String validity;
    private String updateTime;
    private String addTime;
    private String remark;
    private String endtime;
    private String status;

    public FreeHoursBean() {

    }

    protected FreeHoursBean(Parcel in) {
        this.id = in.readString();
        this.host = in.readString();
        // The HostBean class loader lets the Parcel locate HostBean's CREATOR for the nested
        // value.
        this.Host = in.readParcelable(HostBean.class.getClassLoader());
        this.count = in.readString();
        this.remain = in.readString();
        this.validity = in.readString();
        // Read here, right after validity, because writeToParcel writes endtime at that position;
        // keep both in step if fields are reordered.
        this.endtime = in.readString();
        this.updateTime = in.readString();
        this.addTime = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
    }

    public static final Creator<FreeHoursBean> CREATOR = new Creator<FreeHoursBean>() {
        @Override
        public FreeHoursBean createFromParcel(Parcel in) {
            return new FreeHoursBean(in);
        }

        @Override
        public FreeHoursBean[] newArray(int size) {
            return new FreeHoursBean[size];
        }
    };

    public String getAddTime() {
        return addTime;
    }

    public String getCount() {
        return count;
    }

    /**
     * Returns endtime; the accessor and field names differ, so there is no getEndtime to search
     * for.
     */
    public String getEnd() {
        return endtime;
    }

    public String getHost() {
        return host;
    }

    public HostBean getHostBean() {
        return Host;
    }

    public String getId() {
        return id;
    }

    public String getRemain() {
        return remain;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidity() {
        return validity;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEnd(String endtime) {
        this.endtime = endtime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostBean(HostBean hostBean) {
        this.Host = hostBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.host);
        dest.writeParcelable(this.Host, flags);
        dest.writeString(this.count);
        dest.writeString(this.remain);
        dest.writeString(this.validity);
        dest.writeString(this.endtime);
        dest.writeString(this.updateTime);
        dest.writeString(this.addTime);
        dest.writeString(this.remark);
        dest.writeString(this.status);
    }

}
