/*
 * A runnable walk-through of the app under Robolectric that prints each screen and user step to
 * System.out. It shows the first-start notice, launches the game activity from the intent Loading
 * started, shows any dialog raised at startup, then pays for the activation with the first wifi
 * method. show() turns a dialog into one line holding its title, message, checkbox text, list
 * items and visible buttons.
 */
package MelviRa.Launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

//The README's start: the app under Robolectric as a user starts it, printing what the screen shows;
//the engine stand-in prints what it receives
@RunWith(RobolectricTestRunner.class)
public class Start
{
	static void show(AlertDialog dialog)
	{
		String text = "screen: dialog";
		CharSequence[] parts = { shadowOf(dialog).getTitle(), shadowOf(dialog).getMessage() };
		for (CharSequence part : parts)
		{
			// An empty or missing title or message adds nothing, so a dialog with only a message
			// prints "screen: dialog" followed by that message.
			text += part == null || part.length() == 0 ? "" : " " + part;
		}
		if (dialog.findViewById(R.id.checkbox) != null)
		{
			// The box is always printed as "[ ]", whatever its checked state.
			text += " [ ] " + ((TextView) dialog.findViewById(R.id.checkbox)).getText();
		}
		if (dialog.getListView() != null)
		{
			for (CharSequence item : shadowOf(dialog).getItems())
			{
				text += " (" + item + ")";
			}
		}
		// Runs from BUTTON_NEGATIVE (-2) to BUTTON_POSITIVE (-1), printing the negative button
		// before the positive one.
		for (int which = AlertDialog.BUTTON_NEGATIVE; which <= AlertDialog.BUTTON_POSITIVE; which++)
		{
			Button button = dialog.getButton(which);
			// A missing or hidden button is skipped.
			text += button == null || button.getVisibility() != Button.VISIBLE ? "" : " [" + button.getText() + "]";
		}
		System.out.println(text);
	}

	@Test
	public void start() throws Exception
	{
		// Permissions are granted here because this class does not extend GameTestBase.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_PHONE_NUMBERS, "android.permission.READ_PRIVILEGED_PHONE_STATE");
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		AlertDialog notice = GameTestBase.idleAndGetDialog();
		show(notice);
		System.out.println("user: 继续");
		GameTestBase.click(notice, AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(loading).getNextStartedActivity();
		System.out.println("screen: " + next.getComponent().getShortClassName() + ", the game");
		Robolectric.buildActivity(AndroidSystem.class, next).setup();
		// The pause gives the statistics thread started in onCreate time to finish before the
		// looper is checked for a startup dialog.
		Thread.sleep(2000);
		AlertDialog dialog = GameTestBase.idleAndGetDialog();
		// No dialog may have been shown, so a null is skipped.
		if (dialog != null)
		{
			show(dialog);
			dialog.dismiss();
		}
		System.out.println("engine: asks to buy RushingAliceCN.Activate");
		AndroidSystem.RequestPurchase("RushingAliceCN.Activate");
		AlertDialog chooser = GameTestBase.idleAndGetDialog();
		show(chooser);
		System.out.println("user: 支付宝");
		// Index 0 picks the first wifi method, which is ALIPAY in SPChoiceListener.
		shadowOf(chooser).clickOnItem(0);
		GameTestBase.idleAndGetDialog();
		System.out.println("screen: toast " + ShadowToast.getTextOfLatestToast());
	}
}
