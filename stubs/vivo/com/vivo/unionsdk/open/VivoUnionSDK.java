// Stand-in for the vivo union SDK, a sign-in and billing service that no registry serves. It keeps
// what it is given, asks for an account name in a plain dialog, and never charges: pay always
// answers unpaid unless test code sets the paid field.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    static String appId;
    static VivoAccountCallback accountCallback;
    private static boolean paid = false;

    public static void initSdk(Context context, String appid, boolean debug) {
        // The context and debug flag are ignored; only the app id is kept.
        appId = appid;
        Log.i(TAG, "initSdk " + appid);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        // onVivoAccountLogout is never called in this stub, though the real SDK reports logouts
        // through it.
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final EditText name = new EditText(activity);
        name.setHint("vivo account");
        new AlertDialog.Builder(activity)
                .setTitle("vivo login")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String account = name.getText().toString();
                        // The openid comes from the typed name and the auth token is random,
                        // whereas the real SDK gets both from the signed-in vivo account.
                        String openid = UUID.nameUUIDFromBytes(("vivo:" + account).getBytes()).toString().replace("-", "");
                        accountCallback.onVivoAccountLogin(account, openid, UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountCallback.onVivoAccountLoginCancel();
                    }
                })
                .show();
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "pay " + payInfo.transNo + " price " + payInfo.productPrice + " paid " + paid);
        callback.onVivoPayResult(payInfo.transNo, paid, paid ? "paid" : "unpaid");
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("vivo exit")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo roleId=" + roleInfo.roleId + " roleLevel=" + roleInfo.roleLevel + " roleName="
                + roleInfo.roleName + " zoneId=" + roleInfo.serviceAreaId + " zoneName=" + roleInfo.serviceAreaName);
    }

    public static String getChannelInfo(Context context) {
        return "";
    }
}
