// Stand-in for Facebook Audience Network's InterstitialAd: a local ad network. A non-empty placement
// id loads at once, an empty one fails; a shown ad is dismissed on the main thread's next turn, as
// when the person closes it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            // Calls back before loadAd returns; the real ad loads over the network and calls back
            // later.
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError(1002, "Empty placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            throw new IllegalStateException("Interstitial ad is not loaded");
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
