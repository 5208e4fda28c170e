package com.js.jeweltreefull;

import android.content.Intent;
import android.view.View;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.dvwaa_2;

class SplashScreenActivity$6 implements View.OnClickListener{
	final SplashScreenActivity activity;
	SplashScreenActivity$6(SplashScreenActivity splashscreenactivity) {
		super();
		activity = splashscreenactivity;
	}
	public void onClick(View view) {
        // Does nothing until a row has been chosen in the list.
        if(null != SplashScreenActivity.access$100(activity)){
            Intent stopIntent = new Intent(MainApplication.context, BillingActivity_.class);
            // Billing info is set before BillingActivity_ starts. Values come from the chosen row,
            // with a request type of 3.
            dvwaa_2.setInfo(3, "com.buongiorno.android.billingtest.trivialdrivesample.huawei", SplashScreenActivity.access$100(activity).productId,
                    SplashScreenActivity.access$100(activity).type, "d3v3l0p3r");
            StartActivity.startActivityForResult(activity, stopIntent, 0);
        }
	}
}
