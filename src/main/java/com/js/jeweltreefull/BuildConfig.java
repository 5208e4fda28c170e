package com.js.jeweltreefull;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
