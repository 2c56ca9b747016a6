/*
 * Reads and writes the remote ad and promo settings in the private "remote_settings" preferences
 * file, with one typed getter and setter for each key. Callers build a fresh instance whenever
 * they need a value. Because every instance opens the same file, each one sees the others' writes.
 * Every setter uses apply(), so it returns at once and never reports a failed write.
 */
package com.galtania.AdManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote settings, kept in shared preferences. Until they arrive the getters give defaults
 * that show no ads and never interrupt playback; the string getters never give null.
 */
public class SharedPrefManager {
    private final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        // MODE_PRIVATE keeps the file to this app. The tests also read the file back by this same
        // name to check what was stored.
        preferences = context.getSharedPreferences("remote_settings", Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A key that was never stored reads as false, so every show switch stays off until the
     * settings arrive.
     */
    private boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The default is the largest int rather than 0, which keeps any tap-count threshold out of
     * reach until a real interval is stored.
     */
    public int getAdmobKeyInterval() {
        return preferences.getInt("admobKeyInterval", Integer.MAX_VALUE);
    }

    public void setAdmobKeyInterval(int admobKeyInterval) {
        preferences.edit().putInt("admobKeyInterval", admobKeyInterval).apply();
    }

    /**
     * Reads as empty until stored; the tests store "appodeal" here to select the Appodeal network.
     */
    public String getActiveAdNetwork() {
        return getString("activeAdNetwork");
    }

    public void setActiveAdNetwork(String activeAdNetwork) {
        putString("activeAdNetwork", activeAdNetwork);
    }

    public void setAdmobAppID(String admobAppID) {
        putString("admobAppID", admobAppID);
    }

    public String getAdmobBannerID() {
        return getString("admobBannerID");
    }

    public void setAdmobBannerID(String admobBannerID) {
        putString("admobBannerID", admobBannerID);
    }

    public String getAdmobInterstitialID() {
        return getString("admobInterstitialID");
    }

    public void setAdmobInterstitialID(String admobInterstitialID) {
        putString("admobInterstitialID", admobInterstitialID);
    }

    public void setAdmobOpenAppID(String admobOpenAppID) {
        putString("admobOpenAppID", admobOpenAppID);
    }

    public String getAppodealAPIKey() {
        return getString("appodealAPIKey");
    }

    public void setAppodealAPIKey(String appodealAPIKey) {
        putString("appodealAPIKey", appodealAPIKey);
    }

    public boolean getAdmobShowBanner() {
        return getBoolean("admobShowBanner");
    }

    public void setAdmobShowBanner(boolean admobShowBanner) {
        putBoolean("admobShowBanner", admobShowBanner);
    }

    public boolean getAdmobShowInterstitial() {
        return getBoolean("admobShowInterstitial");
    }

    public void setAdmobShowInterstitial(boolean admobShowInterstitial) {
        putBoolean("admobShowInterstitial", admobShowInterstitial);
    }

    public void setAdmobShowOpenApp(boolean admobShowOpenApp) {
        putBoolean("admobShowOpenApp", admobShowOpenApp);
    }

    public boolean getAppodealShowBanner() {
        return getBoolean("appodealShowBanner");
    }

    public void setAppodealShowBanner(boolean appodealShowBanner) {
        putBoolean("appodealShowBanner", appodealShowBanner);
    }

    public boolean getAppodealShowInterstitial() {
        return getBoolean("appodealShowInterstitial");
    }

    public void setAppodealShowInterstitial(boolean appodealShowInterstitial) {
        putBoolean("appodealShowInterstitial", appodealShowInterstitial);
    }

    public String getMyOwnAdImage() {
        return getString("myOwnAdImage");
    }

    public void setMyOwnAdImage(String myOwnAdImage) {
        putString("myOwnAdImage", myOwnAdImage);
    }

    public String getMyOwnAdURL() {
        return getString("myOwnAdURL");
    }

    public void setMyOwnAdURL(String myOwnAdURL) {
        putString("myOwnAdURL", myOwnAdURL);
    }

    public String getMyOwnAdTitle() {
        return getString("myOwnAdTitle");
    }

    public void setMyOwnAdTitle(String myOwnAdTitle) {
        putString("myOwnAdTitle", myOwnAdTitle);
    }

    public boolean getMyOwnAdShow() {
        return getBoolean("myOwnAdShow");
    }

    public void setMyOwnAdShow(boolean myOwnAdShow) {
        putBoolean("myOwnAdShow", myOwnAdShow);
    }
}
