/* Stand-in for Hailstone's app description (see HSInstance). */
package com.punchbox.hailstone;

import android.content.Context;

public class HSAppInfo
{
	String mAppID;
	String mChannel;

	public HSAppInfo(Context context, String appID, String appKey, String channel, String extra)
	{
		mAppID = appID;
		mChannel = channel;
	}
}
