package com.fendatix.pa.bean;

/**
 * A service reply: the status fields and the data of type T.
 */
public class BaseResult<T> extends CommonDataBean {

    protected T data;

    public T getData() {
        return data;
    }
}
