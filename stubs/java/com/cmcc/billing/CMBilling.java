/* Stand-in for China Mobile's billing SDK: no payment is made; every order answers,
   later on the main thread, that it failed (unpaid). */
package com.cmcc.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CMBilling
{
	public static final int ORDER_OK = 0;
	public static final int ORDER_FAILED = 1;

	public interface OnOrderListener
	{
		void onOrderResult(int code);
	}

	public static void order(Context context, String consumeCode, final OnOrderListener listener)
	{
		Log.i("CMBilling", "order " + consumeCode);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onOrderResult(ORDER_FAILED);
			}
		});
	}
}
