/*
 * Starts a purchase through CMBilling under a consume code and maps the order result: ORDER_OK
 * finishes it as success, and any other code as failure.
 */
package MelviRa.Launcher;

import android.app.Activity;

import com.cmcc.billing.CMBilling;

//China Mobile's purchase under a consume code
public class Consume implements CMBilling.OnOrderListener
{
	public static void Startup(Activity activity, String ProductName, String ConsumeCode)
	{
		// Unlike CTCode, the MakeItem result is ignored here, so the order is placed even when the
		// item was not built.
		Billing.mBargainItem.MakeItem(ProductName, 0);
		CMBilling.order(activity, ConsumeCode, new Consume());
	}

	@Override
	public void onOrderResult(int code)
	{
		Billing.FinishBilling(code == CMBilling.ORDER_OK ? Billing.BillingResult.eSuccess : Billing.BillingResult.eFail);
	}
}
