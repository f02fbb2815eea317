/* Stand-in for Hailstone's feedback listener (see HSInstance). */
package com.punchbox.hailstone;

public interface HSFeedbackListener
{
	void FeedbackResult(int code, String message);
}
