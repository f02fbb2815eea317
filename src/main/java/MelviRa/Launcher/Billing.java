/*
 * Coordinates in-app purchases through a list of payment providers (SPBase), using static state
 * shared by all callers. SetDefaultPayType or SetBillingType records the SIM-derived pay type, and
 * Initialize builds mBargainItem and mSPList and inits the providers the channel needs, so it must
 * run before any billing call. A purchase enters at DoBillingAutoMode, which picks the main- or
 * other-path chooser from Constant.mPathID and then calls DoBilling; that checks the SIM or
 * network, builds the item and lets TraverseBilling hand it to a provider, recording
 * mLastActivatedSPIndex. ResumeBilling and onActivityResult reuse that index, and FinishBilling
 * reports the outcome and clears the activation flag.
 */
package MelviRa.Launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Billing {
	public static final String CM_CHANNEL_NUM = "000266";
	public static final String CT_CHANNEL_NUM = "000032";
	public static final String CU_CHANNEL_NUM = "000056";
	public final static String MM_CHANNEL_NUM = "000013";
	public final static int CM_CHANNEL_NUM_I = 266;
	public final static int CT_CHANNEL_NUM_I = 32;
	public final static int CU_CHANNEL_NUM_I = 56;
	/**
	 * Outcome handed to FinishBilling; eBack is also used when billing stops before any provider
	 * is reached.
	 */
	public static enum BillingResult
	{
		eSuccess,
		eFail,
		eCancel,
		eBack,
	};
	static BargainItem mBargainItem;
	static String mProductInfo;
	static String[] mPayTypeDesc = {"CMCC", "CHINANET", "UNICOM", "ZHIFUBAO", "YIBAO"};
	static String[] mPayTypeName = {"中国移动", "中国电信", "中国联通", "支付宝", "易宝"};
	/**
	 * Indexed by a non-negative TraverseBilling result in DoBilling; index 4 is what the three
	 * carrier-channel branches return when no provider matches.
	 */
	static String[] mErrorDesc= {"对不起，请您使用移动SIM卡进行支付！", "对不起，请您使用电信SIM卡进行支付！", "对不起，请您使用联通SIM卡进行支付！", "对不起，请您使用易宝(支付宝)进行支付！", "对不起，请使用和SIM卡匹配的安装包支付！"};
	static int mPayType=0;
	
	/**
	 * -1 means no recognized SIM; SetDefaultPayType sets 0, 1 or 2 from the IMSI prefix, and
	 * SetBillingType can set any value.
	 */
	static int mDefaultPayType = -1;
	/**
	 * Index into mSPList of the provider that last received a bill, or -1 when TraverseBilling
	 * found none; ResumeBilling and onActivityResult use it.
	 */
	static int mLastActivatedSPIndex = -1;
	public static List<SPBase> mSPList = null;
	public static boolean mIsInitialized = false;
	public static boolean mbShowActivateDialog = false;
	//BillDialog's pay types and what it hands to the engine
	public static final int mCM = 0;
	public static final int mCU = 1;
	public static final int mCT = 2;
	public static final int CHARGE_TYPE_SMS = 1;
	public static final int PAY_SUCCESS = 0;
	public static int mRememberSelected = 0;
	public static boolean mLastPayCancelled = false;
	static Document mBillingXML = null;
	/**
	 * Pay types 0 to 2 pass when a SIM type is known or the channel is a CM or CU channel, so a CT
	 * channel with no recognized SIM fails; any other pay type needs a network connection. On
	 * failure FinishBilling(eBack) runs before the toast.
	 */
	public static boolean CheckSIMCard(int PayType)
	{
		if(PayType == 0
		|| PayType == 1
		|| PayType == 2)
		{
			if(mDefaultPayType != -1
			||	isCMChannel()
			||  (Constant.mPathID.compareToIgnoreCase(CU_CHANNEL_NUM) == 0)){
				
			}
			else {
				//不是三网用户，不是移动通道
				FinishBilling(BillingResult.eBack);
				AndroidSystem.ToastText("对不起，无法获取合法的SIM卡信息！", Toast.LENGTH_LONG);
				return false;
			}
		}
		else
		{
			if(!NetMethod.isConnectNet())
			{
				FinishBilling(BillingResult.eBack);
				AndroidSystem.ToastText("对不起，您的无线网络没有打开。\n请您开启后重试！", Toast.LENGTH_SHORT);
				return false;
			}
		}
		return true;
	}
	/**
	 * Returns the SIM pay type if known, otherwise 3 when online, otherwise -1 after a toast.
	 */
	public static int ChoosePayType()
	{
		int PayType = -1;
		if(mDefaultPayType != -1)
		{
			PayType = mDefaultPayType;
		}
		else
		{
			if(NetMethod.isConnectNet())
			{
				PayType = 3;	//Choose Wifi payway
			}
			else
			{
				AndroidSystem.ToastText("对不起，没有可用的网络连接！", Toast.LENGTH_LONG);
			}
		}
		return PayType;
	}
	/**
	 * Returns true whenever the item was built, even if no provider took it. TraverseBilling
	 * returns -1 once a provider is called; any value of 0 or more shows a dialog. On channel
	 * 000266 with no provider of the requested type it returns 4, yet the CM channel message is
	 * shown, not mErrorDesc[4].
	 */
	public static boolean DoBilling(int PayType, String content) {
		if(Billing.CheckSIMCard(PayType))
		{
			mPayType=PayType;
			if(mBargainItem.MakeItem(content, mPayType))
			{
				//Bill according to mPayType
				Statistic.PrePurchase(mPayType);
				Log.e("msg", "mmpay mPayType =>"+mPayType);
				int res = TraverseBilling(mPayType, mBargainItem);
				Log.e("msg", " mmpay resultCode =>"+res);
				if (res >= 0)
				{
					if (isCMChannel()) {
						PopInvalidSimCardDlg("请使用移动SIM卡支付！");
					}
					else if (Constant.mPathID.compareToIgnoreCase(CT_CHANNEL_NUM) == 0) {
						PopInvalidSimCardDlg("请使用电信SIM卡支付！");
					}
					else if (Constant.mPathID.compareToIgnoreCase(CU_CHANNEL_NUM) == 0) {
						PopInvalidSimCardDlg("请使用联通SIM卡支付！");
					}
					else {
						PopInvalidSimCardDlg(mErrorDesc[res]);
					}
				}
				
				return true;
			}
			else 
			{
				// Item creation failed: the purchase UI is reset, and during game activation the
				// activation purchase is requested again.
				AndroidSystem.SetPurchaseProductState("", false);
				AndroidSystem.ToastText("对不起，无法获取合法的物品信息或交易单号！", Toast.LENGTH_LONG);
				if (AndroidSystem.msAndroidSystem.mIsActivatingGame)
				{
					AndroidSystem.PurchaseProduct("RushingAliceCN.Activate");
				}
			}
		}
		return false;
	}
	/**
	 * Here the pay type is just the SIM type; -1 means no SIM, and any value other than -1 to 2
	 * (for example 3 from SetBillingType) does nothing.
	 */
	static public void DoBillingAM_MainPaths(String content)
	{
		mProductInfo = content;
		int AutoPayType = GetAutoPayType_MainPaths();
		
		switch(AutoPayType)
		{
			case 0:
			case 1:
			case 2:
				DoBilling(AutoPayType, mProductInfo);
				break;
			case -1:
				PopInvalidSimCardDlg("对不起，您的手机上未安装SIM卡，不能进行支付。");
				break;
		}
	}
	/**
	 * Falls back to pay type 3 when there is no SIM, when SMS may be blocked by one of the listed
	 * packages, or for path 000844; otherwise it bills with the SIM type.
	 */
	static public void DoBillingAM_OtherPaths(String content)
	{
		Log.e("msg", "mmpay=>DoBillingAM_OtherPaths");
		int AutoPayType = GetAutoPayType_OtherPaths();
		// -1 means GetAutoPayType_OtherPaths has already called FinishBilling(eBack) and shown a
		// toast.
		if(AutoPayType == -1)
			return;
		
		boolean bHasSIM = hasSIMCard();
		if(bHasSIM)
		{
			boolean bBlocked = AndroidSystem.isSmsMaybeBlocked("com.lbe.security;com.lenovo.safecenter");
			boolean badImei = Constant.mPathID.equalsIgnoreCase("000844");

			if(bBlocked || badImei)
			{
				DoBilling(3, content);
			}
			else
			{
				Log.e("msg", "mmpay=>DoBillingAM_OtherPaths autoPayType"+"=>"+AutoPayType);
				DoBilling(AutoPayType, content);
			}
		}
		else
		{
			DoBilling(3, content);
		}
	}
	/**
	 * Derived only from mDefaultPayType, so SetBillingType changes what these checks report.
	 */
	static public boolean hasSIMCard()
	{
		return (mDefaultPayType != -1);
	}
	static public boolean isCMSIMCard()
	{
		return (mDefaultPayType == 0);
	}
	static public boolean isCTSIMCard()
	{
		return (mDefaultPayType == 1);	
	}
	static public boolean isCUSIMCard()
	{
		return (mDefaultPayType == 2);
	}
	static public void DoBillingAutoMode(String ProductInfo)
	{
		if(isCMChannel()		//移动计费点
			|| Constant.mPathID.compareToIgnoreCase(CT_CHANNEL_NUM) == 0	//电信计费点
			|| Constant.mPathID.compareToIgnoreCase(CU_CHANNEL_NUM) == 0)	//联通计费点
		{
			Log.e("msg", "mmpay main mode");
			DoBillingAM_MainPaths(ProductInfo);
		}
		else					//易宝或支付宝计费点
		{
			Log.e("msg", "mmpay DoBillingAM_OtherPaths");
			DoBillingAM_OtherPaths(ProductInfo);
		}
	}
	/**
	 * Touching outside does not dismiss the dialog; the confirm and key listeners handle closing
	 * it.
	 */
	static public void PopInvalidSimCardDlg(final String Text)
	{
				AlertDialog.Builder builder = new AlertDialog.Builder(AndroidSystem.msAndroidSystem);
				builder.setMessage(Text);
				builder.setPositiveButton("确定", new PopupConfirmListener());					
				builder.setOnKeyListener(new PopupKeyListener());
				builder
						.show()
						.setCanceledOnTouchOutside(false);
	}

	/**
	 * mSPList is created empty before Interface.InitializeBilling, and the loops below init
	 * whatever entries it then holds. Carrier channels init every provider; with no SIM only the
	 * first provider of pay type 3 is inited; otherwise those matching the SIM type and those of
	 * type 3 are inited. Always returns true.
	 */
	public static boolean Initialize()
	{
		mIsInitialized = true;
		mBargainItem = new BargainItem();
		//Retrieve what billing way we should adopt
		mSPList = new ArrayList<SPBase>();
		Interface.InitializeBilling();
		if (isCMChannel()
			|| Constant.mPathID.compareToIgnoreCase(CU_CHANNEL_NUM) == 0		//移动通道或者联通直接计费通道
			|| Constant.mPathID.compareToIgnoreCase(CT_CHANNEL_NUM) == 0)
		{
			for (int i = 0; i < mSPList.size(); i++)
			{
				mSPList.get(i).Init();
			}
			return true;
		}
		
		if (mDefaultPayType == -1)
		{
			for (int i = 0; i < mSPList.size(); i++)
			{
				int SupportedPayType = mSPList.get(i).GetSupportedPayType();
				if (SupportedPayType == 3)
				{
					mSPList.get(i).Init();
					return true;
				}
			}
			return true;
		}
		else 
		{		
			for (int i = 0; i < mSPList.size(); i++)
			{
				int SupportedPayType = mSPList.get(i).GetSupportedPayType();
				if (SupportedPayType == mDefaultPayType || SupportedPayType == 3)
				{
					mSPList.get(i).Init();
				}
				if (SupportedPayType == 3)
				{
					mSPList.get(i).Init();
				}
			}
		}
		return true;
	}
	static public void RevertBillingUI()
	{
		if (mIsInitialized)
		{
			AndroidSystem.SetPurchaseProductState("", false);	
		}
	}
	/**
	 * Needs mBargainItem from Initialize. During game activation the non-success cases return to
	 * the main screen on a CM channel and otherwise request activation again.
	 */
	static public void FinishBilling(BillingResult result)
	{
		switch (result)
		{
			case eSuccess:
				AndroidSystem.SetPurchaseProductState(mBargainItem.GetProductName(), true);
				Statistic.PostPurchase(mPayType);
				AndroidSystem.ToastText("恭喜你，支付成功!", Toast.LENGTH_SHORT);
				break;
			case eFail:
				AndroidSystem.SetPurchaseProductState(mBargainItem.GetProductName(), false);
				AndroidSystem.ToastText("对不起，支付失败!", Toast.LENGTH_SHORT);
				if (AndroidSystem.msAndroidSystem.mIsActivatingGame)
				{
					if(isCMChannel())
					{
						AndroidSystem.PurchaseProduct("RushingAliceCN.BackToMain");
					}
					else
					{
						AndroidSystem.PurchaseProduct("RushingAliceCN.Activate");
					}
				}

				break;
			case eCancel:
				AndroidSystem.SetPurchaseProductState(mBargainItem.GetProductName(), false);
				if (AndroidSystem.msAndroidSystem.mIsActivatingGame)
				{
					if(isCMChannel()){
						AndroidSystem.PurchaseProduct("RushingAliceCN.BackToMain");
					}
					else
					{
						AndroidSystem.PurchaseProduct("RushingAliceCN.Activate");
					}
			}

				break;
			case eBack:
				AndroidSystem.SetPurchaseProductState(mBargainItem.GetProductName(), false);
				if (AndroidSystem.msAndroidSystem.mIsActivatingGame)
				{
					if(isCMChannel())
					{
						AndroidSystem.PurchaseProduct("RushingAliceCN.BackToMain");
					}
					else
					AndroidSystem.PurchaseProduct("RushingAliceCN.Activate");
				}
				
				

				break;
			default:
				break;
		}
		// Cleared on every outcome, so the activation-specific steps above apply once per
		// purchase.
		AndroidSystem.msAndroidSystem.mIsActivatingGame = false;
	}
	/**
	 * Prefix mapping: 46000, 46002 and 46007 give 0, 46001 gives 2 and 46003 gives 1. A null or
	 * unknown IMSI leaves the previous value. The log below prints the value before it changes.
	 */
	static public void SetDefaultPayType(String Imsi)
	{
		Log.e("msg", "mmpay imsi=>"+Imsi);
		if(Imsi == null)
			return;
		if(Imsi.startsWith("46000")
			|| Imsi.startsWith("46002")
			|| Imsi.startsWith("46007"))
		{
			Log.e("msg", "mmpay =>"+mDefaultPayType);
			mDefaultPayType = 0;
		}
		else if (Imsi.startsWith("46001"))
		{
			mDefaultPayType = 2;
		}
		else if (Imsi.startsWith("46003"))
		{
			mDefaultPayType = 1;
		}
	}
	/**
	 * Sends to the only provider, or else to the last activated one, or else to the first; an
	 * empty mSPList throws here.
	 */
	public static void ResumeBilling()
	{
		if (mSPList.size() == 1)
		{
			mSPList.get(0).ResumeBilling(mBargainItem);
		}
		else
		{
			if (mLastActivatedSPIndex >= 0)
			{
				mSPList.get(mLastActivatedSPIndex).ResumeBilling(mBargainItem);
			}
			else
			{
				mSPList.get(0).ResumeBilling(mBargainItem);
			}
		}
	}
	/**
	 * Returns -1 once a provider has been handed the bill, otherwise a non-negative index for
	 * mErrorDesc. The three carrier branches test only these exact ids, so other CM ids such as
	 * 000136 use the general loop below.
	 */
	public static int TraverseBilling(int PayType, BargainItem bargainItem)
	{
		int i = 0;
		Log.e("msg", "mmpay =>"+PayType);
		if (Constant.mPathID.equalsIgnoreCase(CM_CHANNEL_NUM))
		{
			for (; i < mSPList.size(); i++)
			{
				Log.e("msg", "mmpay mSPList.get(i).GetSupportedPayType()=>"
						+ mSPList.get(i).GetSupportedPayType());
				if (mSPList.get(i).GetSupportedPayType() == PayType)
				{
					mSPList.get(i).ActualDoBilling(PayType, bargainItem);
					mLastActivatedSPIndex = i;
					return -1;
				}
			}
			return 4;
		}
		if (Constant.mPathID.equalsIgnoreCase(CU_CHANNEL_NUM))
		{
			for (; i < mSPList.size(); i++)
			{
				if (mSPList.get(i).GetSupportedPayType() == PayType)
				{
					mSPList.get(i).ActualDoBilling(PayType, bargainItem);
					mLastActivatedSPIndex = i;
					return -1;
				}
			}
			return 4;
		}
		if (Constant.mPathID.equalsIgnoreCase(CT_CHANNEL_NUM))
		{
			for (; i < mSPList.size(); i++)
			{
				if (mSPList.get(i).GetSupportedPayType() == PayType)
				{
					mSPList.get(i).ActualDoBilling(PayType, bargainItem);
					mLastActivatedSPIndex = i;
					return -1;
				}
			}
			return 4;
		}
		Log.e("msg", "mmpay =>channel");
		//Remember the SP that handles pay type 3
		SPBase netSP = null;
		int SupportedPayType = 0;
		for (int j = 0; j < mSPList.size(); j++)
		{
			SupportedPayType = mSPList.get(j).GetSupportedPayType();
			netSP = SupportedPayType == 3 ? mSPList.get(j) : netSP;
		}
		while (true)
		{
			if (i >= mSPList.size())
			{
				mLastActivatedSPIndex = -1;
				break;
			}
			SupportedPayType = mSPList.get(i).GetSupportedPayType();
			Log.e("msg", "mmpay supportedPayType=>"+SupportedPayType);
			Log.e("msg", "mmpay=>"+Math.min(3, PayType));
			// Pay types above 3 are folded to 3; for example, PayType 5 matches the first provider
			// of type 3. On this path providers are always billed with pay type 3.
			if (SupportedPayType == Math.min(3, PayType))
			{
				if (!Constant.mPathID.equals("000550") && !Constant.mPathID.equals("000469"))
				{
					// On path 000054, a match on pay type 3 shows a dialog instead of billing, but
					// the search still counts as successful.
					if (Constant.mPathID.equals("000054") && Math.min(3, PayType) == 3)
					{
						PopInvalidSimCardDlg("请使用SIM卡支付！");
					}
					else
					{
						Log.e("msg", "mmpay mSPList.get(i)=>"+mSPList.get(i));
						mSPList.get(i).ActualDoBilling(3, bargainItem);
					}
				}
				else if (Math.min(3, PayType) == 1)
				{
					Log.e("msg", "mmpay "+Constant.mPathID+" mSPList.get(i)=>"+mSPList.get(i));
					netSP.ActualDoBilling(3, bargainItem);
				}
				else
				{
					Log.e("msg", "mmpay mSPList.get(i)=>"+mSPList.get(i));
					mSPList.get(i).ActualDoBilling(3, bargainItem);
				}
				mLastActivatedSPIndex = i;
				// -1 signals success to DoBilling; with no match the loop ends leaving the last
				// provider's type (0 if the list is empty) as the return value.
				SupportedPayType = -1;
				break;
			}
			i++;
		}
		return SupportedPayType;
	}
	/**
	 * True for four path ids: 000266, 000136, 000138 and 000013.
	 */
	public static boolean isCMChannel()
	{
		return (Constant.mPathID.equalsIgnoreCase(CM_CHANNEL_NUM)
				|| Constant.mPathID.equalsIgnoreCase("000136")
				|| Constant.mPathID.equalsIgnoreCase("000138")
				|| Constant.mPathID.equalsIgnoreCase(MM_CHANNEL_NUM));
	}
	public static int GetAutoPayType_MainPaths()
	{
		return mDefaultPayType;
	}
	/**
	 * With no SIM: 3 when online, otherwise -1 after FinishBilling(eBack) and a toast.
	 */
	public static int GetAutoPayType_OtherPaths()
	{
		int AutoPayType = -1;
		if(mDefaultPayType == -1)
		{
			if (!NetMethod.isConnectNet())
			{
				FinishBilling(BillingResult.eBack);
				AndroidSystem.ToastText("对不起，您的无线网络没有打开。\n请您开启后重试！", Toast.LENGTH_SHORT);
			}
			else
				AutoPayType = 3;		//wifi支付方式	
		}
		else
		{
			AutoPayType = mDefaultPayType;
		}
		return AutoPayType;
	}
	public static boolean IsCloseYiBaoBilling()
	{
		if (Constant.mPathID.compareToIgnoreCase("000023") == 0)
		{
			return true;
		}
		return false;
	}
	/**
	 * Calls Exit on at most one provider, the first match, and does nothing for an empty list. In
	 * the final branch the channel test always holds, so the first provider of type 3 or of the
	 * SIM's type wins.
	 */
	public static void Exit()
	{
		if (mSPList.size() != 0)
		{
			if (isCMChannel()
					|| Constant.mPathID.equalsIgnoreCase(MM_CHANNEL_NUM))
			{
				for (int i = 0; i < mSPList.size(); i++)
				{
					if (mSPList.get(i).GetSupportedPayType() == 0)
					{
						mSPList.get(i).Exit();
						return;
					}
				}
			}
			else if (Constant.mPathID.equalsIgnoreCase(CT_CHANNEL_NUM))
			{
				for (int i = 0; i < mSPList.size(); i++)
				{
					if (mSPList.get(i).GetSupportedPayType() == 1)
					{
						mSPList.get(i).Exit();
						return;
					}
				}
			}
			else if (Constant.mPathID.equalsIgnoreCase(CU_CHANNEL_NUM))
			{
				for (int i = 0; i < mSPList.size(); i++)
				{
					if (mSPList.get(i).GetSupportedPayType() == 2)
					{
						mSPList.get(i).Exit();
						return;
					}
				}
			}
			else
			{
				if (mDefaultPayType == -1)
				{
					for (int i = 0; i < mSPList.size(); i++)
					{
						if (mSPList.get(i).GetSupportedPayType() == 3)
						{
							mSPList.get(i).Exit();
							return;
						}
					}
				}
				else 
				{		
					for (int i = 0; i < mSPList.size(); i++)
					{
						int SupportedPayType = mSPList.get(i).GetSupportedPayType();
						if (!(isCMChannel()
								|| Constant.mPathID.compareToIgnoreCase(CU_CHANNEL_NUM) == 0		//移动通道或者联通直接计费通道
								|| Constant.mPathID.compareToIgnoreCase(CT_CHANNEL_NUM) == 0)
								&& mSPList.get(i).GetSupportedPayType() == 3)
						{
							mSPList.get(i).Exit();
							return;
						}
						if (SupportedPayType == mDefaultPayType)
						{
							mSPList.get(i).Exit();
							return;
						}
					}
				}
			}
		}
	}
	/**
	 * Offers two choices, and SPChoiceListener receives the product string. The activation product
	 * gets its own key listener. Nothing is shown while the activation dialog is showing.
	 */
	public static void OnCKSP(final String StrOutputInfo)
	{
		AlertDialog.Builder AListBuilder = new AlertDialog.Builder(AndroidSystem.msAndroidSystem);
		String[] BillingNameArray = {"支付宝", "易宝"};
		AListBuilder
				.setTitle("请选择支付方式:")
				.setItems(
						BillingNameArray,
						new SPChoiceListener(StrOutputInfo));
		if (StrOutputInfo.compareToIgnoreCase("RushingAliceCN.Activate") == 0)
		{
			AListBuilder.setOnKeyListener(new ActivateKeyListener());
		}
		else
		{
			AListBuilder.setOnKeyListener(new DefaultKeyListener());
		}
		if (!AndroidSystem.mIsShowingActivateDlg)
		{
			AListBuilder
				.show()
					.setCanceledOnTouchOutside(false);
		}
		
	}
	/**
	 * Uses the same provider routing as ResumeBilling.
	 */
	public static void onActivityResult(int requestCode)
	{
		if (mSPList.size() == 1)
		{
			mSPList.get(0).onActivityResult(requestCode);
		}
		else
		{
			if (mLastActivatedSPIndex >= 0)
			{
				mSPList.get(mLastActivatedSPIndex).onActivityResult(requestCode);
			}
			else
			{
				mSPList.get(0).onActivityResult(requestCode);
			}
		}
	}
	/**
	 * Reports whether the Wi-Fi radio is enabled, not whether a connection exists.
	 */
	public static boolean IsWifiAvailable()
	{
		WifiManager tWManager = (WifiManager) AndroidSystem.msAndroidSystem.getSystemService(Context.WIFI_SERVICE);
		if(tWManager == null)
			return false;
		return tWManager.isWifiEnabled();// 得到wifi 当前的状态
	}
	/**
	 * On any failure the stack trace is printed and mBillingXML keeps its previous value, null
	 * before the first success.
	 */
	public static void InitBillingXML(String FileName)
	{
		try
		{
			mBillingXML = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(AndroidSystem.msAndroidSystem.getAssets().open(FileName));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void SetBillingType(int PayType)
	{
		mDefaultPayType = PayType;
	}
}
