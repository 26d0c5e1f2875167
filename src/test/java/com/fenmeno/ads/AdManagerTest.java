/*
 * Robolectric tests of AdManager's start-ad order and action-ad counting. Ads are loaded by
 * initStartAd and initAds, and a shown ad closes only when the main looper is idled, so each test
 * triggers closing itself. resetAds clears the per-process singleton and static flags before each
 * test, and MainActivityTest calls it too.
 */
package com.fenmeno.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    AdManager manager;

    /** The app keeps one AdManager and one Unity session per process; each test starts afresh. */
    public static void resetAds() throws Exception {
        for (Field field : new Field[]{AdManager.class.getDeclaredField("instance"), UnityAds.class.getDeclaredField("initialized")}) {
            field.setAccessible(true);
            // A null cannot be stored in the boolean field, so that field gets false while
            // instance gets null.
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        AdManager.adShowing = false;
        AdManager.interstitialBusy = false;
    }

    @Before
    public void setUp() throws Exception {
        resetAds();
        manager = AdManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        manager.initStartAd();
        manager.initAds(AdManager.MODE_BOTH);
    }

    @Test
    public void startAdTriesAdMobThenFacebook() {
        // Each show uses up one loaded ad: AdMob's first, then Facebook's, and a third call finds
        // neither.
        assertTrue(manager.showStartAd());
        assertFalse("AdMob's ad went first", manager.startSlot.adMobAd.isLoaded());
        assertTrue(manager.startSlot.facebookAd.isAdLoaded());

        assertTrue(manager.showStartAd());
        assertFalse(manager.startSlot.facebookAd.isAdLoaded());
        assertFalse("nothing left to show", manager.showStartAd());

        // Running the posted closes fires the close handlers, which reload both ads.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closing reloads both", manager.startSlot.adMobAd.isLoaded() && manager.startSlot.facebookAd.isAdLoaded());
    }

    @Test
    public void actionAdCountsEveryCallButWaitsForAShowingAd() {
        manager.showStartAd();
        assertTrue(AdManager.adShowing);
        // Refused while the start ad is flagged, yet still counted.
        assertFalse(manager.showActionAd("save"));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showActionAd("Save"));
        // Both calls landed in slot 1, so "save" and "Save" reach the same action.
        assertEquals(2, manager.actionSlots.get(1).shownCount);
        assertFalse("unknown action", manager.showActionAd("share"));
    }
}
