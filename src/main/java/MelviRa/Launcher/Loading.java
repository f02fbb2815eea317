/*
 * Shows a notice dialog before the main AndroidSystem activity unless the user has chosen to skip
 * it. The TipsPrefer flag read through SharedPrefsHelper decides this: when true, the activity
 * launches AndroidSystem and finishes at once. Otherwise the dialog's checkbox writes the flag on
 * every change, Continue launches AndroidSystem, and Exit finishes and ends the process.
 */
package MelviRa.Launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Loading extends Activity
{
	public static boolean isTrue = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final SharedPrefsHelper helper = new SharedPrefsHelper(Loading.this);
		if (helper.getBoolean("TipsPrefer"))
		{
			Intent it = new Intent(Loading.this, AndroidSystem.class);
			startActivity(it);
			finish();
		}
		else
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("特别提示");
			View view = getLayoutInflater().inflate(R.layout.login, null);
			builder.setView(view);

			CheckBox startCB = view.findViewById(R.id.checkbox);

			startCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					Log.e("TAG", isChecked + "");
					// Written on each toggle, so ticking and then unticking leaves false stored,
					// and the dialog appears again next launch.
					helper.store("TipsPrefer", isChecked);

				}
			});
			builder.setPositiveButton("继续", new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent it = new Intent(Loading.this, AndroidSystem.class);
					startActivity(it);
					finish();
				}
			});
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					finish();
					// Ends the whole process right after finish, not only this activity.
					System.exit(0);
				}
			});

			builder.create().show();
		}
	}
}
