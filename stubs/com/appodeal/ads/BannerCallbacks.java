// Stand-in for Appodeal (see Appodeal): told whether a banner loaded.
package com.appodeal.ads;

public interface BannerCallbacks {
    void onBannerLoaded(int height, boolean isPrecache);

    void onBannerFailedToLoad();
}
