// Stand-in for the Unity engine's player activity: an Activity and nothing more, so that the
// game's activity runs without the engine.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
