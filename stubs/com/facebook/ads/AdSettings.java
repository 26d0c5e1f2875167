// Stand-in for Facebook Audience Network's AdSettings.
package com.facebook.ads;

/**
 * The real addTestDevice registers the device for test ads.
 */
public class AdSettings {
    /** The local ad network serves every device alike. */
    public static void addTestDevice(String deviceHash) {
    }
}
