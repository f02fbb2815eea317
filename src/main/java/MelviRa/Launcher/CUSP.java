/*
 * Runs purchases through the com.unicom.dcLoader Utils singleton and reports each outcome through
 * a CUBillingCallback. Init creates that callback and registers it with Utils.init.
 * ActualDoBilling then passes the same callback to pay, so Init must run before any billing.
 */
package MelviRa.Launcher;

import android.os.Bundle;
import android.os.Message;

import com.unicom.dcLoader.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CUSP implements SPBase
{
	public final String CP_ID = "YOUR_CP_ID";
	public final String CP_CODE = "YOUR_CP_CODE";
	public final String APP_ID = "YOUR_APP_ID";
	public final String KEY = "YOUR_KEY";
	
	public CUBillingCallback mCUBillingCallback;
	public void ActualDoBilling(final int payType, final BargainItem bargainItem)
	{
		Utils.getInstances().setBaseInfo(AndroidSystem.msAndroidSystem, false, true, "");
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
		Date currentTime = new Date(System.currentTimeMillis());
		// The order id is a fixed ten-character prefix followed by the 14-digit local timestamp
		// from the formatter above.
		String orderId ="0000000000" + formatter.format(currentTime);
		// The price is clamped to at least 0.01, so an item costing 0 is sent as "0.01".
		Utils.getInstances().pay(AndroidSystem.msAndroidSystem, bargainItem.GetCUCode(), "", bargainItem.GetCUDescString(), Double.toString(Math.max(0.01d, bargainItem.GetMoney())), orderId, mCUBillingCallback);
	}
	
	public void onActivityResult(int requestCode)
	{
		
	}

	/**
	 * Only posts a message with Type 10 to AndroidSystem's dialog handler; the handler decides
	 * what exiting does.
	 */
	public void Exit()
	{
        Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("Type", 10);
		msg.setData(data);
		AndroidSystem.mDialogHandler.sendMessage(msg);
	}
	
	public int GetSupportedPayType()
	{
		return 2;
	}
	
	public boolean Init()
	{
		mCUBillingCallback = new CUBillingCallback();
		Utils.getInstances().init(AndroidSystem.msAndroidSystem, APP_ID, CP_CODE, CP_ID,  "Example Ltd", "000 000 0000", "爱丽丝快跑", "", mCUBillingCallback);
		return true;
	}
	
	public void ResumeBilling(BargainItem item)
	{
		
	}
}
