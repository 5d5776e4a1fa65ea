package com.priteren.tjj.vivo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
