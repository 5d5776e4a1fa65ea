/*
 * Bridges SdkBase calls from the game to HY_GameProxy. HuiYaoSDKInit initialises the proxy,
 * installs the user listener and sets m_is_inited. Every lifecycle forward and request method
 * checks that flag first, so nothing reaches the proxy before init. Login and Pay register their
 * CallBackInfo with SdkManager, return false, and report later through CallBackToGame; Logout and
 * StaticsReport fill cb_info and return true. The user listener and the login callback share
 * m_user and push account changes to SdkManager.OnLogout. Exit goes through the proxy, which
 * either lets the game show its own confirmation or ends the process directly.
 */
package com.ld.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameProxy;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.hy.gametools.manager.HY_Utils;
import com.ld.lib.LDActivity;
import com.ld.lib.SdkBase;
import com.ld.lib.SdkManager;

import java.util.Date;

import org.json.JSONObject;

//此类名字改成自己项目使用的，如HuaWeiSdkImp
public class SdkImp extends SdkBase {
    private String TAG= SdkImp.class.getName();
    /**
     * Holds the account from the last successful login or switch. It is null before login and
     * after a successful logout, and it is used to ignore switch events for the same user id.
     */
    private HY_User m_user;
    /**
     * This is set only at the end of HuiYaoSDKInit. Every proxy call checks it, so lifecycle
     * events that arrive before initialisation are dropped rather than forwarded.
     */
    private boolean m_is_inited=false;

