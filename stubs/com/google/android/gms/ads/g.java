// Stand-in for Google Mobile Ads' interstitial ad (renamed g in the app's code): a local ad network.
// A non-empty unit id loads at once, an empty one fails; a shown ad is closed on the main thread's
// next turn, as when the person closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(c_2 request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) {
            listener.b();
        } else {
            listener.a(ERROR_CODE_INVALID_REQUEST);
        }
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; does nothing when none is loaded. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.a();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.c();
            }
        });
    }
}
