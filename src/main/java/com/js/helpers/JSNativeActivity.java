/*
 * Hosts the game screen and passes each Android lifecycle callback to a fixed array of three
 * helpers, in array order. On create it copies the application's manifest meta-data into one
 * JSONObject. Each helper then gets that same object through initResources, init and onCreate, in
 * that order, finishing one helper before the next starts. Activity results and back presses stop
 * at the first helper that returns true, and back presses reach the default handling only when no
 * helper takes them.
 */
package com.js.helpers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.util.Log;

import com.js.helpers.google.gpg.GPGameServicesHelper;
import com.js.helpers.notifications.NotificationsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game screen. It hosts the native core, which draws here and is not in this repository, and
 * hands the activity's lifecycle to the helpers.
 */
public class JSNativeActivity extends Activity {

	private static final String TAG = "JSNativeActivity";
	/**
	 * The array order is the call order in every callback below, so reordering it changes which
	 * helper sees a result or a back press first.
	 */
	private final BasicHelper[] mHelpers = { new AdToAppHelper(), new GSGroupHelper(), new GPGameServicesHelper() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationsHelper.setResources(getApplicationInfo().labelRes, getApplicationInfo().icon);

		// The helpers' settings are the application's meta-data.
		JSONObject settings = new JSONObject();
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Without meta-data the helpers still receive an empty settings object, not null.
			if (ai.metaData != null)
				for (String key : ai.metaData.keySet())
					settings.put(key, ai.metaData.get(key));
		} catch (NameNotFoundException | JSONException e) {
			// A lookup or JSON failure is only logged, and the helpers are initialized anyway with
			// whatever keys were copied before it.
			Log.e(TAG, e.getMessage());
		}
		for (BasicHelper helper : mHelpers) {
			// Resources are set before init, so init can already use them.
			helper.initResources(this, settings);
			helper.init(this, settings);
			helper.onCreate(this, savedInstanceState);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (BasicHelper helper : mHelpers)
			helper.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (BasicHelper helper : mHelpers)
			helper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (BasicHelper helper : mHelpers)
			helper.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (BasicHelper helper : mHelpers)
			helper.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (BasicHelper helper : mHelpers)
			helper.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (BasicHelper helper : mHelpers)
			if (helper.onActivityResult(this, requestCode, resultCode, data))
				return;
	}

	@Override
	public void onBackPressed() {
		for (BasicHelper helper : mHelpers)
			if (helper.onBackPressed())
				return;
		// Runs only when no helper returned true; in GameScreenTest this default call is what
		// finishes the activity.
		super.onBackPressed();
	}
}
