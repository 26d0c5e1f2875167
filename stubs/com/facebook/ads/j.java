// Stand-in for Facebook Audience Network's interstitial listener (renamed j in the app's code).
package com.facebook.ads;

public interface j {
    /** Loading failed. */
    void a(a_2 ad, c error);

    /** Loaded. */
    void a(a_2 ad);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression logged. */
    void c(a_2 ad);

    /** Displayed. */
    void d(a_2 ad);

    /** Dismissed by the person. */
    void e(a_2 ad);
}
