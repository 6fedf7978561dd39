package com.evnoza.blocker.phone.security;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnoza.blocker.phone.security";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.1.7";
  public static final String TENJIN_API_KEY = "YOUR_TENJIN_API_KEY";
  public static final String BASE_URL_STUB = "https://tracker.example/";
  public static final int SHARED_PREFERENCES_VERSION = 1;
}
