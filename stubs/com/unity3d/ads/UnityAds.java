// Stand-in for Unity Ads: a local video ad, ready once initialized with a non-empty game id. Showing
// it starts at once and finishes, completed, on the main thread's next turn.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    static final String PLACEMENT = "video";

    private static boolean initialized;
    private static String gameId;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Ready at once, ignoring testMode and never calling onUnityAdsReady; Unity Ads initializes in
     * the background, then reports readiness.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        initialized = true;
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    /**
     * Does nothing here; Unity Ads turns on debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isReady() {
        return initialized && gameId != null && !gameId.isEmpty();
    }

    public static void show(Activity activity) {
        if (!isReady()) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not ready");
            return;
        }
        listener.onUnityAdsStart(PLACEMENT);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
            }
        });
    }
}
