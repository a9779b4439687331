/*
 * Runs PaymentActivity's payment steps on the handler's thread, keyed by msg.what. It dismisses or
 * starts the progress dialog, shows errors, checks the SIM operator, sends the verification SMS
 * and starts its poll, swaps in the SMS payment layout, and opens the phone-number and
 * verification-code dialogs. Messages 3 and 4 chain: 3 sends the SMS and queues 4 after 4 s, and 4
 * starts smsPollRunnable on a new thread. It passes itself to EnterPhoneNumberDialog as the
 * callback, so that dialog's message 8 comes back here.
 */
package com.velvovio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

final class PaymentMessageHandler extends Handler {
    private PaymentActivity payment;

    PaymentMessageHandler(PaymentActivity paymentActivity) {
        payment = paymentActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle bundle;
        String simOperator;
        switch (msg.what) {
            case 0:
                payment.progressDialog.dismiss();
                return;
            case 1:
                payment.progressDialog.dismiss();
                bundle = msg.getData();
                // The error text comes from the message's Bundle under "errorStr", not from
                // msg.obj.
                UiFunctions.exitDialog(payment, bundle.getString("errorStr"), PaymentActivity.resultDismissListener(payment));
                return;
            case 2:
                TelephonyManager tManager = (TelephonyManager) payment.getSystemService(Context.TELEPHONY_SERVICE);
                simOperator = tManager.getSimOperator();
                // A null operator and any operator code other than 46001 both end in the same
                // toast.
                if (simOperator != null) {
                    // warn unless the SIM belongs to China Unicom
                    if (!("46001".equals(simOperator))) {
                        Toast.makeText(payment, ResourceTool.GetResourceId(payment, "linkpay_you_not_unicon", "string"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                Toast.makeText(payment, ResourceTool.GetResourceId(payment, "linkpay_you_not_unicon", "string"), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                UiFunctions.startWaitDialog(payment.getResources().getString(ResourceTool.GetResourceId(payment, "linkpay_sms_sending", "string")), payment.progressDialog, payment);
                // Each message 3 makes a new randomCode before sending, replacing the previous
                // one.
                payment.randomCode = DataTool.getUUID();
                payment.sendSMS(payment.randomCode);
                payment.handler.sendEmptyMessageDelayed(4, 4000);
                break;
            case 4:
                new Thread(payment.smsPollRunnable).start();

                break;
            case 5:
                payment.progressDialog.dismiss();
                bundle = msg.getData();
                Toast.makeText(payment, bundle.getString("errorStr"), 8).show();
                break;
            case 6:
                payment.progressDialog.dismiss();
                PaymentActivity.setPayResult(payment, 1);
                // the unicom SMS payment step
                payment.chinaUnicomSmsLayout = new ChinaunicomSMSPaymentLatyout(payment, payment.extras);
                // Each message 6 builds a new SMS payment layout from payment.extras and replaces
                // whatever the frame was showing.
                payment.frameLayout.removeAllViews();
                payment.frameLayout.addView(payment.chinaUnicomSmsLayout);
                break;
            case 7:
                payment.progressDialog.dismiss();
                new EnterPhoneNumberDialog(payment, this).show();

                break;
            case 8:
                new EnterVerificationCodeDialog(payment, this).show();

                break;
            case 9:
                // Allows exiting and fills the confirm screen's service number from
                // PaymentActivity.contextnumber.
                PaymentActivity.setCanExit(payment, true);
                payment.confirmOrderLayout.setText();
                break;
        }

    }
}
