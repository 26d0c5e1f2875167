/*
 * Coordinates AdMob and Facebook interstitials, an AdMob banner, Facebook native ads, and a Unity
 * Ads exit ad behind a single process-wide instance. Settings come from string resources: switches
 * compared with "YES", ad unit ids, and adPriority, where "1" puts AdMob ahead of Facebook. The
 * static flags adShowing and interstitialBusy are shared by every slot and listener. Open
 * callbacks set adShowing, close callbacks clear both flags, and the flags decide whether another
 * interstitial or the exit ad may show. Without initStartAd or initAds there are no slots, and
 * showStartAd and showActionAd return false.
 */
package com.fenmeno.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.kanal.mirror.photo.editorforgirls.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class AdManager {
    Activity activity;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static AdManager instance;
    AdSlot startSlot;
    ArrayList<AdSlot> actionSlots = new ArrayList();
    ArrayList<NativeAd> nativeAds;
    NativeAdsManager nativeLoader;
    public interface NativeAdsListener {

        public abstract void onLoaded();

        public abstract void onFailed();
    }
    /**
     * Every call rebinds activity for resource lookups and finish calls. Ads already constructed
     * keep the Activity they were built with.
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
     * Clears adShowing when the current activity is finishing, so the flag is not left set for
     * later screens.
     */
    public void clearShowingIfFinishing(){
        if (activity.isFinishing()) {
            adShowing = false;
        }
    }
    /**
     * Builds the start slot with frequency 1, which starts loading both interstitials at once.
     * Each call replaces any earlier start slot.
     */
    public void initStartAd(){
        if (activity.getString(R.string.showAppStart).equalsIgnoreCase("YES")) {
            startSlot = new AdSlot("start", activity.getString(R.string.appStart_facebook), activity.getString(R.string.appStart_adMob), 1);
        }
    }
    /**
     * Returns true only after adMobAd.show() or facebookAd.show() was called on the start slot. A
     * throw from facebookAd.show() gives false, and so does a missing start slot.
     */
    public boolean showStartAd() {

        if (startSlot != null) {
            // priority "1" tries AdMob before Facebook
            if (activity.getString(R.string.adPriority).equals("1")) {
                if (startSlot.adMobAd != null && startSlot.adMobAd.isLoaded()) {
                    startSlot.adMobAd.show();
                    return true;
                } else if (startSlot.facebookAd != null && startSlot.facebookAd.isAdLoaded()) {
                    try {
                        startSlot.facebookAd.show();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            } else {
                if (startSlot.facebookAd != null && startSlot.facebookAd.isAdLoaded()) {
                    try {
                        startSlot.facebookAd.show();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else if (startSlot.adMobAd != null && startSlot.adMobAd.isLoaded()) {
                    startSlot.adMobAd.show();
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * MODE_BOTH covers both the MODE_START and MODE_ACTION branches in initAds.
     */
    public static int MODE_START = 1;
    public static int MODE_ACTION = 2;
    public static int MODE_BOTH = 3;
    /**
     * Static flags are shared across all AdManager callers and every listener below.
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
     * Unity is initialized at most once, checked through UnityAds.isInitialized. Action slots are
     * built only while the list is empty. Example: actionNames {"save","share"} with actionFire
     * {"3","1"} gives two slots that fire every third and every call. If the four arrays differ in
     * length, no slots are created.
     */
    public void initAds(int mode){

        if (mode == MODE_START || mode == MODE_BOTH) {
            if (!UnityAds.isInitialized()) {
                unityListener = new UnityListener();
                UnityAds.initialize(activity, activity.getString(R.string.unityAd), unityListener, debugMode);
                UnityAds.setListener(unityListener);
                UnityAds.setDebugMode(debugMode);

            }
        }
        if (mode == MODE_ACTION || mode == MODE_BOTH) {
            if (actionSlots.size() == 0) {
                String[] actions = activity.getResources().getStringArray(R.array.actionNames);
                String[] facebookIds = activity.getResources().getStringArray(R.array.actionFacebook);
                String[] adMobIds = activity.getResources().getStringArray(R.array.actionAdMob);
                String[] frequencies = activity.getResources().getStringArray(R.array.actionFire);

                if (actions.length == facebookIds.length && actions.length == adMobIds.length && actions.length == frequencies.length) {
                    for (int i = 0; i < actions.length; i++) {
                        // Integer.valueOf throws NumberFormatException if a frequency entry is not
                        // an integer.
                        actionSlots.add(new AdSlot(actions[i], facebookIds[i], adMobIds[i], Integer.valueOf(frequencies[i])));
                    }
                }
            }
        }
    }

    /**
     * In this class UnityAds.show is called only from showExitAd, so finishing the activity when
     * the Unity ad finishes completes the exit.
     */
    private class UnityListener implements IUnityAdsListener {
        public void onUnityAdsReady(String zoneId) {
        }

        public void onUnityAdsStart(String zoneId) {
            adShowing = true;
        }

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
     * Finishes at once when the exit ad is switched off, another ad is showing, or Unity has
     * nothing ready. Otherwise finishing waits for onUnityAdsFinish.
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
     * Uses the first slot whose name matches, ignoring case. While interstitialBusy is set no slot
     * matches, so the call returns false without advancing any slot's counter. An unknown name
     * also returns false.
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

    /**
     * Pairs one Facebook and one AdMob interstitial for a named action. Both start loading in the
     * constructor, reload after they are dismissed, and retry a limited number of times after a
     * load failure.
     */
    public class AdSlot {
        int shownCount = 0;
        com.facebook.ads.InterstitialAd facebookAd;
        com.google.android.gms.ads.InterstitialAd adMobAd;
        int frequency;
        String name;
        /**
         * These failure counters are reset when the matching ad is dismissed or closed.
         */
        int facebookFailures = 0;
        int adMobFailures = 0;

        private AdSlot(String name, String facebookId, String adMobId, int frequency) {
            this.name = name;
            this.frequency = frequency;
            if (debugMode) {
                com.facebook.ads.AdSettings.addTestDevice(facebookTestId);
            }

            facebookAd = new com.facebook.ads.InterstitialAd(activity, facebookId);
            facebookAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // retry loading up to three more times
                    facebookFailures++;
                    if (facebookFailures < 4 && facebookAd != null) {
                        facebookAd.loadAd();
                    }
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    adShowing = true;
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // Reloads right after dismissal so the slot has an ad ready for its next turn,
                    // and clears the shared flags so other ads can show.
                    adShowing = false;
                    interstitialBusy = false;
                    facebookFailures = 0;
                    if (facebookAd != null) {
                        facebookAd.loadAd();
                    }

                }
            });
            facebookAd.loadAd();

            adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
            adMobAd.setAdUnitId(adMobId);
            adMobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adMobFailures++;
                    // Same pattern as Facebook: failures 1 to 3 trigger a new request, and the
                    // fourth stops retrying from this callback.
                    if (adMobFailures < 4 && adMobAd != null) {
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice(debugMode ? adMobTestId : "").build();
                        adMobAd.loadAd(adRequest);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    adShowing = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                    // Resets the retry budget and requests the next ad before clearing the shared
                    // flags.
                    adMobFailures = 0;
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(debugMode ? adMobTestId : "").build();
                    if (adMobAd != null) {
                        adMobAd.loadAd(adRequest);
                    }
                    adShowing = false;
                    interstitialBusy = false;

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(debugMode ? adMobTestId : "").build();
            adMobAd.loadAd(adRequest);


        }

        /**
         * The counter advances on every call, even when nothing can be shown. Example with
         * frequency 3: calls 1 and 2 return false, and call 3 shows if an ad is loaded and none is
         * showing. If call 3 finds nothing loaded, the next chance is call 6. Frequency 0 never
         * shows and never counts.
         */
        private boolean tryShow() {
            if (frequency != 0) {
                shownCount++;
                // only every frequency-th call shows an ad
                if (shownCount % frequency == 0 && !adShowing) {
                    if (activity.getString(R.string.adPriority).equals("1")) {
                        if (adMobAd != null && adMobAd.isLoaded()) {
                            adMobAd.show();
                            return true;
                        } else if (facebookAd != null && facebookAd.isAdLoaded()) {
                            try {
                                facebookAd.show();
                                return true;
                            } catch (Exception e) {
                                return false;
                            }
                        }
                    } else {
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            try {
                                facebookAd.show();
                                return true;
                            } catch (Exception e) {
                                return false;
                            }

                        } else if (adMobAd != null && adMobAd.isLoaded()) {
                            adMobAd.show();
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
     * container only inside the listener's onAdLoaded(), so the container stays empty until then.
     */
    public void showBanner(final ViewGroup container) {

        if (container != null) {
            if (activity.getString(R.string.showBanner).equalsIgnoreCase("YES")) {
                // Clears the container before the request, and onAdLoaded clears it again before
                // adding the banner.
                container.removeAllViews();
                final AdView adView = new AdView(activity);
                adView.setAdUnitId(activity.getString(R.string.banner_adMob));
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        container.removeAllViews();
                        container.addView(adView);
                    }
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(debugMode ? adMobTestId : "").build();
                adView.loadAd(adRequest);
            }
        }
    }


    /**
     * Replaces nativeAds with an empty list right away, so getNativeAds returns an empty list
     * until loading finishes. onLoaded fires only when at least one ad arrives, so a successful
     * load with zero ads calls neither method on the listener.
     */
    public void loadNativeAds(int count, NativeAdsListener listener) {
        if (debugMode) {
            com.facebook.ads.AdSettings.addTestDevice(facebookTestId);
        }

        nativeAds = new ArrayList();
        nativeLoaded = false;
        nativeLoader = new NativeAdsManager(activity, activity.getString(R.string.nativeAds_facebook), count);
        nativeLoader.setListener(new NativeAdsManager.Listener() {
            public void onAdsLoaded() {
                // Collects as many ads as the manager reports unique, which can be fewer than
                // count.
                for (int i = 0; i < nativeLoader.getUniqueNativeAdCount(); i++) {
                    nativeAds.add(nativeLoader.nextNativeAd());
                }
                nativeLoaded = (nativeAds != null && nativeAds.size() > 0);
                if (nativeLoaded) {
                    listener.onLoaded();
                }
            }

            public void onAdError(com.facebook.ads.AdError adError) {
                listener.onFailed();
            }
        });
        nativeLoader.loadAds();
    }
    /**
     * Returns null before the first loadNativeAds call, and the live list after it.
     */
    public ArrayList<NativeAd> getNativeAds() {
        return nativeAds;
    }
}
