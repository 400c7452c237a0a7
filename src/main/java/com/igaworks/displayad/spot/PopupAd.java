package com.igaworks.displayad.spot;

import android.content.Context;

/**
 * An ad object for one spot key, bound to the context it shows in until it is cleared.
 */
public class PopupAd {

    private Context context;

    public PopupAd(Context context) {
        this.context = context;
    }

    public void clear() {
        // After clear, the ad holds no context until it is rebuilt.
        this.context = null;
    }
}
