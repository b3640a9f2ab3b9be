package com.fendatix.pa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fendatix.pa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "QQ";
  public static final int VERSION_CODE = 220;
  public static final String VERSION_NAME = "2.2.0";
  public static final String BASE_URL = "https://api.carshare.example/";
  public static final String API_VERSION = "v3";
  public static final int PLATFORM_ID = 1;
}
