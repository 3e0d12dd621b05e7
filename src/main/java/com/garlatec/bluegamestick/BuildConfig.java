package com.garlatec.bluegamestick;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
