/*
 * Turns a payment result into a toast and a Billing.FinishBilling call. Code 9 means success, 2
 * failure and 3 cancel. Any other code shows nothing and leaves the billing unfinished.
 */
package MelviRa.Launcher;

import android.widget.Toast;

import com.unicom.dcLoader.Utils;

public class CUBillingCallback implements Utils.UnipayPayResultListener
{
	@Override
	public void PayResult(String orderID, int resultCode, String desc)
	{
		   if (resultCode == 9) 
		   {
			   AndroidSystem.ToastText("支付成功!", Toast.LENGTH_LONG);
			   Billing.FinishBilling(Billing.BillingResult.eSuccess);
			} 
		   else if (resultCode == 2) 
		   {
			   AndroidSystem.ToastText("支付失败!", Toast.LENGTH_LONG);
			   Billing.FinishBilling(Billing.BillingResult.eFail);
			} 
		   else if (resultCode == 3) 
		   {
			   AndroidSystem.ToastText("取消支付!", Toast.LENGTH_LONG);
			   Billing.FinishBilling(Billing.BillingResult.eCancel);
			}
	}
}
