/*
 * Initialize collects device identifiers into static fields, which AppOP then reads to build its
 * request URL and the MakeOPSign signature. Initialize must therefore run before AppOP. AppOP and
 * Feedback do nothing over the network unless Billing reports Wi-Fi. The purchase helpers read
 * Billing.mBargainItem, so it must be set before they are called. Events also go to Flurry and to
 * the HSInstance service.
 */
package MelviRa.Launcher;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.punchbox.hailstone.HSAppInfo;
import com.punchbox.hailstone.HSFeedbackListener;
import com.punchbox.hailstone.HSInstance;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Statistic
{
	private static String	mDeviceID;
	private static String	mMobileID;
	public static String	mIMSI;
	private static String	mDeviceType;
	private static String	mOS;
	private static String	mMac;	
	/**
	 * A check-update reply is acted on only if it starts with exactly this text, so a reply with
	 * other spacing or key order is ignored.
	 */
	private static String	mPrefixSuccess		= "{\"status\":\"ok\",\"data\":";

	public static enum AppOpType
	{
		eInstall,	
		eSession, 
		eUpdate,
		eCheckUpdate,
	}
	/**
	 * Without Wi-Fi it returns before any request or Flurry log. A timeOutSeconds of zero or less
	 * uses the single-argument NetMethod.Get. The reply is read before the switch, so every op
	 * type waits for the request to return.
	 */
	public static void AppOP(AppOpType opType, int timeOutSeconds)
	{
		if (!Billing.IsWifiAvailable())
		{
			return;
		}
		
		// Looked up by ordinal, so these entries must stay in AppOpType declaration order. An enum
		// constant without a matching entry here throws ArrayIndexOutOfBoundsException.
		String[] opTypes = new String[] { "install", "session", "update", "checkupdate" };		
		// The literal % separates date from time. The one time string feeds both the URL and
		// MakeOPSign.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%HH:mm:ss");
		Date currentTime = new Date();
		String time = sdf.format(currentTime);
		String param = opTypes[opType.ordinal()];		
		String url = Constant.mURL_AppOP
				+ "path=" + Constant.mPathID
				+ "&uid=" + mDeviceID
				+ "&version=" + Constant.mVersion
				+ "&appid=" + Constant.mAppID
				+ "&versioncode=" + Constant.mVersionCode
				+ "&os=" + mOS
				+ "&mac=" + mMac
				+ "&device=" + mDeviceType
				+ "&time=" + time
				+ "&op=" + param
				+ "&ver=" + Constant.mVer
				+ "&sign=" + MakeOPSign(time, param);
		
		String strResult;
		if (timeOutSeconds > 0)
		{
			strResult = NetMethod.Get(url, timeOutSeconds);
		}
		else
		{
			strResult = NetMethod.Get(url);
		}
		
		switch (opType)
		{
			// Install also logs the channel, with Constant.mPathID as the parameter name and
			// mPathName as its value.
			case eInstall:	
				Map<String, String> map = new HashMap<String, String>();				
				map.put(Constant.mPathID, Constant.mPathName);				
				FlurryAgent.logEvent("Channel info", map, true);
			
				FlurryAgent.logEvent("Install", true);
				break;
			case eSession:
				FlurryAgent.logEvent("Session", true);
				break;
			case eUpdate:
				FlurryAgent.logEvent("Update", true);
				break;			
			case eCheckUpdate:
				// The data field is read as a string and parsed again as its own object. A
				// non-empty url posts a Type 4 message carrying it; an empty url posts nothing.
				// Any parse error is printed, and the CheckUpdate event is still logged.
				if (strResult != null && strResult.startsWith(mPrefixSuccess))
				{
					try
					{
						JSONObject object = new JSONObject(strResult);
						JSONObject data = new JSONObject(object.getString("data"));
						String replUrl = data.getString("url");
						if (replUrl != null && replUrl.length() > 0)
						{
					        Message msg = new Message();
							Bundle data1 = new Bundle();
							data1.putInt("Type", 4);
							data1.putString("URL", replUrl);
							msg.setData(data1);
							AndroidSystem.mDialogHandler.sendMessage(msg);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				FlurryAgent.logEvent("CheckUpdate", true);
				break;
		}		
	}

	public static void EndSession(Activity activity)
	{
		FlurryAgent.onEndSession(activity);
	}

	/**
	 * Returns true as soon as the text is handed to HSInstance; the outcome arrives later in the
	 * listener. Codes -1 through 2 each show a toast, and any other code shows nothing.
	 */
	public static boolean Feedback(String strEMail, String strFeedbackContent)
	{
		if(!Billing.IsWifiAvailable())
		{
			AndroidSystem.ToastText("对不起，请在使用WIFI时提交反馈！", Toast.LENGTH_LONG);
			return false;
		}
		
		HSInstance.userFeedback(strEMail, strFeedbackContent, new HSFeedbackListener()
		{
			@Override
			public void FeedbackResult(int code, String message) 
			{
		       switch(code)
		       {
		       case -1:
		    	   AndroidSystem.ToastText("对不起，您的反馈提交失败！", Toast.LENGTH_SHORT);
		    	   break;
		       case 0:
		    	   AndroidSystem.ToastText("恭喜您，您的反馈已经成功提交！", Toast.LENGTH_SHORT);
		    	   break;
		       case 1:
		    	   AndroidSystem.ToastText("对不起，您的反馈提交失败: 操作次数频繁！", Toast.LENGTH_SHORT);
		    	   break;
		       case 2:
		    	   AndroidSystem.ToastText("对不起，您的反馈提交失败: 内容长度不对！", Toast.LENGTH_SHORT);
		    	   break;
		       }       			
			}
		});
		
		return true;
	}

	public static boolean GetDeviceType()
	{
		mDeviceType = Build.DEVICE;
		mOS = Build.VERSION.RELEASE;
		return true;
	}

	public static String GetMac()
	{
		return mMac;
	}

	/**
	 * Uses the telephony device id, lower-cased. An empty id, fifteen zeros or "0" counts as
	 * missing. The IMSI then sets Billing's default pay type. Any exception is printed and gives
	 * false, and fields assigned before it keep their new values.
	 */
	public static boolean GetUID()
	{
		try
		{
			String szImei = "";
			TelephonyManager TelephonyMgr = (TelephonyManager) AndroidSystem.mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (TelephonyMgr != null)
			{
				szImei = TelephonyMgr.getDeviceId();
			}
			boolean bImeiMissing = false;
			if (szImei == null)
			{
				bImeiMissing = true;
			}
			else if (szImei.length() == 0 || 
					szImei.equals("000000000000000") || 
					szImei.equals("0"))
			{
				bImeiMissing = true;
			}
			else
			{
				szImei = szImei.toLowerCase();
			}
			if (bImeiMissing)
			{
				// On API 9 or later, Build.SERIAL replaces a missing id. A serial that fails the
				// same test is stored as is, not lower-cased.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				{
					szImei = Build.SERIAL;
					if (szImei != null && 
						szImei.length() != 0 &&
						!szImei.equals("000000000000000") &&
						!szImei.equals("0") &&
						!szImei.equals("unknown"))
					{
						szImei = szImei.toLowerCase();
					}
				}
			}
			mDeviceID = szImei;
			mMobileID = TelephonyMgr.getLine1Number();
			mIMSI = TelephonyMgr.getSubscriberId();
			Billing.SetDefaultPayType(mIMSI);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Stores the current Wi-Fi connection's MAC for AppOP and MakeOPSign, and always returns true.
	 */
	public static boolean InitMac()
	{
		WifiManager wifiManager = (WifiManager) AndroidSystem.mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		mMac = wifiInfo.getMacAddress();
		return true;
	}

	public static boolean Initialize()
	{
		// The single & evaluates all three steps even when an earlier one returns false, so each
		// one gets to fill its fields. The result is true only if all three succeed, and
		// HSInstance is initialised either way.
		boolean bSuccess = GetUID() & InitMac() & GetDeviceType();
		HSInstance.initialized(new HSAppInfo(AndroidSystem.msAndroidSystem, "YOUR_HAILSTONE_APP_ID", "YOUR_HAILSTONE_APP_ID", Constant.mPathID, ""));
		return bSuccess;
	}

	/**
	 * Walks the string from its last character to its first. Each step shifts the 28-bit hash left
	 * by 6, then adds c plus c shifted left by 14, then XORs bits 21 to 27 back into the low bits.
	 * For "A" (65) this gives 65 + 1064960 = 1065025; that is below 2^21, so nothing is folded.
	 * Null or empty input gives 1.
	 */
	private static long  MakeExchangeSign(String str)
	{
		if ((str == null) || (str.length() == 0)) 
		{
			return 1L;
		}
		long hash = 0;
		for(int i = str.length()-1; i >= 0; i--) 
		{
			long c = str.charAt(i);
			hash = ((hash << 6) & 0xFFFFFFFL) + c + (c << 14);
			long x = hash & 0xFE00000L;
			if(x != 0) 
			{
				hash ^= (x >> 21);
			}
		}
		return hash;
	}	
		
	/**
	 * Builds a "name:value" string for each parameter AppOP sends except sign. It sorts them by
	 * name and joins them with "|", giving
	 * appid:…|device:…|mac:…|op:…|os:…|path:…|time:…|uid:…|ver:…|version:…|versioncode:…. That
	 * string is hashed with MD5.GetMD5 and argument 8.
	 */
	private static String MakeOPSign(String time, String op)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("path", "path:" + Constant.mPathID);
		map.put("appid", "appid:" + Constant.mAppID);
		map.put("uid", "uid:" + mDeviceID);
		map.put("version", "version:" + Constant.mVersion);
		map.put("versioncode", "versioncode:" + Constant.mVersionCode);
		map.put("os", "os:" + mOS);
		map.put("mac", "mac:" + mMac);
		map.put("device", "device:" + mDeviceType);
		map.put("time", "time:" + time);
		map.put("ver", "ver:" + Constant.mVer);
		map.put("op", "op:" + op);
		
		Object[] keyArray = map.keySet().toArray();
		Arrays.sort(keyArray);
		
	    String sign = "";
	    for (int i = 0; i < keyArray.length; i++) 										 	
	    {
	    	sign += map.get(keyArray[i]);
	    	if (i < keyArray.length-1) sign += "|";
	    }
	    
	    sign = MD5.GetMD5(sign,8);
	    return sign;
	}

	/**
	 * Hashes time with MD5.GetMD5 and argument 0, appends "_" and cash, then hashes that with
	 * argument 8.
	 */
	private static String MakeTradeSign(String time, String cash)
	{
	    String sign = (MD5.GetMD5(time, 0) + "_" + cash);
	    sign = MD5.GetMD5(sign,8);
	    return sign;
	}

	public static void OnEvent(String op)
	{
		FlurryAgent.logEvent(op, true);
	}

	/**
	 * The map holds a single entry whose name is the empty string and whose value is param.
	 */
	public static void OnEvent(String op, String param)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("", param);		
		FlurryAgent.logEvent(op, map, true);
	}

	public static void OnEvent(String op, String name, String value)
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put(name, value);		
		FlurryAgent.logEvent(op, map, true);
	}
	
	/**
	 * Needs Billing.mBargainItem set and payType inside Billing.mPayTypeDesc. The Flurry event
	 * name joins pay type, trade code, money and coins with underscores. HSInstance gets money
	 * times 100, so 6 is passed as 600.
	 */
	public static void PostPurchase(int payType)
	{
		FlurryAgent.logEvent("confirmPay_" + 
				Billing.mPayTypeDesc[payType] + "_" + 
				Billing.mBargainItem.GetTradeCode() + "_" + 
				Billing.mBargainItem.GetMoney() + "_" +
				Billing.mBargainItem.GetCoins());

		HSInstance.shopTrade(AndroidSystem.GetDeviceID(), "", Billing.mPayTypeDesc[payType],Billing.mBargainItem.GetCoins(), payType, 0, Billing.mBargainItem.GetMoney()*100);
		HSInstance.addCash(Statistic.getMacAddress(AndroidSystem.msAndroidSystem), payType, Billing.mBargainItem.GetMoney()*100, Billing.mBargainItem.GetMoney()*100);
	}

	/**
	 * Logs only on Wi-Fi and returns true either way.
	 */
	public static boolean PrePurchase(int payType)
	{
		if (Billing.IsWifiAvailable())
		{
			FlurryAgent.logEvent("preparePay_" + 
					Billing.mPayTypeDesc[payType] + "_" + 
					Billing.mBargainItem.GetTradeCode() + "_" + 
					Billing.mBargainItem.GetMoney() + "_" +
					Billing.mBargainItem.GetCoins());
		}

		return true;
	}

	/**
	 * Starts the HSInstance session after Flurry's, with logging on. The Wi-Fi MAC from
	 * getMacAddress serves as both login identifiers. EndSession ends only the Flurry session.
	 */
	public static void StartSession(Activity activity)
	{
		// Setup Flurry
		FlurryAgent.onStartSession(activity, Constant.mFlurryID);
		
	    HSInstance.startSession(); 
	    HSInstance.setIsLogEnabled(true); 
	    HSInstance.userLogin(getMacAddress(AndroidSystem.msAndroidSystem),getMacAddress(AndroidSystem.msAndroidSystem)); 
	}
	


	/**
	 * Falls back to "00:00:00:00:00:00" when the Wi-Fi manager, its connection info or the address
	 * is absent, so it never returns null.
	 */
	public static String getMacAddress(Context context)
	{
		String macAddress = null;
		WifiManager wifiMgr = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
		if (null != wifiInfo)
		{
			macAddress = wifiInfo.getMacAddress();
		}
		return (null == macAddress ? "00:00:00:00:00:00" : macAddress);
	}

}
