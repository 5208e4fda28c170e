package com.js.jeweltreefull;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

class SplashScreenActivity$4 implements View.OnClickListener {
	final SplashScreenActivity activity;
	final ListView listView;
	SplashScreenActivity$4(SplashScreenActivity splashscreenactivity, ListView listview) {
		super();
		activity = splashscreenactivity;
		listView = listview;
	}
	/**
	 * Fetches SKU details off the UI thread for the fixed package name, passing the list view for
	 * the results.
	 */
	public void onClick(View view) {
		AsyncTask.execute(new Runnable () {

			public void run() {
				activity.retriveSkuDetails("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);			
			}});
	}
}
