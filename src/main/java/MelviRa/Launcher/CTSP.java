/*
 * Provider for pay type 1 that charges through EgamePay.pay, passing the item's CT billing code,
 * the channel number parsed from Constant.mCTCode and a callback created in Init, so Init must run
 * first. Exit posts a Type 10 message to the dialog handler, while activity results and resume
 * requests are ignored.
 */
package MelviRa.Launcher;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.smspay.EgamePay;

public class CTSP implements SPBase
{
	CKSP cksp;	
	public CTBillingCallback mCTBillingCallback;
	@Override

	public void ActualDoBilling(int PayType, BargainItem bargainItem)
	{
		// This log parses the billing code with Integer.valueOf, so a non-numeric code throws
		// before the pay call.
		Log.e("msg", "mmpay =>Integer.valueOf(bargainItem.GetCTChannelBillingCode())" + Integer.valueOf(bargainItem.GetCTChannelBillingCode()));
		Log.e("msg", "mmpay =>Constant.mCTCode__" + Constant.mCTCode);
        // mCTCode is trimmed and then parsed; a non-numeric value throws NumberFormatException.
        EgamePay.pay(AndroidSystem.msAndroidSystem,
        		bargainItem.GetCTChannelBillingCode(),//所售商品的计费代码    
        		Integer.valueOf(Constant.mCTCode.trim()),//传入支付通道编号  
                        mCTBillingCallback);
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
		return 1;
	}

	@Override
	public boolean Init()
	{
		mCTBillingCallback = new CTBillingCallback();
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
