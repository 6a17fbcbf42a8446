// Replacement for GCM's client library, which no registry serves, written from this app's calls.
// The GCM service itself is a stand-in here: register and unregister answer by starting the app's
// GCMIntentService, as GCM's answers do.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar
{
	private static final String REGISTRATION_ID = "regId";
	private static final String ON_SERVER = "onServer";

	public static void checkDevice(Context context)
	{
		if (Build.VERSION.SDK_INT < 8)
			throw new UnsupportedOperationException("Device must be at least API Level 8");
	}

	public static void checkManifest(Context context)
	{
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try
		{
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	public static String getRegistrationId(Context context)
	{
		return preferences(context).getString(REGISTRATION_ID, "");
	}

	static void setRegistrationId(Context context, String registrationId)
	{
		preferences(context).edit().putString(REGISTRATION_ID, registrationId).commit();
	}

	public static boolean isRegisteredOnServer(Context context)
	{
		return preferences(context).getBoolean(ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag)
	{
		preferences(context).edit().putBoolean(ON_SERVER, flag).commit();
	}

	public static void register(Context context, String... senderIds)
	{
		// Nothing is sent to GCM: a fresh random UUID comes straight back as the registration
		// answer, and senderIds are ignored.
		deliver(context, GCMBaseIntentService.EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
	}

	public static void unregister(Context context)
	{
		String registrationId = getRegistrationId(context);
		// The id is cleared at once, while GCM's library clears it only when the unregistered
		// answer arrives.
		setRegistrationId(context, "");
		deliver(context, GCMBaseIntentService.EXTRA_UNREGISTERED, registrationId);
	}

	private static void deliver(Context context, String extra, String value)
	{
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).putExtra(extra, value);
		context.startService(intent.setClassName(context, context.getPackageName() + ".GCMIntentService"));
	}

	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}
