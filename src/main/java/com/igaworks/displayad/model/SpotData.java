/*
 * Holds one parsed spot and answers the per-type ad lookups by filtering the item map again on
 * each call. Only the mediation list can be replaced after construction; the getters hand back the
 * stored collections themselves, so a caller's changes to them show in this object.
 */
package com.igaworks.displayad.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A spot's mediation networks, the networks among them that serve server to server, and its ads by
 * item key in the spot's order.
 */
public class SpotData {

    private ArrayList<String> mediationList;
    private final ArrayList<String> serverToServerList;
    private final LinkedHashMap<String, SpotAdItem> adItems;

    public SpotData(ArrayList<String> mediationList, ArrayList<String> serverToServerList,
                    LinkedHashMap<String, SpotAdItem> adItems) {
        this.mediationList = mediationList;
        this.serverToServerList = serverToServerList;
        this.adItems = adItems;
    }

    public ArrayList<String> getMediationList() {
        return this.mediationList;
    }

    public void setMediationList(ArrayList<String> mediationList) {
        this.mediationList = mediationList;
    }

    public ArrayList<String> getServerToServerList() {
        return this.serverToServerList;
    }

    public LinkedHashMap<String, SpotAdItem> getAdItems() {
        return this.adItems;
    }

    public ArrayList<SpotAdItem> getBannerItems() {
        return this.getItems("Banner");
    }

    public ArrayList<SpotAdItem> getInterstitialItems() {
        return this.getItems("Interstitial");
    }

    public ArrayList<SpotAdItem> getPopupItems() {
        return this.getItems("PopUp");
    }

    public ArrayList<SpotAdItem> getEndingItems() {
        return this.getItems("Ending");
    }

    /**
     * Builds a new list on each call from items whose type matches exactly, case included, in the
     * map's order; a type with no items gives an empty list, not null. With items b1 Banner and p1
     * PopUp, "Banner" gives [b1].
     */
    private ArrayList<SpotAdItem> getItems(String type) {
        ArrayList<SpotAdItem> items = new ArrayList<SpotAdItem>();
        for(SpotAdItem item : this.adItems.values()) {
            // Calling equals on the requested type means an item with a null type simply never
            // matches.
            if(type.equals(item.getType())) {
                items.add(item);
            }
        }
        return items;
    }
}
