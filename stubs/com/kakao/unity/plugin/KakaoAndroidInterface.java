// Stand-in for the Kakao Unity plugin's bridge: the calls the plugin makes on the game's activity.
package com.kakao.unity.plugin;

public interface KakaoAndroidInterface {

	void sendMessage(String name, String callback, String result);

	void kakaoUnityExtension(String payload);
}
