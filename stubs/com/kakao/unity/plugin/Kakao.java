// Stand-in for the Kakao service object: it opens the payment screen for a result under request
// code 2001 with what it was given. It never reports a payment itself; the answer comes from the
// host that runs the screen.
package com.kakao.unity.plugin;

import android.app.Activity;
import android.content.Intent;

public class Kakao {

	public void startPaymentActivity(Activity activity, String clientKey, String secretKey, String accessToken,
			String itemCode, String developerPayload, String userId, String phase) {
		Intent intent = new Intent("com.kakao.unity.plugin.PAYMENT")
				.putExtra("clientKey", clientKey)
				.putExtra("secretKey", secretKey)
				.putExtra("accessToken", accessToken)
				.putExtra("itemCode", itemCode)
				.putExtra("developerPayload", developerPayload)
				.putExtra("userId", userId)
				.putExtra("phase", phase);
		activity.startActivityForResult(intent, 2001);
	}
}
