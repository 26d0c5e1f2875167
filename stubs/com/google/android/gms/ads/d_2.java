// Stand-in for Google Mobile Ads' ad size (renamed d_2 in the app's code), in dp.
package com.google.android.gms.ads;

public class d_2 {
    /** The standard banner. */
    public static final d_2 g = new d_2(320, 50);

    final int width;
    final int height;

    d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
