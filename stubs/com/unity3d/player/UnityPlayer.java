// Stand-in for the Unity engine's player: there is no engine behind it. Each message sent to the
// game's scripts is written to Android's log under the tag "Unity", so that a run can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	/**
	 * Unlike Unity, which calls the method on the named GameObject, this only logs.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}
