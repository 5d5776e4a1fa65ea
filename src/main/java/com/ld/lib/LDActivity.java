/*
 * Hosts the game in a full-screen activity: onCreate shows a splash page and a spinning loading
 * view, starts the X5CorePreLoadIS service, and waits for the preload-finished broadcast before
 * swapping in the X5WebView layout and loading the game page. Each lifecycle callback, activity
 * result and new intent is passed to SdkManager after the framework call. The static main activity
 * reference is set early in onCreate because PackageInfo reads its assets through it. enterGame
 * builds the start URL from PackageInfo values, and the back key either hands exit to the SDK or
 * asks the player to confirm.
 */
package com.ld.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

public class LDActivity extends Activity {

	/**
	 * Set in onCreate and never cleared here; getMainActivity logs an error and returns null when
	 * called before the first onCreate.
	 */
	private static Activity s_main_activity = null;

	private static String TAG = "LDActivity";

	public static Activity getMainActivity() {
		if (s_main_activity == null) {
			Log.e(TAG, "[LDActivity::getMainActivity Null]");
		}
		return s_main_activity;
	}

	/**
	 * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
	 * briefly; Android can clear these flags when focus or state changes, which is why onResume
	 * and onWindowFocusChanged call this again.
	 */
	private void hideVirtualButton() {
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkManager.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Window features must be requested before any content is added, which showLoadingImg and
		// onWebViewPreLoadFinish do later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		hideVirtualButton();
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		// Must be set before the first PackageInfo.getInstance call just below, since the
		// PackageInfo constructor opens assets through getMainActivity.
		s_main_activity = this;

		// Crash reporting is skipped only when the download URL equals the local development
		// address exactly; any other value starts it.
		if (!PackageInfo.getInstance().GetUrlDownload().equals("http://dl.develop.local-game.example")) {
			Log.i(TAG, "init bugly crash report");
			initBugly();
		}

		// [splash page]
		new SplashPage(this, PackageInfo.getInstance().GetPublishInfoTime()).show();

		// [loading signage]
		showLoadingImg();

		// [register receiver]
		registerReceiver();

		// [preload x5 core]
		Intent intent = new Intent(this, X5CorePreLoadIS.class);
		// The receiver is registered before this start so that a preload-finished broadcast
		// following it finds a listener.
		startService(intent);

		// [init sdk]
		initSdk();

		// [sdk oncreate]
		SdkManager.getInstance().onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The controller exists only after the preload broadcast has arrived, so it may still be
		// null here.
		if (m_webview_ctrl != null) {
			m_webview_ctrl.destroy();
		}

		// Pairs with the registration made in onCreate.
		unregisterReceiver(m_preload_receiver);

		// [sdk ondestroy]
		SdkManager.getInstance().onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// [sdk onstart]
		SdkManager.getInstance().onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// [sdk onpause]
		SdkManager.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// [sdk onstop]
		SdkManager.getInstance().onStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		// [sdk onRestart]
		SdkManager.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideVirtualButton();

		// [sdk onResume]
		SdkManager.getInstance().onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus) {
			hideVirtualButton();
		}
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ld.lib.action.x5preloadfinish");
		// Acts only when the broadcast's package_name extra equals this app's package name, so
		// preload notices meant for other packages are ignored.
		m_preload_receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String package_name = intent.getStringExtra("package_name");
				if (SystemUtil.getInstance().getPackageName().equals(package_name)) {
					onWebViewPreLoadFinish();
				}
			}
		};
		// Other apps can send the action too. Where Android allows it, the receiver takes only
		// this app's broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(m_preload_receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(m_preload_receiver, filter);
		}
	}

	/**
	 * Adds a centred vertical layout over the content root holding a rotating loading image and a
	 * text label; the setContentView in onWebViewPreLoadFinish later replaces the whole content,
	 * removing it.
	 */
	public void showLoadingImg()
	{
		LinearLayout linear_layout = new LinearLayout(this);

		linear_layout.setOrientation(LinearLayout.VERTICAL);
		linear_layout.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams linear_layout_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linear_layout_params.gravity = Gravity.CENTER;
		linear_layout.setLayoutParams(linear_layout_params);

		ViewGroup view_root = findViewById(android.R.id.content);
		view_root.addView(linear_layout);

		ImageView img_view = new ImageView(this);
		img_view.setImageResource(R.drawable.loading);
		img_view.setAdjustViewBounds(true);
		// These maximum sizes take effect only because adjustViewBounds is on.
		img_view.setMaxHeight(100);
		img_view.setMaxWidth(100);
		linear_layout.addView(img_view);

		RotateAnimation animation = new RotateAnimation(
				0.0f, 360.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f
		);
		// The spin never stops. It makes one full turn about the image centre every 1000 ms, at
		// constant speed.
		animation.setRepeatCount(RotateAnimation.INFINITE);
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		img_view.setAnimation(animation);

		TextView text_view = new TextView(this);
		text_view.setText("加载中...");
		text_view.setTextSize(18.0f);
		text_view.setTextColor(Color.BLACK);
		text_view.setGravity(Gravity.CENTER);
		linear_layout.addView(text_view);
	}

	/**
	 * Builds the WebViewCtrl that enterGame needs, so enterGame must not be called before this has
	 * run.
	 */
	private void onWebViewPreLoadFinish() {
		setContentView(R.layout.ld_x5webview);
		X5WebView webview = findViewById(R.id.ld_x5webview);
		m_webview_ctrl = new WebViewCtrl(this, webview);

		// enter game
		enterGame();
	}

	/**
	 * Empty hook for subclasses, called in onCreate after the receiver is registered and before
	 * SdkManager.onCreate.
	 */
	protected void initSdk() {
	}

	/**
	 * Opens the game with all four login fields empty.
	 */
	public void enterGame() {
		enterGame("", "", "", "");
	}

	/**
	 * Builds the start URL and loads it into the web view controller. By default it targets
	 * redirect.php under the platform URL with sdk_t=android and the login fields; when all three
	 * configured hosts end with the local or the test suffix, it targets the shell page under the
	 * download URL with sdk_t=h5 and empty login fields. For example platform URL P and platform
	 * "ab" give P/sdk_android/ab/redirect.php?url_d=...
	 */
	public void enterGame(String user_name, String time, String ticket, String ext_json) {
		String url_download = PackageInfo.getInstance().GetUrlDownload();
		String url_plat = PackageInfo.getInstance().GetUrlPlat();
		String url_manager = PackageInfo.getInstance().GetUrlManager();
		String plat_type = PackageInfo.getInstance().GetPlatformName();
		String plat_sub_id = PackageInfo.getInstance().GetPlatformSubID();
		String sdk_name = PackageInfo.getInstance().GetPlatformSDKName();

		String url = url_plat + "/sdk_android/" + plat_type + "/redirect.php";
		// Only the four login fields are URL-encoded; config values go in as stored, and rnd
		// appends a random number so each load gets a distinct URL.
		String param = "?url_d=" + url_download
				+ "&url_p=" + url_plat
				+ "&url_m=" + url_manager
				+ "&plat_type=" + plat_type
				+ "&plat_sub_id=" + plat_sub_id
				+ "&sdk_t=android"
				+ "&sdk_name=" + sdk_name
				+ "&user_name=" + Uri.encode(user_name)
				+ "&time=" + Uri.encode(time)
				+ "&ticket=" + Uri.encode(ticket)
				+ "&ext_json=" + Uri.encode(ext_json)
				+ "&rnd=" + Math.random();

		// whether to load the local server is determined by url
		if (url_download.endsWith("local-game.example") && url_plat.endsWith("local-game.example") && url_manager.endsWith("local-game.example")) {
			url = url_download + "/cdnfiles/web/shell/index_local/";
			param = "?url_d=" + url_download
					+ "&url_p=" + url_plat
					+ "&url_m=" + url_manager
					+ "&plat_type=" + plat_type
					+ "&plat_sub_id=" + plat_sub_id
					+ "&sdk_t=h5"
					+ "&sdk_name=" + sdk_name
					+ "&user_name="
					+ "&time="
					+ "&ticket="
					+ "&ext_json="
					+ "&rnd=" + Math.random();
		} else if (url_download.endsWith("-cdn-test.studio.example") && url_plat.endsWith("-cdn-test.studio.example") && url_manager.endsWith("-cdn-test.studio.example")) {
			url = url_download + "/cdnfiles/web/shell/index_local/";
			param = "?url_d=" + url_download
					+ "&url_p=" + url_plat
					+ "&url_m=" + url_manager
					+ "&plat_type=" + plat_type
					+ "&plat_sub_id=" + plat_sub_id
					+ "&sdk_t=h5"
					+ "&sdk_name=" + sdk_name
					+ "&user_name="
					+ "&time="
					+ "&ticket="
					+ "&ext_json="
					+ "&rnd=" + Math.random();
		}

		// Throws NullPointerException if called before onWebViewPreLoadFinish has created the
		// controller.
		m_webview_ctrl.loadUrl(url + param);
	}

	/**
	 * Relaunches through the launcher intent; CLEAR_TOP finishes any activities above an existing
	 * instance of the launch activity in this task.
	 */
	public void restart() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Registers a crash callback that attaches the X5 web view crash message under the key
	 * x5crashInfo, plus a fixed UTF-8 byte payload, to each report.
	 */
	private void initBugly() {
		/* Bugly SDK初始化
		 * 参数1：上下文对象
		 * 参数2：APPID，平台注册时得到,注意替换成你的appId
		 * 参数3：是否开启调试模式，调试模式下会输出'CrashReport'tag的日志
		 */
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
		final LDActivity activity = this;
		strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

			@Override
			public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
														  String errorStack) {
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				String x5CrashInfo = WebView.getCrashExtraMessage(activity);
				map.put("x5crashInfo", x5CrashInfo);
				return map;
			}

			@Override
			public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
				try {
					return "Extra data.".getBytes("UTF-8");
				} catch (Exception e) {
					return null;
				}
			}
		});
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
	}

	private WebViewCtrl m_webview_ctrl = null;

	private BroadcastReceiver m_preload_receiver = null;

	/**
	 * Back never finishes the activity directly, since super is not called. When SdkManager
	 * reports that it handles exit, the SDK decides; otherwise a confirm dialog ends the process
	 * on OK and only closes on cancel.
	 */
	public void onBackPressed() {
		if(SdkManager.getInstance().IsSetGameExit()) {
			SdkManager.getInstance().onGameExit();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setTitle("退出游戏");
			builder.setMessage("您确定要退出游戏么?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog_interface, int which) {
					LDActivity.this.finish();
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

}
