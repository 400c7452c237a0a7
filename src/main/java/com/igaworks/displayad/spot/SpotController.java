/*
 * Keeps one process-wide controller. It reads the app key and market info from manifest meta-data,
 * loads SpotConfig and starts SdkInitTask on a new thread, while other threads poll isSdkReady. Ad
 * objects are cached per spot key in four static maps, one per ad type, and each get method
 * returns the cached object or creates and stores a new one. Refresh rate, the landscape sensor
 * flag, gender and age live in SharedPreferences and fall back to defaults when the context is
 * null or a read fails. destroy clears the per-spot initialized flags, the adapter instance, all
 * four ad caches and the bootstrap.
 */
package com.igaworks.displayad.spot;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.igaworks.displayad.adapter.NetworkAdapterFactory;
import com.igaworks.displayad.common.Logger;
import com.igaworks.displayad.common.SdkBootstrap;
import com.igaworks.displayad.common.SdkInfo;

import java.util.HashMap;
import java.util.Iterator;

public class SpotController {

    /**
     * Assigned by initDefaults from either constructor, so the most recently constructed
     * controller becomes the singleton even when it is created directly.
     */
    private static SpotController instance;
    /**
     * Null after getInstance() until ensureInitialized supplies one; while it is null, each
     * preference read or write below throws inside its try and then returns its default or does
     * nothing.
     */
    private Context context;
    /**
     * Both coordinates start at -1000.0 from initDefaults, outside the latitude and longitude
     * ranges, until setLocation is called.
     */
    private double latitude;
    private double longitude;
    public static boolean testMode;
    /**
     * Volatile because BannerStartTask polls it from another thread while initSdk and setSdkReady
     * write it.
     */
    private volatile boolean sdkReady = false;
    /**
     * Set at the start of initSdk and not reset anywhere in this class, so ensureInitialized
     * starts initSdk at most once per controller.
     */
    boolean initStarted = false;
    public static boolean debugMode;
    /**
     * Static caches keyed by spot key, one per ad type; they are shared by every controller and
     * are emptied only by the clear methods.
     */
    private static HashMap bannerAds = new HashMap();
    private static HashMap interstitialAds = new HashMap();
    private static HashMap nativeAds = new HashMap();
    private static HashMap popupAds = new HashMap();
    private boolean sensorLandscapeEnabled = false;
    SpotConfig config;
    static String logTag = "IgawDisplayAdSpotController";

    // Debug mode is also enabled when the debug helper package is installed.
    private void updateDebugMode(boolean forced) {
        if (forced) {
            debugMode = forced;
        } else {
            // When the package is absent, getApplicationInfo throws NameNotFoundException and the
            // catch sets false; with forced false and the package installed, debugMode becomes
            // true.
            try {
                this.context
                        .getPackageManager()
                        .getApplicationInfo("com.igaworks.adpopcorn.debug", 0);
                debugMode = true;
            } catch (Exception e) {
                debugMode = false;
            }
        }

    }

    /**
     * Calls clear() on each cached banner before emptying the map; if one clear() throws, the
     * remaining banners are not cleared, the map keeps its entries and the exception is discarded.
     */
    private void clearBannerAds() {
        try {
            Iterator keys = bannerAds.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                ((BannerAd)bannerAds.get(key)).clear();
            }

            bannerAds.clear();
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Same steps as clearBannerAds, applied to the interstitial cache.
     */
    private void clearInterstitialAds() {
        try {
            Iterator keys = interstitialAds.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                ((InterstitialAd)interstitialAds.get(key)).clear();
            }

            interstitialAds.clear();
        } catch (Exception e) {
            // ignored
        }

    }

