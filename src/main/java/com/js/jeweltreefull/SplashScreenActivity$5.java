package com.js.jeweltreefull;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

class SplashScreenActivity$5 implements View.OnClickListener {
	final SplashScreenActivity activity;
	final ListView listView;
	SplashScreenActivity$5(SplashScreenActivity splashscreenactivity, ListView listview) {
		super();
		activity = splashscreenactivity;
		listView = listview;
	}
	/**
	 * Fetches purchases off the UI thread for the same fixed package name the other buttons use.
	 */
	public void onClick(View view) {
		AsyncTask.execute(new Runnable() {

			public void run() {
				activity.retrievePurchases("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);
			}});
	}
}
