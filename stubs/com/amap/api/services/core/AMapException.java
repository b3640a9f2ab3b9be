package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException, here for its result codes.
 */
public class AMapException extends Exception {
    /** The code a search listener gets with a successful result. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