    //region 需要转发的函数，如果没有相关逻辑可以注掉，也可以什么都不做

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Forwarding is skipped until the SDK is initialised. onPause, onStop, onRestart,
        // onDestroy and onActivityResult follow the same guard.
        if(this.m_is_inited){
            HY_GameProxy.getInstance().onResume(this.m_activity);
        }
    }

    @Override
    public void onPause() {
        if(this.m_is_inited){
            HY_GameProxy.getInstance().onPause(this.m_activity);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        if(this.m_is_inited){
            HY_GameProxy.getInstance().onStop(this.m_activity);
        }
    }

    @Override
    public void onRestart() {       
        if(this.m_is_inited){
            HY_GameProxy.getInstance().onRestart(this.m_activity);
        }
    }

    @Override
    public void onDestroy() {
        if(this.m_is_inited){
            HY_GameProxy.getInstance().onDestroy(this.m_activity);
        }
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(this.m_is_inited){
            HY_GameProxy.getInstance().onActivityResult(this.m_activity,requestCode,resultCode,data);
        }   
    }

    //endregion

    //region 必须重写的函数

    public SdkImp(LDActivity activity) {
        super(activity);
    }

   

    @Override
    public String GetSDKName() {
        return "default";
    }

    @Override
    public String GetSDKVersion() {
        return "";
    }

    @Override
    public String GetAppID() {
        String app_id="YOUR_APP_ID";
        // If the lookup throws, the stack trace is printed and the initial value above is returned
        // unchanged.
        try{
            app_id = HY_Utils.getZalleRenId(this.m_activity);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return app_id;
    }

    @Override
    public String GetAppKey() {
        //自行写逻辑，如果HY_Utils没有相关函数
        return "YOUR_APP_KEY";
    }

    @Override
    public String GetPlatformSubID() {
       //自行写逻辑，如果HY_Utils没有相关函数
       String channel_id="";
       String channel_sub_id="";
       // Both values are read in one try block, so a throw from the second call keeps the first.
       // For example, code "A1" followed by a throw gives "A1|", and a throw from the first call
       // gives "|".
       try{
        channel_id = HY_Utils.getHYChannelCode(this.m_activity);
        channel_sub_id = HY_Utils.getHYChannelType(this.m_activity);
       }
       catch (Exception ex){
           ex.printStackTrace();
       }
       // Joins the channel code and type with a pipe, e.g. "A1" and "2" give "A1|2".
       return channel_id+"|"+channel_sub_id;
    }

    //endregion

    //region 慧耀SDK的初始化

    public void HuiYaoSDKInit(){
        // A repeat call returns at once, so the proxy is initialised and the listener installed
        // only once.
        if(this.m_is_inited){
            return;
        }
        HY_GameProxy.getInstance().applicationInit(this.m_activity, false);
        // The activity onCreate is forwarded here, after applicationInit, rather than in the empty
        // onCreate override above.
        HY_GameProxy.getInstance().onCreate(this.m_activity);
        HY_GameProxy.getInstance().setUserListener(this.m_activity, new HY_UserListener(){
            @Override
            public void onSwitchUser(HY_User param_user, int param_code) {
                // Only code 0 is handled; any other code is ignored.
                switch (param_code) {
                    case 0:// 切换账号成功
                        // Acts only when no user is held or the user id differs, so a repeated
                        // switch event for the same account does nothing.
                        if(m_user == null || !m_user.getUserId().equals(param_user.getUserId())){
                            m_user=param_user;
                            String user_name=m_user.getUserId();
                            // Gives epoch seconds: milliseconds divided by 1000, then cast to int.
                            // For example, 1234567890123 ms gives "1234567890".
                            String time=String.valueOf((int)(new Date().getTime()/1000));
                            String ticket=m_user.getToken();
                            // Reports the switch through OnLogout, passing the new account's id,
                            // time and token with an empty fourth field.
                            SdkManager.getInstance().OnLogout(user_name,time,ticket,"");
                        }
                        break;
                    }
            }

            @Override
            public void onLogout(int param_code, Object param_obj) {
                switch (param_code) {
                    case 0:// 登出成功
                        // Clearing m_user means that the next switch event, for any account,
                        // passes the check above.
                        m_user=null;
                        // A plain logout passes all four fields empty.
                        SdkManager.getInstance().OnLogout("","","","");
                        break;
                    }
            }
        });
        // The flag is set last, so if any proxy call above throws, it stays false and a later call
        // repeats the whole setup.
        this.m_is_inited=true;
    }

    //endregion

    //region 游戏重写的函数,可以代理转发

    @Override
    public boolean IsSetGameExit(){
        // True pairs with the onGameExit override below, which hands exit to the proxy.
        return true;
    }

    @Override
    public void onGameExit() {
        // The proxy decides which callback runs: onGameExit lets the game show its own dialog, and
        // onChannelExit exits at once.
        HY_GameProxy.getInstance().exit(this.m_activity, new HY_ExitCallback() {
            // 游戏内自行弹出退出确认框
            @Override
            public void onGameExit() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
                dialog.setTitle("提示");
                dialog.setTitle("退出游戏");
                dialog.setMessage("您确定要退出游戏么?");
                // The negative button, labelled 确定 (confirm), performs the exit; the positive
                // button, 取消 (cancel), only dismisses the dialog.
                dialog.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Teardown order: release the SDK, finish the activity, kill the
                                // process, then call System.exit.
                                HY_GameProxy.getInstance().applicationDestroy(m_activity);
                                m_activity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        });
                dialog.setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
            //渠道退出
            @Override
            public void onChannelExit() {
                // Runs the same teardown as the dialog's confirm button, without asking.
                HY_GameProxy.getInstance().applicationDestroy(m_activity);
                m_activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
    }

    //endregion

    //region 必须重写的需要异步调用上层的函数
    
    @Override
    public boolean ShowUserLoginPanel(String param_json, CallBackInfo cb_info, String special_callback) {
        boolean sync = false;
        // Before initialisation the failure is reported synchronously: the method returns true
        // with invoke_ret set to false.
        if (!this.m_is_inited) {
            Log.e(TAG, "ShowUserLoginPanel: no inited!");
            cb_info.invoke_ret = false;
            cb_info.call_back_ret_json = null;
            return true;
        }

        // The callback is registered under "ShowUserLoginPanel" before logon, so the manager can
        // match the later CallBackToGame with the same key to this request.
        SdkManager.getInstance().AddCallBackInfo("ShowUserLoginPanel", cb_info);
        HY_GameProxy.getInstance().logon(this.m_activity,new HY_LoginCallBack(){
            @Override
            public void onLoginSuccess(HY_User param_user){
                m_user = param_user;
                String user_name=m_user.getUserId();
                String time=String.valueOf((int)(new Date().getTime()/1000));
                String ticket=m_user.getToken();
                // Ret_Login carries the user id, the login time in seconds and the token; the
                // fourth argument is null.
                SdkBase.Ret_Login ret_imp=new Ret_Login(user_name,time,ticket,null);//userID|loginTime|ticket
                SdkManager.getInstance().CallBackToGame("ShowUserLoginPanel",true, ret_imp);
            }
    
            @Override
            public void onLoginFailed(int code, String msg){
                // The failure code and message are dropped; the game only sees false with no
                // result.
                SdkManager.getInstance().CallBackToGame("ShowUserLoginPanel",false, null);
            }
        });
        // False tells the caller that the result arrives later through CallBackToGame.
        return sync;
    }

    @Override
    public boolean Logout(String param_json, CallBackInfo cb_info, String special_callback) {
        // Logout answers synchronously. invoke_ret true only means logoff was requested; the
        // account change itself arrives through the listener's onLogout.
        boolean sync = true;
        if (!this.m_is_inited) {
            Log.e(TAG, "Logout: no inited!");
            cb_info.invoke_ret = false;
            cb_info.call_back_ret_json = null;
        }
        else{
            cb_info.invoke_ret = true;
            cb_info.call_back_ret_json = null;
            HY_GameProxy.getInstance().logoff(this.m_activity,"注销");
        }
        return sync;
    }

    @Override
    public boolean Pay(String param_json, ParamPay param, CallBackInfo cb_info, String special_callback) {
        boolean sync = false;
        if (!this.m_is_inited) {
            Log.e(TAG, "Pay: no inited!");
            cb_info.invoke_ret = false;
            cb_info.call_back_ret_json = null;
            return true;
        }
        HY_PayParams payParams = new HY_PayParams();
        // Fields map one to one from ParamPay. The product name fills both name and body, and the
        // callback URL and extra info are left empty.
        payParams.setAmount(param.money);
        payParams.setProductId(param.product_type);
        payParams.setProductName(param.product_name);
        payParams.setBody(param.product_name);
        payParams.setExchange(param.exchange);//兑换比例
        payParams.setGameOrderId(param.mid_order);//订单号
        payParams.setCallBackUrl("");
        payParams.setAppExtInfo("");
        // The callback is registered under "Pay" before startPay, so the result callback can find
        // it.
        SdkManager.getInstance().AddCallBackInfo("Pay", cb_info);
        //然后调支付
        HY_GameProxy.getInstance().startPay(this.m_activity,payParams,new HY_PayCallBack(){
            @Override
            public void onPayCallback(int retCode,String retMsg){
                   // Only retCode 0 counts as paid. Code 1 and any other code report failure, and
                   // neither case sends a result payload.
                   switch(retCode){  
                        case 0:  
                           SdkManager.getInstance().CallBackToGame("Pay",true, null);
                        break;  
                       case 1:  
                       default:
                       SdkManager.getInstance().CallBackToGame("Pay",false, null);
                        break;  
                     } 
                    
            }
        });
        return sync;
    }

    @Override
    public boolean StaticsReport(String param_json, ParamStatics param, CallBackInfo cb_info, String special_callback) {
        boolean sync = true;
        if (!this.m_is_inited) {
            Log.e(TAG, "StaticsReport: no inited!");
            cb_info.invoke_ret = false;
            cb_info.call_back_ret_json = null;
        }
        else {
            int type_id;
            // Maps the game's event names to proxy type ids: login 0, create 1, level up 2. Any
            // other type is rejected synchronously.
            switch (param.type) {
                case "__role_create":
                    type_id = 1;
                    break;
                case "__role_login":
                    type_id = 0;
                    break;
                case "__role_level_up":
                    type_id = 2;
                    break;
                default:
                    Log.e(TAG, "StaticsReport: type error !");
                    cb_info.invoke_ret = false;
                    cb_info.call_back_ret_json = null;
                    return true;
            }					
            String party_name;
            try {

                // ext_json must be a JSON object with a string party_name, e.g.
                // {"party_name":"Red"}. A parse failure or a missing key rejects the report.
                JSONObject obj=new JSONObject(param.ext_json);

                party_name = obj.getString("party_name");

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, "StaticsReport: ext_json decode error !");
                cb_info.invoke_ret = false;
                cb_info.call_back_ret_json = null;
                return true;
            }
            HY_GameRoleInfo gameRoleInfo = new HY_GameRoleInfo();
            gameRoleInfo.setTypeId(type_id);
            gameRoleInfo.setRoleId(param.role_id);
            gameRoleInfo.setRoleName(param.role_name);
            // Level, VIP and create time are converted to strings for the proxy; balance is passed
            // as it is.
            gameRoleInfo.setRoleLevel(String.valueOf(param.role_level));
            gameRoleInfo.setZoneId(param.s_id);
            gameRoleInfo.setZoneName(param.s_name);
            gameRoleInfo.setBalance(param.remain_diamonds);
            gameRoleInfo.setVip(String.valueOf(param.vip));
            gameRoleInfo.setPartyName(party_name);
            gameRoleInfo.setCreateTime(String.valueOf(param.role_create_time));
            HY_GameProxy.getInstance().setRoleData(this.m_activity,gameRoleInfo);
            // Success means the role data was handed to setRoleData; no asynchronous reply
            // follows.
            cb_info.invoke_ret = true;
            cb_info.call_back_ret_json = null;
        }
        return sync;
    }

    @Override
    public boolean ExInvoke(String ex_method_name, String param_json, CallBackInfo cb_info, String special_callback) {
        // No extended methods are supported, so every name gets an immediate failure.
        cb_info.invoke_ret = false;
        cb_info.call_back_ret_json = null;
        return true;
    }

    //endregion
}
