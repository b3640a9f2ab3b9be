package com.fendatix.pa.bean;

/**
 * One points record. amount carries its sign: a "-" marks points spent.
 */
public class PointsBean {

    private String type;
    private String addTime;
    private String amount;

    public String getType() {
        return type;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }
}
