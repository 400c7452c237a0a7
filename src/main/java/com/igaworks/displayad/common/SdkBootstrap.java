package com.igaworks.displayad.common;

import android.content.Context;

import com.igaworks.displayad.spot.SpotKeyManager;

/**
 * Brings up the SDK's process-wide part for the app, its spot key manager, and releases it on
 * destroy: the manager's config then counts as not loaded until the next init.
 */
public class SdkBootstrap {

    private static SpotKeyManager spotKeyManager;

    public static void initialize(Context context) {
        // Keeps the application context, so the manager never holds an activity that may be
        // destroyed.
        spotKeyManager = SpotKeyManager.getInstance(context.getApplicationContext());
    }

    public static void release() {
        // Calling release before initialize, or twice, does nothing.
        if(spotKeyManager != null) {
            spotKeyManager.setConfigLoaded(false);
            spotKeyManager = null;
        }
    }
}
