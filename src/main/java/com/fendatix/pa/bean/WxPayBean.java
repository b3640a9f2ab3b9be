/*
 * Holds the fields of a WeChat payment request, filled from the server's JSON by Gson and read
 * back only through getters.
 */
package com.fendatix.pa.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A prepared WeChat payment, field for field what the WeChat pay request needs.
 */
public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so this maps the JSON key "package" onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
