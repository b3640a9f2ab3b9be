package com.fendatix.pa.bean;

/**
 * One finished refund: when it was made and paid back, the amount and how it was paid ("0" to
 * "5").
 */
public class ReturnMoneyListBean {

    private String addTime;
    private String backTime;
    private String amount;
    private String returnType;

    public String getAddTime() {
        return addTime;
    }

    public String getBackTime() {
        return backTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getReturnType() {
        return returnType;
    }
}
