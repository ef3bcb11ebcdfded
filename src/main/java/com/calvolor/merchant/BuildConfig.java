package com.calvolor.merchant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calvolor.merchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1130;
  public static final String VERSION_NAME = "1.3.0";
  public static final String URL = "http://api.example/";
  public static final boolean ISDOTLING = false;
}
