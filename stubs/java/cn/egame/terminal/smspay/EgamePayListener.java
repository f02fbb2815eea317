/* Stand-in for the listener type of China Telecom's EgamePay SDK (see EgamePay). */
package cn.egame.terminal.smspay;

public interface EgamePayListener
{
	void paySuccess(String code);
	void payFailed(String code, int error);
	void payCancel(String code);
}
