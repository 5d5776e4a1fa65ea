/*
 * Loads res/pack_cnf.json from the main activity's assets into a string map on first use and
 * serves the values to Java callers and, through the N_PackageInfo JavaScript interface, to web
 * pages. The getters are synchronized on the one instance and return an empty string for missing
 * keys. The first getInstance must come after LDActivity.onCreate has stored the main activity;
 * otherwise the constructor's exception is caught and the map stays empty.
 */
package com.ld.lib;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PackageInfo {

	private HashMap<String, String> m_config_map = new HashMap<>();

	private static PackageInfo instance = null;

	private PackageInfo() {
		// [read assets]
		try {
			InputStream is = LDActivity.getMainActivity().getAssets().open("res/pack_cnf.json");
			int file_len = is.available();
			byte[] buffer = new byte[file_len];
			is.read(buffer);
			is.close();

			// [json to map]
			String json_str = new String(buffer, "utf-8");
			JSONObject json_map = new JSONObject(json_str);
			// Values are read with getString, so numbers and booleans in the file are stored as
			// their string form.
			for (Iterator<String> iterator = json_map.keys(); iterator.hasNext(); ) {
				String key = iterator.next();
				m_config_map.put(key, json_map.getString(key));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static PackageInfo getInstance() {
		if (instance == null) {
			instance = new PackageInfo();
		}
		return instance;
	}

	public void exportToJS(final WebViewCtrl webview_ctrl, WebView webview) {
		// Exposes each @JavascriptInterface method of this instance to page scripts under the name
		// N_PackageInfo.
		webview.addJavascriptInterface(this, "N_PackageInfo");
	}

	@JavascriptInterface
	synchronized public String GetConfig(String key) {
		if (m_config_map.containsKey(key)) {
			return m_config_map.get(key);
		}
		return "";
	}

	@JavascriptInterface
	synchronized public String GetUrlDownload() {
		return GetConfig("URL_Download");
	}

	@JavascriptInterface
	synchronized public String GetUrlPlat() {
		return GetConfig("URL_Plat");
	}

	@JavascriptInterface
	synchronized public String GetUrlManager() {
		return GetConfig("URL_Manager");
	}

	@JavascriptInterface
	synchronized public String GetPlatformName() {
		return GetConfig("Platform");
	}

	@JavascriptInterface
	synchronized public String GetPlatformSubID() {
		// The SDK's value wins; the config file's Platform_Sub_ID is used only when the SDK
		// returns an empty string.
		String sub_id = SdkManager.getInstance().GetInfo("Platform_Sub_ID");
		if (sub_id.isEmpty()) sub_id = GetConfig("Platform_Sub_ID");
		return sub_id;
	}

	@JavascriptInterface
	synchronized public String GetPlatformSDKName() {
		return GetConfig("SDK_Name");
	}

	@JavascriptInterface
	synchronized public float GetPublishInfoTime() {
		// A missing key gives an empty string, which Float.valueOf rejects with
		// NumberFormatException; "2.5" returns 2.5f.
		String dp_str = GetConfig("PublishInfoTime");
		return Float.valueOf(dp_str);
	}

	@JavascriptInterface
	synchronized public String GetPublishInfoStr() {
		return GetConfig("PublishInfoStr");
	}

}
