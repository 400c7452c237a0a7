package com.igaworks.displayad.spot;

import android.content.Context;

/**
 * An ad object for one spot key, bound to the context it shows in until it is cleared.
 */
public class InterstitialAd {

    private Context context;

    public InterstitialAd() {
    }

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void clear() {
        // Drops the context, so a kept ad object holds no activity.
        this.context = null;
    }
}
