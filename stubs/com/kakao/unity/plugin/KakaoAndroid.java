// Stand-in for the Kakao Unity plugin: no Kakao service behind it. It answers every call as a
// signed-out service would, through the bridge that the game's activity registers.
package com.kakao.unity.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class KakaoAndroid {

	public static KakaoAndroidInterface plugin;
	public static Uri uri;
	private static KakaoAndroid instance;
	private final Kakao kakao = new Kakao();

	public static KakaoAndroid getInstance() {
		if (instance == null) {
			instance = new KakaoAndroid();
		}
		return instance;
	}

	public Kakao getKakao() {
		return kakao;
	}

	public void execute(Activity activity, String payload) {
		HashMap<String, Object> answer = new HashMap<String, Object>();
		try {
			answer.put("action", new JSONObject(payload).optString("action"));
			answer.put("error", "not signed in");
		} catch (JSONException e) {
			answer.put("error", "payload is not JSON");
		}
		plugin.sendMessage("KakaoManager", "OnKakaoResponse", new JSONObject(answer).toString());
	}

	public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		HashMap<String, Object> answer = new HashMap<String, Object>();
		answer.put("requestCode", requestCode);
		answer.put("resultCode", resultCode);
		if (data != null) {
			answer.put("data", data.toUri(0));
		}
		plugin.sendMessage("KakaoManager", "OnKakaoResponse", new JSONObject(answer).toString());
	}
}
