package com.draronor.apps.pelvevex;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.draronor.apps.pelvevex";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 36;
    public static final String VERSION_NAME = "4.5";
}
