/*
 * Handler that turns result messages into Billing outcomes: what 90000 reports success, 90001
 * failure and 90002 cancellation, and any other code is ignored.
 */
package MelviRa.Launcher;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class CKBillingCallback extends Handler
{
	public void handleMessage(Message msg)
	{		
		switch(msg.what)
		{
		// The JSON order_id becomes the trade id first; a missing key only prints the exception,
		// and success is still reported.
		case 90000:
			if(msg.obj != null)
			{
				JSONObject jsonInput = (JSONObject) msg.obj;
				try 
				{
					Billing.mBargainItem.mTradeID = jsonInput.getString("order_id");
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			Billing.FinishBilling(Billing.BillingResult.eSuccess);
			break;
		case 90001:
			Billing.FinishBilling(Billing.BillingResult.eFail);
			if (AndroidSystem.msAndroidSystem.mIsActivatingGame)
			{
				AndroidSystem.PurchaseProduct("RushingAliceCN.Activate");
			}
			break;
		case 90002:
			Billing.FinishBilling(Billing.BillingResult.eCancel);
			break;
		}
	}

}
