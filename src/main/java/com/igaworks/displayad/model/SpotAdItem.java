package com.igaworks.displayad.model;

/**
 * One ad of a spot: its key and its type (Banner, Interstitial, PopUp or Ending).
 */
public class SpotAdItem {

    private final String key;
    private final String type;

    /**
     * The type is kept as given; SpotData matches it exactly and case-sensitively, so "banner"
     * fits no list.
     */
    public SpotAdItem(String key, String type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return this.key;
    }

    public String getType() {
        return this.type;
    }
}
