/*
 * Page calls arrive on a background thread and are posted to the main looper before they reach the
 * adapter; answers are posted again before the script runs. An adapter call that returns false
 * must answer later through CallBackToGame, after AddCallBackInfo has stored its CallBackInfo
 * under the method name. exportToJS must run before the first answer and InitWithSdkBase before
 * OnLogout, because callBack uses the web view controller and OnLogout uses the activity.
 */
package com.ld.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Singleton between the activity, the page and the SDK adapter. The page reaches it as
 * N_SdkManager; each call carries an op id and is answered by running
 * N_SdkCallBack(op_id, method_name, invoke_ret, ret_json) in the page, where ret_json is
 * RetBase.ToJsonStr() or "".
 */
public class SdkManager {

	private static String TAG = "SdkManager";

	private static SdkManager instance = null;

	public static SdkManager getInstance() {
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	private LDActivity m_activity = null;
	private SdkBase m_sdk = null;
	private WebViewCtrl m_webview_ctrl = null;
	/**
	 * Holds one pending call per method name: a second entry for the same name replaces the first,
	 * and the first op id is then never answered.
	 */
	private HashMap<String, SdkBase.CallBackInfo> m_call_back_infos = new HashMap<>();
	/**
	 * Posting to this handler moves page calls and answers onto the main thread.
	 */
	private Handler m_handler = new Handler(Looper.getMainLooper());

	/**
	 * Until this runs, invoke answers each page call without reaching an adapter.
	 */
	public void InitWithSdkBase(LDActivity activity, SdkBase sdk) {
		m_activity = activity;
		m_sdk = sdk;
	}

	public void exportToJS(final WebViewCtrl webview_ctrl, WebView webview) {
		m_webview_ctrl = webview_ctrl;
		// Methods marked @JavascriptInterface become callable from the page as
		// N_SdkManager.<name>.
		webview.addJavascriptInterface(this, "N_SdkManager");
	}

	//region lifecycle, forwarded to the adapter

	public void onCreate(Bundle savedInstanceState) {
		// Each lifecycle call is dropped while no adapter is set.
		if (m_sdk != null) m_sdk.onCreate(savedInstanceState);
	}

	public void onStart() {
		if (m_sdk != null) m_sdk.onStart();
	}

	public void onResume() {
		if (m_sdk != null) m_sdk.onResume();
	}

	public void onPause() {
		if (m_sdk != null) m_sdk.onPause();
	}

	public void onStop() {
		if (m_sdk != null) m_sdk.onStop();
	}

	public void onRestart() {
		if (m_sdk != null) m_sdk.onRestart();
	}

	public void onDestroy() {
		if (m_sdk != null) m_sdk.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		if (m_sdk != null) m_sdk.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (m_sdk != null) m_sdk.onActivityResult(requestCode, resultCode, data);
	}

	public boolean IsSetGameExit() {
		return m_sdk != null && m_sdk.IsSetGameExit();
	}

	public void onGameExit() {
		m_sdk.onGameExit();
	}

	//endregion

	@JavascriptInterface
	public String GetInfo(String key) {
		if (m_sdk == null) {
			return "";
		}
		// Returns "" before an adapter is set and for any key not listed here; a null key would
		// throw NullPointerException in the string switch.
		switch (key) {
			case "Platform_Sub_ID":
				return m_sdk.GetPlatformSubID();
			case "App_ID":
				return m_sdk.GetAppID();
			case "App_Key":
				return m_sdk.GetAppKey();
			case "SDK_Name":
				return m_sdk.GetSDKName();
			case "SDK_Version":
				return m_sdk.GetSDKVersion();
		}
		return "";
	}

	//region the page's calls into the adapter

	@JavascriptInterface
	public void ShowUserLoginPanel(int op_id, String param_json, String ext_json) {
		invoke(op_id, "ShowUserLoginPanel", "", param_json, ext_json);
	}

	@JavascriptInterface
	public void Logout(int op_id, String param_json, String ext_json) {
		invoke(op_id, "Logout", "", param_json, ext_json);
	}

	@JavascriptInterface
	public void Pay(int op_id, String param_json, String ext_json) {
		invoke(op_id, "Pay", "", param_json, ext_json);
	}

	@JavascriptInterface
	public void StaticsReport(int op_id, String param_json, String ext_json) {
		invoke(op_id, "StaticsReport", "", param_json, ext_json);
	}

	@JavascriptInterface
	public void ExInvoke(int op_id, String ex_method_name, String param_json, String ext_json) {
		invoke(op_id, "ExInvoke", ex_method_name, param_json, ext_json);
	}

	/**
	 * Runs the call on the main thread. A call that returns true, a parameter JSON that does not
	 * parse, and any call before an adapter is set are answered at once from cb_info.
	 */
	private void invoke(final int op_id, final String method_name, final String ex_method_name,
						final String param_json, final String ext_json) {
		m_handler.post(new Runnable() {
			@Override
			public void run() {
				SdkBase.CallBackInfo cb_info = new SdkBase.CallBackInfo(op_id, method_name);
				// Starts true, so with no adapter, or with Pay or StaticsReport JSON that
				// fromJsonStr rejects, the page is answered at once instead of being left waiting.
				boolean sync = true;
				if (m_sdk != null) {
					switch (method_name) {
						case "ShowUserLoginPanel":
							sync = m_sdk.ShowUserLoginPanel(param_json, cb_info, ext_json);
							break;
						case "Logout":
							sync = m_sdk.Logout(param_json, cb_info, ext_json);
							break;
						case "Pay":
							SdkBase.ParamPay param_pay = new SdkBase.ParamPay();
							if (param_pay.fromJsonStr(param_json)) {
								sync = m_sdk.Pay(param_json, param_pay, cb_info, ext_json);
							}
							break;
						case "StaticsReport":
							SdkBase.ParamStatics param_statics = new SdkBase.ParamStatics();
							if (param_statics.fromJsonStr(param_json)) {
								sync = m_sdk.StaticsReport(param_json, param_statics, cb_info, ext_json);
							}
							break;
						// Only ExInvoke reaches here, since the public methods pass just the names
						// above.
						default:
							sync = m_sdk.ExInvoke(ex_method_name, param_json, cb_info, ext_json);
							break;
					}
				}
				// A false return means the adapter answers later through CallBackToGame.
				if (sync) {
					callBack(cb_info);
				}
			}
		});
	}

	//endregion

	/**
	 * Keeps cb_info for the CallBackToGame of the same method name.
	 */
	public void AddCallBackInfo(String method_name, SdkBase.CallBackInfo cb_info) {
		// Must run before the adapter's CallBackToGame for the same method; otherwise that answer
		// is dropped with a log line.
		m_call_back_infos.put(method_name, cb_info);
	}

	public void CallBackToGame(String method_name, boolean ret, SdkBase.RetBase ret_obj) {
		// remove takes the entry out, so a second CallBackToGame for the same name finds nothing
		// and only logs.
		SdkBase.CallBackInfo cb_info = m_call_back_infos.remove(method_name);
		if (cb_info == null) {
			Log.e(TAG, "CallBackToGame: no call waits for " + method_name);
			return;
		}
		cb_info.invoke_ret = ret;
		cb_info.call_back_ret_json = ret_obj;
		callBack(cb_info);
	}

	private void callBack(SdkBase.CallBackInfo cb_info) {
		// A null result object is sent as an empty JSON string.
		String ret_json = cb_info.call_back_ret_json == null ? "" : cb_info.call_back_ret_json.ToJsonStr();
		// JSONObject.quote makes the strings JavaScript literals: op 7, Pay, true and {"a":1} give
		// N_SdkCallBack(7,"Pay",true,"{\"a\":1}").
		final String js = "N_SdkCallBack(" + cb_info.op_id + "," + JSONObject.quote(cb_info.method_name) + ","
				+ cb_info.invoke_ret + "," + JSONObject.quote(ret_json) + ")";
		// Posted again because CallBackToGame can be called from any thread, and runJavaScript
		// needs the main thread.
		m_handler.post(new Runnable() {
			@Override
			public void run() {
				m_webview_ctrl.runJavaScript(js);
			}
		});
	}

	/**
	 * Passes the logout details to LDActivity.enterGame, so InitWithSdkBase must have set the
	 * activity first.
	 */
	public void OnLogout(String user_name, String time, String ticket, String ext_json) {
		m_activity.enterGame(user_name, time, ticket, ext_json);
	}
}
