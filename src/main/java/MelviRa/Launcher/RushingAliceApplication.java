/*
 * Loads the native library megjb when the application process starts.
 */
package MelviRa.Launcher;

import android.app.Application;

public class RushingAliceApplication extends Application
{
	public void onCreate()
	{
		System.loadLibrary("megjb");
	}
}
