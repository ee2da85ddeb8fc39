package com.CaldeTra.Main;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
