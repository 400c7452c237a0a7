/*
 * Checks how the spot key manager stores spot JSON, prunes a spot's mediation networks and answers
 * queries, including the fallbacks for spots without data. Each test starts from a new manager,
 * created by building a controller.
 */
package com.igaworks.displayad.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotKeyManagerTest {

    private SpotKeyManager spotKeys;

    /** The SDK as SpotController.initialize builds it: the controller creates the spot key manager. */
    @Before
    public void initialize() {
        SpotKeyManager.instance = null;
        new SpotController(RuntimeEnvironment.getApplication());
        // A null context is enough here because the controller built just above has already
        // created the manager.
        this.spotKeys = SpotKeyManager.getInstance(null);
    }

    @After
    public void destroy() {
        SpotController.getInstance().destroy();
    }

    @Test
    public void savedSpotJsonIsParsedPrunedAndQueried() {
        this.spotKeys.saveSpotJson("spot", "{\"mediation\":[\"AdMob\",\"TAd\",\"IGAW\"],\"serverToServer\":[\"TAd\"],"
                + "\"items\":[{\"key\":\"b1\",\"type\":\"Banner\"},{\"key\":\"p1\",\"type\":\"PopUp\"}]}");
        assertTrue(this.spotKeys.isSpotInitialized("spot"));
        // The spot is registered under the Banner type before it is queried; compare the Video
        // case below, where the same step leaves no data.
        this.spotKeys.setSpotKey("Banner", "spot");

        // AdMob's adapter is not bundled; TAd serves server to server and IGAW always does.
        assertEquals(List.of("TAd", "IGAW"), this.spotKeys.getSpotData("spot").getMediationList());
        assertTrue(this.spotKeys.hasMediationNetworks("spot"));
        // Index 1 counts in the pruned list [TAd, IGAW], not in the JSON's list.
        assertEquals("IGAW", this.spotKeys.getMediationNetwork("spot", 1));
        // TAd is named in the spot's serverToServer list; AdMob is not.
        assertTrue(this.spotKeys.isServerToServer("TAd", "spot"));
        assertFalse(this.spotKeys.isServerToServer("AdMob", "spot"));
        assertTrue(this.spotKeys.hasAdsOfType("spot", "Banner"));
        assertTrue(this.spotKeys.hasAdsOfType("spot", "PopUp"));
        assertFalse(this.spotKeys.hasAdsOfType("spot", "Interstitial"));
        // The static lookup finds an item by its key within the given spot.
        assertEquals("PopUp", SpotKeyManager.getAdItem("p1", "spot").getType());
    }

    @Test
    public void missingSpotDataAnswersFalseIgawOrNull() {
        assertFalse(this.spotKeys.isSpotInitialized("unknown"));
        assertFalse(this.spotKeys.isServerToServer("IGAW", "unknown"));
        this.spotKeys.setSpotKey("Banner", "unknown");
        assertFalse(this.spotKeys.hasAdsOfType("unknown", "Banner"));
        assertFalse(this.spotKeys.hasMediationNetworks("unknown"));
        // A spot without data still yields IGAW as its network rather than null.
        assertEquals("IGAW", this.spotKeys.getMediationNetwork("unknown", 0));
        assertNull(SpotKeyManager.getAdItem("b1", "unknown"));

        this.spotKeys.saveSpotJson("video", "{\"items\":[{\"key\":\"v1\",\"type\":\"Banner\"}]}");
        this.spotKeys.setSpotKey("Video", "video");
        // Data saved for this spot is not returned once its key is set under type Video.
        assertNull(this.spotKeys.getSpotData("video"));
    }
}
