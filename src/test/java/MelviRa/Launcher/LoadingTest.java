/*
 * Tests of the Loading activity's first-start notice. Ticking its checkbox stores "TipsPrefer" at
 * once, continue starts AndroidSystem and finishes Loading, and a stored flag skips the notice
 * next time. Quit finishes the activity and exits without storing the flag.
 */
package MelviRa.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoadingTest extends GameTestBase
{
	@Test
	public void firstStartShowsNoticeThenContinuesIntoGame()
	{
		final Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		AlertDialog dialog = idleAndGetDialog();
		assertEquals("特别提示", shadowOf(dialog).getTitle().toString());
		dialog.findViewById(R.id.checkbox).performClick();
		assertTrue(((CheckBox) dialog.findViewById(R.id.checkbox)).isChecked());
		// The flag is written on the tick itself, before any button is pressed.
		assertTrue(new SharedPrefsHelper(loading).getBoolean("TipsPrefer"));

		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(AndroidSystem.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		//Once stored, straight into the game
		Loading again = Robolectric.buildActivity(Loading.class).setup().get();
		assertEquals(AndroidSystem.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quitEndsTheApp()
	{
		final Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		AlertDialog dialog = idleAndGetDialog();
		// Quit is pressed without ticking the box, so the flag stays false.
		assertTrue(exitsOnClick(dialog, AlertDialog.BUTTON_NEGATIVE));
		assertTrue(loading.isFinishing());
		assertFalse(new SharedPrefsHelper(loading).getBoolean("TipsPrefer"));
	}
}
