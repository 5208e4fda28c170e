/*
 * Wraps an ad SDK for one Activity and reports finished rewarded videos to native code. initialize
 * sets up the SDK and registers the listener, the lifecycle overrides pass each event to the SDK,
 * and the show methods post their requests to the UI thread. Interstitial types follow a static
 * counter: starting at 1, calls 3, 6, 9… ask for "image" and the others ask for "video", and
 * hasInterstitial checks that same type. The listener counts rewarded completions between an ad
 * starting and closing, and calls onVideoCompletedCB on close if there was at least one.
 */
package com.js.helpers;

import android.app.Activity;
import android.util.Log;

import com.appintop.init.AdToApp;
import com.appintop.interstitialads.InterstitialListener;

public class AdToAppHelper extends BasicHelper {

	/**
	 * Reward count for the ad on screen: reset when an interstitial starts, raised on each
	 * rewarded completion, read when it closes.
	 */
	private static int mReward = 0;
	/**
	 * Starts at 1, so the sequence is video, video, image: mCount 1 → video, 2 → video, 3 → image.
	 */
	private static int mCount = 1;

    public static void initialize(final Activity activity, String appKey) {
    	Log.i(TAG, "AdToApp initialize!");
		AdToApp.initializeSDK(activity, appKey, 11);
		// The listener is registered only here, so no reward callback reaches native code unless
		// initialize has run.
		AdToApp.setInterstitialListener(mInterstitialListener);
		AdToApp.setLogging(true);
    }

	@Override
	public void onResume(Activity activity) {
		AdToApp.onResume(activity);
    }

	@Override
	public void onPause(Activity activity) {
    	AdToApp.onPause(activity);
    }

	@Override
	public void onDestroy(Activity activity) {
		AdToApp.onDestroy(activity);
    }

    public static void showInterstitial(final Activity activity)
    {
    	activity.runOnUiThread(new Runnable (){
			@Override
			public void run() {
		    	Log.i(TAG, "AdToApp showInterstitial!");

		    	// every third interstitial is an image, the rest are videos
		    	if(mCount % 3 == 0)
		    		AdToApp.showInterstitialAd("image");
		    	else
		    		AdToApp.showInterstitialAd("video");

		    	// Incremented after the type is chosen, so hasInterstitial reports the type that
		    	// the next call will request.
		    	++mCount;
			}
		});
    }

    public static void showVideo(final Activity activity)
    {
    	activity.runOnUiThread(new Runnable (){
			@Override
			public void run() {
		    	Log.i(TAG, "AdToApp showVideo!");
				// Rewarded videos use the same interstitial call with the "reward" type and leave
				// mCount alone, so the image/video cycle is unaffected.
				AdToApp.showInterstitialAd("reward");
			}
		});
    }

    public static boolean hasRewardedVideo() {
        return AdToApp.isAvailableAd("reward");
    }

    public static boolean hasInterstitial() {
        // Checks the type that the next showInterstitial asks for.
        return AdToApp.isAvailableAd(mCount % 3 == 0 ? "image" : "video");
    }

	private static InterstitialListener mInterstitialListener = new InterstitialListener(){

	    @Override
	    public void onRewardedCompleted(String adProvider, String currencyName, String currencyValue)
	    {
	    	++mReward;
	    }

	    @Override
		public void onInterstitialStarted(String adType, String provider) {
			mReward = 0;
		}

	    @Override
		public void onInterstitialClosed(String adType, String provider) {
			// The native callback fires on close rather than on completion, and only if a reward
			// was counted since the last start.
			if(mReward > 0)
				onVideoCompletedCB();
		}

	    // unused callbacks
		@Override
		public boolean onInterstitialFailedToShow(String adType) {
			return false;
		}
		@Override
		public void onFirstInterstitialLoad(String adType, String provider) {}
		@Override
		public void onInterstitialClicked(String adType, String provider) {}
	};

	public static native void onVideoCompletedCB();
}
