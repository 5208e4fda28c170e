package com.js.jeweltreefull;

import android.view.View;

class SplashScreenActivity$8 implements View.OnClickListener {
	final SplashScreenActivity activity;
	SplashScreenActivity$8(SplashScreenActivity splashscreenactivity) {
		super();
		activity = splashscreenactivity;
	}
	/**
	 * Calls manageSubs directly on the UI thread, unlike the other billing buttons.
	 */
	public void onClick(View view) {
		this.activity.manageSubs();            
	}
}
