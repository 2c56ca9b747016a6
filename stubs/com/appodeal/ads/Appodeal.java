// Stand-in for Appodeal, an ad service that isn't rebuilt here: initialization finishes on the
// main thread after the call, the ad types it was given are then loaded, a banner is a plain
// view of the banner's size, and showing an interstitial logs it and then reports it closed.
package com.appodeal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;

    private static String appKey;
    private static int loadedTypes;
    private static int bannerViewId;
    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** An empty app key fails the initialization, and then no ad type is loaded. */
    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        post(() -> {
            List<ApdInitializationError> errors = new ArrayList<>();
            if (appKey.isEmpty()) {
                errors.add(new ApdInitializationError("no app key"));
            } else {
                Appodeal.appKey = appKey;
                loadedTypes = adTypes;
            }
            callback.onInitializationFinished(errors);
        });
    }

    /**
     * Ignored here; Appodeal mutes video ads when the call volume is muted.
     */
    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        return (loadedTypes & adType) == adType;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            if (!isLoaded(BANNER)) {
                post(() -> bannerCallbacks.onBannerFailedToLoad());
                return false;
            }
            ViewGroup holder = activity.findViewById(bannerViewId);
            View banner = new View(activity);
            banner.setBackgroundColor(Color.LTGRAY);
            holder.removeAllViews();
            holder.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, Math.round(50 * activity.getResources().getDisplayMetrics().density));
            Log.i("Appodeal", "banner shown: " + appKey);
            post(() -> bannerCallbacks.onBannerLoaded(50, false));
            return true;
        }
        if (adType == INTERSTITIAL && isLoaded(INTERSTITIAL)) {
            Log.i("Appodeal", "interstitial shown: " + appKey);
            post(() -> interstitialCallbacks.onInterstitialClosed());
            return true;
        }
        return false;
    }
}
