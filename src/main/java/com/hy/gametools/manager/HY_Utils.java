package com.hy.gametools.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hy.gametools.utils.HyLog;

/**
 * Reads the HY ids from the manifest's meta-data, and the app's label.
 */
public class HY_Utils {
    public static String getZalleRenId(Context context) {
        return getManifestMeta(context, "HY_GAME_ID");
    }

    public static String getHYChannelCode(Context context) {
        return getManifestMeta(context, "HY_CHANNEL_CODE");
    }

    public static String getHYChannelType(Context context) {
        return getManifestMeta(context, "HY_CHANNEL_TYPE");
    }

    /**
     * A value that aapt stored as a number comes back as its string. A missing key gives "".
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            HyLog.e("HY", "getManifestMeta:" + e);
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
