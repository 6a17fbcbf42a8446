// Stand-in for the Unity engine, which is not rebuilt: it only keeps the current activity and logs
// what the Java side sends to the game's objects.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static final String TAG = "Unity";
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String argument)
	{
		Log.i(TAG, gameObject + "." + method + "(" + argument + ")");
	}
}
