// Stand-in for Facebook Audience Network's ad settings (renamed e in the app's code).
package com.facebook.ads;

public class e {
    /** Adds a test device hash; the local ad network serves every device alike. */
    public static void a(String deviceHash) {
    }
}
