/*
 * Shared Robolectric setup for the game tests. Before each test it resets the channel, pay type
 * and statistics URL, captures System.out into mPrinted for engine(), and grants the phone-state
 * permissions. The helpers start the activity with a given subscriber ID, idle the main looper to
 * fetch the latest dialog, click buttons, and detect System.exit without stopping the JVM.
 */
package MelviRa.Launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

//Starts the game as the launcher does; what the engine stand-in prints is kept in engine()
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	PrintStream mOut;
	ByteArrayOutputStream mPrinted = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception
	{
		// Static state survives between tests in the same JVM, so each test starts on channel
		// 000001 with the pay type unset as -1.
		Constant.mPathID = "000001";
		Billing.mDefaultPayType = -1;
		Constant.mURL_AppOP = "http://localhost:1/appop?";	//no stats server unless a test starts one
		mOut = System.out;
		// Autoflush is on, so printed lines appear in engine() at once.
		System.setOut(new PrintStream(mPrinted, true, "UTF-8"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_PHONE_NUMBERS, "android.permission.READ_PRIVILEGED_PHONE_STATE");
	}

	@After
	public void tearDown()
	{
		// Restoring System.out lets later tests and the runner print normally.
		System.setOut(mOut);
	}

	AndroidSystem startGame(String imsi)
	{
		Context context = RuntimeEnvironment.getApplication();
		// A null IMSI means no SIM, and otherwise the IMSI prefix picks the default pay type.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		// setup() runs create, start and resume, so onCreate and onResume have both happened when
		// this returns.
		return Robolectric.buildActivity(AndroidSystem.class).setup().get();
	}

	String engine() throws Exception
	{
		return mPrinted.toString("UTF-8");
	}

	static AlertDialog idleAndGetDialog()
	{
		// Dialogs and toasts posted through runOnUiThread or the dialog handler appear only after
		// the looper runs. The result may be null, or an older dialog if no new one was shown.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	//Clicks a button that should end the game; true when it called System.exit
	@SuppressWarnings("removal")
	static boolean exitsOnClick(AlertDialog dialog, int button)
	{
		// An array so the anonymous SecurityManager can set the flag.
		final boolean[] exited = { false };
		System.setSecurityManager(new SecurityManager()
		{
			// Every other permission is allowed so the rest of the click still works, and only
			// exit is intercepted.
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				exited[0] = true;
				// Throwing stops System.exit from ending the test JVM, and the exception unwinds
				// out of click to the empty catch.
				throw new SecurityException("exit");
			}
		});
		try
		{
			click(dialog, button);
		}
		catch (SecurityException e)
		{
		}
		finally
		{
			// Removed in finally so the code that follows runs without the manager.
			System.setSecurityManager(null);
		}
		return exited[0];
	}
}
