package com.buongiorno.wrapper.billing;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the distributor's billing screen: nothing is paid, so it ends cancelled. */
public class BillingActivity_ extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
