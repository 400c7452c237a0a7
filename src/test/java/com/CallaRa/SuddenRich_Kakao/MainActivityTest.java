package com.CallaRa.SuddenRich_Kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kakao.unity.plugin.KakaoAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity launch(Uri uri) {
		// setup() takes the activity through create, start and resume, so what onCreate registers
		// is in place when it returns.
		return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).setData(uri)).setup().get();
	}

	private static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		// The exact counts asserted below assume Robolectric starts each test with an empty log.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launchRegistersTheBridgeAndHandsOnTheLaunchUri() {
		Uri uri = Uri.parse("kakao://launch?friend=7");
		MainActivity activity = launch(uri);
		assertSame(activity, KakaoAndroid.plugin);
		assertEquals(uri, KakaoAndroid.uri);

		// A launch without data sets the stored URI back to null, so the field follows the latest
		// launch.
		launch(null);
		assertNull(KakaoAndroid.uri);
	}

	@Test
	public void kakaoCallsAreAnsweredToUnity() {
		launch(null).kakaoUnityExtension("{\"action\":\"friends\"}");
		List<String> messages = unityMessages();
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("KakaoManager.OnKakaoResponse({"));
		assertTrue(messages.get(0).contains("\"action\":\"friends\""));
	}

	@Test
	public void paymentOpensKakaosScreenWithTheJsonsValues() {
		MainActivity activity = launch(null);
		activity.StartKakaoPayment("{\"cliendkey\":\"client\",\"secretkey\":\"secret\",\"accessToken\":\"token\","
				+ "\"itemCode\":\"gold100\",\"userID\":\"user7\"}");
		ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2001, payment.requestCode);
		Bundle extras = payment.intent.getExtras();
		assertEquals("client", extras.getString("clientKey"));
		assertEquals("secret", extras.getString("secretKey"));
		assertEquals("token", extras.getString("accessToken"));
		assertEquals("gold100", extras.getString("itemCode"));
		assertEquals("user7", extras.getString("userId"));
		// The phase is not in the JSON; the activity always passes "dev".
		assertEquals("dev", extras.getString("phase"));
	}

	@Test
	public void paymentJsonThatDoesNotParseOpensNothing() {
		MainActivity activity = launch(null);
		activity.StartKakaoPayment("{\"cliendkey\":");
		// JSON that does not parse opens no screen at all.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void paymentResultsReachKakaoManagerOnlyFor86And87() {
		MainActivity activity = launch(null);
		for (int resultCode : new int[] {86, 87, MainActivity.RESULT_CANCELED}) {
			// Even "{}" parses and opens a screen; each pass answers that screen with the next
			// code, 86, then 87, then cancel.
			activity.StartKakaoPayment("{}");
			shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, null);
		}
		// 86 gives success and 87 gives error, in that order; the cancel result sends nothing to
		// Unity.
		assertEquals(List.of("KakaoManager.OnKakaoPaymentSuccess()", "KakaoManager.OnKakaoPaymentError()"), unityMessages());
	}

	@Test
	public void otherResultsAreHandedToKakao() {
		// Request code 7 is not the payment's 2001, so the result goes to the plugin, whose answer
		// carries the request code.
		launch(null).onActivityResult(7, MainActivity.RESULT_OK, null);
		List<String> messages = unityMessages();
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("\"requestCode\":7"));
	}
}
