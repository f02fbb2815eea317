/*
 * Computes MD5 hex digests of streams or strings, and returns an empty string on any failure.
 */
package MelviRa.Launcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5
{
	//Start 0 gives all 32 digits, any other start the 16 from there
	public static String GetMD5(InputStream stream, int start)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[4096];
			int count;
			while ((count = stream.read(buffer)) > 0)
			{
				digest.update(buffer, 0, count);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest())
			{
				hex.append(String.format("%02x", b & 0xff));
			}
			// The hex string has 32 characters, so start must be at most 16. A start of 8 returns
			// characters 8 to 23, while 20 throws inside the try and yields an empty string.
			return start == 0 ? hex.toString() : hex.substring(start, start + 16);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	public static String GetMD5(String str, int start)
	{
		// getBytes uses the platform default charset, so non-ASCII text is hashed in that
		// encoding.
		return GetMD5(new ByteArrayInputStream(str.getBytes()), start);
	}
}
