/*
 * Loads the native libraries, shows a billing test screen, and after a fixed delay hands over to
 * JSNativeActivity. Each button has its own static listener that holds a reference to the
 * activity. The fetch buttons run dvwaa_2 calls on the AsyncTask serial executor and then post a
 * Runnable wrapper back to the UI thread, which puts the results in the shared ListView. Tapping a
 * row stores chosenSku, which the Buy and Consume buttons need before they do anything. Manage
 * subscriptions and Buy both fill in dvwaa_2.setInfo and then open BillingActivity_ through
 * StartActivity.
 */
package com.js.jeweltreefull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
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

public class SplashScreenActivity extends SuperStartActivity{
	/**
	 * Delay in milliseconds before this activity starts JSNativeActivity and finishes itself.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 1000;
	private static final String BILLING_PACKAGE = "com.buongiorno.android.billingtest.trivialdrivesample.huawei";
	/**
	 * Null until a row is tapped; RowClickListener sets it, and BuyClickListener and
	 * ConsumeClickListener read it. Nothing shown resets it.
	 */
	private SkuDetail chosenSku;

	/**
	 * Runs when the class is loaded, so the native libraries are loaded before onCreate and before
	 * JSNativeActivity starts.
	 */
	static 
    {
		System.loadLibrary("gnustl_shared");
    	System.loadLibrary("amagic");
    	System.loadLibrary("bass");
    	System.loadLibrary("PathOfLight");
	}
	
	    /**
	     * Wires every button and the list to its listener, then starts the one-second timer. A
	     * Handler created here is bound to the UI thread's looper, so the switch to
	     * JSNativeActivity runs on that thread.
	     */
	    @Override
	    public void onCreate(Bundle icicle) {
	        super.onCreate(icicle);
	            setContentView(R.layout.splashscreen);
	            ListView listView = findViewById(R.id.list);
	            findViewById(R.id.auth).setOnClickListener(new AuthClickListener(this));
	            listView.setOnItemClickListener(new RowClickListener(this));
	            findViewById(R.id.sku_details).setOnClickListener(new SkuDetailsClickListener(this, listView));
	            findViewById(R.id.purchases).setOnClickListener(new PurchasesClickListener(this, listView));
	            findViewById(R.id.buy).setOnClickListener(new BuyClickListener(this));
	            findViewById(R.id.consume).setOnClickListener(new ConsumeClickListener(this, listView));
	            findViewById(R.id.manage_subs).setOnClickListener(new ManageSubsClickListener(this));
	            OrientationClickListener orientationListener = new OrientationClickListener(this);
	            // All eight orientation buttons share one listener, which tells them apart by view
	            // id.
	            for (int id : new int[] { R.id.locked, R.id.reverse_landscape, R.id.sensor_landscape, R.id.portrait,
	                    R.id.reverse_portrait, R.id.sensor_portrait, R.id.full_sensor, R.id.landscape })
	                findViewById(id).setOnClickListener(orientationListener);
	            new Handler().postDelayed(new Runnable(){
	            		

	            	@Override
	            	public void run() {
	            		Intent mainIntent = new Intent(SplashScreenActivity.this,JSNativeActivity.class);
	            		SplashScreenActivity.this.startActivity(mainIntent);
	            		SplashScreenActivity.this.finish();
	            	}
	            },SPLASH_DISPLAY_LENGHT);
	    }
	    
	    /**
	     * The list is raw, so nothing checks its elements here. RowClickListener later casts each
	     * tapped item to SkuDetail, and this applies to the purchase lists too.
	     */
	    void showItems(ListView listView, ArrayList items) {
	        listView.setAdapter(new ArrayAdapter<SkuDetail>(this, android.R.layout.simple_list_item_1, items));
	    }

	    // The billing calls below run off the UI thread and post the list to it.
	    void retriveSkuDetails(String packageName, ListView listView) {
	        // The fetch runs on the calling thread, so this stays off the UI thread; only the
	        // adapter update is posted back.
	        runOnUiThread(new ShowSkuDetails(this, listView, dvwaa_2.getSkuDetails(packageName)));
	    }

