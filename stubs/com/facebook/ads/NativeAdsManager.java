// Stand-in for Facebook Audience Network's NativeAdsManager: loads count ads at once for a non-empty
// placement id, and fails for an empty one.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final String placementId;
    private final int count;
    private final ArrayList<NativeAd> ads = new ArrayList<NativeAd>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        ads.clear();
        next = 0;
        if (placementId == null || placementId.isEmpty()) {
            listener.onAdError(new AdError(1002, "Empty placement id"));
            return;
        }
        for (int i = 1; i <= count; i++) {
            ads.add(new NativeAd(placementId, i));
        }
        // Called before loadAds returns; the real manager fetches over the network and calls back
        // later.
        listener.onAdsLoaded();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.get(next++ % ads.size());
    }
}
