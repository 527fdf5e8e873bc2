package com.belvitec.geekibuti;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
