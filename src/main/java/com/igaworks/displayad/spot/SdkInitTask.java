package com.igaworks.displayad.spot;

import android.content.Context;
import android.util.Log;

import com.igaworks.displayad.common.Logger;

/**
 * Finishes init off the caller's thread: the spot key manager exists for the app and its config
 * counts as loaded, then the SDK is marked ready.
 */
class SdkInitTask extends Thread {

    private final SpotController controller;
    private final Context context;

    SdkInitTask(SpotController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    public void run() {
        // Config must count as loaded before ready is set, so whatever sees ready also finds the
        // config loaded.
        SpotKeyManager.getInstance(this.context.getApplicationContext()).setConfigLoaded(true);
        this.controller.setSdkReady(true);
        // Passed always true, so it shows outside debug mode.
        Logger.log(SpotController.logTag, "DA SDK ready", Log.DEBUG, true);
    }
}
