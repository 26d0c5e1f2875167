// Stand-in for Google Mobile Ads' ad size (renamed d_2 in the app's code); the banner uses its height, in dp.
package com.google.android.gms.ads;

public class d_2 {
    /** The standard banner, 320x50 dp. */
    public static final d_2 g = new d_2(50);

    final int height;

    d_2(int height) {
        this.height = height;
    }
}
