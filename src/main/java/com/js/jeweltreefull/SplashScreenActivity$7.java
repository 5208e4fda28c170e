package com.js.jeweltreefull;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

class SplashScreenActivity$7 implements View.OnClickListener {
	final SplashScreenActivity activity;
	final ListView listView;
	SplashScreenActivity$7(SplashScreenActivity splashscreenactivity, ListView listview) {
		super();
		activity = splashscreenactivity;
		listView = listview;
	}
	public void onClick(View view) {
        // Requires a chosen row. The title and product id are read again when the background task
        // runs, not at click time.
        if(null != SplashScreenActivity.access$100(activity)){
    		AsyncTask.execute(new Runnable() {

    			public void run() {
                    activity.consumePurchase("com.buongiorno.android.billingtest.trivialdrivesample.huawei", SplashScreenActivity.access$100(activity).title
                        , SplashScreenActivity.access$100(activity).productId, listView);
    			}});            
        }        		
	}
}
