/*
 * Defines the contract a platform SDK adapter implements: lifecycle hooks matching the activity's,
 * identity getters, and login, logout, pay, statistics and generic invoke operations that each
 * take a CallBackInfo. Parameter classes parse JSON strings into typed fields, and RetBase
 * subclasses collect results in a map serialised back to JSON. Game exit defaults to a confirm
 * dialog on the owning activity.
 */
package com.ld.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class SdkBase {

	/**
	 * Pairs an operation id and method name with a success flag and a result object, which stay
	 * false and null until set.
	 */
	public static class CallBackInfo {
		public int op_id = 0;
		public String method_name = "";
		public boolean invoke_ret = false;
		public RetBase call_back_ret_json = null;

		public CallBackInfo(int op_id, String method_name) {
			this.op_id = op_id;
			this.method_name = method_name;
		}
	}

	/**
	 * Inner rather than static, so instances are created through an SdkBase instance, as in
	 * sdk.new Ret_Login(...); ToJsonStr serialises a HashMap, so key order in the output is not
	 * fixed.
	 */
	public class RetBase {
		protected Map<String, Object> m_map_params = null;

		public RetBase() {
			m_map_params = new HashMap<>();
		}

		public String ToJsonStr() {
			JSONObject ret_json = new JSONObject(m_map_params);
			return ret_json.toString();
		}
	}

	public class Ret_Login extends RetBase {
		/**
		 * ext_json is turned into a JSON string and then URL-encoded, so it survives as one string
		 * value inside the outer JSON and in a query string; null becomes an empty string. For
		 * example {"a":1} is stored as %7B%22a%22%3A1%7D.
		 */
		public Ret_Login(String user_name, String time, String ticket, Map<String, Object> ext_json){
			super();
			m_map_params.put("user_name", user_name);
			m_map_params.put("time", time);
			m_map_params.put("ticket", ticket);
			if (ext_json == null) {
				m_map_params.put("ext_json", "");
			} else {
				m_map_params.put("ext_json", URLEncoder.encode(new JSONObject(ext_json).toString()));
			}
		}
	}

	/**
	 * fromJsonStr returns true only if every field parsed; on false, fields set before the failing
	 * key keep their new values.
	 */
	public static abstract class ParamBase {

		public abstract boolean fromJsonStr(String param_json);

	}

	public static class ParamPay extends ParamBase {
		public String user_id = "";
		public String user_name = "";
		public String s_id = "";
		public String s_name = "";
		public String role_id = "";
		public String role_name = "";
		public int role_level = 0;
		public int exchange = 0;
		public int amount = 0;
		public int total_price = 0;
		public int money = 0;
		public String product_type = "";
		public String product_name = "";
		public String mid_order = "";
		public String time = "";
		public String sign = "";
		public String ext_json = "";

		@Override
		public boolean fromJsonStr(String param_json) {
			try {
				JSONObject param_json_obj = new JSONObject(param_json);
				user_id = param_json_obj.getString("user_id");
				user_name = param_json_obj.getString("user_name");
				s_id = param_json_obj.getString("s_id");
				s_name = param_json_obj.getString("s_name");
				role_id = param_json_obj.getString("role_id");
				role_name = param_json_obj.getString("role_name");
				role_level = param_json_obj.getInt("role_level");
				exchange = param_json_obj.getInt("exchange");
				amount = param_json_obj.getInt("amount");
				total_price = param_json_obj.getInt("total_price");
				money = param_json_obj.getInt("money");
				product_type = param_json_obj.getString("product_type");
				product_name = param_json_obj.getString("product_name");
				mid_order = param_json_obj.getString("mid_order");
				time = param_json_obj.getString("time");
				sign = param_json_obj.getString("sign");
				ext_json = param_json_obj.getString("ext_json");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("ParamPay", "fromJsonStr: json decode error!");
			}
			return false;
		}

	}

	public static class ParamStatics extends ParamBase {
		public String type = "";
		public String user_id = "";
		public String user_name = "";
		public String s_id = "";
		public String s_name = "";
		public String role_id = "";
		public String role_name = "";
		public int role_create_time = 0;
		public int role_level = 0;
		public int vip = 0;
		public int remain_diamonds = 0;
		public String ext_json = "";

		@Override
		public boolean fromJsonStr(String param_json) {
			try {
				JSONObject param_json_obj = new JSONObject(param_json);
				type = param_json_obj.getString("type");
				user_id = param_json_obj.getString("user_id");
				user_name = param_json_obj.getString("user_name");
				s_id = param_json_obj.getString("s_id");
				s_name = param_json_obj.getString("s_name");
				role_id = param_json_obj.getString("role_id");
				role_name = param_json_obj.getString("role_name");
				role_create_time = param_json_obj.getInt("role_create_time");
				role_level = param_json_obj.getInt("role_level");
				vip = param_json_obj.getInt("vip");
				remain_diamonds = param_json_obj.getInt("remain_diamonds");
				ext_json = param_json_obj.getString("ext_json");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("ParamStatics", "fromJsonStr: json decode error!");
			}
			return false;
		}
	}

	/**
	 * The activity onGameExit shows its dialog on and finishes.
	 */
	protected LDActivity m_activity = null;

	public SdkBase(LDActivity activity){
		m_activity = activity;
	}

	public abstract void onResume();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onDestroy();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onCreate(Bundle savedInstanceState);
	public abstract void onStart();
	public abstract void onRestart();
	public abstract void onNewIntent(Intent intent);

	public abstract String GetAppID();
	public abstract String GetAppKey();
	public abstract String GetPlatformSubID();
	public abstract String GetSDKName();
	public abstract String GetSDKVersion();

	public abstract boolean ShowUserLoginPanel(String param_json, CallBackInfo call_back_info, String ext_json);
	public abstract boolean Logout(String op, CallBackInfo call_back_info, String ext_json);
	public abstract boolean Pay(String order, ParamPay param_pay, CallBackInfo call_back_info, String ext_json);
	public abstract boolean StaticsReport(String type, ParamStatics param, CallBackInfo call_back_info, String ext_json);
	public abstract boolean ExInvoke(String op, String param_json, CallBackInfo call_back_info, String ext_json);

	/**
	 * Returns true unless overridden, so callers asking it take the onGameExit path by default.
	 */
	public boolean IsSetGameExit() {
		return true;
	}

	/**
	 * Shows a confirm dialog on the activity; OK finishes it and ends the process, cancel only
	 * dismisses. Building and showing a dialog requires the UI thread.
	 */
	public void onGameExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		builder.setTitle("提示");
		builder.setTitle("退出游戏");
		builder.setMessage("您确定要退出游戏么?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog_interface, int which) {
				m_activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog_interface, int which) {
				dialog_interface.dismiss();
			}
		});
		builder.show();
	}

}
