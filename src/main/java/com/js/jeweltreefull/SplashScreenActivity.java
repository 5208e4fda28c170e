package com.js.jeweltreefull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.buongiorno.wrapper.SuperStartActivity;
import com.js.helpers.JSNativeActivity;

/**
 * Shows the splash layout for SPLASH_DISPLAY_LENGHT milliseconds, then replaces itself with
 * JSNativeActivity.
 */
public class SplashScreenActivity extends SuperStartActivity{
	private final int SPLASH_DISPLAY_LENGHT = 1000;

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
	                case 2131296349:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
	                    break;
	                case 2131296350:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	                    break;
	                case 2131296351:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	                    break;
	                case 2131296352:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	                    break;
	                case 2131296353:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
	                    break;
	                case 2131296354:
	                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	                    break;
	                case 2131296355:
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
