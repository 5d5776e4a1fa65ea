/*
 * Built with an activity and a duration; show builds the dialog, shows it and schedules its own
 * dismissal on the main looper.
 */
package com.ld.lib;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Full-screen dialog with the package's publish info, dismissed after the given seconds.
 */
public class SplashPage {

	private Activity m_activity = null;
	private float m_seconds = 0;

	public SplashPage(Activity activity, float seconds) {
		m_activity = activity;
		m_seconds = seconds;
	}

	public void show() {
		final Dialog dialog = new Dialog(m_activity, R.style.ld_splash_page);
		TextView text_view = new TextView(m_activity);
		text_view.setText(PackageInfo.getInstance().GetPublishInfoStr());
		text_view.setTextSize(16.0f);
		text_view.setTextColor(0xff000000);
		text_view.setGravity(Gravity.CENTER);
		dialog.setContentView(text_view);
		// Not cancelable, so back cannot close it and only the timer does.
		dialog.setCancelable(false);
		dialog.show();

		// Seconds become milliseconds, so 2.5 gives 2500; the cast drops any fraction of a
		// millisecond.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips dismiss when the dialog is no longer showing.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}, (long) (m_seconds * 1000));
	}
}
