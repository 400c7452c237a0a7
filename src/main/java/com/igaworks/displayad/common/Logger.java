package com.igaworks.displayad.common;

import android.util.Log;

import com.igaworks.displayad.spot.SpotController;

/**
 * Writes the SDK's log through Android's log at the given priority: always when told to, otherwise
 * only in debug mode.
 */
public class Logger {

    public static void log(String tag, String message, int priority, boolean always) {
        // The always flag bypasses SpotController.debugMode; priority takes Android's Log
        // constants, such as Log.DEBUG.
        if(always || SpotController.debugMode) {
            Log.println(priority, tag, message);
        }
    }
}
