package com.js.jeweltreefull;

import android.view.View;
import android.widget.AdapterView;

import com.buongiorno.wrapper.billing.SkuDetail;

class SplashScreenActivity$3 implements AdapterView.OnItemClickListener {
	final SplashScreenActivity activity;
	SplashScreenActivity$3(SplashScreenActivity splashscreenactivity) {
		super();
		activity = splashscreenactivity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		// Marks the row and stores its item through access$102. The cast requires the adapter to
		// hold SkuDetail items.
		view.setSelected(true);
		SplashScreenActivity.access$102(activity, (SkuDetail)adapterview.getItemAtPosition(position));
	}
}
