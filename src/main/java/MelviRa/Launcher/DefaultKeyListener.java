/*
 * Back-key listener that ends the purchase as eCancel instead of eBack.
 */
package MelviRa.Launcher;

public class DefaultKeyListener extends PopupKeyListener
{
	public DefaultKeyListener()
	{
		mResult = Billing.BillingResult.eCancel;
	}
}
