package com.ld.lib;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Drives the game's web view: adds N_PackageInfo and N_SdkManager to the page, loads it, runs
 * SdkManager's answers in it, and shows ld_x5webview_error when a load fails; a tap on that view
 * loads the page again.
 */
public class WebViewCtrl {

	private static String TAG = "WebViewCtrl";

	private LDActivity m_activity = null;
	private X5WebView m_webview = null;
	private View m_error_view = null;
	private String m_url = "";

	public WebViewCtrl(LDActivity activity, X5WebView webview) {
		m_activity = activity;
		m_webview = webview;

		PackageInfo.getInstance().exportToJS(this, webview);
		SdkManager.getInstance().exportToJS(this, webview);

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int error_code, String description, String failing_url) {
				Log.e(TAG, "load error " + error_code + ": " + description + " " + failing_url);
				showError();
			}
		});
	}

	public void loadUrl(String url) {
		m_url = url;
		m_webview.loadUrl(url);
	}

	/**
	 * Must run on the main thread.
	 */
	public void runJavaScript(String js) {
		m_webview.evaluateJavascript(js, null);
	}

	private void showError() {
		if (m_error_view != null) {
			return;
		}
		ViewGroup layout = m_activity.findViewById(R.id.ld_x5webview_layout);
		LayoutInflater.from(m_activity).inflate(R.layout.ld_x5webview_error, layout);
		m_error_view = layout.findViewById(R.id.ld_x5webview_error);
		m_error_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ViewGroup) view.getParent()).removeView(view);
				m_error_view = null;
				loadUrl(m_url);
			}
		});
	}

	public void destroy() {
		m_webview.destroy();
	}
}
