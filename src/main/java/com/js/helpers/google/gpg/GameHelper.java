package com.js.helpers.google.gpg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesActivityResultCodes;

/**
 * Signs in to Play Games through one API client and tells the listener how it went. A failed
 * sign-in shows its message in a dialog.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInSucceeded();
		void onSignInFailed();
	}

	private static final String TAG = "GameHelper";
	private final Activity mActivity;
	private GoogleApiClient mClient;
	private GameHelperListener mListener;
	private boolean mDebugLog = false;
	private int mRcNativeActivity;

	/**
	 * Only the games client is stood in, so the requested clients are not told apart.
	 */
	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String message) {
		if (mDebugLog)
			Log.d(TAG, message);
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mClient = new GoogleApiClient.Builder(mActivity, this, this).build();
	}

	/**
	 * Results of the screens started with this request code come back to onActivityResult.
	 */
	public void setRCNativeActivity(int requestCode) {
		mRcNativeActivity = requestCode;
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		mClient.connect();
	}

	public void signOut() {
		debugLog("signOut");
		mClient.disconnect();
	}

	public boolean isSignedIn() {
		return mClient != null && mClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mClient;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The player signed out from a Play Games screen.
		if (requestCode == mRcNativeActivity && resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
			signOut();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected");
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		debugLog("onConnectionSuspended: " + cause);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed: " + result.getErrorCode());
		new AlertDialog.Builder(mActivity).setMessage(GameHelperUtils.getMessage(mActivity, result.getErrorCode()))
				.setNeutralButton(android.R.string.ok, null).create().show();
		mListener.onSignInFailed();
	}
}
