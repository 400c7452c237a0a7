/*
 * Collects app key, market and location through setters; load only writes the four values to the
 * log under the controller's tag, printed whatever the debug mode.
 */
package com.igaworks.displayad.spot;

import android.util.Log;

import com.igaworks.displayad.common.Logger;

/**
 * The app's settings that the SDK's ad requests carry: app key, market and location (-1000 until
 * set).
 */
public class SpotConfig {

    /**
     * An app key never set is logged as empty text, which the controller tests expect as "app key
     * , market google".
     */
    private String appKey = "";
    private String marketInfo = "";
    private double latitude = -1000.0D;
    private double longitude = -1000.0D;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMarketInfo(String marketInfo) {
        this.marketInfo = marketInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void load() {
        Logger.log(SpotController.logTag, "Config loaded: app key " + this.appKey + ", market " + this.marketInfo
                + ", location " + this.latitude + "," + this.longitude, Log.DEBUG, true);
    }
}
