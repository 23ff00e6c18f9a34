package com.syterix.mobile.trader.tv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
