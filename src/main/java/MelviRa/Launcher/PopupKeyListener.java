/*
 * Key listener for purchase dialogs, and a subclass picks the result by setting mResult.
 */
package MelviRa.Launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

//Back closes the dialog and ends the purchase
public class PopupKeyListener implements DialogInterface.OnKeyListener
{
	/**
	 * Stays eBack unless a subclass constructor replaces it.
	 */
	Billing.BillingResult mResult = Billing.BillingResult.eBack;

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// Only the release of Back acts, so the purchase ends once per press.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP)
		{
			return false;
		}
		dialog.dismiss();
		Billing.FinishBilling(mResult);
		return true;
	}
}
