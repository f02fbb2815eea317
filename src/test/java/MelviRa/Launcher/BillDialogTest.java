/*
 * Tests of the BillDialog activity, opened with a "ProductInfo" extra whose fields are separated
 * by '#': name, two params and an optional code. pay() picks a radio button, optionally ticks
 * remember, presses pay and runs the main looper.
 */
package MelviRa.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BillDialogTest extends GameTestBase
{
	/**
	 * Builds the activity with the extra and runs it through create, start and resume.
	 */
	BillDialog open(String ProductInfo)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDialog.class).putExtra("ProductInfo", ProductInfo);
		return Robolectric.buildActivity(BillDialog.class, intent).setup().get();
	}

	void pay(BillDialog dialog, int choice, boolean remember)
	{
		// A choice of 0 keeps the preselected radio button.
		if (choice != 0)
		{
			dialog.findViewById(choice).performClick();
		}
		if (remember)
		{
			dialog.findViewById(R.id.CBremember).performClick();
		}
		dialog.findViewById(R.id.pay_btn).performClick();
		// Idling runs the dialogs and callbacks posted by the pay click.
		idleAndGetDialog();
	}

	@Test
	public void payWithoutRememberingGoesToChinaMobile() throws Exception
	{
		startGame("460030123456789");
		BillDialog dialog = open("RushingAliceCN.Coins2000#7#8#000000000002");
		RadioGroup group = dialog.findViewById(R.id.radio_paytype);
		assertEquals(3, group.getChildCount());
		// Three methods are offered, and rdo2 starts checked.
		assertEquals(R.id.rdo2, group.getCheckedRadioButtonId());
		// Paying with rdo3 without remembering ends with product state false. The toast and a
		// default pay type of 0 show the choice was not kept.
		pay(dialog, R.id.rdo3, false);
		assertTrue(engine(), engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Coins2000, false)"));
		assertTrue(ShadowToast.showedToast("计费方式将在下次支付时由您手动指定"));
		assertEquals(0, Billing.mDefaultPayType);
		assertTrue(dialog.isFinishing());

		// With the code field empty, the purchase reports NativeBillConfirm(1, 0, name, 7, 8),
		// passing the two middle fields as params.
		pay(open("RushingAliceCN.Coins2000#7#8#"), 0, false);
		assertTrue(engine().contains("engine: NativeBillConfirm(1, 0, RushingAliceCN.Coins2000, 7, 8)"));
	}

	@Test
	public void rememberedChoiceIsKept() throws Exception
	{
		startGame(null);
		// Remembering rdo3 shows a confirmation quoting the item and price. After that the default
		// becomes Billing.mCT, mRememberSelected is 1, and no toast about choosing next time
		// appears.
		pay(open("RushingAliceCN.Coins6000#7#8#000000000003"), R.id.rdo3, true);
		AlertDialog confirm = idleAndGetDialog();
		assertEquals("您即将通过短信形式购买: 6000金币，这将花费您5元，是否确认购买？", shadowOf(confirm).getMessage().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		idleAndGetDialog();
		assertTrue(engine(), engine().contains("engine: SetPurchaseProductState(RushingAliceCN.Coins6000, false)"));
		assertEquals(Billing.mCT, Billing.mDefaultPayType);
		assertEquals(1, Billing.mRememberSelected);
		assertNotNull(Billing.mBillingXML);
		assertFalse(ShadowToast.showedToast("计费方式将在下次支付时由您手动指定"));

		// A second remembered choice, rdo2, replaces the stored default with Billing.mCU.
		pay(open("RushingAliceCN.Coins6000#7#8#000000000003"), R.id.rdo2, true);
		assertTrue(engine().contains("engine: NativeBillConfirm(1, 0, RushingAliceCN.Coins6000, 7, 8)"));
		assertEquals(Billing.mCU, Billing.mDefaultPayType);
	}
}
