/*
 * Tests of how Billing routes a purchase request. The IMSI prefix picks the carrier, unknown items
 * and failed payments are refused, no SIM falls back to a wifi chooser, and the channel in
 * Constant.mPathID can limit which providers apply. Each test starts the game through GameTestBase
 * and reads results from engine() output, toasts and the latest dialog.
 */
package MelviRa.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.view.KeyEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameTestBase
{
	@Test
	public void telecomSimPaysThroughEgamePayAndUnpaidIsRefused() throws Exception
	{
		// Prefix 46003 takes the SMS path through EgamePay, which here ends with product state
		// false and a failure toast.
		startGame("460030123456789");
		AndroidSystem.RequestPurchase("RushingAliceCN.Coins2000");
		idleAndGetDialog();
		assertTrue(engine(), engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Coins2000, false)"));
		assertEquals("对不起，支付失败!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomSimPaysThroughUnicomAndFailedActivationAsksAgain() throws Exception
	{
		// With prefix 46001 the activation fails, and PurchaseProduct for it is requested again
		// right after, so activation is asked for anew. mIsActivatingGame is false afterwards.
		startGame("460010123456789");
		AndroidSystem.RequestPurchase("RushingAliceCN.Activate");
		idleAndGetDialog();
		assertTrue(engine(), engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Activate, false)\nengine: PurchaseProduct(RushingAliceCN.Activate)"));
		assertFalse(AndroidSystem.msAndroidSystem.mIsActivatingGame);
	}

	@Test
	public void unknownItemIsRefused() throws Exception
	{
		startGame("460030123456789");
		// An unknown name is refused with an empty product name in SetPurchaseProductState.
		AndroidSystem.RequestPurchase("RushingAliceCN.Nothing");
		idleAndGetDialog();
		assertEquals("对不起，无法获取合法的物品信息或交易单号！", ShadowToast.getTextOfLatestToast());
		assertTrue(engine().contains("engine: SetPurchaseProductState(, false)"));
	}

	@Test
	public void noSimPaysOverWifiWithTheChosenMethod() throws Exception
	{
		// A null IMSI means no SIM, so the chooser lists the two wifi methods in the index order
		// SPChoiceListener uses.
		startGame(null);
		AndroidSystem.RequestPurchase("RushingAliceCN.Coins6000");
		AlertDialog chooser = idleAndGetDialog();
		assertEquals("支付宝", shadowOf(chooser).getItems()[0]);
		assertEquals("易宝", shadowOf(chooser).getItems()[1]);
		// Picking index 1 starts the wifi payment, and the product state reported first is false.
		shadowOf(chooser).clickOnItem(1);
		idleAndGetDialog();
		assertTrue(engine(), engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Coins6000, false)"));

		//Only the wifi payment's own success code grants the item
		Message paid = Message.obtain(CKSP.mCKBillingCallback, 90000, new JSONObject("{\"order_id\":\"42\"}"));
		// A message whose what is the success code, carrying an order_id, stores that ID as the
		// trade ID and sets the product state to true.
		CKSP.mCKBillingCallback.handleMessage(paid);
		assertEquals("42", Billing.mBargainItem.mTradeID);
		assertTrue(engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Coins6000, true)"));
	}

	@Test
	public void backOnTheChooserEndsThePurchase() throws Exception
	{
		startGame(null);
		AndroidSystem.RequestPurchase("RushingAliceCN.Activate");
		AlertDialog chooser = idleAndGetDialog();
		// Back on the chooser during activation ends as a failure and asks for activation again,
		// just like a failed payment.
		chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(chooser.isShowing());
		assertTrue(engine(), engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Activate, false)\nengine: PurchaseProduct(RushingAliceCN.Activate)"));

		AndroidSystem.RequestPurchase("RushingAliceCN.Coins6000");
		chooser = idleAndGetDialog();
		chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// For an ordinary item, Back ends with state false as the last line, with no retry after
		// it.
		assertTrue(engine().endsWith("engine: SetPurchaseProductState(RushingAliceCN.Coins6000, false)\n"));
	}

	@Test
	public void noOrWrongSimOnMainChannelIsTold() throws Exception
	{
		// On the main Mobile channel with no SIM, a message replaces the chooser, and confirming
		// it dismisses the message and still reports a product state.
		Constant.mPathID = Billing.CM_CHANNEL_NUM;
		startGame(null);
		AndroidSystem.RequestPurchase("RushingAliceCN.Coins2000");
		AlertDialog dialog = idleAndGetDialog();
		assertEquals("对不起，您的手机上未安装SIM卡，不能进行支付。", shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertTrue(engine().contains("engine: SetPurchaseProductState("));

		// On the main Telecom channel with pay type 0, the player is told to use a Telecom SIM,
		// and Back ends the purchase as false.
		Constant.mPathID = Billing.CT_CHANNEL_NUM;
		Billing.mDefaultPayType = 0;
		AndroidSystem.RequestPurchase("RushingAliceCN.Coins2000");
		dialog = idleAndGetDialog();
		assertEquals("请使用电信SIM卡支付！", shadowOf(dialog).getMessage().toString());
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertTrue(engine().endsWith("engine: SetPurchaseProductState(RushingAliceCN.Coins2000, false)\n"));
	}

	@Test
	public void defaultPayTypeFollowsTheImsi()
	{
		// Prefixes 46000, 46002 and 46007 map to 0, 46001 maps to 2, and 46003 maps to 1.
		String[] imsi = { "46000", "46002", "46007", "46001", "46003" };
		int[] payType = { 0, 0, 0, 2, 1 };
		for (int i = 0; i < imsi.length; i++)
		{
			Billing.mDefaultPayType = -1;
			Billing.SetDefaultPayType(imsi[i] + "0123456789");
			assertEquals(imsi[i], payType[i], Billing.mDefaultPayType);
		}
		// A foreign IMSI and a null one both leave the 1 set by 46003 in place.
		Billing.SetDefaultPayType("310260000000000");
		Billing.SetDefaultPayType(null);
		assertEquals(1, Billing.mDefaultPayType);
	}

	@Test
	public void traverseBillingRoutesByChannelAndPayType() throws Exception
	{
		startGame("460030123456789");
		Billing.mBargainItem.MakeItem("RushingAliceCN.Coins2000", 1);
		//Main channels: only the channel's own SP, else the wrong-SIM message index
		Constant.mPathID = Billing.CU_CHANNEL_NUM;
		assertEquals(4, Billing.TraverseBilling(0, Billing.mBargainItem));
		//Channel 000054 takes no wifi pay
		Constant.mPathID = "000054";
		// A return of -1 means a dialog was shown instead of an index.
		assertEquals(-1, Billing.TraverseBilling(3, Billing.mBargainItem));
		assertEquals("请使用SIM卡支付！", shadowOf(idleAndGetDialog()).getMessage().toString());
		//Channel 000550 pays a Telecom purchase over wifi
		Constant.mPathID = "000550";
		// Pay type 1 on this channel is sent to the wifi chooser.
		assertEquals(-1, Billing.TraverseBilling(1, Billing.mBargainItem));
		assertEquals("易宝", shadowOf(idleAndGetDialog()).getItems()[1]);
		//Other channels with no SP for the pay type
		Constant.mPathID = "000001";
		// Pay type 0 on the default channel returns 3.
		assertEquals(3, Billing.TraverseBilling(0, Billing.mBargainItem));
	}

	@Test
	public void blockedSmsSendsASimPurchaseOverWifi()
	{
		// Installing a package that isSmsMaybeBlocked finds sends a SIM purchase to the wifi
		// chooser instead of SMS.
		PackageInfo blocker = new PackageInfo();
		blocker.packageName = "com.lbe.security";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(blocker);
		startGame("460030123456789");
		AndroidSystem.RequestPurchase("RushingAliceCN.Coins2000");
		assertEquals("支付宝", shadowOf(idleAndGetDialog()).getItems()[0]);
	}
}
