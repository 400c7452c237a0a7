/*
 * Runnable that acts on a banner only while it is still running: it either reloads the banner
 * through its loader and resets its refresh count, or stops it, depending on the flag given at
 * construction.
 */
package com.igaworks.displayad.spot;

class BannerRefreshTask implements Runnable {

   final BannerAd banner;
   private final boolean refresh;

   BannerRefreshTask(BannerAd banner, boolean refresh) {
      this.banner = banner;
      this.refresh = refresh;
   }

   public void run() {
      if(this.banner.running) {
         if(this.refresh) {
            this.banner.loader.load(1, null, this.banner.spotKey, this.banner);
            this.banner.refreshCount = 0;
         } else {
            this.banner.stop();
         }
      }

   }
}
