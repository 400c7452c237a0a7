package com.igaworks.displayad.adapter;

import java.util.HashMap;

/**
 * Keeps the mediation networks' adapter instances, one per network, until the SDK is destroyed.
 */
public class NetworkAdapterFactory {

    private static final HashMap<String, Object> adapters = new HashMap<String, Object>();

    /**
     * Empties the map, so no adapter instance outlives the SDK's destroy.
     */
    public static void destroyAdapterInstance() {
        adapters.clear();
    }
}
