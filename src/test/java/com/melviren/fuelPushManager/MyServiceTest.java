/*
 * Tests MyService, the timer service that MainActivity starts when the game exits. Each test
 * launches MainActivity, stores timers through its static calls, takes the service start Android
 * would run, and advances the main looper one second at a time to watch notifications and the
 * schedule. The schedule keeps TimerCount plus, per index, a remaining time (Type0, Type1) and a
 * raw title:text message (Type0s, Type1s). Entry i posts notification i+1, and the service stops
 * itself one tick after the last one.
 */
package com.melviren.fuelPushManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** The timed local notifications that MainActivity hands to MyService. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
	private final SharedPreferences schedule = app.getSharedPreferences(MyService.UTB_Key, 0);

	@Before
	public void launchGameInANewProcess()
	{
		// MyService keeps its state in static fields, which outlive earlier tests in the same JVM,
		// so they are cleared to start like a new process.
		MyService.Times = null;
		MyService.Messages = null;
		MyService.StopService = false;
		MyService.isServiceActive = false;
		Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
	}

	/** Creates the service that the game started, as Android does. */
	private MyService startedService()
	{
		// getNextStartedService removes the intent from the queue, so each test can take the start
		// only once.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());
		ServiceController<MyService> service = Robolectric.buildService(MyService.class, started);
		return service.create().startCommand(0, 0).get();
	}

	private void tick(int seconds)
	{
		// Moving the main looper's clock runs every callback posted within that span, and this
		// drives the service's per-second ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void assertShown(int id, String title, String text)
	{
		Notification notification = notifications.getNotification(id);
		assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void eachEntryNotifiesOnceOnItsTickAndTheServiceStopsWhenAllAreDone()
	{
		// Times are milliseconds, and messages split at the first colon. 2000 reaches 0 after two
		// ticks and posts on the third, 4000 posts on the fifth, and "T:a:b" gives title T and
		// text a:b.
		MainActivity.OnAppExit(new int[] { 2000, 4000 }, new String[] { "T:a:b", "Base:Upgrade done" });
		assertEquals(2, schedule.getInt("TimerCount", 0));
		assertEquals("T:a:b", schedule.getString("Type0s", ""));
		MyService service = startedService();

		tick(2);
		assertEquals(0, notifications.size());
		assertEquals(0, schedule.getInt("Type0", -1));
		tick(1);
		assertShown(1, "T", "a:b");
		Notification first = notifications.getNotification(1);
		assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(MainActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
		tick(1);
		assertNull(notifications.getNotification(2));
		tick(1);
		assertShown(2, "Base", "Upgrade done");
		assertSame(first, notifications.getNotification(1));
		assertFalse(shadowOf(service).isStoppedBySelf());
		tick(1);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void nullEmptyOrUnequalArraysChangeNothing()
	{
		MainActivity.OnAppExit(null, new String[] { "T:a" });
		MainActivity.OnAppExit(new int[0], new String[0]);
		MainActivity.OnAppExit(new int[] { 1000, 2000 }, new String[] { "T:a" });
		assertTrue(schedule.getAll().isEmpty());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void stopServiceZeroesTheStoredTimesOnTheNextTick()
	{
		MainActivity.OnAppExit(new int[] { 5000, 8000 }, new String[] { "A:a", "B:b" });
		MyService service = startedService();
		tick(1);
		// StopService takes effect on the following tick. That tick writes 0 for every entry
		// instead of counting down, then stops the service without posting.
		MainActivity.StopService();
		tick(1);
		assertEquals(0, schedule.getInt("Type0", -1));
		assertEquals(0, schedule.getInt("Type1", -1));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(0, notifications.size());
	}

	@Test
	public void recreatedServiceResumesFromTheStoredTimes()
	{
		MainActivity.OnAppExit(new int[] { 3000 }, new String[] { "Fuel:Tank is full" });
		MyService died = startedService();
		tick(1);
		// The process dies with its queued tick and statics; Android recreates the sticky service.
		died.stopTimer();
		MyService.Times = null;
		MyService.Messages = null;
		Robolectric.buildService(MyService.class).create();
		// 3000 would post on the fourth tick. One tick passed before the restart, so it posts on
		// the third tick after it, which shows the countdown continued from the stored time.
		tick(2);
		assertEquals(0, notifications.size());
		tick(1);
		assertShown(1, "Fuel", "Tank is full");
	}

	@Test
	public void appExitStoresItsTimersAndStartsTheService()
	{
		// The schedule is seeded directly with an entry already at 0, so the started service posts
		// it on its first tick.
		schedule.edit().putInt("TimerCount", 1).putInt("Type0", 0).putString("Type0s", "Fuel:Tank is full").commit();
		MainActivity.appExit(1, 2, 3, 4, 5, 6);
		Map<String, ?> stored = app.getSharedPreferences("TimeToNotify", 0).getAll();
		assertEquals(Map.of("TimeInMilis", 1, "ReminderCallDuration", 2, "healthTimer", 3, "dailyLeaderBoardTimer", 4,
				"weaklyLeaderBoardTimer", 5, "MonthlyLeaderBoardTimer", 6), stored);
		startedService();
		tick(1);
		assertShown(1, "Fuel", "Tank is full");
	}

	@Test
	public void onAppExitPreStoresEachArrayByIndexAndHandsOnTheMessages()
	{
		String[] messages = { "Energy:Full" };
		// A null or empty array stores no key. Other arrays store one key per index, such as
		// TowerBuildTimes0 and TowerBuildTimes1.
		MainActivity.OnAppExitPre(1, 2, 3, 4, new int[] { 10, 11 }, null, new int[0], new int[] { 30 }, messages);
		Map<String, ?> stored = app.getSharedPreferences("TimeToNotify", 0).getAll();
		assertEquals(Map.of("EnergyTime", 1, "HQCollectableCashTime", 2, "HqUpgradeTime", 3, "UserNotifi", 4,
				"TowerBuildTimes0", 10, "TowerBuildTimes1", 11, "TankRecoveryTimes0", 30), stored);
		assertSame(messages, MyService.Messages);
		startedService();
	}
}
