/*
 * Runs an SMS purchase through EgamePay: it builds the bargain item for pay type 1, asks the
 * player to confirm over the game activity, then pays with the item's channel billing code and the
 * numeric code from Constant.
 */
package MelviRa.Launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.egame.terminal.smspay.EgamePay;

//China Telecom's purchase by SMS
public class CTCode
{
	public static void Startup(Activity activity, String ProductName)
	{
		// An unknown product fails the purchase at once, without showing a dialog.
		if (!Billing.mBargainItem.MakeItem(ProductName, 1))
		{
			Billing.FinishBilling(Billing.BillingResult.eFail);
			return;
		}
		//BillDialog finishes at once: ask over the game
		new AlertDialog.Builder(AndroidSystem.msAndroidSystem)
			.setMessage(Billing.mBargainItem.GetCTDescString())
			.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Constant.mCTCode must parse as an integer after trimming, or Integer.valueOf
					// throws NumberFormatException inside this click handler.
					EgamePay.pay(AndroidSystem.msAndroidSystem,
							Billing.mBargainItem.GetCTChannelBillingCode(),
							Integer.valueOf(Constant.mCTCode.trim()),
							new CTBillingCallback());
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Cancel still reports to Billing, so every path out of the dialog closes the
					// purchase.
					Billing.FinishBilling(Billing.BillingResult.eCancel);
				}
			})
			.show();
	}
}
