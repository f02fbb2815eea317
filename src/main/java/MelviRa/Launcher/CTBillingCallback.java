/*
 * Receives the SMS payment outcome from EgamePay, shows a toast and closes the purchase in Billing
 * as success, fail or cancel. The code and error arguments are not used.
 */
package MelviRa.Launcher;

import android.widget.Toast;

import cn.egame.terminal.smspay.EgamePayListener;

public class CTBillingCallback implements EgamePayListener
{
	@Override
	public void paySuccess(String code)
	{
		AndroidSystem.ToastText("支付成功!", Toast.LENGTH_LONG);
		Billing.FinishBilling(Billing.BillingResult.eSuccess);
	}

	@Override
	public void payFailed(String code, int error)
	{
		AndroidSystem.ToastText("支付失败!", Toast.LENGTH_LONG);
		Billing.FinishBilling(Billing.BillingResult.eFail);
	}

	@Override
	public void payCancel(String code)
	{
		AndroidSystem.ToastText("取消支付!", Toast.LENGTH_LONG);
		Billing.FinishBilling(Billing.BillingResult.eCancel);
	}
}
