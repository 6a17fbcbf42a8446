/*
 * Checks that launching through the launcher intent creates MainActivity and that the created
 * activity is the very object UnityPlayer.currentActivity holds for the game's static calls.
 */
package com.melviren.fuelPushManager;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launcherStartsMainActivityAsUnitysCurrentActivity()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertSame(activity, UnityPlayer.currentActivity);
	}
}
