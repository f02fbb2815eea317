/*
 * Wraps one private preferences file, named by the static fileName, for boolean flags. getBoolean
 * returns false for absent keys. store writes synchronously through commit before it returns.
 */
package MelviRa.Launcher;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper
{

	public static String fileName = "melviRa";
	Context mContext;
	SharedPreferences settings = null;

	public SharedPrefsHelper(Context mContext)
	{
		super();
		this.mContext = mContext;
		settings = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key)
	{
		return settings.getBoolean(key, false);
	}

	public void store(String key, boolean value)
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

}
