package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (billing, not served): no Alipay app or account exists
 * here, so every payment ends unpaid, as cancelled by the user (status 6001).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** No Alipay account is signed in on this device. */
    public boolean checkAccountIfExist() {
        return false;
    }

    /**
     * Returns the result string Alipay gives when the payment of {@code orderInfo} did not take
     * place: resultStatus 6001, user cancelled.
     */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
