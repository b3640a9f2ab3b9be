package com.fendatix.pa.bean;

/**
 * One share-coin record: when, the order it belongs to, the signed count and a description.
 */
public class ShareCoinsCostBean {

    private String addTime;
    private String order;
    private String count;
    private String profile;

    public String getAddTime() {
        return addTime;
    }

    public String getOrder() {
        return order;
    }

    public String getCount() {
        return count;
    }

    public String getProfile() {
        return profile;
    }
}
