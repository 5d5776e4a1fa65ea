/*
 * Contract a channel manager fulfils for HY_GameProxy, with one abstract method per call the proxy
 * forwards, plus doChannelExit. The listener given through setUserListener is kept in this base
 * class, so subclasses read it with getUserListener instead of holding their own copy.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.Intent;

import com.u9pay.manager.ZalleRen_Callback;

/**
 * What a channel manager implements for HY_GameProxy. It also holds the game's user listener.
 */
public abstract class HY_UserManagerBase {
    /**
     * Null until setUserListener is called; a later call replaces the earlier listener.
     */
    private HY_UserListener mUserListener;

    public void setUserListener(HY_UserListener userListener) {
        mUserListener = userListener;
    }

    /**
     * Returns null when no listener was set, so callers must check before use.
     */
    public HY_UserListener getUserListener() {
        return mUserListener;
    }

    public abstract void applicationInit(Activity activity, boolean isLandscape);
    public abstract void onCreate(Activity activity);
    public abstract void doLogin(Activity activity, HY_LoginCallBack loginCallBack);
    public abstract void doLogout(Activity activity, Object logoutParams);
    public abstract void doStartPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallback);
    public abstract void doExitQuit(Activity activity, HY_ExitCallback exitCallback);
    public abstract void doChannelExit(Activity activity, ZalleRen_Callback callback);
    public abstract void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void applicationDestroy(Activity activity);
}
