package com.fendatix.pa.bean;

/**
 * Status part of every service reply: the success flag, the result code ("100" on success) and a
 * message for the user.
 */
public class CommonDataBean {

    protected boolean success;
    protected String  code;
    protected String  message;

    public boolean getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
