// Stand-in for Facebook Audience Network's interstitial ad (renamed h in the app's code): a local ad
// network. A non-empty placement id loads at once, an empty one fails; a shown ad is dismissed on the
// main thread's next turn, as when the person closes it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h implements a_2 {
    private final String placementId;
    private j listener;
    private boolean loaded;

    public h(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(j listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            listener.a(this);
        } else {
            listener.a(this, new c(1002, "Empty placement id"));
        }
    }

    /** Is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        if (!loaded) {
            throw new IllegalStateException("Interstitial ad is not loaded");
        }
        loaded = false;
        listener.d(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.e(h.this);
            }
        });
    }
}
