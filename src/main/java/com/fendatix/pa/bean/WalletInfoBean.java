/*
 * Holds a wallet snapshot of six values kept as strings with no parsing, plus a list of
 * ShareCoinsBean, and carries them across an Android Parcel. writeToParcel and the Parcel
 * constructor walk the same sequence, six strings and then the typed list, so adding or moving a
 * field means changing both in step. toString prints every field, and the list appears through its
 * own toString.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WalletInfoBean implements Parcelable {

    /**
     * These are kept as String, so nothing here parses or checks them; null, empty and any text
     * pass through unchanged, so a value of "12.50" arrives as "12.50".
     */
    private String canUseMoney;
    private String remainCharge;
    private String remainCoupon;
    private String freezeMoney;
    private String integral;
    private String canUseFreeHour;
    private List<ShareCoinsBean> coins;

    public WalletInfoBean() {
    }

    public String getCanUseFreeHour() {
        return canUseFreeHour;
    }

    public String getCanUseMoney() {
        return canUseMoney;
    }

    public List<ShareCoinsBean> getCoins() {
        return coins;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public String getIntegral() {
        return integral;
    }

    public String getRemainCharge() {
        return remainCharge;
    }

    public String getRemainCoupon() {
        return remainCoupon;
    }

    public void setCanUseFreeHour(String canUseFreeHour) {
        this.canUseFreeHour = canUseFreeHour;
    }

    public void setCanUseMoney(String canUseMoney) {
        this.canUseMoney = canUseMoney;
    }

    public void setCoins(List<ShareCoinsBean> coins) {
        this.coins = coins;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setRemainCharge(String remainCharge) {
        this.remainCharge = remainCharge;
    }

    public void setRemainCoupon(String remainCoupon) {
        this.remainCoupon = remainCoupon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.canUseMoney);
        dest.writeString(this.remainCharge);
        dest.writeString(this.remainCoupon);
        dest.writeString(this.freezeMoney);
        dest.writeString(this.integral);
        dest.writeString(this.canUseFreeHour);
        // A null coins list is written as a -1 count and comes back as null from
        // createTypedArrayList, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.coins);
    }

    protected WalletInfoBean(Parcel in) {
        this.canUseMoney = in.readString();
        this.remainCharge = in.readString();
        this.remainCoupon = in.readString();
        this.freezeMoney = in.readString();
        this.integral = in.readString();
        this.canUseFreeHour = in.readString();
        // ShareCoinsBean.CREATOR builds each element; it must read exactly what
        // ShareCoinsBean.writeToParcel wrote, or every later read from this Parcel is shifted.
        this.coins = in.createTypedArrayList(ShareCoinsBean.CREATOR);
    }

    public static final Creator<WalletInfoBean> CREATOR = new Creator<WalletInfoBean>() {
        @Override
        public WalletInfoBean createFromParcel(Parcel source) {
            return new WalletInfoBean(source);
        }

        @Override
        public WalletInfoBean[] newArray(int size) {
            return new WalletInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "WalletInfoBean{" +
                "canUseMoney='" + canUseMoney + '\'' +
                ", remainCharge='" + remainCharge + '\'' +
                ", remainCoupon='" + remainCoupon + '\'' +
                ", freezeMoney='" + freezeMoney + '\'' +
                ", integral='" + integral + '\'' +
                ", canUseFreeHour='" + canUseFreeHour + '\'' +
                ", coins=" + coins +
                '}';
    }
}
