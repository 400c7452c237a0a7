/*
 * Exercises SpotController's init, its stored settings and its per-key ad objects under
 * Robolectric, each test from a freshly built controller and spot key manager and ending in
 * destroy. Results are read from the controller's getters, the spot key manager, and counts of log
 * lines under the controller's tag, since init reports the keys it found only in the log. The
 * expected keys come from the test app's manifest meta-data.
 */
package com.igaworks.displayad.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SpotControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 250 times at 20 ms, about five seconds, then asserts once more, so a timeout
     * fails instead of returning. BannerAdTest uses it too.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for(int i = 0; i < 250 && !condition.getAsBoolean(); ++i) {
            Thread.sleep(20L);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A fresh SDK for each test, built as SpotController.initialize builds it in a new process. */
    @Before
    public void newProcess() {
        // Without this, the controller built next would reuse the manager and spot JSON of an
        // earlier test.
        SpotKeyManager.instance = null;
        new SpotController(this.context);
    }

    @After
    public void destroy() {
        SpotController.getInstance().destroy();
    }

    private int logsContaining(String text) {
        int count = 0;
        for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(SpotController.logTag)) {
            // Counts matching lines, not occurrences of the text within a line.
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void initTakesTheManifestsKeysClearsTheSpotStoreAndMarksTheSdkReady() throws Exception {
        // Saved before init so the test can show that init clears it: the spot is no longer
        // initialized afterwards.
        SpotKeyManager.getInstance(this.context).saveSpotJson("spot", "{}");
        SpotController controller = SpotController.initialize(this.context, false);
        await(controller::isSdkReady);
        // Exactly one of each line shows that init ran once.
        assertEquals(1, this.logsContaining("Config loaded: app key SuddenRich_Kakao_app_key, market google"));
        assertEquals(1, this.logsContaining("Init DA SDK Version"));
        assertTrue(SpotKeyManager.getInstance(this.context).isConfigLoaded());
        assertFalse(SpotKeyManager.getInstance(this.context).isSpotInitialized("spot"));
    }

    @Test
    public void initPrefersIgaworksKeysThenAdPopcornsAndDefaultsTheMarketToGoogle() {
        // Robolectric's package manager lets the test edit the installed app's meta-data in place
        // between calls.
        ApplicationInfo appInfo = shadowOf(this.context.getPackageManager())
                .getInternalMutablePackageInfo(this.context.getPackageName()).applicationInfo;
        Bundle metaData = appInfo.metaData;
        metaData.putString("adPOPcorn_media_key", "popcorn_key");
        metaData.putString("adPOPcorn_market_info", "popcorn_market");
        // Passing true skips init, so the only init runs are the direct initSdk calls below, each
        // checked right after it returns.
        SpotController controller = SpotController.initialize(this.context, true);
        controller.initSdk(this.context, false, false);
        // Each step logs a different text, so a count of 1 checks one case at a time; here the
        // igaworks keys win over the adPOPcorn keys just added.
        assertEquals(1, this.logsContaining("app key SuddenRich_Kakao_app_key, market google"));

        metaData.remove("igaworks_app_key");
        metaData.remove("igaworks_market_info");
        // With the igaworks keys gone, both adPOPcorn values are used.
        controller.initSdk(this.context, false, false);
        assertEquals(1, this.logsContaining("app key popcorn_key, market popcorn_market"));

        metaData.remove("adPOPcorn_market_info");
        // With no market key of either kind, the market falls back to google.
        controller.initSdk(this.context, false, false);
        assertEquals(1, this.logsContaining("app key popcorn_key, market google"));

        appInfo.metaData = null;
        // With no meta-data bundle at all, the app key is empty and the market is still google.
        controller.initSdk(this.context, false, false);
        assertEquals(1, this.logsContaining("app key , market google"));
    }

    @Test
    public void skippedOrRepeatedInitStartsNoInit() {
        SpotController controller = SpotController.initialize(this.context, true);
        assertEquals(0, this.logsContaining("Init DA SDK Version"));
        controller.ensureInitialized(this.context, false);
        controller.ensureInitialized(this.context, false);
        assertEquals(1, this.logsContaining("Init DA SDK Version"));
    }

    @Test
    public void settingsPersistAndFallBackToDefaults() {
        SpotController controller = SpotController.initialize(this.context, true);
        // Defaults: a 60-second refresh, landscape off, latitude -1000, gender "3", age "0".
        assertEquals(60, controller.getRefreshRate());
        assertFalse(controller.isSensorLandscapeEnabled());
        assertEquals(-1000.0D, controller.getLatitude(), 0.0D);
        assertEquals("3", controller.getGender());
        assertEquals("0", controller.getAge());

        controller.setRefreshRate(30);
        controller.setSensorLandscapeEnabled(true);
        controller.setLocation(37.5D, 127.0D);
        // Gender and age are written straight to the "adpopcorn_parameter" preferences; mode 0 is
        // MODE_PRIVATE.
        this.context.getSharedPreferences("adpopcorn_parameter", 0).edit()
                .putString("adpopcorn_sdk_gender", "1").putString("adpopcorn_sdk_age", "25").commit();
        assertEquals(37.5D, controller.getLatitude(), 0.0D);
        assertEquals(127.0D, controller.getLongitude(), 0.0D);

        // A second controller on the same context reads back the refresh rate, the landscape flag,
        // gender and age, so they outlive the first.
        SpotController restarted = new SpotController(this.context);
        assertEquals(30, restarted.getRefreshRate());
        assertTrue(restarted.isSensorLandscapeEnabled());
        assertEquals("1", restarted.getGender());
        assertEquals("25", restarted.getAge());
    }

    @Test
    public void adObjectsAreKeptPerSpotKeyUntilStoppedOrDestroyed() {
        SpotController controller = SpotController.initialize(this.context, true);
        BannerAd banner = SpotController.getBannerAd(this.context, "spot");
        // A lookup by key alone gives the same object as the lookup with a context.
        assertSame(banner, SpotController.getBannerAd("spot"));
        Context other = new ContextWrapper(this.context);
        // A lookup with another context gives the same banner but binds it to that context.
        assertSame(banner, SpotController.getBannerAd(other, "spot"));
        assertSame(other, banner.context);
        InterstitialAd interstitial = SpotController.getInterstitialAd(this.context, "spot");
        assertSame(interstitial, SpotController.getInterstitialAd("spot"));
        NativeAd nativeAd = SpotController.getNativeAd(this.context, "spot");
        assertSame(nativeAd, SpotController.getNativeAd(this.context, "spot"));
        PopupAd popup = SpotController.getPopupAd(this.context, "spot");
        assertSame(popup, SpotController.getPopupAd(this.context, "spot"));

        // Stopping clears each banner, dropping its context, and forgets it, so the next lookup
        // builds a new one; interstitials are left as they were.
        controller.stopBannerAds();
        assertNull(banner.context);
        assertNotSame(banner, SpotController.getBannerAd("spot"));
        assertSame(interstitial, SpotController.getInterstitialAd("spot"));

        // Saving right before destroy shows that destroy also empties the spot store, besides
        // dropping the interstitial, native and popup objects.
        SpotKeyManager.getInstance(this.context).saveSpotJson("spot", "{}");
        controller.destroy();
        assertFalse(SpotKeyManager.getInstance(this.context).isSpotInitialized("spot"));
        assertNotSame(interstitial, SpotController.getInterstitialAd("spot"));
        assertNotSame(nativeAd, SpotController.getNativeAd(this.context, "spot"));
        assertNotSame(popup, SpotController.getPopupAd(this.context, "spot"));
    }
}
