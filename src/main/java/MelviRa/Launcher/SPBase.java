/*
 * Contract each payment provider implements for Billing: initialization, starting and resuming a
 * purchase, activity results, exit, and its supported pay type.
 */
package MelviRa.Launcher;

public interface SPBase
{
	public void ActualDoBilling(int PayType, BargainItem bargainItem);
	public void Exit();
	public int GetSupportedPayType();
	public boolean Init();
	public void onActivityResult(int requestCode);
	public void ResumeBilling(BargainItem bargainItem);
}
