package com.appintop.interstitialads;

/** Stand-in for the ad SDK's interstitial listener. */
public interface InterstitialListener {
    /**
     * The stub AdToApp never fires first-load or click.
     */
    void onRewardedCompleted(String adProvider, String currencyName, String currencyValue);
    void onInterstitialStarted(String adType, String provider);
    void onInterstitialClosed(String adType, String provider);
    boolean onInterstitialFailedToShow(String adType);
    void onFirstInterstitialLoad(String adType, String provider);
    void onInterstitialClicked(String adType, String provider);
}
