/*
 * A do-nothing SdkBase implementation. Its lifecycle forwards are empty, its identity getters
 * return fixed values, and every request method answers at once with a failed result, so a game
 * can run with no platform SDK behind it.
 */
package com.ld.demo;

import android.content.Intent;
import android.os.Bundle;

import com.ld.lib.LDActivity;
import com.ld.lib.SdkBase;

public class SdkImp extends SdkBase {

    //region 需要转发的函数，如果没有相关逻辑可以注掉，也可以什么都不做

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //endregion

    //region 必须重写的函数

    public SdkImp(LDActivity activity) {
        // Passing the host activity to the super constructor is the only setup. No flag or
        // listener is kept, so no method here depends on call order.
        super(activity);
    }

    @Override
    public String GetSDKName() {
        // This is reported as the SDK name. Version, app ID, app key and sub-channel below all
        // return the empty string.
        return "default";
    }

    @Override
    public String GetSDKVersion() {
        return "";
    }

    @Override
    public String GetAppID() {
        return "";
    }

    @Override
    public String GetAppKey() {
        return "";
    }

    @Override
    public String GetPlatformSubID() {
        return "";
    }

    //endregion

    //region 游戏重写的函数,可以代理转发

    @Override
    public boolean IsSetGameExit(){
        // This returns false. The game-package version returns true and pairs it with its own
        // onGameExit override.
        return false;
    }

    //endregion

    //region 必须重写的需要异步调用上层的函数

    @Override
    public boolean ShowUserLoginPanel(String param_json, CallBackInfo cb_info, String special_callback) {
        // Returning true means the outcome is already in cb_info, so no later CallBackToGame
        // follows. Setting invoke_ret to false with no JSON reports the login as failed.
        cb_info.invoke_ret = false;
        cb_info.call_back_ret_json = null;
        return true;
    }

    @Override
    public boolean Logout(String param_json, CallBackInfo cb_info, String special_callback) {
        // This gives the same immediate failure as login. Pay, StaticsReport and ExInvoke repeat
        // it unchanged.
        cb_info.invoke_ret = false;
        cb_info.call_back_ret_json = null;
        return true;
    }

    @Override
    public boolean Pay(String param_json, ParamPay param, CallBackInfo cb_info, String special_callback) {
        cb_info.invoke_ret = false;
        cb_info.call_back_ret_json = null;
        return true;
    }

    @Override
    public boolean StaticsReport(String param_json, ParamStatics param, CallBackInfo cb_info, String special_callback) {
        cb_info.invoke_ret = false;
        cb_info.call_back_ret_json = null;
        return true;
    }

    @Override
    public boolean ExInvoke(String ex_method_name, String param_json, CallBackInfo cb_info, String special_callback) {
        cb_info.invoke_ret = false;
        cb_info.call_back_ret_json = null;
        return true;
    }

    //endregion
}
