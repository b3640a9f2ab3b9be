package com.fendatix.pa.bean;

/**
 * Reply of a photo upload: the address the stored photo is reached at.
 */
public class PhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
