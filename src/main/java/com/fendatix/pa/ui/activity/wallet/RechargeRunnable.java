/*
 * Defers an Alipay payment to run later: create captures a recharge activity and a string value,
 * and run passes that same value to the activity's payByAlipay method on whichever thread executes
 * it.
 */
package com.fendatix.pa.ui.activity.wallet;

final class RechargeRunnable implements Runnable {
    private final RechargeActivity activity;
    private final String value;

    private RechargeRunnable(RechargeActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    public static Runnable create(RechargeActivity activity, String value) {
        return new RechargeRunnable(activity, value);
    }

    private static Runnable of(RechargeActivity activity, String value) {
        return new RechargeRunnable(activity, value);
    }

    @Override
    public void run() {
        activity.payByAlipay(value);
    }
}
