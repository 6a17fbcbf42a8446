/*
 * Tests push registration and messages against the GCM stubs, where register and unregister answer
 * by starting GCMIntentService instead of reaching a server. Each test launches MainActivity with
 * GCM_REGISTER cleared, drives registration through MainActivity's static calls, then runs the
 * queued answers. What reaches the game is read from the Unity log tag, and the service's own
 * lines from its tag. Messages are delivered as intents straight to GCMIntentService and read back
 * as posted notifications.
 */
package com.zenlenix.tank.destruction.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.melviren.fuelPushManager.MainActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push registration through MainActivity and GCMIntentService, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest
{
	private static final String TAG = "GCMIntentService";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void launchGame()
	{
		// GCM_REGISTER is static and outlives earlier tests, so it is cleared before each launch.
		MainActivity.GCM_REGISTER = false;
		Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
	}

	/** Runs the GCMIntentService starts that GCM's answers asked for, as Android does later. */
	private void deliverGcmAnswers()
	{
		Intent intent;
		// Loops until the queue is empty, because handling one answer can start another, as the
		// unregister answer that follows an unwanted registration.
		while ((intent = shadowOf(app).getNextStartedService()) != null)
			Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	private List<String> logged(String tag)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** Delivers one GCM message to GCMIntentService and returns the notification posted under id. */
	private Notification deliver(Intent message, int id)
	{
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
	}

	private Notification push(String title, String payload, String id)
	{
		// The id string is parsed to find the notification, so it must be numeric.
		return deliver(new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("title", title).putExtra("payload", payload).putExtra("notificationid", id), Integer.parseInt(id));
	}

	@Test
	public void initGcmRegistersAndTheAnswerIsSentToUnity()
	{
		// InitGCM only asks to register, and Unity hears nothing until the answer is handled.
		MainActivity.InitGCM();
		assertTrue(MainActivity.GCM_REGISTER);
		assertTrue(logged(UnityPlayer.TAG).isEmpty());

		deliverGcmAnswers();
		String id = GCMRegistrar.getRegistrationId(app);
		assertFalse(id.isEmpty());
		assertEquals(List.of("UTB_GCMManager.RegisterGCM(" + id + ")"), logged(UnityPlayer.TAG));
	}

	@Test
	public void storedIdIsResentUntilTheServerConfirmsIt()
	{
		MainActivity.InitGCM();
		deliverGcmAnswers();
		// While an id is stored but not confirmed, each InitGCM sends it again instead of
		// registering anew, which gives three identical messages.
		MainActivity.InitGCM();
		MainActivity.InitGCM();
		String sent = "UTB_GCMManager.RegisterGCM(" + GCMRegistrar.getRegistrationId(app) + ")";
		assertEquals(List.of(sent, sent, sent), logged(UnityPlayer.TAG));

		// After confirmation, InitGCM sends nothing and starts no registration.
		MainActivity.GCMRegisterSuccessfull();
		MainActivity.InitGCM();
		assertEquals(3, logged(UnityPlayer.TAG).size());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void failedRegistrationUnregistersAndTheNextInitRegistersAfresh()
	{
		MainActivity.InitGCM();
		deliverGcmAnswers();
		String first = GCMRegistrar.getRegistrationId(app);

		// A failure unregisters: the stub clears the id, and the service logs the unregistration.
		MainActivity.GCMRegisterFailed();
		deliverGcmAnswers();
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertTrue(logged(TAG).contains("Device unregistered"));

		MainActivity.InitGCM();
		deliverGcmAnswers();
		String second = GCMRegistrar.getRegistrationId(app);
		assertNotEquals(first, second);
		// Index 1 is checked because index 0 holds the message with the first id.
		assertEquals("UTB_GCMManager.RegisterGCM(" + second + ")", logged(UnityPlayer.TAG).get(1));
	}

	@Test
	public void registrationNobodyAskedForIsUndone()
	{
		// Registering past MainActivity, with GCM_REGISTER still false, makes the service undo it:
		// the id ends empty, the server flag is false and Unity is told nothing.
		GCMRegistrar.register(app, MainActivity.SENDER_ID);
		deliverGcmAnswers();
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(logged(UnityPlayer.TAG).isEmpty());
	}

	@Test
	public void pushMessageBecomesANotificationThatOpensTheGame()
	{
		// Title and payload become the notification's title and text, and tapping it opens
		// MainActivity and dismisses it.
		Notification notification = push("Fuel", "Tank is full", "5");
		assertEquals("Fuel", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tank is full", notification.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void repeatedIdReplacesAndAnEmptyOrMissingTitleBecomesTheAppName()
	{
		push("Fuel", "Tank is full", "5");
		// The same id 5 replaces the first notification, and an empty title falls back to the app
		// name.
		Notification notification = push("", "Refilled", "5");
		assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
		assertEquals("Tank Destruction: Multiplayer", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Refilled", notification.extras.getString(Notification.EXTRA_TEXT));

		notification = deliver(new Intent(GCMBaseIntentService.ACTION_MESSAGE).putExtra("payload", "No title").putExtra("notificationid", "6"), 6);
		assertEquals("Tank Destruction: Multiplayer", notification.extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void messageWithoutExtrasIsEmptyUnderIdZero()
	{
		// With no notificationid extra the notification posts under 0, and with no payload its
		// text is empty.
		Notification notification = deliver(new Intent(GCMBaseIntentService.ACTION_MESSAGE), 0);
		assertEquals("", notification.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void errorCallbacksLog()
	{
		GCMIntentService service = Robolectric.buildIntentService(GCMIntentService.class).create().get();
		service.onError(app, "INVALID_SENDER");
		// Returning true asks the base class to register again.
		assertTrue(service.onRecoverableError(app, "SERVICE_NOT_AVAILABLE"));
		service.onDeletedMessages(app, 3);
		assertEquals(List.of("Received error: INVALID_SENDER", "Received recoverable error: SERVICE_NOT_AVAILABLE", "Received deleted messages notification"), logged(TAG));
	}
}
