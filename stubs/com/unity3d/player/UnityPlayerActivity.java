// Stand-in for the Unity player's activity (the Unity engine is not available here): a plain
// Activity, so that UnityActivity can start and hand off to MainActivity.
package com.unity3d.player;

import android.app.Activity;

/**
 * A plain Activity here; Unity's version creates and runs the Unity player in onCreate.
 */
public class UnityPlayerActivity extends Activity {
}
