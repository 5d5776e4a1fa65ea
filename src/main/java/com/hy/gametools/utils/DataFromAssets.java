/*
 * Loads the asset once in the constructor and answers every later lookup from the parsed JSON held
 * in memory.
 */
package com.hy.gametools.utils;

import android.content.Context;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * The HY config, Constants.HY_GAME_CONFIG in the assets. A missing or broken file is logged and
 * gives "" for every key.
 */
public class DataFromAssets {
    /**
     * Starts as an empty object, so a failed load still leaves getString working.
     */
    private JSONObject mConfig = new JSONObject();

    public DataFromAssets(Context context) {
        try {
            InputStream is = context.getAssets().open(Constants.HY_GAME_CONFIG);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            mConfig = new JSONObject(new String(buffer, "utf-8"));
        } catch (Exception e) {
            HyLog.e("HY", "read " + Constants.HY_GAME_CONFIG + " failed:" + e);
        }
    }

    public String getString(String key) {
        // optString gives "" for a missing key and the string form of a non-string value, for
        // example "1" for the number 1.
        return mConfig.optString(key);
    }

    public String getChannelCallbackUrl() {
        return getString("channelCallbackUrl");
    }

    @Override
    public String toString() {
        return mConfig.toString();
    }
}
