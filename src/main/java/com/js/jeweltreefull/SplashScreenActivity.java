package com.js.jeweltreefull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.SuperStartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.billing.dvwaa_2;
import com.js.helpers.JSNativeActivity;

import java.util.ArrayList;

/**
 * Shows the splash layout for SPLASH_DISPLAY_LENGHT milliseconds, then replaces itself with
 * JSNativeActivity.
 */
public class SplashScreenActivity extends SuperStartActivity{
	private final int SPLASH_DISPLAY_LENGHT = 1000;
	private static final String BILLING_PACKAGE = "com.buongiorno.android.billingtest.trivialdrivesample.huawei";
	private Context context;
	private SkuDetail chosenSku;

	/**
	 * Runs once when the class loads, before any native call. The shared C++ runtime is loaded
	 * first because the later libraries link against it, so keep the order.
	 */
	static 
    {
		System.loadLibrary("gnustl_shared");
    	System.loadLibrary("amagic");
    	System.loadLibrary("bass");
    	System.loadLibrary("PathOfLight");
	}
	
	    @Override
	    public void onCreate(Bundle icicle) {
	        super.onCreate(icicle);
	            setContentView(R.layout.splashscreen);
	            context = this;
	            ListView listView = (ListView) findViewById(R.id.list);
	            findViewById(R.id.auth).setOnClickListener(new SplashScreenActivity$2(this));
	            listView.setOnItemClickListener(new SplashScreenActivity$3(this));
	            findViewById(R.id.sku_details).setOnClickListener(new SplashScreenActivity$4(this, listView));
	            findViewById(R.id.purchases).setOnClickListener(new SplashScreenActivity$5(this, listView));
	            findViewById(R.id.buy).setOnClickListener(new SplashScreenActivity$6(this));
	            findViewById(R.id.consume).setOnClickListener(new SplashScreenActivity$7(this, listView));
	            findViewById(R.id.manage_subs).setOnClickListener(new SplashScreenActivity$8(this));
	            OrientationClickListener orientationListener = new OrientationClickListener(this);
	            for (int id : new int[] { R.id.locked, R.id.reverse_landscape, R.id.sensor_landscape, R.id.portrait,
	                    R.id.reverse_portrait, R.id.sensor_portrait, R.id.full_sensor, R.id.landscape })
	                findViewById(id).setOnClickListener(orientationListener);
	            new Handler().postDelayed(new Runnable(){
	            		

	            	@Override
	            	public void run() {
	            		Intent mainIntent = new Intent(SplashScreenActivity.this,JSNativeActivity.class);
	            		SplashScreenActivity.this.startActivity(mainIntent);
	            		// Finishing removes the splash from the back stack, so Back does not
	            		// return to it.
	            		SplashScreenActivity.this.finish();
	            	}
	            },SPLASH_DISPLAY_LENGHT);
	    }
	    
	    static Context access$000(SplashScreenActivity activity) {
	        return activity.context;
	    }

	    static SkuDetail access$100(SplashScreenActivity activity) {
	        return activity.chosenSku;
	    }

	    static void access$102(SplashScreenActivity activity, SkuDetail sku) {
	        activity.chosenSku = sku;
	    }

	    static void access$200(SplashScreenActivity activity, ListView listView, ArrayList items) {
	        listView.setAdapter(new ArrayAdapter<SkuDetail>(activity, android.R.layout.simple_list_item_1, items));
	    }

	    // The billing calls below run off the UI thread and post the list to it.
	    void retriveSkuDetails(String packageName, ListView listView) {
	        runOnUiThread(new SplashScreenActivity$9(this, listView, dvwaa_2.getSkuDetails(packageName)));
	    }

	    void retrievePurchases(String packageName, ListView listView) {
	        runOnUiThread(new SplashScreenActivity$10(this, listView, dvwaa_2.getPurchases(packageName)));
	    }

	    void consumePurchase(String packageName, String title, String productId, ListView listView) {
	        dvwaa_2.consumePurchase(packageName, productId);
	        runOnUiThread(new SplashScreenActivity$11(this, listView, dvwaa_2.getPurchases(packageName)));
	    }

	    /**
	     * Opens subscription management in the wrapper's billing screen, as Buy does, with no product.
	     */
	    void manageSubs() {
	        dvwaa_2.setInfo(3, BILLING_PACKAGE, null, "subs", "d3v3l0p3r");
	        StartActivity.startActivityForResult(this, new Intent(MainApplication.context, BillingActivity_.class), 0);
	    }

	    /**
	     * Keeps the activity it was built with and applies the chosen orientation to it on each
	     * click.
	     */
	    private static class OrientationClickListener implements View.OnClickListener{
	    private Activity activity;
	    public OrientationClickListener (Activity activity) {
	        this.activity = activity;
	    }
	        public void onClick(View v) {
	            int orientation;
	            // maps the orientation button ids to the requested screen orientation
	            switch (v.getId()) {
	                case R.id.locked:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
	                    break;
	                case R.id.reverse_landscape:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	                    break;
	                case R.id.sensor_landscape:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	                    break;
	                case R.id.portrait:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	                    break;
	                case R.id.reverse_portrait:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
	                    break;
	                case R.id.sensor_portrait:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	                    break;
	                case R.id.full_sensor:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
	                    break;
	                // Any other view id, including a view without an id, gets plain landscape.
	                default:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	                    break;
	            }
	            activity.setRequestedOrientation(orientation);
	        }
	    }
	    
}
