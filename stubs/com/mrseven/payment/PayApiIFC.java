/*
 * Stand-in for the hand-pay app's service interface (outside pay app, not here): the calls the
 * project makes, on a binder in the same process. Its service is PayApiService.
 */
package com.mrseven.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PayApiIFC extends IInterface {
	/** Pays the order at the URL; answers "0" paid, "1" not paid. */
	String issuePay(String orderUrl) throws RemoteException;

	abstract class Stub extends Binder implements PayApiIFC {
		public Stub() {
			attachInterface(this, PayApiIFC.class.getName());
		}

		public static PayApiIFC asInterface(IBinder binder) {
			return (PayApiIFC) binder.queryLocalInterface(PayApiIFC.class.getName());
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