	    void retrievePurchases(String packageName, ListView listView) {
	        runOnUiThread(new ShowPurchases(this, listView, dvwaa_2.getPurchases(packageName)));
	    }

	    /**
	     * Consumes first, then fetches the purchases again, so the list shows what getPurchases
	     * returns after the consume.
	     */
	    void consumePurchase(String packageName, String title, String productId, ListView listView) {
	        dvwaa_2.consumePurchase(packageName, productId);
	        runOnUiThread(new ShowRemainingPurchases(this, listView, dvwaa_2.getPurchases(packageName)));
	    }

	    /**
	     * Opens subscription management in the wrapper's billing screen, as Buy does, with no product.
	     */
	    void manageSubs() {
	        // Uses the same package string as BILLING_PACKAGE, with no product id and the type
	        // "subs". This runs on the UI thread because ManageSubsClickListener calls it
	        // directly.
	        dvwaa_2.setInfo(3, BILLING_PACKAGE, null, "subs", "d3v3l0p3r");
	        StartActivity.startActivityForResult(this, new Intent(MainApplication.context, BillingActivity_.class), 0);
	    }

	    /**
	     * Holds only an Activity reference and changes that activity's requested orientation.
	     * R.id.landscape, and any id not listed, falls to the default landscape case.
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
	                default:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	                    break;
	            }
	            activity.setRequestedOrientation(orientation);
	        }
	    }

	private static class AuthClickListener implements View.OnClickListener {
		final SplashScreenActivity activity;
		AuthClickListener(SplashScreenActivity splashscreenactivity) {
			super();
			activity = splashscreenactivity;
		}
		public void onClick(View view) {
			// AsyncTask.execute uses the serial executor, so this task runs one at a time with the
			// list fetches and consumes, in the order they were clicked. Any exception from
			// doAuthActions is caught and ignored.
			AsyncTask.execute(new Runnable () {

				public void run() {
					try {
					   	dvwaa_2.doAuthActions(activity);
					}
					catch (Exception exception) {
					}
					}
					});
		}
	}

	private static class RowClickListener implements AdapterView.OnItemClickListener {
		final SplashScreenActivity activity;
		RowClickListener(SplashScreenActivity splashscreenactivity) {
			super();
			activity = splashscreenactivity;
		}
		@Override
		public void onItemClick(AdapterView<?> adapterview, View view, int position,
				long id) {
			// Marks the row and stores its item as the chosen SKU. The cast requires the adapter to
			// hold SkuDetail items.
			view.setSelected(true);
			activity.chosenSku = (SkuDetail)adapterview.getItemAtPosition(position);
		}
	}

	/**
	 * Fetches the SKU details in the background; retriveSkuDetails then posts a ShowSkuDetails so
	 * the list is filled on the UI thread.
	 */
	private static class SkuDetailsClickListener implements View.OnClickListener {
		final SplashScreenActivity activity;
		final ListView listView;
		SkuDetailsClickListener(SplashScreenActivity splashscreenactivity, ListView listview) {
			super();
			activity = splashscreenactivity;
			listView = listview;
		}
		public void onClick(View view) {
			AsyncTask.execute(new Runnable () {

				public void run() {
					activity.retriveSkuDetails("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);			
				}});
		}
	}

	/**
	 * Same flow as the SKU details button, but it lists purchases through retrievePurchases and
	 * ShowPurchases.
	 */
	private static class PurchasesClickListener implements View.OnClickListener {
		final SplashScreenActivity activity;
		final ListView listView;
		PurchasesClickListener(SplashScreenActivity splashscreenactivity, ListView listview) {
			super();
			activity = splashscreenactivity;
			listView = listview;
		}
		public void onClick(View view) {
			AsyncTask.execute(new Runnable() {

				public void run() {
					activity.retrievePurchases("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);
				}});
		}
	}

