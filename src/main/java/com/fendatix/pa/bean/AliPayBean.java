/*
 * Parses a payment result string made of semicolon-separated key={value} items into resultStatus,
 * result and memo. It can rebuild that text with toString or pass the three values on as a
 * Parcelable. Null or empty input leaves all three fields null.
 */
package com.fendatix.pa.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AliPayBean implements Parcelable {

    private String result;
    private String resultStatus;
    private String memo;

    public AliPayBean(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Each item, such as "memo={ok}", is matched by its key prefix and passed to gatValue.
            String[] datas = data.split(";");
            for (String item : datas) {
                if (item.startsWith("resultStatus")) {
                    this.resultStatus = gatValue(item, "resultStatus");
                }
                if (item.startsWith("result")) {
                    this.result = gatValue(item, "result");
                }
                if (item.startsWith("memo")) {
                    this.memo = gatValue(item, "memo");
                }
            }
        }
    }

    private String gatValue(String content, String filedKey) {
        String startFlag = filedKey + "={";
        int startIndex = content.indexOf(startFlag);
        // The value is the text between the end of "key={" and the last closing brace: for
        // "memo={ok}" the start is 0+6 and the end is 8, which gives "ok".
        String value = content.substring(startIndex + startFlag.length(), content.lastIndexOf("}"));
        return value;
    }

    /**
     * resultStatus={9000};memo={正在支付，请稍后重试。};result={}
     *
     * @return String
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * Reads resultStatus, result and memo in the order writeToParcel writes them.
     */
    protected AliPayBean(Parcel in) {
        resultStatus = in.readString();
        result = in.readString();
        memo = in.readString();
    }

    public static final Creator<AliPayBean> CREATOR = new Creator<AliPayBean>() {
        @Override
        public AliPayBean createFromParcel(Parcel in) {
            return new AliPayBean(in);
        }

        @Override
        public AliPayBean[] newArray(int size) {
            return new AliPayBean[size];
        }
    };

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultStatus);
        dest.writeString(result);
        dest.writeString(memo);
    }
}
