package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' AnalyticsConfig (the served 6.x lacks enableEncrypt): nothing is
 * sent, so there is nothing to encrypt.
 */
public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) {
    }
}
