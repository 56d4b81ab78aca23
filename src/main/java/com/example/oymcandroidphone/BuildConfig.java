package com.example.oymcandroidphone;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
