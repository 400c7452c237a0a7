/*
 * Plays one scripted session under Robolectric: a launch with a URI, a Kakao call, a payment
 * answered as unpaid, an unrelated activity result, then the ad SDK's init, a saved spot and a
 * banner run through a minute of main-looper time. It asserts nothing; each step is announced with
 * say, and what happened is read from the Android log printed between those lines.
 */
package com.CallaRa.SuddenRich_Kakao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.igaworks.displayad.spot.SpotController;
import com.igaworks.displayad.spot.SpotKeyManager;
import com.kakao.unity.plugin.KakaoAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test: Android (Robolectric) launches MainActivity with a launch URI, then this
 * plays the game's scripts' part once, with Android's log printed. Run: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	private static void say(String line) {
		System.out.println("=== " + line);
	}

	@Test
	public void play() throws Exception {
		// Robolectric's log shadow then echoes every android.util.Log line to standard output,
		// interleaved with the say lines.
		ShadowLog.stream = System.out;
		Uri launchUri = Uri.parse("kakao://launch?friend=7");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_VIEW).setData(launchUri)).setup().get();
		say("launched " + launchUri + "; Kakao bridge is MainActivity: " + (KakaoAndroid.plugin == activity)
				+ ", Kakao's URI: " + KakaoAndroid.uri);

		say("kakaoUnityExtension({\"action\":\"friends\"})");
		activity.kakaoUnityExtension("{\"action\":\"friends\"}");

		say("StartKakaoPayment");
		activity.StartKakaoPayment("{\"cliendkey\":\"client\",\"secretkey\":\"secret\",\"accessToken\":\"token\","
				+ "\"itemCode\":\"gold100\",\"userID\":\"user7\"}");
		ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
		say("payment screen opened, request code " + payment.requestCode + ": " + payment.intent.getExtras());
		say("the payment screen answers unpaid (87)");
		// receiveResult hands the result back to the activity as if the payment screen had
		// finished with code 87, which MainActivityTest expects to end as a payment error message
		// to Unity.
		shadowOf(activity).receiveResult(payment.intent, 87, null);

		say("another screen's result (request code 7) comes back");
		activity.onActivityResult(7, MainActivity.RESULT_OK, null);

		say("SpotController.initialize");
		SpotController controller = SpotController.initialize(activity, false);
		// Init runs on another thread when the second argument is false, so this polls every 20
		// ms, with no time limit.
		while (!controller.isSdkReady()) {
			Thread.sleep(20L);
		}
		say("refresh rate " + controller.getRefreshRate() + ", gender " + controller.getGender() + ", age "
				+ controller.getAge() + ", latitude " + controller.getLatitude());

		say("the game's spot JSON is saved");
		// The spot is saved only after init because init clears the spot store, as
		// SpotControllerTest shows, so JSON saved earlier would be lost.
		SpotKeyManager.getInstance(activity).saveSpotJson("main_banner", "{\"mediation\":[\"AdMob\",\"IGAW\"],"
				+ "\"items\":[{\"key\":\"banner_1\",\"type\":\"Banner\"}]}");

		say("a banner is started for main_banner and shown for 60 seconds");
		SpotController.getBannerAd(activity, "main_banner").startBannerAd("main_banner");
		// startBannerAd starts the banner on a new thread; the pause gives that thread time to run
		// before the looper is advanced.
		Thread.sleep(500L);
		// The banner's tick adds one per second of looper time, so a refresh is due only when its
		// count reaches the refresh rate printed above.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		controller.stopBannerAds();
		controller.destroy();
		say("done");
	}
}
