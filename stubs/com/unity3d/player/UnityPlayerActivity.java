// Stand-in for the Unity engine's activity, which is not rebuilt: creating it makes it the
// activity that UnityPlayer.currentActivity gives to the game's static calls.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
