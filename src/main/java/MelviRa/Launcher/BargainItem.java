/*
 * Loads the purchasable items from the CTCodeInfo.xml asset into a map keyed by exchangeID when
 * constructed. A caller then selects one item with MakeItem and reads its billing codes, price,
 * coins and description through the getters. The selected ItemDetail is shared state read by every
 * getter except GetProductName, GetRemarks and GetActivatePrice, so MakeItem must succeed first;
 * of those readers, only GetCUCode and GetTradeCode return "NULL" when nothing is selected.
 * VerifyFiles separately compares MD5 digests of three config assets against values in Constant
 * and calls ForceExit on the first mismatch.
 */
package MelviRa.Launcher;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BargainItem {
	/**
	 * Maps each exchangeID to its item; if the XML repeats an exchangeID, the later entry replaces
	 * the earlier one.
	 */
	public Map<String, ItemDetail> mCTProductMap = null;
	public Map mCTCodeValue = null;
	public int mOrderID;
	public String mTradeID;
	public String mProductName = null;
	public ItemDetail mProductDetail = null;
	private Document mXmlDoc = null;
	
	/**
	 * Requires AndroidSystem.msAndroidSystem to be set already, because InitCTItems opens the
	 * asset through it; any failure is only printed, leaving the map empty or partly filled.
	 */
	public BargainItem(){
		try{
			mCTCodeValue = new HashMap();
			mCTProductMap = new HashMap<String, ItemDetail>();
			// 初始化话费XML信息(从CTCodeInfo.xml文件读取)			
			InitCTItems();
		}
		catch(Exception e){
			e.printStackTrace();			
		}		
	}
	
	public float GetActivatePrice(){
		// Reads the map directly, independent of MakeItem, and needs an entry keyed
		// "RushingAliceCN.Activate"; the int price is widened to float.
		return mCTProductMap.get("RushingAliceCN.Activate").mMoney;
	}
	
	public String GetCMBillingCode(){
		return mProductDetail.mCMCode;
	}
	
	public String GetCTChannelBillingCode(){
		return mProductDetail.mCTChannelCode;
	}
	
	public String GetCTCodeValue(){
		return mProductDetail.mCTCode;
	}
		
	public String GetCTDescString(){
		// For an item named X costing 6, this yields "您即将通过短信形式购买: X，这将花费您6元，是否确认购买？".
		return String.format("%s%s%s%d%s，%s",
				"您即将通过短信形式购买: ",mProductDetail.mName,
				"，这将花费您",mProductDetail.mMoney,"元","是否确认购买？");
	}
	
	public String GetCUCode(){
		return mProductDetail == null? "NULL":mProductDetail.mCUCode;
	}
	
	public String GetCUDescString(){
		return mProductDetail.mName;
	}
	
	public int GetCoins(){
		return mProductDetail.mCoins;
	}
	
	public String GetFeeName(){
		// mID is the entry's zero-based position in the XML, so the fourth entry gives "003".
		return String.format("%03d",mProductDetail.mID);
	}
	
	public String GetMMBillingCode(){
		return mProductDetail.mMMCode;
	}
	
	public int GetMoney(){
		return mProductDetail.mMoney;
	}
	
	public String GetProductName(){
		// An unset or empty name falls back to "unkonwnproduct".
		return mProductName == null || mProductName.length() == 0? "unkonwnproduct" : mProductName;
	}
	
	public String GetRemarks(){
		return "";
	}
	
	public String GetTradeCode(){
		return mProductDetail == null? "NULL":mProductDetail.mTradeCode;
	}
	
	public void InitCTItems(){
		try{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();		
			// Goes through the launcher's AndroidSystem instance for the AssetManager, so it
			// cannot run before that instance exists.
			InputStream stream = AndroidSystem.msAndroidSystem.getAssets().open("CTCodeInfo.xml");
			if(stream != null){
				mXmlDoc = db.parse(stream);
				NodeList nodeList = mXmlDoc.getElementsByTagName("consumerCodeInfo");
				for(int si=0;si<nodeList.getLength();si++){
					String consumerName="";
					String tradecode="";
					String ctcode="";
					String cmcode = "";
					String cucode="";
					String exchangeID="";
					String ctChannelCode="";
					String mmCode="";
					// A default of 100 is kept when an entry has no price or coins element.
					int price = 100;
					int coins = 100;
					
					Node item = nodeList.item(si);
					NodeList tempNodeList = item.getChildNodes();
					// Declared outside the child loop, so a child element with no content reuses
					// the previous element's value.
					String nodeValue="";
					for(int sj=0;sj<tempNodeList.getLength();sj++){
						Node node = tempNodeList.item(sj);
						if(node instanceof Element){
							String lNodeName = node.getNodeName();
							if (node.getFirstChild() != null){
								nodeValue = node.getFirstChild().getNodeValue();
							}							
							if (lNodeName.compareToIgnoreCase("consumerName") == 0)
							{
								consumerName = nodeValue;
							}
							else if(lNodeName.compareToIgnoreCase("price")==0)
							{
								// A non-numeric price or coins value throws here; the outer catch
								// then ends the whole parse, and later entries are not added.
								price = Integer.parseInt(nodeValue);
							}
							else if (lNodeName.compareToIgnoreCase("coins") == 0)
							{
								coins = Integer.parseInt(nodeValue);
							}
							else if (lNodeName.compareToIgnoreCase("exchangeID") == 0)
							{
								exchangeID = nodeValue;
							}
							else if(lNodeName.compareToIgnoreCase("code")==0)
							{
								tradecode = nodeValue;
							}
							else if (lNodeName.compareToIgnoreCase("cucode") == 0)
							{
								cucode = nodeValue;
							}
							else if (lNodeName.compareToIgnoreCase("cmcode") == 0)
							{
								cmcode = nodeValue;
							}
							else if (lNodeName.compareToIgnoreCase("ctcode") == 0)
							{
								ctcode = nodeValue;
							}
							else if (lNodeName.compareToIgnoreCase("mmcode") == 0)
							{
								mmCode = nodeValue;
							}
							else if (lNodeName.equals("ctchannelcode")) {
								ctChannelCode = nodeValue;
							}
						}						
					}					
					// The loop index becomes the item's ID, which GetFeeName formats.
					ItemDetail code = new ItemDetail(si,coins,price,consumerName,tradecode,cmcode,cucode,ctcode,mmCode,ctChannelCode);
					mCTProductMap.put(exchangeID, code);
				}
				stream.close();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * productName is looked up as an exchangeID key; mProductName is set even when the lookup
	 * fails, and the result says whether an item was selected.
	 */
	public boolean MakeItem(String productName, int payType){		
		mProductName = productName;
		mProductDetail = mCTProductMap.get(productName);
		return mProductDetail != null;
	}
	
	public boolean VerifyFiles(){
		boolean res = false;
		try{
			AssetManager assets = AndroidSystem.msAndroidSystem.getAssets();
			InputStream stream = assets.open("CTCodeInfo.xml");
			if(stream != null){
				// The three files are checked in a fixed order (CTCodeInfo, ConsumeCodeInfo,
				// Charge), and each check runs only after the previous digest matched.
				if(MD5.GetMD5(stream, 0).compareTo(Constant.mMD5Sign_CTCode) == 0){
					stream.close();
					stream = assets.open("ConsumeCodeInfo.xml");
					if(stream != null){
						if(MD5.GetMD5(stream, 0).compareTo(Constant.mMD5Sign_Consume) == 0){
							stream.close();
							stream = assets.open("Charge.xml");
							if(stream != null){
								if(MD5.GetMD5(stream, 0).compareTo(Constant.mMD5Sign_Charge) == 0){
									stream.close();
									res = true;
								}
								else
									AndroidSystem.ForceExit("Charge.xml(modified)", "对不起，配置文件签名错误，其有可能被非法修改，程序无法成功启动！");
							}
							else
								AndroidSystem.ForceExit("Charge.xml(missed)", "对不起，缺少必须的初始配置文件，程序无法成功启动！");
						}
						else
							AndroidSystem.ForceExit("ConsumeCodeInfo.xml(modified)", "对不起，配置文件签名错误，其有可能被非法修改，程序无法成功启动！");
					}
					else
						AndroidSystem.ForceExit("ConsumeCodeInfo.xml(missed)", "对不起，缺少必须的初始配置文件，程序无法成功启动！");	
				}
				else
					AndroidSystem.ForceExit("CTCodeInfo.xml(modified)", "对不起，配置文件签名错误，其有可能被非法修改，程序无法成功启动！");
			}
			else
				AndroidSystem.ForceExit("CTCodeInfo.xml(missed)", "对不起，缺少必须的初始配置文件，程序无法成功启动！");
		}
		catch(Exception e){
			e.printStackTrace();			
			// Any exception from opening or hashing an asset is reported as a missing file, using
			// its message with "(missed)" appended.
			AndroidSystem.ForceExit(e.getMessage() + "(missed)", "对不起，缺少必须的初始配置文件，程序无法成功启动！");
		}
		return res;
	}
	
	/**
	 * One priced item as read from a consumerCodeInfo element; it is an inner class, so each
	 * instance belongs to a BargainItem.
	 */
	public class ItemDetail {
		public int mCoins; 		// 购买游戏币的额度  such as 800 coins
		public int mID; 			// 对应的考拉表的ID，1,2,3......
		public int mMoney; 		// 购买游戏币时花费的RMB
		public String mCMCode; 	// 用于移动的计费代码
		public String mTradeCode; 	// 购买游戏币时与支付有关的KEY在中国电信考拉上注册的Code
		public String mName; 		// 购买游戏币的name
		public String mCUCode; 	// 用于联通的计费代码
		public String mCTCode; 	// 用于电信的计费代码
		public String mMMCode; 	// 用于MM的计费代码
		public String mCTChannelCode;
		public ItemDetail(int ID ,int coins, int money, String name, 
				String tradecode,String cmcode ,String cucode,String ctcode,String mmcode,String ctchannelcode){
			mID = ID;
			mCoins = coins;
			mName = name;
			mMoney = money;
			mTradeCode = tradecode;
			mCMCode = cmcode;
			mCUCode = cucode;
			mCTCode = ctcode;
			mMMCode = mmcode;
			mCTChannelCode = ctchannelcode;
		}
	}
}
