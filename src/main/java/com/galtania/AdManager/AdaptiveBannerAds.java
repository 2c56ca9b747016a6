/*
 * Puts an anchored adaptive AdMob banner into a given frame, sized to the screen's width in
 * density-independent pixels. Both the banner's unit ID and its on/off switch are read from
 * SharedPrefManager each time the method runs. Nothing is added to the frame or loaded until the
 * remote settings have stored admobShowBanner as true.
 */
package com.galtania.AdManager;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** The AdMob banner, as wide as the screen. */
public class AdaptiveBannerAds {
    private final Activity activity;

    public AdaptiveBannerAds(Activity activity) {
        this.activity = activity;
    }

    /** Places the banner in the frame and loads it, when the stored admobShowBanner is on. */
    public void AdaptiveBannerAds(AdView adView, FrameLayout frameLayout) {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(activity);
        if (!sharedPrefManager.getAdmobShowBanner()) {
            return;
        }
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The adaptive size takes dp, not pixels: a 1080-pixel-wide screen at density 2.75 gives
        // 392, truncated from 392.7.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        adView.setAdUnitId(sharedPrefManager.getAdmobBannerID());
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
        // Clearing first keeps the frame holding only this banner if the method runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
