/*
 * Drives a BannerAd against a controller made with init skipped, advancing the main looper by hand
 * to count refresh ticks. The cases cover waiting for the SDK, loading and refreshing from the
 * spot store's current JSON, stopping, and a spot that has no banner ad.
 */
package com.igaworks.displayad.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SpotController controller;
    private SpotKeyManager spotKeys;

    @Before
    public void initialize() {
        // Dropping the manager singleton before building a controller gives each test its own spot
        // store.
        SpotKeyManager.instance = null;
        new SpotController(this.context);
        this.controller = SpotController.initialize(this.context, true);
        this.spotKeys = SpotKeyManager.getInstance(this.context);
    }

    @After
    public void destroy() {
        this.controller.destroy();
    }

    private void saveBannerSpot(String itemKey) {
        this.spotKeys.saveSpotJson("spot", "{\"items\":[{\"key\":\"" + itemKey + "\",\"type\":\"Banner\"}]}");
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bannerWaitsForTheSdkThenLoadsRefreshesAndStops() throws Exception {
        this.saveBannerSpot("b1");
        this.controller.setRefreshRate(5);
        BannerAd banner = SpotController.getBannerAd(this.context, "spot");
        banner.startBannerAd("spot");
        // The start thread waits while the SDK is not ready, so after 300 ms the banner is still
        // not running.
        Thread.sleep(300L);
        assertFalse(banner.running);

        // Once init has run, the waiting thread starts the banner; await polls for up to about
        // five seconds.
        this.controller.ensureInitialized(this.context, false);
        SpotControllerTest.await(() -> banner.adItem != null);
        assertEquals("b1", banner.adItem.getKey());

        this.saveBannerSpot("b2");
        // With a refresh rate of 5, four ticks leave the count at 4 and b1 stays; the fifth
        // reaches 5, and the reload picks up b2 from the JSON saved since.
        idleFor(4);
        assertEquals("b1", banner.adItem.getKey());
        idleFor(1);
        assertEquals("b2", banner.adItem.getKey());

        banner.stop();
        this.saveBannerSpot("b3");
        // Neither this direct refresh task nor ten seconds of ticks reloads the stopped banner, so
        // b3 is never shown.
        new BannerRefreshTask(banner, true).run();
        idleFor(10);
        assertEquals("b2", banner.adItem.getKey());
    }

    @Test
    public void bannerOfASpotWithoutABannerAdStops() {
        this.spotKeys.saveSpotJson("spot", "{\"items\":[{\"key\":\"p1\",\"type\":\"PopUp\"}]}");
        BannerAd banner = SpotController.getBannerAd(this.context, "spot");
        // start is called directly, skipping the waiting thread; the loader finds only a PopUp
        // item and posts a stopping refresh, which idle() runs.
        banner.start("spot");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(banner.running);
    }
}
