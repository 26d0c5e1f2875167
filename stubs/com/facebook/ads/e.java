// Stand-in for Facebook Audience Network's ad settings (renamed e in the app's code).
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class e {
    static final List<String> testDevices = new ArrayList<String>();

    /** Adds a test device hash. */
    public static void a(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
