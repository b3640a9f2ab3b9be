/*
 * Represents an area with its list of outlets, and offers it as an option for selection lists:
 * getText returns the name and getValue returns the id as text, so id 12 gives "12". As a
 * Parcelable it writes id, name, host, level and status, then the outlets list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendatix.pa.widget.OptionItem;

import java.util.List;

public class AreaOutletsBean implements Parcelable, OptionItem {

    private int id;
    private int host;
    private int status;
    private String name;
    private String level;

    private List<OutletsBean> outlets;

    public AreaOutletsBean() {
    }

    protected AreaOutletsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        host = in.readInt();
        level = in.readString();
        status = in.readInt();
        // Rebuilds each element with OutletsBean.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        outlets = in.createTypedArrayList(OutletsBean.CREATOR);
    }


    public static final Creator<AreaOutletsBean> CREATOR = new Creator<AreaOutletsBean>() {
        @Override
        public AreaOutletsBean createFromParcel(Parcel in) {
            return new AreaOutletsBean(in);
        }

        @Override
        public AreaOutletsBean[] newArray(int size) {
            return new AreaOutletsBean[size];
        }
    };

    public int getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public List<OutletsBean> getOutlets() {
        return outlets;
    }

    public int getStatus() {
        return status;
    }


    public void setHost(int host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutlets(List<OutletsBean> outlets) {
        this.outlets = outlets;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(host);
        dest.writeString(level);
        dest.writeInt(status);
        dest.writeTypedList(outlets);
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
