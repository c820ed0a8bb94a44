package com.torvodor.yoop.zdb;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
