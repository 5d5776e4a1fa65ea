package com.ld.lib;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Preloads the X5 core, then tells LDActivity by the com.ld.lib.action.x5preloadfinish broadcast.
 * The TBS SDK calls back only for the first preload of a process, so a later start (a restarted
 * activity) is told at once.
 */
public class X5CorePreLoadIS extends IntentService {

	private static String TAG = "X5CorePreLoadIS";

	private static boolean s_preloaded = false;

	public X5CorePreLoadIS() {
		super("X5CorePreLoadIS");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final Context context = getApplicationContext();
		if (s_preloaded) {
			sendPreloadFinish(context);
			return;
		}
		QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
			}

			@Override
			public void onViewInitFinished(boolean is_x5) {
				Log.i(TAG, "x5 preload finished, x5 core: " + is_x5);
				s_preloaded = true;
				sendPreloadFinish(context);
			}
		});
	}

	private static void sendPreloadFinish(Context context) {
		Intent finish_intent = new Intent("com.ld.lib.action.x5preloadfinish");
		finish_intent.putExtra("package_name", context.getPackageName());
		context.sendBroadcast(finish_intent);
	}
}
