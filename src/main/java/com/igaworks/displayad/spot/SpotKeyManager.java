/*
 * Caches per-spot configuration parsed from JSON that saveSpotJson keeps in SharedPreferences, and
 * answers questions about each spot's mediation networks and ad items. setSpotKey records the
 * current key for Banner, Interstitial or Native, and loadSpotData then reads the stored JSON,
 * parses it with SpotKeyParser into the spotData map and calls filterMediationList. That filter
 * keeps a network if it is server-to-server or its adapter class can be loaded, and drops it
 * otherwise. One process-wide instance is created on the first getInstance call and keeps that
 * first context. saveSpotJson also marks the spot initialized in a second preference file, which
 * SpotController clears on init and destroy.
 */
package com.igaworks.displayad.spot;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.igaworks.displayad.model.SpotAdItem;
import com.igaworks.displayad.model.SpotData;
import com.igaworks.displayad.common.Logger;
import com.igaworks.displayad.common.SpotKeyParser;

import java.util.ArrayList;
import java.util.HashMap;

public class SpotKeyManager {
    /**
     * The static getAdItem and the instance methods all read spot data through this field, so they
     * see the same object.
     */
    static SpotKeyManager instance;
    private boolean configLoaded;
    private boolean adsEnabled;
    private String bannerSpotKey;
    private String interstitialSpotKey;
    private String nativeSpotKey;
    Context context;
    private final String defaultAdapter = "IGAW";
    private boolean mediationSynced;
    private boolean serverMode;
    /**
     * Maps spot key to SpotData; entries are added only by loadSpotData and are not removed in
     * this class.
     */
    private HashMap spotData = new HashMap();

    /**
     * The context given on the first call is kept; contexts passed on later calls are ignored.
     */
    public static SpotKeyManager getInstance(Context context) {
        if(instance == null) {
            instance = new SpotKeyManager(context);
        }

        return instance;
    }

    public void setMediationSynced(boolean synced) {
        this.mediationSynced = synced;
    }

    public boolean isServerMode() {
        return this.serverMode;
    }

    /**
     * Maps a network name to its adapter class name; three names share one adapter. An unknown
     * name yields "", for which Class.forName throws, so filterMediationList removes that network.
     */
    private String getAdapterClassName(String network) {
        String className = "";
        if(network.equals("IGAW")) {
            className = "com.igaworks.displayad.adapter.IgaworksAdapter";
        } else if(network.equals("Amazon")) {
            className = "com.igaworks.displayad.adapter.AmazonAdapter";
        } else if(network.equals("Adam")) {
            className = "com.igaworks.displayad.adapter.AdamAdapter";
        } else if(network.equals("AdHub")) {
            className = "com.igaworks.displayad.adapter.AdHubAdapter";
        } else if(network.equals("AdMob")) {
            className = "com.igaworks.displayad.adapter.AdMobGooglePlayServiceAdapter";
        } else if(network.equals("Cauly")) {
            className = "com.igaworks.displayad.adapter.CaulyAdapter";
        } else if(network.equals("InMobi")) {
            className = "com.igaworks.displayad.adapter.InMobiAdapter";
        } else if(network.equals("MMedia")) {
            className = "com.igaworks.displayad.adapter.MMediaAdapter";
        } else if(network.equals("AdPost")) {
            className = "com.igaworks.displayad.adapter.AdPostAdapter";
        } else if(network.equals("ShallWeAd")) {
            className = "com.igaworks.displayad.adapter.ShallWeAdAdapter";
        } else if(network.equals("TAd")) {
            className = "com.igaworks.displayad.adapter.TADAdapter";
        } else if(network.equals("Nend")) {
            className = "com.igaworks.displayad.adapter.NendAdapter";
        } else if(network.equals("iMobile")) {
            className = "com.igaworks.displayad.adapter.IMobileAdapter";
        } else if(network.equals("MezzoMedia")) {
            className = "com.igaworks.displayad.adapter.MezzoAdapter";
        } else if(network.equals("FACEBOOK_AD") || network.equals("FAN") || network.equals("FAN_Native")) {
            className = "com.igaworks.displayad.adapter.FaceBookAdAdapter";
        }

        return className;
    }

    /**
     * An adType other than the three listed is ignored: no key is recorded and nothing is loaded.
     */
    public void setSpotKey(String adType, String spotKey) {
        if("Banner".equals(adType)) {
            this.bannerSpotKey = spotKey;
            this.loadSpotData(this.bannerSpotKey, adType);
        } else if("Interstitial".equals(adType)) {
            this.interstitialSpotKey = spotKey;
            this.loadSpotData(this.interstitialSpotKey, adType);
        } else if("Native".equals(adType)) {
            this.nativeSpotKey = spotKey;
            this.loadSpotData(this.nativeSpotKey, adType);
        }

    }

