// Stand-in for Appodeal (see Appodeal): told when an interstitial closes.
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialClosed();
}
