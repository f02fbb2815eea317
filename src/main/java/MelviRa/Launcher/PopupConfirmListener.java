/*
 * Button listener that closes the dialog and ends the purchase as eBack.
 */
package MelviRa.Launcher;

import android.content.DialogInterface;

public class PopupConfirmListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		Billing.FinishBilling(Billing.BillingResult.eBack);
	}
}
