package com.drarovio.supervision;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.yunzhi.menforcement";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yangzhou";
  public static final int VERSION_CODE = 81;
  public static final String VERSION_NAME = "2.6.1";
  public static final String RESOURCE_SERVER_URL = "http://service.supervision-app.example";
  public static final String SERVER_URL = "http://supervision.supervision-app.example";
}
