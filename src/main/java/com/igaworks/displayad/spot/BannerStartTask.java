/*
 * Runnable that polls SpotController every 200 ms until the SDK reports ready, then starts the
 * banner with the stored spot key, so it blocks whichever thread runs it for as long as
 * initialization takes.
 */
package com.igaworks.displayad.spot;

import android.util.Log;

class BannerStartTask implements Runnable {

   final BannerAd banner;
   private final String spotKey;

   BannerStartTask(BannerAd banner, String spotKey) {
      this.banner = banner;
      this.spotKey = spotKey;
   }

   public void run() {
      // Wait until the SDK has finished initializing before starting the banner.
      while(!SpotController.getInstance().isSdkReady()) {
         Log.d(this.banner.tag, "startBannerAd >> sdk initializing...");

         // An interrupt is swallowed and the loop keeps polling; there is no timeout, so the wait
         // ends only when isSdkReady returns true.
         try {
            Thread.sleep(200L);
         } catch (InterruptedException e) {
            // ignored
         }
      }

      this.banner.start(this.spotKey);
   }
}