    /**
     * Falls back to "IGAW" when the spot is unknown, its list is null or empty, or index is out of
     * range; e.g. a two-entry list with index 2 throws IndexOutOfBoundsException, which is caught,
     * and "IGAW" is returned.
     */
    public String getMediationNetwork(String spotKey, int index) {
        String network = "IGAW";

        try {
            ArrayList networks = instance.getSpotData(spotKey).getMediationList();
            if(networks != null && networks.size() > 0) {
                network = (String)networks.get(index);
            } else {
                network = "IGAW";
            }
        } catch (Exception e) {
            // ignored
        }

        return network;
    }

    /**
     * Static, so it goes through instance; returns null when the manager was never created, the
     * spot is unknown or no item has itemKey.
     */
    public static SpotAdItem getAdItem(String itemKey, String spotKey) {
        SpotAdItem item = null;

        try {
            item = instance.getSpotData(spotKey).getAdItems().get(itemKey);
        } catch (Exception e) {
            // ignored
        }

        return item;
    }

    /**
     * Starts true, so "IGAW" counts as server-to-server for any known spot, and another network
     * counts only if the spot's server-to-server list contains it. For an unknown spot,
     * getServerToServerList throws before the IGAW check and the result is false.
     */
    public boolean isServerToServer(String network, String spotKey) {
        boolean serverToServer = false;

        try {
            serverToServer = true;
            ArrayList networks = instance.getSpotData(spotKey).getServerToServerList();
            if(!network.equals("IGAW")) {
                if(networks != null && networks.size() > 0) {
                    if(!networks.contains(network)) {
                        serverToServer = false;
                    }
                } else {
                    serverToServer = false;
                }
            }
        } catch (Exception e) {
            serverToServer = false;
        }

        return serverToServer;
    }

    // Drops mediation networks whose adapter SDK is not bundled with the app.
    public void filterMediationList(String spotKey) {
        if(this.getSpotData(spotKey) != null) {
            ArrayList networks = this.getSpotData(spotKey).getMediationList();
            if(networks != null) {
                // Walks backwards so remove(i) shifts only entries already checked; e.g. removing
                // index 1 of [A, B, C] moves C to index 1, which was visited first.
                for(int i = networks.size() - 1; i >= 0; --i) {
                    Logger.log("IgawDisplayAdTools", "mediation checkValidMediationSchedule : " + networks.get(i), Log.VERBOSE, false);
                    if(this.isServerToServer((String)networks.get(i), spotKey)) {
                        Logger.log("IgawDisplayAdTools", "This mediation is server to server : " + networks.get(i), Log.VERBOSE, false);
                        Logger.log("IgawDisplayAdTools", "IMPORT SDK : " + networks.get(i) + " - " + this.getAdapterClassName((String)networks.get(i)), Log.VERBOSE, false);
                    } else {
                        Logger.log("IgawDisplayAdTools", "This mediation is not server to server : " + networks.get(i), Log.VERBOSE, false);

                        try {
                            // Class.forName loads and initializes the adapter. An absent adapter
                            // or a "" name throws ClassNotFoundException, caught by the Exception
                            // clause; an adapter whose dependency classes are missing throws
                            // NoClassDefFoundError, an Error that needs its own clause.
                            Class.forName(this.getAdapterClassName((String)networks.get(i)));
                            Logger.log("IgawDisplayAdTools", "IMPORT SDK : " + networks.get(i) + " - " + this.getAdapterClassName((String)networks.get(i)), Log.VERBOSE, false);
                        } catch (NoClassDefFoundError e) {
                            Logger.log("IgawDisplayAdTools", "NOT IMPORT SDK : " + networks.get(i), Log.VERBOSE, false);
                            networks.remove(i);
                        } catch (Exception e) {
                            Logger.log("IgawDisplayAdTools", "NOT IMPORT SDK : " + networks.get(i), Log.VERBOSE, false);
                            networks.remove(i);
                        }
                    }
                }

                this.getSpotData(spotKey).setMediationList(networks);
            }

        }
    }

