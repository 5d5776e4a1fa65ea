/*
 * Lazily created singleton that forwards each game call unchanged to one HY_UserManagerBase, the
 * instance VIVO_MethodManager.getInstance() returns when the proxy is built. The forwarded calls
 * cover lifecycle events, login, logout, pay, role data and exit. Apart from that reference it
 * keeps no state, so results reach the game only through the callbacks passed in.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.Intent;

import com.zalleren.VIVO_MethodManager;

/**
 * The game's entry into the HY layer. Every call is passed on to the channel manager.
 */
public class HY_GameProxy {
    private static HY_GameProxy instance;
    /**
     * Bound once, when the singleton is first built; no shown code reassigns it afterwards.
     */
    private HY_UserManagerBase mManager = VIVO_MethodManager.getInstance();

    /**
     * Created on the first call and reused after that.
     */
    public static HY_GameProxy getInstance() {
        if (instance == null) {
            instance = new HY_GameProxy();
        }
        return instance;
    }

    public void applicationInit(Activity activity, boolean isLandscape) {
        mManager.applicationInit(activity, isLandscape);
    }

    public void onCreate(Activity activity) {
        mManager.onCreate(activity);
    }

    /**
     * The activity is not passed on; the listener is stored in the manager's base class, which
     * hands it back through getUserListener.
     */
    public void setUserListener(Activity activity, HY_UserListener listener) {
        mManager.setUserListener(listener);
    }

    public void logon(Activity activity, HY_LoginCallBack loginCallBack) {
        mManager.doLogin(activity, loginCallBack);
    }

    /**
     * logoutParams reaches the manager as is; its expected type is up to the manager.
     */
    public void logoff(Activity activity, Object logoutParams) {
        mManager.doLogout(activity, logoutParams);
    }

    public void startPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack) {
        mManager.doStartPay(activity, payParams, payCallBack);
    }

    public void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo) {
        mManager.setRoleData(activity, gameRoleInfo);
    }

    public void exit(Activity activity, HY_ExitCallback exitCallback) {
        mManager.doExitQuit(activity, exitCallback);
    }

    public void applicationDestroy(Activity activity) {
        mManager.applicationDestroy(activity);
    }

    public void onResume(Activity activity) {
        mManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        mManager.onPause(activity);
    }

    public void onStop(Activity activity) {
        mManager.onStop(activity);
    }

    public void onRestart(Activity activity) {
        mManager.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        mManager.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mManager.onActivityResult(activity, requestCode, resultCode, data);
    }
}
