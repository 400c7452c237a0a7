package com.igaworks.displayad.spot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igaworks.displayad.model.SpotAdItem;

/**
 * A banner for one spot key. It shows the spot's banner ad and reloads it every refresh-rate
 * seconds until it is stopped.
 */
public class BannerAd {

    final String tag = "IgawDisplayAdBanner";
    final BannerLoader loader = new BannerLoader();
    /**
     * Ticks and refresh tasks run on the main thread, whichever thread started the banner.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    Context context;
    boolean running;
    String spotKey;
    // Seconds since the ad was last loaded.
    int refreshCount;
    SpotAdItem adItem;

    private final Runnable tick = new Runnable() {
        public void run() {
            if(running) {
                // With a refresh rate of 5, the fifth tick (about five seconds after start) posts
                // the reload.
                if(++refreshCount >= SpotController.getInstance().getRefreshRate()) {
                    handler.post(new BannerRefreshTask(BannerAd.this, true));
                }
                // Reschedules itself each second; once running is false, the chain ends at the
                // next tick.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public BannerAd() {
    }

    public BannerAd(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Starts the banner for the spot key once the SDK is ready.
     */
    public void startBannerAd(String spotKey) {
        // The start task may wait for the SDK, so it runs off the caller's thread.
        new Thread(new BannerStartTask(this, spotKey)).start();
    }

    void start(String spotKey) {
        this.spotKey = spotKey;
        this.running = true;
        this.refreshCount = 0;
        // Removing first keeps a restart from running two tick chains, which would count twice as
        // fast.
        this.handler.removeCallbacks(this.tick);
        this.handler.postDelayed(this.tick, 1000L);
        // Loads at once rather than after a full refresh period.
        this.loader.load(0, null, spotKey, this);
    }

    public void stop() {
        // Only ends ticking and refreshes; the shown ad stays until clear.
        this.running = false;
        Log.d(this.tag, "stopBannerAd >> " + this.spotKey);
    }

    public void clear() {
        this.stop();
        this.adItem = null;
        this.context = null;
    }
}
