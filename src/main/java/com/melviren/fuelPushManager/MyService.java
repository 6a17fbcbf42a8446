/*
 * Counts down notification timers once a second and posts a notification as each one expires.
 * onCreate resets the flags and schedules mUpdateTime, which calls updateTime. On its first tick
 * updateTime loads Times and Messages from the UTB_Key preferences. Each tick subtracts 1000 ms
 * from every timer, saves the results, notifies for timers that just passed zero, and then either
 * reschedules itself or stops once all timers are finished. The public static fields are shared
 * with MainActivity, which fills them before starting the service.
 */
package com.melviren.fuelPushManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class MyService extends Service
{

	/**
	 * Bound to the thread that constructs the service, the main thread, so every tick runs there.
	 */
	private final Handler mHandler = new Handler(); 
	
	public static String UTB_Key = "UTB_PUSH_TIMES";
	public static String KeyPrefix = "Type";
	public static int[] Times;
	public static String[] Messages;
	/**
	 * True once the arrays have been loaded from preferences; onCreate clears it so each new
	 * instance reloads them.
	 */
	public static boolean isServiceActive = false;
	
	public static boolean StopService = false;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		isServiceActive = false;
		StopService = false;
		// Removes any pending tick before posting a new one, so only one chain of callbacks runs.
		stopTimer();
		Log.e("", " Service Start");
		mHandler.postDelayed(mUpdateTime, 1000L);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The service restarts after being killed; onCreate runs again and rebuilds its state from
		// the saved preferences.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Any exception, such as a message without a colon, stops the service, because the next tick
	 * is posted only at the end of updateTime.
	 */
	Runnable mUpdateTime = new Runnable()
	{
		public void run()
		{
			try
			{
				updateTime();
			} catch (Exception e)
			{
				stopSelf();
			}
		}
	};
	
	public static final String PackageName = "com.zenlenix.tank.destruction.multiplayer";
	public static final String APP_NAME = "Tank Destruction: Multiplayer"; 

	
	void updateTime()
	{
		Log.e("PUSH", " timer started ");
		
		if(StopService)
		{
			mHandler.removeCallbacks(mUpdateTime);
			Log.e("", " pause service called");
			SharedPreferences settings = getApplicationContext().getSharedPreferences(UTB_Key, 0);
			SharedPreferences.Editor prefEditor = settings.edit();
			
			for (int i = 0; i < Messages.length; i++)
			{
				prefEditor.putInt(KeyPrefix + i, 0);
				prefEditor.commit();
			}			
			isServiceActive = false;
			stopSelf();
			return;
		}
		
		if (!isServiceActive)
		{
			isServiceActive = true;
			SharedPreferences settings = getSharedPreferences(UTB_Key, 0);
			Log.e("PUSH", " isServiceActive=" + isServiceActive);
			int i = 0;
			if (Times == null)
			{
				Log.e("PUSH", " Times =null");
				// When this process never received Times, both arrays are sized from the stored
				// TimerCount; a missing count gives empty arrays.
				Times = new int[settings.getInt("TimerCount", 0)];
				Messages = new String[settings.getInt("TimerCount", 0)];
			}
			
			for (i = 0; i < Times.length; i++)
			{
				Log.e("PUSH", " Times[i] ="+Times[i]);
				Times[i] = settings.getInt(KeyPrefix + i, 0);
				Messages[i] = settings.getString(KeyPrefix + i + "s", "");
				Log.e("PUSH", " Times[i] ="+Times[i] + " Message = " +Messages[i]);
			}
		}


		SharedPreferences settings = getApplicationContext().getSharedPreferences(UTB_Key, 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		
		for (int i = 0; i < Times.length; i++)
		{
			// Saving after each subtraction lets a restarted service resume from the last
			// remaining time.
			Times[i] = Times[i] - 1000;
			prefEditor.putInt(KeyPrefix + i, Times[i]);
			prefEditor.commit();
			Log.e("PUSH", "Remaining Time = " + Times[i]);
		}

		//Show Push
		for (int i = 0; i < Times.length; i++)
		{
			// The window [-1000, -1] makes each timer fire once. Example: 2500 becomes 1500, then
			// 500, then -500 (notify), then -1500, which is outside the window. Using i+1 as the
			// notification id makes each slot replace its own earlier notification.
			if(Times[i] < 0 && Times[i] >= -1000)
			{
				showPush(GetTitleFromString(Messages[i]), GetMessageFromString(Messages[i]), i +1);
				Log.e("PUSH", "Message Title  = " + GetTitleFromString(Messages[i]));
				Log.e("PUSH", "Message  = " + GetMessageFromString(Messages[i]));
				Log.e("PUSH", " Show Push");
			}
		}		
		
		
		//Stop service if it finished.
		int finalcount = 0;
		for (int i = 0; i < Times.length; i++)
		{
			// A timer counts as finished only on the tick after it fired. With empty arrays, 0
			// equals 0 and the service stops at once.
			if (Times[i] < -1000) {
				finalcount++;
				}
		}
		
		
		if (finalcount == Times.length)
		{
			Log.e("PUSH", " Stopping Service ");
			stopSelf();
		}
		else
		{
			mHandler.postDelayed(mUpdateTime, 1000L);
			Log.e("PUSH", " Continue ...  ");
		}
	}

	public static String EnergyText;
	public static String ReminderText;
	
	/**
	 * Returns the text before the first colon; for example, "Fuel:Tank full" gives "Fuel". Null
	 * returns "". With no colon, indexOf is -1 and substring throws.
	 */
	public  String GetTitleFromString(String Message)
	{
		String temp = "";
		if (Message != null)
		{
			temp = Message.substring(0, Message.indexOf(":"));
		}
		return  temp;
	}
	
	/**
	 * Returns the text after the first colon, for example "Tank full". With no colon, indexOf+1 is
	 * 0, so the whole string is returned.
	 */
	public String GetMessageFromString(String Message)
	{
		String temp = "";
		if (Message != null)
		{
			temp = Message.substring(Message.indexOf(":")+1, Message.length());
		}
		return  temp;
	}

	/**
	 * Takes its icon from the package named by PackageName; if that package isn't installed, it
	 * looks up an "app_icon" drawable by name. Tapping opens that package's launch intent. Using
	 * NotificationIndx as the request code keeps each slot's PendingIntent separate, and
	 * FLAG_CANCEL_CURRENT replaces an older one for the same slot.
	 */
	void showPush(CharSequence title, CharSequence disc, int NotificationIndx)
	{
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Resources res = getResources();
		int icon;
		try
		{
			 icon = getPackageManager().getApplicationInfo(PackageName, 0).icon;
		} catch (PackageManager.NameNotFoundException e)
		{			
			 icon = res.getIdentifier("app_icon", "drawable", PackageName);
			e.printStackTrace();
		}
		Notification notification = new Notification(icon, title, System.currentTimeMillis());
		Intent intent = getPackageManager().getLaunchIntentForPackage(PackageName);
		PendingIntent contentIntent = PendingIntent.getActivity(this, NotificationIndx,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, title, disc,
				contentIntent);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.defaults |= Notification.DEFAULT_SOUND;

		notification.defaults |= Notification.DEFAULT_VIBRATE;

		if (mNotificationManager != null)
			mNotificationManager.notify(NotificationIndx, notification);
	}

	/**
	 * Ignores any exception, so calling it before anything is scheduled is harmless.
	 */
	public void stopTimer()
	{
		try
		{
			mHandler.removeCallbacks(mUpdateTime);
		} catch (Exception e)
		{
		}
	}
	
}
