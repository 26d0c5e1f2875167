// Stand-in for Google Mobile Ads' ad request (renamed c_2 in the app's code), with its builder a.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    final List<String> testDevices;

    c_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a {
        private final List<String> testDevices = new ArrayList<String>();

        /** Adds a test device. */
        public a b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** Builds the request. */
        public c_2 a() {
            return new c_2(testDevices);
        }
    }
}
