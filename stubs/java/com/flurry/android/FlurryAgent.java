/* Stand-in for Flurry analytics: sends nothing, logs each call with its parameters (tag Flurry). */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Keeps no session or timing state, unlike Flurry, which times sessions and timed events.
 */
public class FlurryAgent
{
	public static void onStartSession(Context context, String apiKey)
	{
		Log.i("Flurry", "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context)
	{
		Log.i("Flurry", "onEndSession");
	}

	public static void logEvent(String event)
	{
		Log.i("Flurry", "logEvent " + event);
	}

	public static void logEvent(String event, boolean timed)
	{
		Log.i("Flurry", "logEvent " + event + " timed=" + timed);
	}

	public static void logEvent(String event, Map<String, String> params, boolean timed)
	{
		Log.i("Flurry", "logEvent " + event + " " + params + " timed=" + timed);
	}
}
