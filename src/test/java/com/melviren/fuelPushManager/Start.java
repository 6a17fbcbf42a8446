/*
 * Plays a scripted session from the calls system property instead of asserting anything. After
 * MainActivity launches, each ';'-separated call is a reflective static call into MainActivity, a
 * wait that advances the main looper one second at a time, or a push that starts GCMIntentService
 * with a GCM message intent. Queued service starts are run as Android would run them. After each
 * step, report prints new Unity messages, new notifications and self-stopped services.
 */
package com.melviren.fuelPushManager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.android.gcm.GCMBaseIntentService;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README), kept out of the test suite. Under Robolectric it launches MainActivity through
 * the launcher intent, then plays Unity with the calls in -Dcalls, separated by ';': a static method
 * of MainActivity by name with its arguments (int[] as 1,2 and String[] as "a|b"), "wait N" to play
 * Android for N seconds, or "push TITLE PAYLOAD ID" to play the GCM server.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * There is one controller per service class, so a repeated start reaches the running instance
	 * through startCommand. report drops the controller once the service stops itself, and the
	 * next start creates a fresh one.
	 */
	private final Map<Class<?>, ServiceController<?>> running = new HashMap<>();
	/**
	 * Holds the last notification object printed per id, so report prints only new or replaced
	 * ones.
	 */
	private final Map<Integer, Notification> shown = new HashMap<>();
	private int seconds;
	/**
	 * Counts how many Unity log entries report has already printed.
	 */
	private int messagesShown;

	@Test
	public void run() throws Exception
	{
		Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		for (String call : System.getProperty("calls", "").split(";"))
		{
			List<String> words = new ArrayList<>();
			// A quoted word may hold spaces and loses its quotes: push Fuel "Tank is full" 5 gives
			// push, Fuel, Tank is full and 5.
			Matcher word = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(call);
			while (word.find())
				words.add(word.group(1) != null ? word.group(1) : word.group(2));
			if (words.isEmpty())
				continue;
			System.out.println("> " + call.trim());
			if (words.get(0).equals("wait"))
			{
				for (int s = Integer.parseInt(words.get(1)); s > 0; s--)
				{
					// Starts are run before the clock moves, so a service asked for in the
					// previous step ticks during this second.
					runStartedServices();
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
					seconds++;
					report();
				}
			} else if (words.get(0).equals("push"))
			{
				app.startService(new Intent(GCMBaseIntentService.ACTION_MESSAGE).setClassName(app, app.getPackageName() + ".GCMIntentService")
						.putExtra("title", words.get(1)).putExtra("payload", words.get(2)).putExtra("notificationid", words.get(3)));
				runStartedServices();
			} else
				callMainActivity(words);
			report();
		}
		for (String store : new String[] { "TimeToNotify", MyService.UTB_Key })
			System.out.println(store + ": " + new TreeMap<>(app.getSharedPreferences(store, 0).getAll()));
	}

	private void callMainActivity(List<String> words) throws Exception
	{
		for (Method method : MainActivity.class.getMethods())
		{
			// The first public method with the name is called, so overloads are not told apart.
			// Static methods are invoked with a null receiver.
			if (!method.getName().equals(words.get(0)))
				continue;
			Class<?>[] types = method.getParameterTypes();
			Object[] arguments = new Object[types.length];
			for (int i = 0; i < types.length; i++)
			{
				String word = words.get(i + 1);
				// Only int and int[] are converted, and any other parameter gets a String[] split
				// on '|': "1,2" becomes {1, 2}, and "a|b" becomes {"a", "b"}.
				arguments[i] = types[i] == int.class ? Integer.valueOf(word)
						: types[i] == int[].class ? Arrays.stream(word.split(",")).mapToInt(Integer::parseInt).toArray()
						: word.split("\\|");
			}
			method.invoke(null, arguments);
			return;
		}
		throw new IllegalArgumentException("MainActivity has no method " + words.get(0));
	}

	/** Starts or restarts each service that was asked for, as Android does. */
	@SuppressWarnings("unchecked")
	private void runStartedServices() throws Exception
	{
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null)
		{
			Class<?> type = Class.forName(intent.getComponent().getClassName());
			// An IntentService runs one intent to completion and is destroyed. Other services are
			// created once and kept in running.
			if (IntentService.class.isAssignableFrom(type))
			{
				Robolectric.buildIntentService((Class<IntentService>) type, intent).create().handleIntent().destroy();
				continue;
			}
			ServiceController<?> service = running.get(type);
			if (service == null)
				running.put(type, service = Robolectric.buildService((Class<Service>) type, intent).create());
			service.startCommand(0, 0);
		}
	}

	/** Prints what the game was sent and each notification posted since the last report. */
	private void report()
	{
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
		for (; messagesShown < messages.size(); messagesShown++)
			System.out.println("[" + seconds + "s] Unity: " + messages.get(messagesShown).msg);
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		for (StatusBarNotification posted : manager.getActiveNotifications())
		{
			Notification notification = posted.getNotification();
			// put returns the previous object, so a notification already printed is skipped, while
			// a new one under the same id is printed.
			if (shown.put(posted.getId(), notification) != notification)
				System.out.println("[" + seconds + "s] notification " + posted.getId() + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
						+ " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		running.values().removeIf(service -> {
			if (!shadowOf(service.get()).isStoppedBySelf())
				return false;
			System.out.println("[" + seconds + "s] " + service.get().getClass().getSimpleName() + " stopped");
			service.destroy();
			return true;
		});
	}
}
