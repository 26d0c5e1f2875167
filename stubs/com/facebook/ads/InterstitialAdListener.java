// Stand-in for Facebook Audience Network's InterstitialAdListener.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    /** Dismissed by the person. */
    void onInterstitialDismissed(Ad ad);
}
