/*
 * Shows no ads: a shown ad reports start, a coin reward for type reward, then close, or only
 * failure when its type bit is unset.
 */
package com.appintop.init;

import android.app.Activity;
import android.util.Log;

import com.appintop.interstitialads.InterstitialListener;

/**
 * Stand-in for the ad SDK: shows no ad, only tells the listener what a shown ad would. The ad
 * types of initializeSDK are bits: image 1, video 2, banner 4, reward 8.
 */
public class AdToApp {
    private static final String TAG = "AdToApp";
    private static final String PROVIDER = "stand-in";
    private static int types = 0;
    private static InterstitialListener listener;

    public static void initializeSDK(Activity activity, String appKey, int adTypes) {
        types = adTypes;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void setLogging(boolean logging) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean isAvailableAd(String type) {
        int bit = "image".equals(type) ? 1 : "video".equals(type) ? 2 : "banner".equals(type) ? 4 : 8;
        return (types & bit) != 0;
    }

    public static void showInterstitialAd(String type) {
        if (!isAvailableAd(type)) {
            if (listener != null)
                listener.onInterstitialFailedToShow(type);
            return;
        }
        Log.i(TAG, "show " + type);
        listener.onInterstitialStarted(type, PROVIDER);
        if ("reward".equals(type))
            listener.onRewardedCompleted(PROVIDER, "coins", "1");
        listener.onInterstitialClosed(type, PROVIDER);
    }
}
