/*
 * Turns one spot's JSON text into SpotData: the two network name lists, plus ad items keyed by
 * item key in array order. Any JSONException, such as an item without "key" or "type", throws away
 * whatever was parsed so far and yields three new empty collections, after one debug log line.
 */
package com.igaworks.displayad.common;

import android.util.Log;

import com.igaworks.displayad.model.SpotAdItem;
import com.igaworks.displayad.model.SpotData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads a spot's JSON: {"mediation": [network, ...], "serverToServer": [network, ...],
 * "items": [{"key": ..., "type": "Banner" | "Interstitial" | "PopUp" | "Ending"}, ...]}.
 * JSON that does not parse, such as the "" stored for an unknown key, gives empty spot data.
 */
public class SpotKeyParser {

    public static SpotData parse(String json, String adType, boolean alwaysLog) {
        ArrayList<String> mediationList = new ArrayList<String>();
        ArrayList<String> serverToServerList = new ArrayList<String>();
        // A LinkedHashMap keeps the items in array order; a repeated key keeps its first position
        // but takes the later item, so [b1 Banner, b1 PopUp] gives one entry, b1 of type PopUp.
        LinkedHashMap<String, SpotAdItem> adItems = new LinkedHashMap<String, SpotAdItem>();

        try {
            JSONObject spot = new JSONObject(json);
            addAll(mediationList, spot.optJSONArray("mediation"));
            addAll(serverToServerList, spot.optJSONArray("serverToServer"));
            JSONArray items = spot.optJSONArray("items");
            // A missing "items" key, or one that is not an array, gives no ads rather than an
            // error, since optJSONArray answers null.
            for(int i = 0; items != null && i < items.length(); ++i) {
                JSONObject item = items.getJSONObject(i);
                adItems.put(item.getString("key"), new SpotAdItem(item.getString("key"), item.getString("type")));
            }
        } catch (JSONException e) {
            // With alwaysLog the line is always printed; otherwise Logger prints it only when the
            // controller's debug mode is on.
            Logger.log("IgawDisplayAdTools", adType + " spot JSON not parsed: " + e.getMessage(), Log.DEBUG, alwaysLog);
            return new SpotData(new ArrayList<String>(), new ArrayList<String>(), new LinkedHashMap<String, SpotAdItem>());
        }

        return new SpotData(mediationList, serverToServerList, adItems);
    }

    /**
     * A null array, from an absent or non-array key, leaves the list as it was.
     */
    private static void addAll(ArrayList<String> list, JSONArray array) throws JSONException {
        for(int i = 0; array != null && i < array.length(); ++i) {
            list.add(array.getString(i));
        }
    }
}
