/*
 * Bridges a Unity game to Android through static methods that the Unity side calls: it registers
 * the device with GCM, records the result the game reports back, and hands notification timers to
 * MyService. InitGCM runs the registration check. Unity later calls GCMRegisterSuccessfull or
 * GCMRegisterFailed with the outcome. The exit methods write timer values to SharedPreferences,
 * clear MyService.StopService and then start MyService. StopService sets the flag that the running
 * service checks on each tick. Every static method reaches the app through
 * UnityPlayer.currentActivity, so a live Unity activity must exist when they are called.
 */
package com.melviren.fuelPushManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
	public final static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Set by the constructor, so it holds the most recently created instance.
	 */
	static MainActivity currentMainActvity;
	/**
	 * Name of the Unity GameObject that receives UnitySendMessage calls; it must match the
	 * object's name in the scene.
	 */
	public static final String UnityGCMObject = "UTB_GCMManager";
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();		
	}

	@Override
	protected void onStop()
	{
		super.onStop();		
	}

	@Override
	protected final void onActivityResult(int id, int resultCode, Intent data)
	{
		super.onActivityResult(id, resultCode, data);
	}

	
	public MainActivity()
	{ 
		currentMainActvity = this;
	}

	public static void InitGCM()
	{
		Log.e(TAG, "Trying to init GCM");
		settingUpGCM(); 
}

	/**
	 * checkDevice and checkManifest throw if GCM can't run on this device or the manifest lacks
	 * its declarations; the catch below only logs, so registration is silently skipped. An empty
	 * id means the device has never registered, so a registration request is sent. A stored id
	 * that the server hasn't confirmed is passed to Unity's RegisterGCM so the game can submit it.
	 */
	private static void settingUpGCM()
	{
		// Make sure the device has the proper dependencies.
		try
		{
			GCMRegistrar.checkDevice(UnityPlayer.currentActivity.getApplicationContext());
			GCMRegistrar.checkManifest(UnityPlayer.currentActivity.getApplicationContext());

			// Get GCM registration id
			String regId = GCMRegistrar.getRegistrationId(UnityPlayer.currentActivity.getApplicationContext());
			// Check if regid already presents
			if (regId.equals(""))
			{
				GCMRegistrar.register(UnityPlayer.currentActivity.getApplicationContext(), SENDER_ID);
				GCM_REGISTER = true;
			} else
			{
				// Device is already registered on GCM, check server.
				if (!GCMRegistrar.isRegisteredOnServer(UnityPlayer.currentActivity.getApplicationContext()))
				{
					Log.e(MainActivity.TAG, "Trying to send register call for GCM to Unity Method");
					UnityPlayer.UnitySendMessage(UnityGCMObject, "RegisterGCM", regId);
				}
			}

		} catch (Exception e)
		{
			Log.e(TAG, "Exception " + e.toString());
		}

	}

	/**
	 * Called from Unity once its server accepts the id; the flag keeps settingUpGCM from sending
	 * the id to Unity again.
	 */
	public static void GCMRegisterSuccessfull()
	{
		Log.e(TAG, "Success inside Jar");
		GCMRegistrar.setRegisteredOnServer(UnityPlayer.currentActivity.getApplicationContext(), true);
	}

	/**
	 * Called from Unity when the server rejects the id; drops the device's GCM registration.
	 */
	public static void GCMRegisterFailed()
	{
		Log.e(TAG, "Failure inside Jar");
		GCMRegistrar.unregister(UnityPlayer.currentActivity.getApplicationContext());
	}

	/**
	 * Set to true after settingUpGCM sends a new registration request; this class never resets it.
	 */
	public static boolean GCM_REGISTER = false;

	public static final String TAG = "GCM";

	/**
	 * Writes six timers into the "TimeToNotify" preferences under fixed keys, then starts
	 * MyService. Some keys differ from the parameter names: buyTimer is stored as "healthTimer"
	 * and upgradeTimer as "dailyLeaderBoardTimer". Committing after each put writes every value
	 * synchronously before the service starts.
	 */
	public static void appExit(int timeToPush,int reminderCallDuration,int buyTimer,int upgradeTimer,int weaklyLeaderBoardTimer,int monthlyLeaderBoardTimer)
	{
		Log.e("", " app Exit ______ Time To Push " + timeToPush);
		MyService.StopService = false;
		
		SharedPreferences settings = UnityPlayer.currentActivity.getApplicationContext().getSharedPreferences("TimeToNotify", 0);
		Log.e("", " SharedPreferences settings  ");
		SharedPreferences.Editor prefEditor = settings.edit();
		Log.e("", " prefEditor");
		prefEditor.putInt("TimeInMilis", timeToPush);
		prefEditor.commit();
		
		prefEditor.putInt("ReminderCallDuration", reminderCallDuration);
		prefEditor.commit();
		
		prefEditor.putInt("healthTimer", buyTimer);
		prefEditor.commit();
		
		prefEditor.putInt("dailyLeaderBoardTimer", upgradeTimer);
		prefEditor.commit(); 
		
		prefEditor.putInt("weaklyLeaderBoardTimer", weaklyLeaderBoardTimer);
		prefEditor.commit(); 
		
		prefEditor.putInt("MonthlyLeaderBoardTimer", monthlyLeaderBoardTimer);
		prefEditor.commit();
		
		Intent i = new Intent(UnityPlayer.currentActivity.getApplicationContext(), MyService.class);
		Log.e("", " starting service ");
		UnityPlayer.currentActivity.getApplicationContext().startService(i);
	}

	/**
	 * Returns without starting the service if either array is null or empty, or if their lengths
	 * differ, because Times[i] pairs with Messages[i]. Example: Times={5000} and
	 * Messages={"Fuel:Tank full"} store TimerCount=1, Type0=5000 and Type0s="Fuel:Tank full". The
	 * static arrays serve a service in the same process, and the stored copy lets a recreated
	 * service rebuild them. Each message needs a colon, because MyService splits title from body
	 * at the first one.
	 */
	public static void OnAppExit(int[] Times, String[] Messages)
	{
		
		Log.e("PUSH", " OnAppExit()");
		
		if (Times != null && Messages != null)
		{
			
			if(Times.length <= 0 || Messages.length <= 0)
			{
				return;
			}
			
			if (Times.length != Messages.length)
			{
				return;
			}

			MyService.StopService = false;
			MyService.Messages = Messages;
			MyService.Times = Times;		
			SharedPreferences settings = UnityPlayer.currentActivity.getApplicationContext().getSharedPreferences(MyService.UTB_Key, 0);
			SharedPreferences.Editor prefEditor = settings.edit();
			prefEditor.putInt("TimerCount", Times.length);
			for (int i = 0; i < Times.length; i++)
			{
				prefEditor.putInt(MyService.KeyPrefix + i, Times[i]);
				prefEditor.commit();
				prefEditor.putString(MyService.KeyPrefix + i + "s", Messages[i]);
				prefEditor.commit();			
				Log.e("PUSH", "OnAppExit ______ Times" + i + "= " + Times[i] + ":  Message = " + Messages[i]);
			}
			
			// Reads back indices 0 and 1 for logging; with a single timer, index 1 yields the
			// defaults 0 and "".
			Log.e("PUSH", " settings.getInt(KeyPrefix0, 0) =" + settings.getInt(MyService.KeyPrefix + 0, 0));
			Log.e("PUSH", " settings.getInt(KeyPrefix1, 0) =" + settings.getInt(MyService.KeyPrefix + 1, 0));
			
			Log.e("PUSH", " settings.getInt(KeyPrefix0s, 0) ="+ settings.getString(MyService.KeyPrefix + 0 + "s", ""));
			Log.e("PUSH", " settings.getInt(KeyPrefix1s, 0) ="+ settings.getString(MyService.KeyPrefix + 1 + "s", ""));
			
			Intent i = new Intent(UnityPlayer.currentActivity.getApplicationContext(), MyService.class);
			Log.e("PUSH", " starting service ");
			UnityPlayer.currentActivity.getApplicationContext().startService(i);
			return;
		}
	}
	
	
	/**
	 * Stores the four scalar timers, then each array element under its array name plus index, for
	 * example "TowerBuildTimes0", in "TimeToNotify". Null or empty arrays are skipped.
	 * MyService.Messages is replaced while MyService.Times keeps its previous value.
	 */
	public static void OnAppExitPre(int EnergyTime,
			int HQCollectableCashTime, 
			int HqUpgradeTime, 
			int UserNotifi,
			int[] TowerBuildTimes, 
			int[] TowerUpgradeTimes, 
			int[] TankUpgradeTimes, 
			int[] TankRecoveryTimes , 
			String[] Messages)
	{
		Log.e("", " app Exit ______ Time To Push " + EnergyTime);
		MyService.StopService = false;
		
		MyService.Messages = Messages;		
		
		SharedPreferences settings = UnityPlayer.currentActivity.getApplicationContext().getSharedPreferences("TimeToNotify", 0);
		Log.e("", " SharedPreferences settings  ");
		SharedPreferences.Editor prefEditor = settings.edit();
		Log.e("", " prefEditor");
		prefEditor.putInt("EnergyTime", EnergyTime);
		prefEditor.commit();
		
		prefEditor.putInt("HQCollectableCashTime", HQCollectableCashTime);
		prefEditor.commit();
		
		prefEditor.putInt("HqUpgradeTime", HqUpgradeTime);
		prefEditor.commit();
		
		prefEditor.putInt("UserNotifi", UserNotifi);
		prefEditor.commit(); 
		int i;
		if(TowerBuildTimes != null && TowerBuildTimes.length > 0 )
		{
			for ( i = 0; i < TowerBuildTimes.length; i++)
			{
				prefEditor.putInt("TowerBuildTimes" + i, TowerBuildTimes[i]);
				prefEditor.commit();
			}
		}
		
		if(TowerUpgradeTimes != null && TowerUpgradeTimes.length > 0 )
		{
			for ( i = 0; i < TowerUpgradeTimes.length; i++)
			{
				prefEditor.putInt("TowerUpgradeTimes" + i, TowerUpgradeTimes[i]);
				prefEditor.commit();
			}
		}
		
		if(TankUpgradeTimes != null && TankUpgradeTimes.length > 0 )
		{
			for ( i = 0; i < TankUpgradeTimes.length; i++)
			{
				prefEditor.putInt("TankUpgradeTimes" + i, TankUpgradeTimes[i]);
				prefEditor.commit();
			}
		}
		
		if(TankRecoveryTimes != null && TankRecoveryTimes.length > 0 )
		{
			for ( i = 0; i < TankRecoveryTimes.length; i++)
			{
				prefEditor.putInt("TankRecoveryTimes" + i, TankRecoveryTimes[i]);
				prefEditor.commit();
			}
		}
		
		Intent i1 = new Intent(UnityPlayer.currentActivity.getApplicationContext(), MyService.class);
		Log.e("", " starting service ");
		UnityPlayer.currentActivity.getApplicationContext().startService(i1);
	}

	/**
	 * Only raises the flag; the service acts on it at its next one-second tick.
	 */
	public static void StopService()
	{
		MyService.StopService = true;
	}
}
