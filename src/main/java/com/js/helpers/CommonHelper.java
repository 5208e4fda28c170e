/*
 * Static utilities for an Activity: dialogs, URL, store and mail intents, typed preferences,
 * keyboard, display density, package info, manifest metadata and orientation locking. Methods that
 * touch UI or start activities post their work through runOnUiThread, so callers may be on any
 * thread and the work happens later. Getters and preference calls run on the caller's thread.
 * Preferences come from a SharedPreferences instance that is cached statically on first use.
 */
package com.js.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.util.Utils;

import java.util.Locale;

public class CommonHelper {

	private static String TAG = "CommonHelper";
	/**
	 * Set once from the application context of the first activity passed in, then reused for every
	 * later read and write.
	 */
	private static SharedPreferences prefs; 

    public static void setTag(String tag){
		TAG = tag;
	}

	public static String getCurrentLocale(){
    	return Locale.getDefault().getLanguage();
    }

	public static void showDialog(final Activity activity, final String t,final String m)
    {
    	// Built on the UI thread because AlertDialog must be created and shown there, while
    	// callers may be on another thread.
    	activity.runOnUiThread(new Runnable (){
			@Override
			public void run() {
				AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(activity);
				dlgAlert.setTitle(t);
				dlgAlert.setMessage(m);

				dlgAlert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				// Not cancelable, so back or an outside tap won't close it; only the OK button
				// dismisses it.
				dlgAlert.setCancelable(false);
				dlgAlert.create().show();
				Log.i(TAG, "showDialog title: "+t+" message: "+m);
			}
		});
    }

	public static void openURL(final Activity activity, final String url)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// ACTION_VIEW with the parsed URI lets the system choose the app that handles the
				// scheme, such as a browser for http links.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				StartActivity.startActivity(activity, browserIntent);
			}
		});
	}

	public static void openNookStore(final Activity activity, final String ean)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new  Intent();
				// A custom action string with the product EAN as an extra; FLAG_ACTIVITY_NEW_TASK
				// starts the target in its own task.
				intent.setAction("com.bn.sdk.shop.details");
				intent.putExtra("product_details_ean", ean);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				StartActivity.startActivity(activity, intent);
			}
		});
	}

	private static SharedPreferences getPrefs(Activity activity)
	{
		// Lazily created; the application context is used so the cache doesn't hold on to the
		// activity.
		if(prefs == null){
			prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		}
		return prefs;
	}

	public static String readPreferencesString(Activity activity,String key,String def)
	{
		SharedPreferences settings = getPrefs(activity);
		String res = def;
		// An absent key returns def without reading it; a stored value of another type makes
		// getString throw ClassCastException.
		if(settings.contains(key))
			res = settings.getString(key,def);
		return res;
	}

	public static int readPreferencesInt(Activity activity,String key,int def)
	{
		SharedPreferences settings = getPrefs(activity);
		int res = def;
		if(settings.contains(key))
			res = settings.getInt(key,def);
		return res;
	}

	public static boolean readPreferencesBoolean(Activity activity,String key,boolean def)
	{
		SharedPreferences settings = getPrefs(activity);
		boolean res = def;
		if(settings.contains(key))
			res = settings.getBoolean(key,def);
		return res;
	}

	public static boolean writePreferencesString(Activity activity,String key,String value)
	{
		SharedPreferences settings = getPrefs(activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key,value);
		// commit writes synchronously; the method returns true whatever commit reports.
		editor.commit();
		return true;
	}

	public static boolean writePreferencesInt(Activity activity,String key,int value)
	{
		SharedPreferences settings = getPrefs(activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key,value);
		editor.commit();
		return true;
	}

	public static boolean writePreferencesBoolean(Activity activity,String key,boolean value)
	{
		SharedPreferences settings = getPrefs(activity);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key,value);
		editor.commit();
		return true;
	}

	public static void showKeyboard(final Activity activity, final boolean show) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InputMethodManager keyboard = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The decor view serves as the target for showing, and its window token is used
				// for hiding.
				View view = activity.getWindow().getDecorView();

				if(show)
					keyboard.showSoftInput(view, 0);
				else
					keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);

				Log.i(TAG, "showKeyboard: "+show);
			}
		});
	}

    public static int getXDPI(Activity activity){
    	DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The float density is truncated, so 441.6 dpi becomes 441.
        return (int)metrics.xdpi;
    }

    public static int getYDPI(Activity activity){
    	DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (int)metrics.ydpi;
    }

	public static String getPackageName(Activity activity) {
		return activity.getPackageName();
	}

	public static String getVersionName(Activity activity) {
		String res = "";
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			Utils.filterPackageInfo(info);
			// If the package lookup throws NameNotFoundException, the method logs it and returns
			// the empty string.
			res = info.versionName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return res;
	}

	public static int getVersionCode(Activity activity) throws NameNotFoundException {
		int res = 0;
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			Utils.filterPackageInfo(info);
			// If the lookup fails, the exception is logged and 0 is returned, so the declared
			// throws is never reached from here.
			res = info.versionCode;
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return res;
	}

	public static String getUDID() {
		return Build.SERIAL;
	}

	public static String getCacheDir(Activity activity) {
		return activity.getCacheDir().getAbsolutePath();
	}

	public static void sendMail(final Activity activity, final String addr, final String subj, final String body) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					// The message/rfc822 type narrows the chooser to apps that handle email.
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { addr });
					intent.putExtra(Intent.EXTRA_SUBJECT, subj);
					intent.putExtra(Intent.EXTRA_TEXT, body);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					StartActivity.startActivity(activity, Intent.createChooser(intent, "")); 
				} catch (Exception ex) {
					// Any failure while building or starting the intent is logged and dropped; the
					// caller gets no signal.
					Log.e(TAG, "Couldn't send mail: " + ex.getMessage());
				}
			}
		});
	}

	public static String getMetadataValue(Activity activity, String key) throws NameNotFoundException {
		String res = "";
		try {
			ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data
			if (ai.metaData != null) {
				Object value = ai.metaData.get(key);
				if(value!=null){
					// toString turns typed metadata into text, so an integer 5 comes back as "5".
					// A missing key or absent metaData gives "".
					res = value.toString();
				}
			}
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return res;
	}

	public static void lockDeviceOrientation(Activity activity) {
		// Locks to the orientation currently shown; the USER_ variants still allow the flipped
		// (reverse) form of it, per sensor and user setting.
		if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
		}else{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
		}
	}

	public static void unlockDeviceOrientation(Activity activity) {
		// SCREEN_ORIENTATION_USER returns control to the user's rotation preference.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}
	
}
