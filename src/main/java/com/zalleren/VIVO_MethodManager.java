/*
 * Connects the game's HY account and payment interface to the vivo union SDK. onCreate initialises
 * the SDK and registers an account callback. A successful SDK login stores the channel identity in
 * mChannelUserInfo and sends it through HY_HttpInfoTask to the login endpoint, whose user id then
 * completes the login or the account switch. Payment needs a finished login: doStartPay asks the
 * pay endpoint for an order, and the reply's accessKey and orderNumber feed the SDK pay call in
 * startPayAfter. Role values saved by setRoleData in VIVO_RoleInfo are reused in each payment, and
 * isLogout gates payment throughout.
 */
package com.zalleren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.hy.gametools.manager.HY_AccountListener;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserInfoListener;
import com.hy.gametools.manager.HY_UserInfoParser;
import com.hy.gametools.manager.HY_UserManagerBase;
import com.hy.gametools.manager.HY_Utils;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.DataFromAssets;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.HyLog;
import com.hy.gametools.utils.ProgressUtil;
import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;
import com.hy.gametools.utils.ToastUtils;
import com.hy.gametools.utils.TransType;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.u9pay.manager.ZalleRen_Callback;
import com.u9pay.utils.HY_Log;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VIVO_MethodManager extends HY_UserManagerBase implements
        HY_AccountListener, HY_UserInfoListener {
    private static final String TAG = "HY";
    /**
     * Created on the first getInstance call and reused afterwards, so the SDK callbacks, the HTTP
     * task and the game's calls all share one set of the fields below.
     */
    private static VIVO_MethodManager instance;
    private Activity mActivity;
    private HY_LoginCallBack mLoginCallBack;
    private HY_PayCallBack mPayCallBack;
    private HY_ExitCallback mExitCallback;
    protected static boolean isAccessTokenValid = true;
    private HY_User mUser;
    protected boolean mIsLandscape;
    private ProgressDialog mProgress;
    private HY_HttpInfoTask mUserInfoTask;
    private HY_PayParams mPayParams;
    /**
     * Starts true and is set true again by doLogin, doLogout and an SDK logout. An SDK login or a
     * valid server login sets it false, and only then does doStartPay go on.
     */
    private boolean isLogout = true;
    private DataFromAssets dataFromAssets;
    /**
     * Read from the VIVO_APPID manifest meta-data in initChannelData and passed both to initSdk
     * and to every VivoPayInfo.
     */
    private String appid = "";
    /**
     * Empty until an order reply is parsed; each successful order reply overwrites it together
     * with orderNumber.
     */
    private String accessKey = "";
    /**
     * Sent as the version field of every order request.
     */
    private String version = "1.0.0";
    private String notifyUrl = "";
    private String gameName = "";
    private String orderNumber = "";
    /**
     * Holds the channel identity from the SDK login plus the server user id. It is replaced by
     * onGotUserInfo and set to null by clearLoginResult, after which doStartPay refuses to order.
     */
    private HY_UserInfoVo mChannelUserInfo = new HY_UserInfoVo();

    private VIVO_MethodManager() {
    }

    public static VIVO_MethodManager getInstance() {
        if (instance == null) {
            instance = new VIVO_MethodManager();
        }
        return instance;
    }

    /**
     * Called from onGotError; leaving the field null makes doStartPay show the connection-failure
     * toast instead of creating an order.
     */
    private void clearLoginResult() {
        mChannelUserInfo = null;
    }

    @Override
    public void applicationInit(Activity activity, boolean isLandscape) {
        // In this class mIsLandscape is only logged, in initChannelData.
        mIsLandscape = isLandscape;
        mActivity = activity;
        HyLog.d(TAG, "MethodManager-->applicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        initChannelData(activity);
    }


    /**
     * Reads the configuration and registers the SDK account callback. It must run before doLogin,
     * because login results arrive only through this callback.
     */
    private void initChannelData(Activity activity) {
        dataFromAssets = new DataFromAssets(activity);
        try {
            HyLog.d(TAG, "mIsLandscape:" + mIsLandscape);
            HyLog.d(TAG, dataFromAssets.toString());
        } catch (Exception e1) {
            HyLog.d(TAG, "初始化参数不能为空");
        }

        if (mIsLandscape) {
            HyLog.d(TAG, "这里是横屏");
        } else {
            HyLog.d(TAG, "这里是竖屏");
        }

        appid = HY_Utils.getManifestMeta(activity, "VIVO_APPID");
        VivoUnionSDK.initSdk(mActivity, appid, false);
        gameName = HY_Utils.getAppName(activity);
        notifyUrl = dataFromAssets.getChannelCallbackUrl();
        // An empty asset callback URL falls back to a default address built from the ZalleRen id
        // and the channel code, joined by slashes.
        notifyUrl = TextUtils.isEmpty(notifyUrl) ? ("http://test.example/api/channelPayNotify/" + HY_Utils.getZalleRenId(activity) + "/" + HY_Utils.getHYChannelCode(activity)) : notifyUrl;
        HyLog.d(TAG, "notifyUrl:" + notifyUrl);

        VivoUnionSDK.registerAccountCallback(mActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openid, String authtoken) {
                HY_Log.d("登录成功");
                isLogout = false;
                mChannelUserInfo.setChannelUserId(openid);
                mChannelUserInfo.setChannelUserName(name);
                mChannelUserInfo.setToken(authtoken);
                // State 0 marks this as a first login, so a good server reply ends in
                // onLoginSuccess rather than onSwitchUser.
                onGotTokenInfo(mActivity, 0);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                HY_Log.d("取消登录");
                // Code 2 separates a user cancel from the code 1 that server and network failures
                // use.
                mLoginCallBack.onLoginFailed(2, "取消登录");
            }

            @Override
            public void onVivoAccountLogout(int logoutCode) {
                HY_Log.d("注销登录");
                isLogout = true;
                // An SDK logout goes straight to the user listener with code 0; no server request
                // is made.
                getUserListener().onLogout(0, "注销成功");
            }
        });
    }

    @Override
    public void onGotAuthorizationCode(HY_User user) {
        if (user == null) {
            HyLog.i(TAG, "user:null");
            return;
        }
        HyLog.i(TAG, "user=" + user);
        mLoginCallBack.onLoginSuccess(user);
    }

    @Override
    public void doLogin(Activity activity, HY_LoginCallBack loginCallBack) {
        // Payment stays blocked from here until the SDK reports a login, even if an earlier
        // session was active.
        isLogout = true;
        mActivity = activity;
        mLoginCallBack = loginCallBack;
        HyLog.i(TAG, "doLogin-->mIsLandscape=" + mIsLandscape);
        // The outcome arrives asynchronously in the account callback registered by
        // initChannelData.
        VivoUnionSDK.login(mActivity);
    }

    @Override
    public void doLogout(Activity activity, Object logoutParams) {
        // Only the local flag and the listener change; no SDK call is made here.
        isLogout = true;
        getUserListener().onLogout(0, "注销成功");
    }

    @Override
    public void doStartPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallback) {
        mActivity = activity;
        mPayParams = payParams;
        mPayCallBack = payCallback;
        // The checks run in order: logged out, then no user info, then a server user id. With an
        // empty user id nothing further happens.
        if (isLogout) {
            HyLog.d(TAG, "用户已经登出");
            ToastUtils.show(activity, "用户没有登录，请重新登录后再支付");
        } else {
            HyLog.d(TAG, ".....请求应用服务器，开始pay支付");
            if (mChannelUserInfo == null) {
                HyLog.d(TAG, "服务器连接失败。。。  ");
                ToastUtils.show(mActivity, "服务器连接失败。。。");
            } else if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {
                // State 2 selects the order branch of startWork. The token is unused there.
                // mUserInfoTask is the instance created by the last onGotTokenInfo, or a new one
                // when the login wait dialog was cancelled.
                if (mUserInfoTask == null) {
                    mUserInfoTask = new HY_HttpInfoTask();
                }
                mUserInfoTask.startWork(activity, 2, "", this);
            }
        }
    }


    /**
     * Runs only after a successful order reply has set accessKey and orderNumber. The VivoPayInfo
     * is built from them, the appid, the channel user id and the role values last stored by
     * setRoleData.
     */
    private void startPayAfter(Activity activity) {
        HyLog.d(TAG, "调用支付，已经获取到参数。。。。。。。。。");
        int money = mPayParams.getAmount();
        String productName = mPayParams.getProductName();
        // The amount goes in as a string twice, as price and as extension info. For an amount of
        // 600 both are "600", matching the orderAmount and extInfo sent to the pay endpoint.
        VivoPayInfo vivoPayInfo = new VivoPayInfo(productName, gameName, "" + money, accessKey, appid, orderNumber,
                mChannelUserInfo.getChannelUserId(), "" + VIVO_RoleInfo.balance, VIVO_RoleInfo.vip,
                VIVO_RoleInfo.roleLevel, VIVO_RoleInfo.partyName,VIVO_RoleInfo.roleId,VIVO_RoleInfo.roleName, VIVO_RoleInfo.zoneName, "" + money);
        HyLog.d(TAG, "transNo:" + orderNumber);
        HyLog.d(TAG, "productName:" + productName);
        HyLog.d(TAG, "productDes:" + gameName);
        HyLog.d(TAG, "price:" + money);
        HyLog.d(TAG, "appId:" + appid);
        HyLog.d(TAG, "extInfo:" + money);
        // The SDK's success flag maps to code 0 and anything else to code 1; transNo and msg are
        // not passed on.
        VivoUnionSDK.pay(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(String transNo, boolean success, String msg) {
                if (success) {
                    mPayCallBack.onPayCallback(0, "支付成功");
                } else {
                    mPayCallBack.onPayCallback(1, "支付失败");
                }
            }
        });
    }

    @Override
    public void doExitQuit(Activity activity, HY_ExitCallback exitCallback) {
        HyLog.d(TAG, "已经执行doExitQuit。。。。");
        mActivity = activity;
        mExitCallback = exitCallback;
        // Confirm finishes the current activity; cancel only logs, so the game keeps running.
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                mActivity.finish();
            }

            @Override
            public void onExitCancel() {
                HY_Log.i("取消退出");
            }
        });
    }

    @Override
    public void onGotUserInfo(HY_UserInfoVo userInfo, boolean isDologin) {// 在查询到Token时，取得userInfo，并更新
        // Called by HY_HttpInfoTask after a login reply with code 0, with isDologin true for state
        // 0 and false for state 1. The wait dialog is closed here as well as in urlRequestEnd.
        ProgressUtil.dismiss(mProgress);
        // The stored info is replaced even when null or invalid, so a bad reply also clears the
        // identity that doStartPay checks.
        mChannelUserInfo = userInfo;
        if (userInfo == null) {
            HyLog.d(TAG, "未获取到渠道 UserInfo");
        } else if (!userInfo.isValid()) {
            if (TextUtils.isEmpty(userInfo.getErrorMessage())) {
                HyLog.d(TAG, "未获取到渠道     UserInfo");
            } else {
                HyLog.d(TAG, "getError:" + userInfo.getErrorMessage());
            }
        }
        updateUserInfoUi(isDologin);
    }

    private void updateUserInfoUi(boolean isDoLogin) {
        HyLog.d(TAG, "updateUserInfoUi.....");
        // With null or invalid info, neither the login callback nor the user listener is called.
        if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {
            // The HY_User joins the server user id with the channel id, name and token from the
            // SDK login.
            mUser = new HY_User(mChannelUserInfo.getUserId(),
                    mChannelUserInfo.getChannelUserId(),
                    mChannelUserInfo.getChannelUserName(), mChannelUserInfo.getToken());
            if (isDoLogin) {
                isLogout = false;
                HyLog.i("返回登录成功");
                mLoginCallBack.onLoginSuccess(mUser);
            } else {
                isLogout = false;
                HyLog.i("切换账号成功");
                getUserListener().onSwitchUser(mUser, 0);
            }
        }
    }

    /**
     * State 0 is a login and 1 an account switch. Each call creates a fresh task, so a task still
     * marked running does not block the new request.
     */
    public void onGotTokenInfo(Activity activity, int state) {// 联网查询Token信息
        mActivity = activity;
        mUserInfoTask = new HY_HttpInfoTask();
        // Cancelling the dialog only drops the task reference; nothing here stops a request that
        // was already posted.
        mProgress = ProgressUtil.showByString(mActivity, "登录验证信息", "正在请求服务器，请稍候……",
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mUserInfoTask != null) {
                            mUserInfoTask = null;
                        }
                    }
                });
        if (mUserInfoTask != null) {
            HyLog.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
            mUserInfoTask.startWork(activity, state, mChannelUserInfo.getToken(), this);
        }
    }


    @Override
    public void onGotError(int errorCode) {
        HyLog.d(TAG, "onGotError,..... ");
        clearLoginResult();
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        HyLog.d(TAG, "支付返回到这里");
    }

    @Override
    public void onStop(Activity activity) {
        HyLog.d(TAG, "MethodManager-->onStop");
    }

    @Override
    public void onResume(Activity activity) {
        HyLog.d(TAG, "MethodManager-->onResume");
    }

    @Override
    public void onPause(Activity activity) {
        HyLog.d(TAG, "MethodManager-->onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        HyLog.d(TAG, "MethodManager-->onRestart");
    }

    @Override
    public void applicationDestroy(Activity activity) {
        HyLog.d(TAG, "MethodManager-->applicationDestroy");
    }

    @Override
    public void onDestroy(Activity activity) {
        HyLog.d(TAG, "MethodManager-->onDestroy");
    }

    @Override
    public void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo) {
        // The values are copied into VIVO_RoleInfo so startPayAfter can read them later without
        // the HY_GameRoleInfo object.
        VIVO_RoleInfo.typeId = gameRoleInfo.getTypeId();
        VIVO_RoleInfo.roleId = gameRoleInfo.getRoleId();
        VIVO_RoleInfo.roleName = gameRoleInfo.getRoleName();
        VIVO_RoleInfo.roleLevel = gameRoleInfo.getRoleLevel();
        VIVO_RoleInfo.zoneId = gameRoleInfo.getZoneId();
        VIVO_RoleInfo.zoneName = gameRoleInfo.getZoneName();
        VIVO_RoleInfo.balance = gameRoleInfo.getBalance();
        VIVO_RoleInfo.vip = gameRoleInfo.getVip();
        VIVO_RoleInfo.partyName = gameRoleInfo.getPartyName();
        HyLog.d(TAG, "MethodManager-->setExtData");
        // Only type 0 is reported to the SDK; other types still update the stored values that
        // payments use.
        if (VIVO_RoleInfo.typeId == 0) {
            VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(VIVO_RoleInfo.roleId,
                    VIVO_RoleInfo.roleLevel, VIVO_RoleInfo.roleName, VIVO_RoleInfo.zoneId, VIVO_RoleInfo.zoneName));
        }
    }

    @Override
    public void doChannelExit(Activity activity, ZalleRen_Callback callback) {

    }

    /**
     * An inner class, so it reads and writes the manager's fields (mChannelUserInfo, mPayParams,
     * mProgress, accessKey, orderNumber) directly.
     */
    class HY_HttpInfoTask implements UrlRequestCallBack {
        private static final String TAG = "HY";
        private Activity mContext;
        /**
         * True between urlRequestStart and urlRequestEnd or urlRequestException; while it is set,
         * startWork logs and drops new requests.
         */
        public boolean isRunning = false;
        /**
         * Kept from startWork so the reply and error handlers can tell login requests (0 or 1)
         * from order requests (any other value).
         */
        private int state;
        private HttpUtils mHttpUtils;
        /**
         * The manager itself in every call shown here; it receives onGotUserInfo.
         */
        private HY_UserInfoListener userInfo_listener;

        public HY_HttpInfoTask() {
            mHttpUtils = new HttpUtils();
        }

        public void startWork(Activity mActivity, int state, String token,
                              HY_UserInfoListener listener) {// 渠道传递信息给游戏厂商服务器
            if (!isRunning) {
                mContext = mActivity;
                this.state = state;
                userInfo_listener = listener;
                // One parser serves both login and order replies; the reply's transType, not
                // state, decides which branch of urlRequestEnd runs.
                ResultJsonParse channel_parser = new HY_UserInfoParser();// 解析返回的结果
                // When the SDK returns no channel info, channel and adId are both sent as the
                // number 0 instead of a string.
                String vivoChannelInfo = VivoUnionSDK.getChannelInfo(mActivity);
                if (state == 0 || 1 == state) {
                    // The login request is built from mChannelUserInfo, so that object must
                    // already hold the SDK login's openid, name and token.
                    Map<String, String> map = HttpUtils
                            .getLoginInfoRequest(mChannelUserInfo);
                    JSONObject json = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(vivoChannelInfo)) {
                            json.put("channel", vivoChannelInfo);
                            json.put("adId", vivoChannelInfo);
                        } else {
                            json.put("channel", 0);
                            json.put("adId", 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The Ext entry carries the channel JSON, with channel and adId, as one string
                    // inside the form map.
                    map.put("Ext", json.toString());
                    mHttpUtils.doPost(mContext, Constants.URL_LOGIN, map, this,
                            channel_parser);
                } else {
                    // The order JSON adds version, notifyUrl, the amount twice as strings, the
                    // product name and the game name. mPayParams must be set, which doStartPay
                    // does before it calls here.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("version", version);
                        json.put("notifyUrl", notifyUrl);
                        json.put("orderAmount", "" + mPayParams.getAmount());
                        json.put("orderTitle", mPayParams.getProductName());
                        json.put("orderDesc", gameName);
                        json.put("extInfo", "" + mPayParams.getAmount());
                        HyLog.d(TAG, "version:" + version);
                        HyLog.d(TAG, "notifyUrl:" + notifyUrl);
                        HyLog.d(TAG, "orderAmount:" + mPayParams.getAmount());
                        HyLog.d(TAG, "orderTitle:" + mPayParams.getProductName());
                        HyLog.d(TAG, "orderDesc:" + gameName);
                        HyLog.d(TAG, "extInfo:" + mPayParams.getAmount());
                        try {
                            if (!TextUtils.isEmpty(vivoChannelInfo)) {
                                json.put("channel", vivoChannelInfo);
                                json.put("adId", vivoChannelInfo);
                            } else {
                                json.put("channel", 0);
                                json.put("adId", 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The pay request map comes from the pay params and the stored user info, and
                    // then gets the same Ext entry as a login.
                    Map<String, String> map = HttpUtils.getPayInfoRequest(
                            mPayParams, mChannelUserInfo);
                    map.put("Ext", json.toString());
                    mHttpUtils.doPost(mContext, Constants.URL_PAY, map, this,
                            channel_parser);
                }

            } else {
                HyLog.e("TAG", "登录重新获取工作正在进行");
            }
        }

        @Override
        public void urlRequestStart(CallBackResult result) {
            // Marks the task busy as soon as the request starts.
            isRunning = true;
        }

        @Override
        public void urlRequestEnd(CallBackResult result) {
            isRunning = false;
            // The dialog from onGotTokenInfo is closed before the reply is parsed, whatever the
            // outcome.
            if (mProgress != null) {
                ProgressUtil.dismiss(mProgress);
                mProgress = null;
            }
            try {
                // A null result or a null payload ends here with no callback.
                if (result != null && result.obj != null) {
                    ResponseResultVO resultVO = (ResponseResultVO) result.obj;
                    if (resultVO.transType.equals(TransType.CREATE_USER
                            .toString())) {
                        HyLog.d(TAG, "登录接口-->resultCode:" + resultVO.responseCode);
                        // Only the string "0" counts as success; a null responseCode throws and
                        // lands in the catch below.
                        if (resultVO.responseCode.equals("0")) {
                            HyLog.d(TAG, "登录接口返回success：" + resultVO.message);
                            // This server user id is what doStartPay later requires before it
                            // orders.
                            mChannelUserInfo.setUserId(resultVO.userId);
                            if (state == 0) {
                                userInfo_listener.onGotUserInfo(
                                        mChannelUserInfo, true);// 登录
                            } else {
                                userInfo_listener.onGotUserInfo(
                                        mChannelUserInfo, false);// 切换账号
                            }
                        } else {
                            HyLog.d(TAG, "登录接口返回fail：" + resultVO.message);
                            if (mProgress != null) {
                                ProgressUtil.dismiss(mProgress);
                                mProgress = null;
                            }
                            // Code 1 with the server's code and message joined after the prefix.
                            mLoginCallBack.onLoginFailed(1,
                                    "登录失败:" + resultVO.responseCode + resultVO.message);
                        }
                    } else if (resultVO.transType.equals(TransType.CREATE_ORDER
                            .toString())) {
                        HyLog.d(TAG, "支付接口-->resultCode:" + resultVO.responseCode);
                        if (resultVO.responseCode.equals("0")) {
                            HyLog.d(TAG, "支付接口返回success：" + resultVO.message);
                            // The server order id is stored on the pay params before the SDK
                            // payment starts.
                            mPayParams.setOrderId(resultVO.orderId);
                            HyLog.d(TAG, "Ext:" + resultVO.ext);
                            // Missing accessKey or orderNumber in ext throws, and the outer catch
                            // fails the payment. startPayAfter is then not reached.
                            JSONObject resultJson = new JSONObject(resultVO.ext);
                            accessKey = resultJson.getString("accessKey");
                            orderNumber = resultJson.getString("orderNumber");
                            HyLog.d(TAG,
                                    "创建订单成功后-->mChannelUserInfo："
                                            + mChannelUserInfo.toString());
                            startPayAfter(mContext);// 支付
                        } else {
                            HyLog.d(TAG, "支付接口返回fail：" + resultVO.message);
                            if (mProgress != null) {
                                ProgressUtil.dismiss(mProgress);
                                mProgress = null;
                            }
                            // The server's message is passed to the game with code 1.
                            mPayCallBack.onPayCallback(1, resultVO.message);
                        }
                    } else {
                        HyLog.d(TAG, "接口传输不对，既不是登录也不是支付：" + resultVO.message);
                    }
                }
            } catch (Exception e) {
                HyLog.e(TAG, "网络异常，请稍后再试" + e.toString());
                // Any exception while parsing, such as a missing key in ext, reports code 1 to the
                // login or the pay callback according to state.
                if (state == 0 || 1 == state) {
                    mLoginCallBack.onLoginFailed(1,
                            "网络异常，请稍后再试:");
                } else {
                    mPayCallBack.onPayCallback(1, "网络异常，请稍后再试:");
                }
            }
        }

        @Override
        public void urlRequestException(CallBackResult result) {
            // Resetting the flag lets the next startWork on this instance run. The failure goes
            // to the login or the payment callback, by the request's state.
            isRunning = false;
            HyLog.e(TAG, "urlRequestException:" + result.url + ","
                    + result.param + "," + result.backString);
            if (state == 0 || 1 == state) {
                mLoginCallBack.onLoginFailed(1, "网络异常,请稍后再试:");
            } else {
                mPayCallBack.onPayCallback(1, "网络异常,请稍后再试:");
            }
            if (mProgress != null) {
                ProgressUtil.dismiss(mProgress);
                mProgress = null;
            }
        }

    }
}