    private void clearNativeAds() {
        try {
            Iterator keys = nativeAds.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                ((NativeAd)nativeAds.get(key)).clear();
            }

            nativeAds.clear();
        } catch (Exception e) {
            // ignored
        }

    }

    private void clearPopupAds() {
        try {
            Iterator keys = popupAds.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                ((PopupAd)popupAds.get(key)).clear();
            }

            popupAds.clear();
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Erases every per-spot "initialized" marker that SpotKeyManager.saveSpotJson writes, so
     * isSpotInitialized reports false for each spot until its JSON is saved again.
     */
    private void clearInitializedSpotKeys() {
        try {
            SharedPreferences.Editor editor = this.context.getSharedPreferences("da_spotkey_init_sp", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * The fields are written before config, so if config is still null the NullPointerException is
     * swallowed after the coordinates are already stored, and getLatitude/getLongitude return the
     * new values.
     */
    public void setLocation(double latitude, double longitude) {
        try {
            this.latitude = latitude;
            this.longitude = longitude;
            this.config.setLongitude(longitude);
            this.config.setLatitude(latitude);
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Persisted instead of kept in a field, so getRefreshRate reads it back across restarts; with
     * a null context nothing is stored.
     */
    public void setRefreshRate(int refreshRate) {
        try {
            SharedPreferences.Editor editor = this.context.getSharedPreferences("adpopcorn_da_sp", Context.MODE_PRIVATE).edit();
            editor.putInt("refresh_rate", refreshRate);
            editor.commit();
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Marks the SDK not ready and init as started before any other step, so isSdkReady pollers
     * keep waiting and ensureInitialized does not start a second init.
     */
    public void initSdk(Context context, boolean enableTestMode, boolean enableDebugMode) {
        this.setSdkReady(false);
        this.initStarted = true;
        // Both stay empty if the package lookup fails; marketInfo becomes "google" only when the
        // meta-data was read but contains neither market key.
        String appKey = "";
        String marketInfo = "";

        try {
            // GET_META_DATA is needed for metaData to be filled.
            // If the lookup fails, appKey and marketInfo stay empty.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app that declares no meta-data has a null bundle; it is read as one with no keys.
            if(appInfo.metaData == null) {
                appInfo.metaData = new Bundle();
            }
            // The igaworks_ keys take precedence over the adPOPcorn_ keys; concatenating with ""
            // turns a numeric meta-data value into its decimal text, e.g. 12345 becomes "12345".
            if(appInfo.metaData.containsKey("igaworks_app_key")) {
                appKey = "" + appInfo.metaData.get("igaworks_app_key");
            } else if(appInfo.metaData.containsKey("adPOPcorn_media_key")) {
                appKey = "" + appInfo.metaData.get("adPOPcorn_media_key");
            }

            if(appInfo.metaData.containsKey("igaworks_market_info")) {
                marketInfo = "" + appInfo.metaData.get("igaworks_market_info");
            } else if(appInfo.metaData.containsKey("adPOPcorn_market_info")) {
                marketInfo = "" + appInfo.metaData.get("adPOPcorn_market_info");
            } else {
                marketInfo = "google";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Keeps the config made by the context constructor; only a controller from getInstance()
        // reaches this point without one.
        if(this.config == null) {
            this.config = new SpotConfig();
        }

        this.config.setAppKey(appKey);
        this.config.setMarketInfo(marketInfo);
        this.config.load();
        // Uses the field context, not the argument, so if this.context is still null the clear
        // throws inside its try and is skipped.
        this.clearInitializedSpotKeys();
        testMode = enableTestMode;
        // enableDebugMode true forces debug on; false leaves the decision to the package probe in
        // updateDebugMode.
        this.updateDebugMode(enableDebugMode);
        // After this log line, the rest of init runs on the thread SdkInitTask starts; sdkReady
        // stays false here and changes only through setSdkReady.
        Logger.log(logTag, "Init DA SDK Version " + SdkInfo.SDK_VERSION, Log.DEBUG, true);
        (new SdkInitTask(this, context)).start();
    }

    /**
     * Lazily creates a controller with no context and no SpotConfig; until ensureInitialized or
     * initialize supplies a context, the preference methods return defaults and setLocation cannot
     * reach a config.
     */
    public static SpotController getInstance() {
        if(instance == null) {
            instance = new SpotController();
        }

        return instance;
    }

    /**
     * Builds the context-carrying controller only when none exists; an earlier getInstance()
     * controller is kept and only receives the context through ensureInitialized. skipInit true
     * sets the context without starting init.
     */
    public static SpotController initialize(Context context, boolean skipInit) {
        if(instance == null) {
            instance = new SpotController(context);
        }

        instance.ensureInitialized(context, skipInit);
        return instance;
    }

    /**
     * The field is updated even if the preference write fails, and isSensorLandscapeEnabled uses
     * it as the fallback.
     */
    public void setSensorLandscapeEnabled(boolean enabled) {
        this.sensorLandscapeEnabled = enabled;

        try {
            SharedPreferences.Editor editor = this.context.getSharedPreferences("adpopcorn_da_sp", Context.MODE_PRIVATE).edit();
            editor.putBoolean("sensor_landscape_enable", enabled);
            editor.commit();
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * A repeated spot key returns the same BannerAd, rebound to the given context; a new key
     * creates and caches one.
     */
    public static BannerAd getBannerAd(Context context, String spotKey) {
        if(bannerAds == null) {
            bannerAds = new HashMap();
        }

        BannerAd ad;
        if(bannerAds.containsKey(spotKey)) {
            ad = (BannerAd)bannerAds.get(spotKey);
            ad.setContext(context);
        } else {
            ad = new BannerAd(context);
            bannerAds.put(spotKey, ad);
        }

        return ad;
    }

    /**
     * A new BannerAd is created without a context, and a cached one keeps whatever context it
     * already had.
     */
    public static BannerAd getBannerAd(String spotKey) {
        if(bannerAds == null) {
            bannerAds = new HashMap();
        }

        BannerAd ad;
        if(bannerAds.containsKey(spotKey)) {
            ad = (BannerAd)bannerAds.get(spotKey);
        } else {
            ad = new BannerAd();
            bannerAds.put(spotKey, ad);
        }

        return ad;
    }

    /**
     * Unlike getBannerAd(Context, String), a cached interstitial is returned without updating its
     * context; the context is used only when a new one is created.
     */
    public static InterstitialAd getInterstitialAd(Context context, String spotKey) {
        if(interstitialAds == null) {
            interstitialAds = new HashMap();
        }

        InterstitialAd ad;
        if(interstitialAds.containsKey(spotKey)) {
            ad = (InterstitialAd)interstitialAds.get(spotKey);
        } else {
            ad = new InterstitialAd(context);
            interstitialAds.put(spotKey, ad);
        }

        return ad;
    }

    public SpotConfig getConfig() {
        return this.config;
    }

    public static InterstitialAd getInterstitialAd(String spotKey) {
        if(interstitialAds == null) {
            interstitialAds = new HashMap();
        }

        InterstitialAd ad;
        if(interstitialAds.containsKey(spotKey)) {
            ad = (InterstitialAd)interstitialAds.get(spotKey);
        } else {
            ad = new InterstitialAd();
            interstitialAds.put(spotKey, ad);
        }

        return ad;
    }

    /**
     * Same lookup as getInterstitialAd(Context, String): the context reaches only a newly created
     * NativeAd.
     */
    public static NativeAd getNativeAd(Context context, String spotKey) {
        if(nativeAds == null) {
            nativeAds = new HashMap();
        }

        NativeAd ad;
        if(nativeAds.containsKey(spotKey)) {
            ad = (NativeAd)nativeAds.get(spotKey);
        } else {
            ad = new NativeAd(context);
            nativeAds.put(spotKey, ad);
        }

        return ad;
    }

    public static PopupAd getPopupAd(Context context, String spotKey) {
        if(popupAds == null) {
            popupAds = new HashMap();
        }

        PopupAd ad;
        if(popupAds.containsKey(spotKey)) {
            ad = (PopupAd)popupAds.get(spotKey);
        } else {
            ad = new PopupAd(context);
            popupAds.put(spotKey, ad);
        }

        return ad;
    }

    /**
     * Always replaces the stored context, then runs initSdk only when skipInit is false and init
     * has neither finished nor started; a second call after initSdk ran leaves initStarted true
     * and only updates the context.
     */
    public void ensureInitialized(Context context, boolean skipInit) {
        this.context = context;
        if(!skipInit && !this.sdkReady && !this.initStarted) {
            this.initSdk(context, false, false);
        }

    }

    public void setSdkReady(boolean ready) {
        this.sdkReady = ready;
    }

    /**
     * Releases in order: initialized spot markers, adapter instance, the four ad caches, then the
     * bootstrap. The singleton, its config, initStarted and sdkReady are not reset.
     */
    public void destroy() {
        Logger.log(logTag, "Destory DA SDK Version " + SdkInfo.SDK_VERSION, Log.DEBUG, true);
        this.clearInitializedSpotKeys();
        NetworkAdapterFactory.destroyAdapterInstance();
        this.clearBannerAds();
        this.clearInterstitialAds();
        this.clearNativeAds();
        this.clearPopupAds();
        SdkBootstrap.release();
    }

    public void stopBannerAds() {
        this.clearBannerAds();
    }

    /**
     * Returns the saved rate, or 60 when none was saved or the context is null.
     */
    public int getRefreshRate() {
        int refreshRate = 60;

        try {
            SharedPreferences prefs = this.context.getSharedPreferences("adpopcorn_da_sp", Context.MODE_PRIVATE);
            refreshRate = prefs.getInt("refresh_rate", 60);
        } catch (Exception e) {
            // ignored
        }

        return refreshRate;
    }

    /**
     * The saved preference wins; the field is used only when nothing was saved or the context is
     * null.
     */
    public boolean isSensorLandscapeEnabled() {
        boolean enabled = this.sensorLandscapeEnabled;

        try {
            SharedPreferences prefs = this.context.getSharedPreferences("adpopcorn_da_sp", Context.MODE_PRIVATE);
            enabled = prefs.getBoolean("sensor_landscape_enable", this.sensorLandscapeEnabled);
        } catch (Exception e) {
            // ignored
        }

        return enabled;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Reads a value this class never writes, from the adpopcorn_parameter preferences; returns "3"
     * when it is absent or the context is null.
     */
    public String getGender() {
        String gender = "3";

        try {
            SharedPreferences prefs = this.context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
            gender = prefs.getString("adpopcorn_sdk_gender", "3");
        } catch (Exception e) {
            // ignored
        }

        return gender;
    }

    /**
     * Same preference file as getGender; returns "0" when no age is stored.
     */
    public String getAge() {
        String age = "0";

        try {
            SharedPreferences prefs = this.context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
            age = prefs.getString("adpopcorn_sdk_age", "0");
        } catch (Exception e) {
            // ignored
        }

        return age;
    }

    public boolean isSdkReady() {
        return this.sdkReady;
    }

    public SpotController() {
        this.initDefaults();
    }

    /**
     * Sets the context first, then creates a fresh SpotConfig and initializes SdkBootstrap with
     * that same context.
     */
    public SpotController(Context context) {
        this.context = context;
        this.initDefaults();
        this.config = new SpotConfig();
        SdkBootstrap.initialize(context);
    }

    /**
     * Makes this object the singleton and resets the static testMode and debugMode flags, which
     * are shared by every controller.
     */
    private void initDefaults() {
        instance = this;
        this.latitude = -1000.0D;
        this.longitude = -1000.0D;
        testMode = false;
        debugMode = false;
    }

}
