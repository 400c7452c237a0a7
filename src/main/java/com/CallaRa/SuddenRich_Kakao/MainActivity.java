/*
 * Hosts the Unity player and bridges it to the Kakao plugin. On creation it registers itself as
 * the plugin callback and passes along the launch intent's URI, and plugin messages reach Unity
 * through sendMessage. Unity starts a payment by calling StartKakaoPayment with JSON, and
 * onActivityResult reports request 2001 to KakaoManager while every other request goes back to the
 * plugin.
 */
package com.CallaRa.SuddenRich_Kakao;

import android.content.Intent;
import android.os.Bundle;

import com.kakao.unity.plugin.KakaoAndroid;
import com.kakao.unity.plugin.KakaoAndroidInterface;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity implements KakaoAndroidInterface {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Loads AsyncTask before super.onCreate; any Throwable, including a missing class, is
			// ignored.
			Class.forName("android.os.AsyncTask");
		} catch(Throwable ignore) {
			// ignored
		}

		super.onCreate(savedInstanceState);
		
		KakaoAndroid.plugin = this;
		KakaoAndroid.uri = getIntent().getData();		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2001:
			// For request 2001, result codes other than 86 and 87 send nothing to Unity.
			if (resultCode == 86) {
				UnityPlayer.UnitySendMessage("KakaoManager", "OnKakaoPaymentSuccess", "");
			} else if (resultCode == 87) {
				UnityPlayer.UnitySendMessage("KakaoManager", "OnKakaoPaymentError", "");
			}
			break;
		default:
			KakaoAndroid.getInstance().activityResult(this, requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void sendMessage(String name, String callback, String result) {
		UnityPlayer.UnitySendMessage(name, callback, result);

	}

	@Override
	public void kakaoUnityExtension(String payload) {
		KakaoAndroid.getInstance().execute(this, payload);

	}

	public void StartKakaoPayment(String jsonParam) {
		try {
			// optString turns missing keys into empty strings; only malformed JSON is caught,
			// which logs and skips the payment.
			JSONObject param = new JSONObject(jsonParam);
			KakaoAndroid.getInstance().getKakao().startPaymentActivity(
					this,
					param.optString("cliendkey"),
					param.optString("secretkey"),
					param.optString("accessToken"),
					param.optString("itemCode"),
					"",
					param.optString("userID"),
					"dev");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
