/*
 * Robolectric tests of the game activity's startup and exit. A SIM with prefix 46003 sets pay type
 * 1 and loads three providers and the product config, and a wrong charge signature blocks startup
 * with an exit dialog. Billing.Exit leads to a confirmation that finishes the activity and calls
 * System.exit.
 */
package MelviRa.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AndroidSystemTest extends GameTestBase
{
	@Test
	public void startReadsSimLoadsBillingAndStartsSessions()
	{
		AndroidSystem game = startGame("460030123456789");
		assertEquals(game, AndroidSystem.msAndroidSystem);
		// Pay type 1 follows from the 46003 IMSI prefix, which
		// BillingTest.defaultPayTypeFollowsTheImsi also checks.
		assertEquals(1, Billing.mDefaultPayType);
		assertEquals(3, Billing.mSPList.size());
		assertTrue(Billing.mBargainItem.mCTProductMap.containsKey("RushingAliceCN.Coins2000"));
		assertEquals(4.0f, Billing.mBargainItem.GetActivatePrice(), 0);
		// No dialog at all means VerifyFiles accepted every signature.
		assertNull("config files verified", ShadowAlertDialog.getLatestDialog());
		assertTrue(ShadowLog.getLogsForTag("Flurry").toString().contains("onStartSession YOUR_FLURRY_ID"));
		assertTrue(ShadowLog.getLogsForTag("Hailstone").toString().contains("startSession"));
	}

	@Test
	public void modifiedConfigFileStopsTheGame()
	{
		// The saved digest is restored in finally so later tests in the same JVM still pass
		// verification.
		String sign = Constant.mMD5Sign_Charge;
		Constant.mMD5Sign_Charge = "0";
		try
		{
			startGame(null);
		}
		finally
		{
			Constant.mMD5Sign_Charge = sign;
		}
		AlertDialog dialog = idleAndGetDialog();
		assertEquals("对不起，配置文件签名错误，其有可能被非法修改，程序无法成功启动！", shadowOf(dialog).getMessage().toString());
		assertTrue(exitsOnClick(dialog, AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void exitAsksThenEndsTheGame()
	{
		AndroidSystem game = startGame(null);
		Billing.Exit();
		AlertDialog dialog = idleAndGetDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
		assertTrue(exitsOnClick(dialog, AlertDialog.BUTTON_POSITIVE));
		assertTrue(game.isFinishing());
	}
}
