package com.fendatix.pa.bean;

/**
 * One row of the violation list: the order it happened in, its handling status and type, the
 * points and fine, and when it happened (epoch milliseconds as text).
 */
public class PeccancyBean {

    private String id;
    private String orderNo;
    private MyOrderBean order;
    private String status;//0未处理，1、2已处理，3等待查询
    private String type;//0自己处理，1协商委托，2强制委托
    private String score;
    private String money;
    private String happenTime;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public MyOrderBean getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getMoney() {
        return money;
    }

    public String getHappenTime() {
        return happenTime;
    }
}
