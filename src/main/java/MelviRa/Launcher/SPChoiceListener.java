/*
 * Click listener for the wifi chooser that starts CKPay with the picked method, the product name
 * given at construction and the bargain item's price.
 */
package MelviRa.Launcher;

import android.content.DialogInterface;

import com.ckpay.CKPay;

//The chooser's 支付宝 (0) or 易宝 (1)
public class SPChoiceListener implements DialogInterface.OnClickListener
{
	String mProductName;

	public SPChoiceListener(String ProductName)
	{
		mProductName = ProductName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Any index other than 0 picks YEEPAY, and the callback is null unless CKSP.Init has
		// already run.
		CKPay.pay(AndroidSystem.msAndroidSystem, which == 0 ? CKPay.ALIPAY : CKPay.YEEPAY,
				mProductName, Billing.mBargainItem.GetMoney(), CKSP.mCKBillingCallback);
	}
}
