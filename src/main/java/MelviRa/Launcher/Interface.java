package MelviRa.Launcher;

public class Interface
{
	//The SPs of this build
	public static void InitializeBilling()
	{
		Billing.mSPList.add(new CTSP());
		Billing.mSPList.add(new CUSP());
		Billing.mSPList.add(new CKSP());
	}
}
