/*
 * Tests of the statistics reporting. Against a local StatServer, the first start sends install and
 * checkupdate ops, and version code 1 gets an update dialog whose button opens the APK URL.
 * Feedback is toasted according to the reply and refused without wifi. Events and purchases reach
 * the Flurry and Hailstone logs.
 */
package MelviRa.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stats.StatServer;

public class StatisticTest extends GameTestBase
{
	@Test
	public void startSendsOpsAndAnOlderVersionIsOfferedTheUpdate() throws Exception
	{
		// Port 0 lets the OS pick a free port, and the ops URL is then pointed at it.
		HttpServer server = StatServer.Start(0, 2);
		Constant.mURL_AppOP = "http://localhost:" + server.getAddress().getPort() + "/appop?";
		try
		{
			AndroidSystem game = startGame(null);
			AlertDialog dialog = null;
			// The ops run on onCreate's background thread, so the test polls up to 200 times at 50
			// ms, about 10 seconds, for the update dialog.
			for (int i = 0; i < 200 && dialog == null; i++)
			{
				Thread.sleep(50);
				dialog = idleAndGetDialog();
			}
			// The ops the server received appear in the captured output.
			assertTrue(engine(), engine().contains("op=install path=000001 versioncode=1"));
			assertTrue(engine().contains("op=checkupdate"));
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			Intent view = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertTrue(view.getDataString().endsWith("/update/2.apk"));

			// At version code 2 no update is offered, so the latest dialog is still the earlier
			// one.
			Constant.mVersionCode = 2;
			Statistic.AppOP(Statistic.AppOpType.eSession, 5);
			Statistic.AppOP(Statistic.AppOpType.eCheckUpdate, 5);
			assertTrue(engine().contains("op=session path=000001 versioncode=2"));
			assertEquals(dialog, idleAndGetDialog());
		}
		finally
		{
			// Restored in finally, with the server stopped, so later tests see version code 1.
			Constant.mVersionCode = 1;
			server.stop(0);
		}
	}

	@Test
	public void feedbackToastsHailstonesAnswer()
	{
		AndroidSystem game = startGame(null);
		// Feedback returns true once it is sent, and an empty text comes back as a length-error
		// toast.
		assertTrue(Statistic.Feedback("alice@example.com", "好玩"));
		idleAndGetDialog();
		assertEquals("恭喜您，您的反馈已经成功提交！", ShadowToast.getTextOfLatestToast());
		assertTrue(Statistic.Feedback("alice@example.com", ""));
		idleAndGetDialog();
		assertEquals("对不起，您的反馈提交失败: 内容长度不对！", ShadowToast.getTextOfLatestToast());

		((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// With wifi off it returns false and shows its toast at once, without idling the looper.
		assertFalse(Statistic.Feedback("alice@example.com", "好玩"));
		assertEquals("对不起，请在使用WIFI时提交反馈！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsReachFlurryAndHailstone()
	{
		startGame("460030123456789");
		Statistic.OnEvent("Level", "id", "3");
		Billing.mBargainItem.MakeItem("RushingAliceCN.Coins2000", 1);
		// The purchase event names are built from the bargain item made just before, here the
		// 2000-coin item priced at 200 cents.
		Statistic.PrePurchase(1);
		Statistic.PostPurchase(1);
		String flurry = ShadowLog.getLogsForTag("Flurry").toString();
		assertTrue(flurry, flurry.contains("logEvent Level {id=3}"));
		assertTrue(flurry.contains("logEvent preparePay_CHINANET_100002_2_2000"));
		assertTrue(flurry.contains("logEvent confirmPay_CHINANET_100002_2_2000"));
		assertTrue(ShadowLog.getLogsForTag("Hailstone").toString().contains("shopTrade CHINANET coins 2000 cents 200"));
	}
}
