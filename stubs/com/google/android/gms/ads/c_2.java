// Stand-in for Google Mobile Ads' ad request (renamed c_2 in the app's code), with its builder a.
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        /** Adds a test device; the local ad network serves every device alike. */
        public a b(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
