/*
 * Receives the payment service binder and stores its interface in PlamPayGalriFen.mService under
 * lock, then starts PayThread. Its handler field is the PlamResultHandler that PayThread messages.
 */
package com.cyrerel.plam;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.mrseven.payment.PayApiIFC;

class PlamServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("222", "+ww");
			synchronized (PlamPayGalriFen.lock) {
				// "lock" guards "mService"
				PlamPayGalriFen.mService = PayApiIFC.Stub.asInterface(service);
				PlamPayGalriFen.lock.notify();
			}
			synchronized (PlamPayGalriFen.lock) {
				// If the stored interface is null, this blocks until another thread notifies lock.
				if (PlamPayGalriFen.mService == null) {
					try {
						PlamPayGalriFen.lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			new PayThread(this).start();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		Handler handler = new PlamResultHandler(this);
	}
