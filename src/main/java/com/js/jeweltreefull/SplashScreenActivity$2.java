package com.js.jeweltreefull;

import android.os.AsyncTask;
import android.view.View;

import com.buongiorno.wrapper.billing.dvwaa_2;

class SplashScreenActivity$2 implements View.OnClickListener {
	final SplashScreenActivity activity;
	SplashScreenActivity$2(SplashScreenActivity splashscreenactivity) {
		super();
		activity = splashscreenactivity;
	}
	/**
	 * Runs doAuthActions on a background thread. Any exception is swallowed, so a failure leaves
	 * no trace.
	 */
	public void onClick(View view) {
		AsyncTask.execute(new Runnable () {

			public void run() {
				try {
				   	dvwaa_2.doAuthActions(SplashScreenActivity.access$000(activity));
				}
				catch (Exception exception) {
				}
				}
				});
	}
}
