/*
 * Wifi payment provider that hands the actual purchase to Billing.OnCKSP and shows the exit
 * confirmation through AndroidSystem's dialog handler. Init creates the shared callback that
 * SPChoiceListener later passes to CKPay, so Init must run before any wifi purchase.
 */
package MelviRa.Launcher;

import android.os.Bundle;
import android.os.Message;

//Wifi pay: 支付宝 or 易宝
public class CKSP implements SPBase
{
	public static CKBillingCallback mCKBillingCallback;

	@Override
	public void ActualDoBilling(int PayType, BargainItem bargainItem)
	{
		Billing.OnCKSP(bargainItem.GetProductName());
	}

	@Override
	public void Exit()
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("Type", 10);
		msg.setData(data);
		AndroidSystem.mDialogHandler.sendMessage(msg);
	}

	@Override
	public int GetSupportedPayType()
	{
		return 3;
	}

	@Override
	public boolean Init()
	{
		mCKBillingCallback = new CKBillingCallback();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode)
	{
	}

	@Override
	public void ResumeBilling(BargainItem bargainItem)
	{
	}
}
