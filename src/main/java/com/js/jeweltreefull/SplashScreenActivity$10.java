package com.js.jeweltreefull;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * Defers a call to access$200 with the list view and items captured when it was built.
 */
class SplashScreenActivity$10 implements Runnable {
	final SplashScreenActivity activity;
	final ListView listView;
	final ArrayList items;
   
	SplashScreenActivity$10(SplashScreenActivity splashscreenactivity, ListView listview, ArrayList list) {
		super();
		activity = splashscreenactivity;
		listView = listview;
		items = list;
	}
	public void run() {
        SplashScreenActivity.access$200(activity, listView, items);
	}
}
