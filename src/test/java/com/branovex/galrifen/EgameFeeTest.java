package com.branovex.galrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.branovex.galrifen.task.GetPayListInfoTask;
import com.branovex.galrifen.ui.EgameSdkGalriFenActivity;
import com.cyrerel.Host;
import com.cyrerel.alipay.AliPayGalriFen;
import com.privelix.yzddQC.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EgameFeeTest {
	private final List<String> got = new ArrayList<String>();
	private Activity game;

	/**
	 * Each test starts a new host activity. The listener records every outcome into got in order.
	 */
	private void init(String imsi) throws Exception {
		game = Host.start();
		shadowOf(game.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		EgameFee.init(game, new EgameFeeResultListener() {
			public void egameFeeSucceed(int gameUserId, int feeMoney, EgameFeeChannel feeChannel) {
				got.add(gameUserId + " " + feeMoney + " " + feeChannel);
			}

			public void egameFeeCancel() {
				got.add("cancel");
			}

			public void egameFeeFailed() {
				got.add("failed");
			}
		});
		Host.idle();
	}

	private static AlertDialog confirm(int feeMoney) {
		// Moves the clock one second on, so EgameFee's one-second guard accepts this call.
		Host.later();
		EgameFee.payBySms(42, feeMoney, false);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Records the SMS destination and text, delivers its sent intent with the given result code,
	 * and records SEND_SMS.
	 */
	private void sent(int resultCode) {
		Host.idle();
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		got.add(sms.getDestinationAddress() + " " + sms.getText());
		Intent sent = shadowOf(sms.getSentIntent()).getSavedIntent();
		game.sendOrderedBroadcast(sent, null, null, null, resultCode, null, null);
		Host.idle();
		got.add("SEND_SMS " + EgameFee.SEND_SMS);
	}

	@Test
	public void initReadsTheMetaDataAndFetchesThePayList() throws Exception {
		// Reset first because these statics outlive a test, so the assertion sees values fetched
		// by this init.
		GetPayListInfoTask.unit = "";
		GetPayListInfoTask.rate = 0;
		init("460030000000001");
		assertEquals("5001 C50010 S5001001 905001", EgameFee.getGameId() + " " + EgameFee.getCpCode() + " "
				+ EgameFee.getServiceCode() + " " + EgameFee.getCFromer());
		// The pay list gives unit 金币 and rate 10, which the charge screen uses later: 10 yuan
		// becomes 100 金币.
		assertEquals("金币 10", GetPayListInfoTask.unit + " " + GetPayListInfoTask.rate);
	}

	@Test
	public void smsPayIsConfirmedSentAndItsResultReported() throws Exception {
		init("460030000000001");
		AlertDialog dialog = confirm(10);
		// No Host.later precedes this call, so the guard drops it. The dialog still asks for 10
		// and only one SMS goes out.
		EgameFee.payBySms(42, 20, false);
		assertEquals("本次支付将收取您10元话费，您确定要进行本次操作吗？", shadowOf(dialog).getMessage());
		// In this dialog the negative button is the one that sends the SMS, as the recorded
		// results show.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		sent(Activity.RESULT_OK);

		confirm(5).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		sent(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		confirm(5).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		confirm(5).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The SMS text is cpCode#gameUserId#fee#IMSI, for example C50010#42#10#460030000000001. A
		// generic send failure reports failed and leaves SEND_SMS false. The positive button and
		// the back key each report cancel.
		assertEquals("[10659 C50010#42#10#460030000000001, 42 10 SMS, SEND_SMS true, "
				+ "10659 C50010#42#5#460030000000001, failed, SEND_SMS false, cancel, cancel]", got.toString());
	}

	@Test
	public void otherSimsOrAmountsGoToTheChargeScreenOrCancel() throws Exception {
		init("460000000000001");
		confirm(10);
		// This IMSI is refused with a toast and reported as cancel, and no dialog opens.
		assertEquals("不支持短代计费方式", ShadowToast.getTextOfLatestToast());
		assertEquals("[cancel]", got.toString());

		shadowOf(game.getSystemService(TelephonyManager.class)).setSubscriberId("460050000000001");
		Host.later();
		// With the last argument true and this IMSI, payBySms opens the charge screen, passing
		// gameUserId and feeCode as extras.
		EgameFee.payBySms(42, 31, true);
		Intent charge = shadowOf(game).getNextStartedActivity();
		assertEquals(EgameSdkGalriFenActivity.class.getName(), charge.getComponent().getClassName());
		assertEquals("42 31", charge.getIntExtra("gameUserId", 0) + " " + charge.getIntExtra("feeCode", 0));
	}

	@Test
	public void payChecksItsRangesAndTheChargeScreenStartsThePayment() throws Exception {
		init("460030000000001");
		Host.later();
		// 1 << 28 is 268435456, which is beyond the accepted gameUserId range.
		EgameFee.pay(1 << 28, 10);
		assertEquals("gameUserId超出范围", ShadowToast.getTextOfLatestToast());
		Host.later();
		// The amount must lie between 1 and 10000, so 10001 is refused.
		EgameFee.pay(42, 10001);
		assertEquals("充值金额超出范围(1-10000)", ShadowToast.getTextOfLatestToast());
		Host.later();
		EgameFee.pay(42, 10);
		// The charge screen is built from the intent that pay started.
		Activity screen = Robolectric.buildActivity(EgameSdkGalriFenActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		assertEquals("充值金额：10元", ((TextView) screen.findViewById(R.id.charge_money)).getText().toString());

		screen.findViewById(R.id.cyrerel_alipay).performClick();
		// Alipay works on a worker thread, so the test idles until its dialog appears.
		Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The gold is money times the pay-list rate: 10 × 10 = 100.
		assertEquals("10 100金币", AliPayGalriFen.money + " " + AliPayGalriFen.gameGlod + AliPayGalriFen.unitGame);
		// Cleared so the next check sees only the hand-pay dialog.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.cyrerel_handpay).performClick();
		Host.idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("请在掌中付"));
		screen.findViewById(R.id.cyrerel_cancel).performClick();
		// Cancel reports cancel once and finishes the screen.
		assertEquals("[cancel]", got.toString());
		assertTrue(screen.isFinishing());
	}
}
