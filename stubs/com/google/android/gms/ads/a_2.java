// Stand-in for Google Mobile Ads' ad listener (renamed a_2 in the app's code); every callback is empty.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Opened. */
    public void a() {
    }

    /** Loaded. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }

    /** Left the application. */
    public void d() {
    }
}
