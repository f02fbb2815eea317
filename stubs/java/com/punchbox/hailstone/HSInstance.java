/* Stand-in for Hailstone analytics and feedback: sends nothing, logs each call (tag Hailstone);
   userFeedback answers its listener on the main thread: 2 when the text's length is wrong, else 0. */
package com.punchbox.hailstone;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HSInstance
{
	public static void initialized(HSAppInfo info)
	{
		Log.i("Hailstone", "initialized " + info.mAppID + " channel " + info.mChannel);
	}

	public static void startSession()
	{
		Log.i("Hailstone", "startSession");
	}

	public static void setIsLogEnabled(boolean enabled)
	{
	}

	public static void userLogin(String user, String name)
	{
		Log.i("Hailstone", "userLogin " + user);
	}

	public static void shopTrade(String user, String order, String payType, int coins, int payTypeID, int state, int cents)
	{
		Log.i("Hailstone", "shopTrade " + payType + " coins " + coins + " cents " + cents);
	}

	public static void addCash(String user, int payTypeID, int cents, int amount)
	{
		Log.i("Hailstone", "addCash " + payTypeID + " cents " + cents);
	}

	public static void userFeedback(String email, final String content, final HSFeedbackListener listener)
	{
		Log.i("Hailstone", "userFeedback " + email + " " + content);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				boolean lengthWrong = content == null || content.trim().length() == 0;
				listener.FeedbackResult(lengthWrong ? 2 : 0, lengthWrong ? "length" : "ok");
			}
		});
	}
}
