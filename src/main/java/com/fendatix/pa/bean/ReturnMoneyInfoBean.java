package com.fendatix.pa.bean;

/**
 * The member's current refund request. An empty refundId means none is in progress; status "0"
 * is submitted, "1" reviewed and "2" refunded.
 */
public class ReturnMoneyInfoBean {

    private String refundId;
    private String status;
    private String addTime;
    private String finishTime;
    private String wordDay;//预计工作日

    public String getRefundId() {
        return refundId;
    }

    public String getStatus() {
        return status;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getWordDay() {
        return wordDay;
    }
}
