package com.galtania.AdManager;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** The AdMob interstitial: one is kept loaded, and a new one is asked for after each is shown. */
public class AwoInterstitialAds {
    /**
     * Shared by all activities; null while none is loaded and again after one is shown.
     */
    private static InterstitialAd interstitialAd;

    public static void AdmobInterstitialRequest(Activity activity) {
        InterstitialAd.load(activity, new SharedPrefManager(activity).getAdmobInterstitialID(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        interstitialAd = loaded;
                    }
                });
    }

    /** Shows the loaded interstitial when the stored admobShowInterstitial is on. */
    public static void ShowInterstitialAds(Activity activity) {
        if (interstitialAd == null || !new SharedPrefManager(activity).getAdmobShowInterstitial()) {
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The next request is made only once the shown ad is dismissed.
                AdmobInterstitialRequest(activity);
            }
        });
        interstitialAd.show(activity);
        // Cleared at once so the same ad is never shown twice; the next one arrives through
        // onAdLoaded.
        interstitialAd = null;
    }
}
