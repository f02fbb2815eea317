/* Stand-in for China Unicom's payment SDK: no payment is made; every purchase answers,
   later on the main thread, with result code 2 (failed, unpaid). */
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils
{
	public interface UnipayPayResultListener
	{
		void PayResult(String orderID, int resultCode, String desc);
	}

	static Utils sInstance = new Utils();

	public static Utils getInstances()
	{
		return sInstance;
	}

	public void setBaseInfo(Context context, boolean a, boolean b, String url)
	{
	}

	public void init(Context context, String appId, String cpCode, String cpId, String company, String phone, String game, String uid, UnipayPayResultListener listener)
	{
		Log.i("Unicom", "init " + appId);
	}

	public void pay(Context context, String code, String vacCode, String desc, String money, final String orderId, final UnipayPayResultListener listener)
	{
		Log.i("Unicom", "pay " + code + " " + desc + " " + money + " " + orderId);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.PayResult(orderId, 2, "unpaid");
			}
		});
	}
}
