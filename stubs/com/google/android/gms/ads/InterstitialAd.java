// Stand-in for Google Mobile Ads' InterstitialAd: a local ad network. A non-empty unit id loads at
// once, an empty one fails; a shown ad is closed on the main thread's next turn, as when the person
// closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the result before loadAd returns, whereas Google Mobile Ads loads in the
     * background and calls back later.
     */
    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing when no ad is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
