/*
 * Holds one car model's descriptive data: name, numeric type, a float day price, seat count, and
 * text fields for cargo space, battery capacity and an image reference. CarInfoBean embeds it
 * through writeParcelable, so it travels inside that parcel as well as on its own. writeToParcel
 * and the Parcel constructor handle the ten fields in the same order, and both must change
 * together.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Comment: 车辆型号
 */
public class CarModelBean implements Parcelable {
    private int id;
    private String name;//车型
    private int type;
    /**
     * The initializer only matters for the no-argument constructor; the parcel constructor
     * overwrites it with the stored float.
     */
    private float dayPrice = 0;
    private int file;
    private int seatS;//座位数
    private String trunk;
    private String volume;//载物重量,载物体积
    private String capacity;//电池容量
    private String image;

    public String getCapacity() {
        return capacity;
    }


    public CarModelBean() {
    }

    /**
     * Mirrors writeToParcel: id, name, type, dayPrice, file, seatS, then trunk, volume, capacity
     * and image as strings.
     */
    protected CarModelBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        // Must stay paired with writeFloat; CarInfoBean keeps its own dayPrice as a double, so the
        // two prices differ in type and precision.
        dayPrice = in.readFloat();
        file = in.readInt();
        seatS = in.readInt();
        trunk = in.readString();
        volume = in.readString();
        capacity = in.readString();
        image = in.readString();

    }

    public static final Creator<CarModelBean> CREATOR = new Creator<CarModelBean>() {
        @Override
        public CarModelBean createFromParcel(Parcel in) {
            return new CarModelBean(in);
        }

        @Override
        public CarModelBean[] newArray(int size) {
            return new CarModelBean[size];
        }
    };

    public float getDayPrice() {
        return dayPrice;
    }

    public int getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getSeatS() {
        return seatS;
    }

    public String getTrunk() {
        return trunk;
    }

    public int getType() {
        return type;
    }

    public String getVolume() {
        return volume;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }


    public void setDayPrice(float dayPrice) {
        this.dayPrice = dayPrice;
    }

    public void setFile(int file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeatS(int seatS) {
        this.seatS = seatS;
    }

    public void setTrunk(String trunk) {
        this.trunk = trunk;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order here is the contract the parcel constructor reads against.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeFloat(dayPrice);
        parcel.writeInt(file);
        parcel.writeInt(seatS);
        parcel.writeString(trunk);
        parcel.writeString(volume);
        parcel.writeString(capacity);
        parcel.writeString(image);
    }
}
