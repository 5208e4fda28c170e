/*
 * Wraps a Google Play Games GameHelper behind static calls for sign-in, sign-out, achievements and
 * leaderboards. initialize must run first: on the UI thread it checks that Play Services are
 * present, and only then builds and configures the single shared helper, optionally starting a
 * sign-in. Every other static call checks for a null helper and does nothing (or reports not
 * connected) until that has happened or when Play Services are missing. The instance methods take
 * part in the BasicHelper lifecycle: initResources passes four resource ids to GameHelperUtils,
 * and onActivityResult forwards activity results to the helper.
 */
package com.js.helpers.google.gpg;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.buongiorno.wrapper.StartActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.js.helpers.BasicHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GPGameServicesHelper extends BasicHelper {
	/**
	 * Starts as true, so isAvailable reports true until initialize has actually run the Play
	 * Services check.
	 */
	private static boolean mAvailable = true;
	private static GameHelper mHelper;
	private static final int RC_NATIVE_ACTIVITY = 123456;
	
	/**
	 * Shared by every helper that initialize builds; it only logs the sign-in outcome and triggers
	 * nothing else.
	 */
	private static GameHelper.GameHelperListener mListener = new GameHelper.GameHelperListener() {
		@Override
		public void onSignInSucceeded() {
			Log.i(TAG, "onSignInSucceeded");
		}
		
		@Override
		public void onSignInFailed() {
			Log.i(TAG, "onSignInFailed");
		}
	};
	
	public static boolean isAvailable() {
		return mAvailable;
	}
	
	public static void initialize(final Activity activity, final boolean loginAtStart) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Any result other than SUCCESS counts as unavailable, so mHelper stays null and
				// the later calls become no-ops.
				mAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
				if (isAvailable()) {
					mHelper = new GameHelper(activity, 3);
					mHelper.enableDebugLog(true);
					mHelper.setup(mListener);
					// Uses the same request code that displayAchievements launches its intent
					// with.
					mHelper.setRCNativeActivity(RC_NATIVE_ACTIVITY);
					
					if (loginAtStart)
						login();
				} else {
					Log.i(TAG, "GooglePlayServices are unavailable");
				}			
			}
		});
	}

	public static void login() {
		if (mHelper != null)
			mHelper.beginUserInitiatedSignIn();
	}
	
	public static void logout() {
		if (mHelper != null)
			mHelper.signOut();
	}
	
	public static boolean isConnected() {
		if (mHelper != null)
			return mHelper.isSignedIn();
		else
			return false;
	}
	
	/**
	 * Forwards every result to the helper whatever the request code, and returns false in every
	 * case.
	 */
	@Override
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (mHelper != null)
			mHelper.onActivityResult(requestCode, resultCode, data);

		return false;
	}
	
	public static void postAchievement(String achievementID, int completePercent) {
		// Only a value of 100 or more unlocks the achievement; 99 does nothing, and partial
		// progress is never sent.
		if (mHelper != null && completePercent >= 100)
			Games.Achievements.unlock(mHelper.getApiClient(), achievementID);
	}
	
	public static void displayAchievements(final Activity activity) {
		if (mHelper != null)
			activity.runOnUiThread(new Runnable() {
				public void run() {
					StartActivity.startActivityForResult(activity, Games.Achievements.getAchievementsIntent(mHelper.getApiClient()), RC_NATIVE_ACTIVITY);
				}
			});
	}
	
	public static void submitScore(String leaderboardID, int score) {
		if (mHelper != null) {
			Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderboardID, score);
		}
	}
	
	/**
	 * If any of the four keys is missing or not an int, getInt throws before setResources runs, so
	 * none of the ids is applied and only a warning is logged.
	 */
	@Override
	public void initResources(Activity activity, JSONObject obj) {
		setTag("GPGameServicesHelper");
		
		try {
			int r1, r2, r3, r4;
			r1 = obj.getInt("resource1");
			r2 = obj.getInt("resource2");
			r3 = obj.getInt("resource3");
			r4 = obj.getInt("resource4");
			
			GameHelperUtils.setResources(r1, r2, r3, r4);
		} catch (JSONException e) {
			Log.w(TAG, e.getMessage());
			e.printStackTrace();
		}
	}
}
