/*
 * Base class whose lifecycle hooks do nothing; subclasses override only what they need, and the
 * boolean hooks return false, meaning not handled.
 */
package com.js.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class BasicHelper {

	protected static String TAG = "BasicHelper";

	/**
	 * TAG is static, so calling this on any instance changes the log tag for every subclass that
	 * uses the inherited field.
	 */
	public void setTag(String tag){
		TAG = tag;
	}

	public void init(Activity activity, JSONObject json) {}
	public void initResources(Activity activity, JSONObject json){}
	public void onCreate(Activity activity, Bundle savedInstanceState) {}
    public void onDestroy(Activity activity){}
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){return false;}
	public void onStart(Activity activity) {}
    public void onStop(Activity activity){}
	public void onPause(Activity activity){}
	public void onResume(Activity activity){}
	public boolean onBackPressed(){return false;}

}
