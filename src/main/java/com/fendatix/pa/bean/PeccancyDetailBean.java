package com.fendatix.pa.bean;

/**
 * One violation in detail. The three times are epoch milliseconds as text and may be empty.
 */
public class PeccancyDetailBean {

    private String happenTime;
    private String takeTime;//取车时间
    private String retTime;//还车时间
    private String score;
    private String money;
    private String carNo;
    private String decipt;//违章描述
    private String status;

    public String getHappenTime() {
        return happenTime;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public String getRetTime() {
        return retTime;
    }

    public String getScore() {
        return score;
    }

    public String getMoney() {
        return money;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getDecipt() {
        return decipt;
    }

    public String getStatus() {
        return status;
    }
}