	/**
	 * Does nothing until a row has been chosen. The chosen SKU's product id and type go to
	 * dvwaa_2.setInfo before the billing screen opens.
	 */
	private static class BuyClickListener implements View.OnClickListener{
		final SplashScreenActivity activity;
		BuyClickListener(SplashScreenActivity splashscreenactivity) {
			super();
			activity = splashscreenactivity;
		}
		public void onClick(View view) {
	        if(null != activity.chosenSku){
	            Intent billingIntent = new Intent(MainApplication.context, BillingActivity_.class);
	            dvwaa_2.setInfo(3, "com.buongiorno.android.billingtest.trivialdrivesample.huawei", activity.chosenSku.productId,
	                    activity.chosenSku.type, "d3v3l0p3r");
	            StartActivity.startActivityForResult(activity, billingIntent, 0);
	        }
		}
	}

	private static class ConsumeClickListener implements View.OnClickListener {
		final SplashScreenActivity activity;
		final ListView listView;
		ConsumeClickListener(SplashScreenActivity splashscreenactivity, ListView listview) {
			super();
			activity = splashscreenactivity;
			listView = listview;
		}
		public void onClick(View view) {
	        // chosenSku is checked here on the UI thread, but its title and product id are read
	        // only when the background task runs. A row tapped in between is the one that gets
	        // consumed.
	        if(null != activity.chosenSku){
	    		AsyncTask.execute(new Runnable() {

	    			public void run() {
	                    activity.consumePurchase("com.buongiorno.android.billingtest.trivialdrivesample.huawei", activity.chosenSku.title
	                        , activity.chosenSku.productId, listView);
	    			}});            
	        }        		
		}
	}

	/**
	 * Unlike the fetch buttons, this calls manageSubs straight away on the UI thread.
	 */
	private static class ManageSubsClickListener implements View.OnClickListener {
		final SplashScreenActivity activity;
		ManageSubsClickListener(SplashScreenActivity splashscreenactivity) {
			super();
			activity = splashscreenactivity;
		}
		public void onClick(View view) {
			this.activity.manageSubs();            
		}
	}

	/**
	 * Defers a call to showItems with the list view and items captured when it was built.
	 */
	private static class ShowSkuDetails implements Runnable {
		final SplashScreenActivity activity;
		final ListView listView;
		final ArrayList items;
	   
		ShowSkuDetails(SplashScreenActivity splashscreenactivity, ListView listview, ArrayList list) {
			super();
			activity = splashscreenactivity;
			listView = listview;
			items = list;
		}
		/**
		 * Runs on the UI thread because retriveSkuDetails posts it with runOnUiThread. setAdapter
		 * replaces whatever the list showed before.
		 */
		public void run() {
		    activity.showItems(listView, items);
		}
	}

	/**
	 * Defers a call to showItems with the list view and items captured when it was built.
	 */
	private static class ShowPurchases implements Runnable {
		final SplashScreenActivity activity;
		final ListView listView;
		final ArrayList items;
   
		ShowPurchases(SplashScreenActivity splashscreenactivity, ListView listview, ArrayList list) {
			super();
			activity = splashscreenactivity;
			listView = listview;
			items = list;
		}
		/**
		 * Posted by retrievePurchases, so it replaces the list with the purchases fetched at click
		 * time.
		 */
		public void run() {
	        activity.showItems(listView, items);
		}
	}

	/**
	 * Defers a call to showItems with the list view and the items list captured when it was built.
	 */
	private static class ShowRemainingPurchases implements Runnable {
	    final SplashScreenActivity activity;
	    final ListView listView;
	    final ArrayList items;
   
		ShowRemainingPurchases(SplashScreenActivity splashscreenactivity, ListView listview, ArrayList list) {
	        super();
	        activity = splashscreenactivity;
	        listView = listview;
	        items = list;
	    }
		/**
		 * Posted by consumePurchase after the consume call has returned, so the list shows the
		 * purchases fetched after consuming.
		 */
		public void run() {
	        activity.showItems(listView, items);
		}
	}
}
