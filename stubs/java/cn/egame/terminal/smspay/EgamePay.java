/* Stand-in for China Telecom's EgamePay SMS payment SDK: no SMS is sent and no payment made;
   every purchase answers, later on the main thread, that it failed (unpaid). */
package cn.egame.terminal.smspay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class EgamePay
{
	public static void pay(Activity activity, final String code, int channel, final EgamePayListener listener)
	{
		Log.i("EgamePay", "pay " + code + " channel " + channel);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.payFailed(code, -1);
			}
		});
	}
}
