package com.ld.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f040000;
    }
    public static final class layout {
        public static final int ld_x5webview=0x7f030003;
        public static final int ld_x5webview_error=0x7f030004;
    }
    public static final class id {
        public static final int ld_x5webview=0x7f02000b;
        public static final int ld_x5webview_error=0x7f02000c;
        public static final int ld_x5webview_layout=0x7f02000d;
    }
    public static final class drawable {
    	public static final int ld_x5webview_error_wifi=0x7f01000c;
        public static final int loading=0x7f01000d;
    }
    public static final class style {
        public static final int ld_splash_page=0x7f060003;
    }
}
