package com.igaworks.displayad.spot;

import android.util.Log;

import com.igaworks.displayad.model.SpotAdItem;

/**
 * Loads a banner's ad from its spot's data, which SpotKeyManager parses from the stored spot JSON.
 */
class BannerLoader {

    /**
     * The request type is 0 for the first load and 1 for a refresh. A null network stands for the
     * spot's first mediation network. A spot without a banner ad stops the banner.
     */
    void load(int requestType, String network, String spotKey, BannerAd banner) {
        SpotKeyManager spotKeys = SpotKeyManager.getInstance(banner.context);
        // Set before the queries below; the manager's spot data can depend on the type set for a
        // spot.
        spotKeys.setSpotKey("Banner", spotKey);
        if(network == null) {
            // An unknown spot still yields "IGAW", so network is not null after this.
            network = spotKeys.getMediationNetwork(spotKey, 0);
        }

        if(spotKeys.hasAdsOfType(spotKey, "Banner")) {
            // hasAdsOfType was checked, so get(0) expects at least one banner item.
            banner.adItem = spotKeys.getSpotData(spotKey).getBannerItems().get(0);
            Log.d(banner.tag, (requestType == 1 ? "refreshBannerAd" : "loadBannerAd") + " >> "
                    + banner.adItem.getKey() + " from " + network);
        } else {
            Log.d(banner.tag, "loadBannerAd >> no banner ad for " + spotKey);
            // Posted to the main thread; as documented above, this ends the banner.
            banner.handler.post(new BannerRefreshTask(banner, false));
        }
    }
}
