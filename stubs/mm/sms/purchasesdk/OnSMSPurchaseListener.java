/*
 * Stand-in for the listener of the mobile SMS billing SDK (outside code, not to be had here):
 * the two results the SDK reports, its init and each order's billing.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	public void onInitFinish(int code);

	public void onBillingFinish(int code, HashMap info);
}
