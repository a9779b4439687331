/*
 * Stand-in for the secure-payment app's service interface (outside pay app, not here) that
 * com.cyrerel.alipay.MobileSecurePayer hands the signed order to, on a binder in the same process.
 * Its service is SecurePayService.
 */
package securepay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SecurePay extends IInterface {
	/** Pays the signed order; answers resultStatus={..};memo={..};result={..}. */
	String pay(String info);

	abstract class Stub extends Binder implements SecurePay {
		public Stub() {
			attachInterface(this, SecurePay.class.getName());
		}

		/**
		 * Remote binders give null here; AIDL proxies them.
		 */
		public static SecurePay asInterface(IBinder binder) {
			return (SecurePay) binder.queryLocalInterface(SecurePay.class.getName());
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
