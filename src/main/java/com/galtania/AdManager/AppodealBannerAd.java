package com.galtania.AdManager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;

/** The Appodeal banner. */
public class AppodealBannerAd {
    private final Activity activity;

    public AppodealBannerAd(Activity activity) {
        this.activity = activity;
    }

    /** The view that holds the banner. */
    public void setBannerView(int viewId) {
        Appodeal.setBannerViewId(viewId);
    }

    /** The frame shows while a banner is loaded; the banner is shown when appodealShowBanner is on. */
    public void appodealBannerCallbacks(FrameLayout frameLayout) {
        // Callbacks are set before show, so the first load or failure already reaches the frame.
        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            @Override
            public void onBannerLoaded(int height, boolean isPrecache) {
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailedToLoad() {
                // A failed load hides the frame, so it takes no layout space.
                frameLayout.setVisibility(View.GONE);
            }
        });
        if (new SharedPrefManager(activity).getAppodealShowBanner()) {
            Appodeal.show(activity, Appodeal.BANNER_VIEW);
        }
    }
}