    /**
     * getStoredSpotJson returns "" for a spot with no saved JSON, so that "" also reaches the
     * parser; null comes back only when the context is null. The map key is the field setSpotKey
     * just set, which equals spotKey.
     */
    private void loadSpotData(String spotKey, String adType) {
        String json = this.getStoredSpotJson(spotKey);
        if(json != null) {
            if(adType.equals("Banner")) {
                this.spotData.put(this.bannerSpotKey, SpotKeyParser.parse(json, "Banner", false));
                this.filterMediationList(this.bannerSpotKey);
            } else if(adType.equals("Interstitial")) {
                this.spotData.put(this.interstitialSpotKey, SpotKeyParser.parse(json, "Interstitial", false));
                this.filterMediationList(this.interstitialSpotKey);
            } else if(adType.equals("Native")) {
                this.spotData.put(this.nativeSpotKey, SpotKeyParser.parse(json, "Native", false));
                this.filterMediationList(this.nativeSpotKey);
            }
        }

    }

    public void setConfigLoaded(boolean loaded) {
        this.configLoaded = loaded;
    }

    public boolean isConfigLoaded() {
        return this.configLoaded;
    }

    /**
     * Returns null for a null key or an unknown spot; callers that wrap their lookups in try/catch
     * rely on the resulting NullPointerException to fall back to their defaults.
     */
    public SpotData getSpotData(String spotKey) {
        SpotData data = null;
        if(spotKey != null && this.spotData != null && this.spotData.containsKey(spotKey)) {
            data = (SpotData)this.spotData.get(spotKey);
        }

        return data;
    }

    public boolean isAdsEnabled() {
        return this.adsEnabled;
    }

    public void setAdsEnabled(boolean enabled) {
        this.adsEnabled = enabled;
    }

    /**
     * Counts items only for Banner, Interstitial, PopUp and Ending; Native, any other type and an
     * unknown spot all give false.
     */
    public boolean hasAdsOfType(String spotKey, String adType) {
        boolean hasAds = false;

        try {
            int count = 0;
            if(adType.equals("Banner")) {
                count = instance.getSpotData(spotKey).getBannerItems().size();
            } else if(adType.equals("Interstitial")) {
                count = instance.getSpotData(spotKey).getInterstitialItems().size();
            } else if(adType.equals("PopUp")) {
                count = instance.getSpotData(spotKey).getPopupItems().size();
            } else if(adType.equals("Ending")) {
                count = instance.getSpotData(spotKey).getEndingItems().size();
            }

            if(count > 0) {
                hasAds = true;
            } else {
                hasAds = false;
            }
        } catch (Exception e) {
            // ignored
        }

        return hasAds;
    }

    /**
     * True only for a known spot whose mediation list, already filtered by loadSpotData, has at
     * least one entry.
     */
    public boolean hasMediationNetworks(String spotKey) {
        boolean hasNetworks = false;

        try {
            ArrayList networks = instance.getSpotData(spotKey).getMediationList();
            if(networks != null && networks.size() > 0) {
                hasNetworks = true;
            } else {
                hasNetworks = false;
            }
        } catch (Exception e) {
            // ignored
        }

        return hasNetworks;
    }

    /**
     * A missing key gives the default "", while a null context throws inside the try and leaves
     * null.
     */
    public String getStoredSpotJson(String spotKey) {
        String json = null;

        try {
            SharedPreferences prefs = this.context.getSharedPreferences("da_spotkey_json_sp", Context.MODE_PRIVATE);
            json = prefs.getString(spotKey, "");
        } catch (Exception e) {
            // ignored
        }

        return json;
    }

    public void setServerMode(boolean serverMode) {
        this.serverMode = serverMode;
    }

    /**
     * Writes the JSON before the initialized marker, each with its own commit; if the first write
     * throws, the marker is not written.
     */
    public void saveSpotJson(String spotKey, String json) {
        try {
            SharedPreferences.Editor jsonEditor = this.context.getSharedPreferences("da_spotkey_json_sp", Context.MODE_PRIVATE).edit();
            jsonEditor.putString(spotKey, json);
            jsonEditor.commit();
            SharedPreferences.Editor initEditor = this.context.getSharedPreferences("da_spotkey_init_sp", Context.MODE_PRIVATE).edit();
            initEditor.putString(spotKey, "initialized");
            initEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the stored marker equals "initialized";
     * SpotController.clearInitializedSpotKeys erases these markers on every initSdk and destroy.
     */
    public boolean isSpotInitialized(String spotKey) {
        boolean initialized = false;

        try {
            SharedPreferences prefs = this.context.getSharedPreferences("da_spotkey_init_sp", Context.MODE_PRIVATE);
            String state = prefs.getString(spotKey, "");
            Logger.log("IgawDisplayAdTools", "isInitializedSpotKey : " + state, Log.VERBOSE, false);
            if(state != null && state.equals("initialized")) {
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return initialized;
    }

    private SpotKeyManager(Context context) {
        this.context = context;
    }
}
