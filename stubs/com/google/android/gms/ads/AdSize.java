// Stand-in for Google Mobile Ads' AdSize; the banner uses its height, in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, 50 dp high on a phone. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
