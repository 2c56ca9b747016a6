package com.galtania.AdManager;

import android.app.Activity;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

/** The Appodeal interstitial, which Appodeal itself keeps loaded. */
public class AppodealInterstitial {
    /**
     * Only logs the close; no new request is made here.
     */
    public static void appodealInterstitialCallbacks(Activity activity) {
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialClosed() {
                Log.i("AppodealInterstitial", "interstitial closed");
            }
        });
    }

    /** Shows a loaded interstitial when the stored appodealShowInterstitial is on. */
    public static void showAppodealInterstitial(Activity activity) {
        // Nothing is shown, and nothing is waited for, while no interstitial is loaded yet.
        if (new SharedPrefManager(activity).getAppodealShowInterstitial() && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL);
        }
    }
}
