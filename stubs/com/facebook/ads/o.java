// Stand-in for Facebook Audience Network's native ads manager (renamed o in the app's code): loads
// count ads at once for a non-empty placement id, and fails for an empty one.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;

public class o {
    public interface a {
        /** Loaded. */
        void a();

        /** Loading failed. */
        void a(c error);
    }

    private final String placementId;
    private final int count;
    private final ArrayList<n> ads = new ArrayList<n>();
    private a listener;
    private int next;

    public o(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /** Loads the ads. */
    public void a() {
        ads.clear();
        next = 0;
        if (placementId == null || placementId.isEmpty()) {
            listener.a(new c(1002, "Empty placement id"));
            return;
        }
        for (int i = 1; i <= count; i++) {
            ads.add(new n(placementId, i));
        }
        listener.a();
    }

    /** How many ads are loaded. */
    public int b() {
        return ads.size();
    }

    /** The next loaded ad. */
    public n c() {
        return ads.get(next++ % ads.size());
    }
}
