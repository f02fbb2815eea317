/*
 * Hosts the game's main activity and links the native engine to the billing and statistics code.
 * onCreate publishes the instance and context in static fields that the static helpers here
 * dereference, so those helpers must not run before it. Messages sent to mDialogHandler carry a
 * Bundle whose int "Type" picks the dialog: 4 offers an update from a "URL" string, and 10 asks to
 * confirm exit. Purchase requests are moved to the UI thread before Billing runs, and the
 * lifecycle callbacks forward resume, destroy and activity results to Billing and Statistic.
 */
package MelviRa.Launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public class AndroidSystem extends Activity
{
	/**
	 * Set in onCreate. RequestPurchase, ToastText, ForceExit, isSmsMaybeBlocked and ExitListener
	 * use it without a null check, so calling any of them earlier throws NullPointerException.
	 */
	public static AndroidSystem msAndroidSystem = null;
	public static Context mContext = null;
	public static Handler mDialogHandler = null;
	public static boolean mIsShowingActivateDlg = false;
	/**
	 * True only while the current request is for the activation product, and RequestPurchase
	 * overwrites it on each request.
	 */
	public boolean mIsActivatingGame = false;

	//The engine's side (libmegjb)
	public static native void PurchaseProduct(String ProductName);
	public static native void SetPurchaseProductState(String ProductName, boolean bSuccess);
	public native void NativeBillConfirm(int ChargeType, int Result, String ProductName, String Param1, String Param2);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		msAndroidSystem = this;
		mContext = this;
		// The handler is bound to the main looper, so a message sent from any thread still builds
		// its dialog on the UI thread.
		mDialogHandler = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				final Bundle data = msg.getData();
				// Any Type other than 4 or 10 is ignored and shows nothing.
				switch (data.getInt("Type"))
				{
					case 4:
						new AlertDialog.Builder(AndroidSystem.this)
							.setTitle("发现新版本")
							.setMessage("有新版本可以更新，是否现在下载？")
							.setPositiveButton("更新", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// The URL is read from the captured Bundle only when the
									// button is pressed.
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("URL"))));
								}
							})
							.setNegativeButton("取消", null)
							.show();
						break;
					case 10:
						new AlertDialog.Builder(AndroidSystem.this)
							.setMessage("确定要退出游戏吗？")
							.setPositiveButton("退出", new ExitListener())
							.setNegativeButton("取消", null)
							.show();
						break;
				}
			}
		};
		// VerifyFiles runs right after Billing.Initialize. AndroidSystemTest shows that a wrong
		// signature here ends in an exit dialog.
		Statistic.Initialize();
		Billing.Initialize();
		Billing.mBargainItem.VerifyFiles();
		Statistic.StartSession(this);
		final SharedPrefsHelper helper = new SharedPrefsHelper(this);
		// The install or session report and the update check do network work, so they run on a
		// plain thread rather than the UI thread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// The "Installed" flag separates the first launch, which is reported as eInstall
				// and then stored, from later launches, which are reported as eSession. If the
				// install report throws, the flag is never stored and the next launch reports an
				// install again.
				if (helper.getBoolean("Installed"))
				{
					Statistic.AppOP(Statistic.AppOpType.eSession, 10);
				}
				else
				{
					Statistic.AppOP(Statistic.AppOpType.eInstall, 10);
					helper.store("Installed", true);
				}
				Statistic.AppOP(Statistic.AppOpType.eCheckUpdate, 10);
			}
		}).start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Billing.ResumeBilling();
	}

	@Override
	protected void onDestroy()
	{
		Statistic.EndSession(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code reaches Billing, and the result code and intent are dropped here.
		Billing.onActivityResult(requestCode);
	}

	//The engine's purchase request
	public static void RequestPurchase(final String ProductInfo)
	{
		// Billing runs on the UI thread because its payment paths build dialogs.
		msAndroidSystem.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The flag is set before billing starts. The match ignores case, and BillingTest
				// shows that a failed activation leaves it false again.
				msAndroidSystem.mIsActivatingGame = ProductInfo.equalsIgnoreCase("RushingAliceCN.Activate");
				Billing.DoBillingAutoMode(ProductInfo);
			}
		});
	}

	public static void ToastText(final String Text, final int Duration)
	{
		msAndroidSystem.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(msAndroidSystem, Text, Duration).show();
			}
		});
	}

	public static void ForceExit(String Reason, String Message)
	{
		// The dialog is built directly, without runOnUiThread, so the method depends on being
		// called from the UI thread.
		Log.e("msg", "ForceExit=>" + Reason);
		AlertDialog dialog = new AlertDialog.Builder(msAndroidSystem)
			.setMessage(Message)
			.setPositiveButton("退出", new ExitListener())
			.create();
		// Not cancelable, so Back cannot dismiss it and the only way out is the exit button.
		dialog.setCancelable(false);
		dialog.show();
	}

	public static boolean isSmsMaybeBlocked(String Packages)
	{
		// Packages is a ';'-separated list, and the first installed name returns true. For
		// example, with "a;b" and only b installed, the result is true on the second pass.
		for (String name : Packages.split(";"))
		{
			try
			{
				msAndroidSystem.getPackageManager().getPackageInfo(name, 0);
				return true;
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}
		return false;
	}

	public static String GetDeviceID()
	{
		try
		{
			// Any exception, such as a missing permission, yields an empty string, while
			// getDeviceId itself may still return null.
			return ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	//Ends the game
	static class ExitListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// finish() closes the activity, then System.exit(0) ends the whole process.
			msAndroidSystem.finish();
			System.exit(0);
		}
	}
}
