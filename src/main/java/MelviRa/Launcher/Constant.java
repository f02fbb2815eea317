/*
 * Build-wide settings read by billing, statistics and the update check. All of them are mutable
 * statics, which the tests reassign and then restore.
 */
package MelviRa.Launcher;

public class Constant
{
	public static String mPathID = "000001";		//渠道号: 不是移动、电信、联通计费通道
	public static String mPathName = "Default";
	public static String mAppID = "YOUR_APP_ID";
	public static String mFlurryID = "YOUR_FLURRY_ID";
	public static String mVersion = "1.0";
	public static int mVersionCode = 1;
	public static String mVer = "1";
	public static String mCTCode = "0";			//YOUR_CT_CODE: 电信支付通道编号
	public static String mSplitSign = "#";
	public static String mURL_AppOP = "http://localhost:8090/appop?";
	/**
	 * Expected MD5 digests checked when the config files are verified. AndroidSystemTest changes
	 * the charge digest to make startup fail.
	 */
	public static String mMD5Sign_CTCode = "b73008c35a5f5320d4469b81f88f1dc1";
	public static String mMD5Sign_Consume = "32722c9e822ac5ac549089b5e509b2af";
	public static String mMD5Sign_Charge = "3094dc217f7efdef65c2357b18d2a6bc";
}
