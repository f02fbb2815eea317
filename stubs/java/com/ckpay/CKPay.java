/* Stand-in for the Alipay/YeePay wifi payment that CKSP uses: no payment is made; every purchase
   answers its handler, later on the main thread, with 90001 (failed, unpaid).
   The codes: 90000 paid (obj: a JSON object with order_id), 90001 failed, 90002 cancelled. */
package com.ckpay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class CKPay
{
	public static final int ALIPAY = 0;
	public static final int YEEPAY = 1;
	public static final int PAY_FAILED = 90001;

	public static void pay(Activity activity, int method, String item, int money, Handler handler)
	{
		Log.i("CKPay", "pay " + (method == ALIPAY ? "alipay " : "yeepay ") + item + " " + money);
		handler.sendEmptyMessage(PAY_FAILED);
	}
}
