package com.fenmeno.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.j;
import com.facebook.ads.n;
import com.facebook.ads.o;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.kanal.mirror.photo.editorforgirls.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

/**
 * Single shared ad coordinator. It holds one start slot, named action slots, the Unity exit ad,
 * banners and native ads. Static flags shared by all slots keep a second interstitial from being
 * shown while one is flagged as showing.
 */
public class AdManager {
    Activity activity;
    private static AdManager instance;
    AdSlot startSlot;
    ArrayList<AdSlot> actionSlots = new ArrayList();
    ArrayList<n> nativeAds;
    o nativeLoader;
    public interface NativeAdsListener {

        public abstract void onLoaded();

        public abstract void onFailed();
    }
    /**
     * Creates the instance once. Every call then replaces activity with the caller's, so later
     * calls use the newest activity, while slots already built keep the activity they were created
     * with.
     */
    public static synchronized AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager(activity);
        }
        instance.activity = activity;
        return instance;
    }


    public AdManager(Activity activity) {
        this.activity = activity;
    }
    /**
     * Clears adShowing when the current activity is finishing. Otherwise a flag left set would
     * keep showExitAd and tryShow from showing anything.
     */
    public void clearShowingIfFinishing(){
        if (activity.isFinishing()) {
            adShowing = false;
        }
    }
    /**
     * Builds the start slot, with frequency 1, only when showAppStart equals "YES" ignoring case.
     */
    public void initStartAd(){
        if (activity.getString(R.string.showAppStart).equalsIgnoreCase("YES")) {
            startSlot = new AdSlot("start", activity.getString(R.string.appStart_facebook), activity.getString(R.string.appStart_adMob), 1);
        }
    }
    /**
     * Returns true only after adMobAd.b() or facebookAd.c() was called on the start slot. A throw
     * from c() gives false, and so does a missing start slot.
     */
    public boolean showStartAd() {

        if (startSlot != null) {
            // priority "1" tries AdMob before Facebook
            if (activity.getString(R.string.adPriority).equals("1")) {
                if (startSlot.adMobAd != null && startSlot.adMobAd.a()) {
                    startSlot.adMobAd.b();
                    return true;
                } else if (startSlot.facebookAd != null && startSlot.facebookAd.b()) {
                    try {
                        startSlot.facebookAd.c();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            } else {
                if (startSlot.facebookAd != null && startSlot.facebookAd.b()) {
                    try {
                        startSlot.facebookAd.c();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else if (startSlot.adMobAd != null && startSlot.adMobAd.a()) {
                    startSlot.adMobAd.b();
                    return true;
                }
            }
        }
        return false;
    }
    public static int MODE_START = 1;
    public static int MODE_ACTION = 2;
    public static int MODE_BOTH = 3;
    /**
     * Static and shared across every slot and every activity. They are set by show callbacks and
     * cleared by close callbacks.
     */
    public static boolean adShowing = false;
    public static boolean nativeLoaded = false;
    public static boolean adsReady = false;
    public static boolean interstitialBusy = false;
    UnityListener unityListener;
    String facebookTestId = "YOUR_FACEBOOK_TEST_DEVICE_HASH";
    String adMobTestId = "YOUR_ADMOB_TEST_DEVICE_ID";
    boolean debugMode = false;

    /**
     * Accepts MODE_START, MODE_ACTION or MODE_BOTH. Repeat calls change nothing once Unity is
     * initialized and the action slots exist.
     */
    public void initAds(int mode){

        // 1 = start/exit ads, 2 = action ads, 3 = both
        if (mode == 1 || mode == 3) {
            if (!UnityAds.isInitialized()) {
                unityListener = new UnityListener();
                UnityAds.initialize(activity, activity.getString(R.string.unityAd), unityListener, debugMode);
                UnityAds.setListener(unityListener);
                UnityAds.setDebugMode(debugMode);

            }
        }
        if (mode == 2 || mode == 3) {
            if (actionSlots.size() == 0) {
                String[] actions = activity.getResources().getStringArray(R.array.actionNames);
                String[] facebookIds = activity.getResources().getStringArray(R.array.actionFacebook);
                String[] adMobIds = activity.getResources().getStringArray(R.array.actionAdMob);
                String[] frequencies = activity.getResources().getStringArray(R.array.actionFire);

                // The four arrays are matched by index. If their lengths differ, no action slot is
                // built and showActionAd always returns false. Every frequency must parse as an
                // integer.
                if (actions.length == facebookIds.length && actions.length == adMobIds.length && actions.length == frequencies.length) {
                    for (int i = 0; i < actions.length; i++) {
                        actionSlots.add(new AdSlot(actions[i], facebookIds[i], adMobIds[i], Integer.valueOf(frequencies[i])));
                    }
                }
            }
        }
    }

    private class UnityListener implements IUnityAdsListener {
        public void onUnityAdsReady(String zoneId) {
        }

        public void onUnityAdsStart(String zoneId) {
            adShowing = true;
        }

        /**
         * Finishing here is how showExitAd closes the screen once a Unity ad has been shown.
         */
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            adShowing = false;
            interstitialBusy = false;
            if (activity!=null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }


    }

    /**
     * Finishes the activity right away unless a Unity ad is shown. In that case onUnityAdsFinish
     * finishes it later.
     */
    public void showExitAd() {
        if (activity.getString(R.string.showAppExit).equalsIgnoreCase("YES") && !adShowing) {
            if (UnityAds.isReady()) {
                UnityAds.show(activity);
            } else {
                if(activity!=null && !activity.isFinishing()){
                    activity.finish();
                }
            }
        } else {
            if(activity!=null && !activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    /**
     * Only the first slot whose name matches, ignoring case, is tried. No slot is tried while
     * interstitialBusy is set. A successful show sets interstitialBusy, and only close callbacks
     * clear it.
     */
    public boolean showActionAd(String name){
        boolean showed = false;
        for(int i=0;i<actionSlots.size();i++){
            if(actionSlots.get(i).name.equalsIgnoreCase(name) && !interstitialBusy){
                showed = actionSlots.get(i).tryShow();
                interstitialBusy = showed;
                break;
            }
        }
        return showed;
    }

    public class AdSlot {
        int shownCount = 0;
        com.facebook.ads.h facebookAd;
        com.google.android.gms.ads.g adMobAd;
        int frequency;
        String name;
        int facebookFailures = 0;
        int adMobFailures = 0;

        /**
         * Both ads begin loading as soon as the slot is built.
         */
        private AdSlot(String name, String facebookId, String adMobId, int frequency) {
            this.name = name;
            this.frequency = frequency;
            if (debugMode) {
                com.facebook.ads.e.a(facebookTestId);
            }

            facebookAd = new com.facebook.ads.h(activity, facebookId);
            facebookAd.a(new j() {
                @Override
                public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c adError) {
                    // retry loading up to three more times
                    facebookFailures++;
                    if (facebookFailures < 4 && facebookAd != null) {
                        facebookAd.a();
                    }
                }

                @Override
                public void a(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void d(com.facebook.ads.a_2 ad) {
                    adShowing = true;
                }

                @Override
                public void e(com.facebook.ads.a_2 ad) {
                    adShowing = false;
                    interstitialBusy = false;
                    // Resets the failure count so the next load gets a full set of retries.
                    facebookFailures = 0;
                    if (facebookAd != null) {
                        facebookAd.a();
                    }

                }
            });
            facebookAd.a();

            adMobAd = new com.google.android.gms.ads.g(activity);
            adMobAd.a(adMobId);
            adMobAd.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void a(int i) {
                    super.a(i);
                    adMobFailures++;
                    if (adMobFailures < 4 && adMobAd != null) {
                        c_2 adRequest = new c_2.a().b(debugMode ? adMobTestId : "").a();
                        adMobAd.a(adRequest);
                    }
                }

                @Override
                public void a() {
                    super.a();
                    adShowing = true;
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {

                    super.c();
                    // Same reset as the Facebook close path, followed by a fresh request.
                    adMobFailures = 0;
                    c_2 adRequest = new c_2.a().b(debugMode ? adMobTestId : "").a();
                    if (adMobAd != null) {
                        adMobAd.a(adRequest);
                    }
                    adShowing = false;
                    interstitialBusy = false;

                }

                @Override
                public void d() {
                    super.d();
                }
            });
            c_2 adRequest = new c_2.a().b(debugMode ? adMobTestId : "").a();
            adMobAd.a(adRequest);


        }

        /**
         * A frequency of 0 disables the slot. shownCount rises on every call, even when no ad is
         * ready. For example, with frequency 3, calls 3, 6 and 9 may show an ad.
         */
        private boolean tryShow() {
            if (frequency != 0) {
                shownCount++;
                // only every frequency-th call shows an ad
                if (shownCount % frequency == 0 && !adShowing) {
                    if (activity.getString(R.string.adPriority).equals("1")) {
                        if (adMobAd != null && adMobAd.a()) {
                            adMobAd.b();
                            return true;
                        } else if (facebookAd != null && facebookAd.b()) {
                            try {
                                facebookAd.c();
                                return true;
                            } catch (Exception e) {
                                return false;
                            }
                        }
                    } else {
                        if (facebookAd != null && facebookAd.b()) {
                            try {
                                facebookAd.c();
                                return true;
                            } catch (Exception e) {
                                return false;
                            }

                        } else if (adMobAd != null && adMobAd.a()) {
                            adMobAd.b();
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }


    /**
     * Does nothing when container is null or showBanner is not "YES". The AdView is added to the
     * container only inside the listener's b(), so the container stays empty until then.
     */
    public void showBanner(final ViewGroup container) {

        if (container != null) {
            if (activity.getString(R.string.showBanner).equalsIgnoreCase("YES")) {
                container.removeAllViews();
                final AdView adView = new AdView(activity);
                adView.setAdUnitId(activity.getString(R.string.banner_adMob));
                adView.setAdSize(d_2.g);
                adView.setAdListener(new com.google.android.gms.ads.a_2() {
                    public void b() {
                        super.b();
                        container.removeAllViews();
                        container.addView(adView);
                    }
                    public void a(int i) {
                        super.a(i);
                    }
                });
                c_2 adRequest = new c_2.a().b(debugMode ? adMobTestId : "").a();
                adView.a(adRequest);
            }
        }
    }


    /**
     * Each call replaces the previous list and loader and resets nativeLoaded. onLoaded fires only
     * if at least one ad was collected, and onFailed fires only from the error callback. listener
     * must not be null.
     */
    public void loadNativeAds(int count, NativeAdsListener listener) {
        if (debugMode) {
            com.facebook.ads.e.a(facebookTestId);
        }

        nativeAds = new ArrayList();
        nativeLoaded = false;
        nativeLoader = new o(activity, activity.getString(R.string.nativeAds_facebook), count);
        nativeLoader.a(new o.a() {
            public void a() {
                for (int i = 0; i < nativeLoader.b(); i++) {
                    nativeAds.add(nativeLoader.c());
                }
                nativeLoaded = (nativeAds != null && nativeAds.size() > 0);
                if (nativeLoaded) {
                    listener.onLoaded();
                }
            }

            public void a(com.facebook.ads.c adError) {
                listener.onFailed();
            }
        });
        nativeLoader.a();
    }
    public ArrayList<n> getNativeAds() {
        return nativeAds;
    }
}
