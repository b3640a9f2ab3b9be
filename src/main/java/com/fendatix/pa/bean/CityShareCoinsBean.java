/*
 * Holds one record with an id, counts, validity, end and status text, plus a host given both as a
 * plain string and as a HostBean, and moves it across Android Parcels. writeToParcel and the
 * Parcel constructor form a pair: values are written and read strictly by position, so the two
 * sequences must stay in the same order with the same types. CREATOR is the hook Android uses to
 * rebuild instances from a Parcel.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityShareCoinsBean implements Parcelable {

    private String id;
    private String host;
    /**
     * Differs from the host string above only by case; getHost returns the string and getHostBean
     * returns this object.
     */
    private HostBean Host;
    private String remain;
    private String count;
    private String validity;
    private String addtime;
    private String end;
    private String status;

    public CityShareCoinsBean() {

    }

    protected CityShareCoinsBean(Parcel in) {
        this.id = in.readString();
        this.host = in.readString();
        // Passing HostBean's class loader lets the Parcel find HostBean's CREATOR when rebuilding
        // the nested object; a null written by writeParcelable comes back as null.
        this.Host = in.readParcelable(HostBean.class.getClassLoader());
        this.remain = in.readString();
        this.count = in.readString();
        this.validity = in.readString();
        this.end = in.readString();
        this.status = in.readString();
    }

    public static final Creator<CityShareCoinsBean> CREATOR = new Creator<CityShareCoinsBean>() {
        @Override
        public CityShareCoinsBean createFromParcel(Parcel in) {
            return new CityShareCoinsBean(in);
        }

        @Override
        public CityShareCoinsBean[] newArray(int size) {
            return new CityShareCoinsBean[size];
        }
    };

    public String getAddtime() {
        return addtime;
    }

    public String getCount() {
        return count;
    }

    public String getEnd() {
        return end;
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

    public String getStatus() {
        return status;
    }

    public String getValidity() {
        return validity;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEnd(String end) {
        this.end = end;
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

    public void setStatus(String status) {
        this.status = status;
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
        // Must mirror the constructor's read sequence exactly; adding a write here without the
        // matching read shifts every later value by one slot.
        dest.writeString(this.id);
        dest.writeString(this.host);
        dest.writeParcelable(this.Host, flags);
        dest.writeString(this.remain);
        dest.writeString(this.count);
        dest.writeString(this.validity);
        dest.writeString(this.end);
        dest.writeString(this.status);
    }

}
