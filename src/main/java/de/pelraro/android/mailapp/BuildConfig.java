package de.pelraro.android.mailapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "de.pelraro.android.mailapp.co.uk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mailuk";

  public static final int VERSION_CODE = 2054;

  public static final String VERSION_NAME = "2.0.5";
}
