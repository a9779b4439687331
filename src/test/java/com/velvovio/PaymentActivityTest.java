package com.velvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

import stubserver.LinkpayService;
import stubserver.StubServer;

/**
 * Drives PaymentActivity against the stub server. LinkpayService.orders and codes are read and
 * changed directly to steer the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
	PaymentActivity pay;

	@Before
	public void unicomPhone() throws Exception {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		sim("46001");
		// The activity manager is given one running task, topped by a component named Game,
		// instead of an empty list.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, "Game");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
	}

	static void sim(String operator) {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** The caller starts the wizard with its order; waits for the goods check. */
	PaymentActivity open(String keys) throws Exception {
		Intent order = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
		// Pairs of extra name and value. money is in hundredths: "150" is shown as "1.5".
		String[] extras = { "softcode", "app7", "keys", keys, "customer", "player1", "company", "Privelix", "gamename", "yzdd",
				"money", "150", "channelid", "88", "softgood", "gold", "softserver", "s1", "playername", "p1" };
		// Steps by two, so extras must have an even length.
		for (int i = 0; i < extras.length; i += 2) {
			order.putExtra(extras[i], extras[i + 1]);
		}
		pay = Robolectric.buildActivity(PaymentActivity.class, order).setup().get();
		// setup() returns before the goods check answers. The screen is read only once its
		// progress dialog is gone.
		await(() -> !pay.progressDialog.isShowing());
		return pay;
	}

	static void await(BooleanSupplier done) throws Exception {
		// This allows at most 500 rounds. That is 5 s of real sleep for worker threads, and 50 s
		// of looper time so delayed posts such as the 30 s SMS time-out fire.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Checked once more, so a condition never met fails the test instead of returning.
		assertTrue(done.getAsBoolean());
	}

	static int id(String name) {
		return ResourceTool.GetResourceId(RuntimeEnvironment.getApplication(), name, "id");
	}

	String text(String name) {
		return ((TextView) pay.findViewById(id(name))).getText().toString();
	}

	void click(String name) {
		pay.findViewById(id(name)).performClick();
		// Runs what the click posted to the main looper before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String string(String name) {
		Context app = RuntimeEnvironment.getApplication();
		return app.getString(ResourceTool.GetResourceId(app, name, "string"));
	}

	/** Waits for a dialog showing the message. */
	static AlertDialog alert(String message) throws Exception {
		// Only the latest alert dialog is looked at, and its message must equal the text exactly.
		// A missing message becomes "null" and never matches.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertResult(int result, String errorstr) {
		// The result code is 1000, with "result" 0 for paid and 1 for not paid. errorstr is
		// linkpay_no_payment even after a success.
		assertTrue(pay.isFinishing());
		assertEquals(1000, shadowOf(pay).getResultCode());
		assertEquals(result, shadowOf(pay).getResultIntent().getIntExtra("result", -1));
		assertEquals(errorstr, shadowOf(pay).getResultIntent().getStringExtra("errorstr"));
	}

	@Test
	public void orderScreenShowsTheCheckedOrderAndNextOpensChargeTypes() throws Exception {
		open("k7");
		assertEquals("4006-500-100", text("confirm_orderlayout_servicephone_text"));
		assertEquals("player1", text("confirm_orderlayout_charge_accountid_text"));
		assertEquals("yzdd", text("confirm_orderlayou_charge_game_name_text"));
		assertEquals("Privelix", text("confirm_orderlayout_charge_game_provider_text"));
		assertEquals("1.5", text("confirm_orderlayout_charge_game_paymoney_text"));
		click("linkpay_confirmorder_btn_next");
		assertTrue(pay.frameLayout.getChildAt(0) instanceof ChargeTypeLayout);
		assertEquals(View.INVISIBLE, pay.step1CheckImage.getVisibility());
		assertEquals(View.VISIBLE, pay.step2CheckImage.getVisibility());

		// a goods check the server refuses: its reason, then the caller gets "not paid"
		open("");
		// Empty keys: the server refuses the goods check with this message.
		press(alert("应用信息错误"), DialogInterface.BUTTON_POSITIVE);
		assertResult(1, string("linkpay_no_payment"));
	}

	ChargeTypeLayout chargeTypes() throws Exception {
		open("k7");
		click("linkpay_confirmorder_btn_next");
		return pay.chargeTypeLayout;
	}

	static RadioButton row(ChargeTypeLayout types, int position) {
		ListView list = (ListView) types.findViewById(id("second_activity_listview"));
		// This builds a fresh row view on each call, so isChecked reflects the adapter's state,
		// not a row on screen.
		return (RadioButton) list.getAdapter().getView(position, null, list);
	}

	@Test
	public void unicomSmsTypeChecksSimConfirmsAndSendsTheRandomCode() throws Exception {
		ChargeTypeLayout types = chargeTypes();
		assertEquals(2, types.adapter.getCount());
		assertEquals("联通短信支付", row(types, 0).getText().toString());
		assertTrue(row(types, 0).isChecked());
		assertEquals("神州付充值卡", row(types, 1).getText().toString());
		row(types, 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Picking the card row switches the flag and unchecks the other row.
		assertEquals(PaymentActivity.SHENZHOUFUFLAG, types.flag);
		assertFalse(row(types, 0).isChecked());
		assertTrue(row(types, 1).isChecked());
		row(types, 0).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// 46002 is turned away with a toast, and the step stays.
		sim("46002");
		click("second_activity_nextsetp_btn");
		assertEquals(string("linkpay_you_not_unicon"), ShadowToast.getTextOfLatestToast());
		sim("46001");
		click("second_activity_nextsetp_btn");
		press(alert(string("linkpay_send_sms_text_char")), DialogInterface.BUTTON_POSITIVE);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("1065556000000000", sms.getDestinationAddress());
		assertEquals(types.randomCode, sms.getText());

		// the server never gets it: checked again three times, then the number is asked for
		await(() -> types.failedChecks == 3);
		await(() -> ShadowDialog.getLatestDialog() instanceof EnterPhoneNumberDialog);
		assertNull(pay.chinaUnicomSmsLayout);
	}

	@Test
	public void unknownNumberIsAskedForAndConfirmedByCodeAndItsOrderCarriesIt() throws Exception {
		chargeTypes();
		click("second_activity_nextsetp_btn");
		press(alert(string("linkpay_send_sms_text_char")), DialogInterface.BUTTON_POSITIVE);
		await(() -> ShadowDialog.getLatestDialog() instanceof EnterPhoneNumberDialog);
		Dialog phone = ShadowDialog.getLatestDialog();
		((TextView) phone.findViewById(id("linkpay_dialog_edittext"))).setText("1300000");
		phone.findViewById(id("linkpay_dialog_determine_button")).performClick();
		await(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		((TextView) phone.findViewById(id("linkpay_dialog_edittext"))).setText("13000000001");
		phone.findViewById(id("linkpay_dialog_determine_button")).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof EnterVerificationCodeDialog);
		assertEquals(string("linkpay_wait_verificationcode_sms"), ShadowToast.getTextOfLatestToast());
		assertFalse(phone.isShowing());

		Dialog code = ShadowDialog.getLatestDialog();
		TextView entry = (TextView) code.findViewById(id("linkpay_dialog_edittext"));
		entry.setText("x");
		code.findViewById(id("linkpay_dialog_determine_button")).performClick();
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// This is the code the stub server issued for that number. Any other text, such as "x",
		// gives 验证码错误.
		entry.setText(LinkpayService.codes.get("13000000001"));
		code.findViewById(id("linkpay_dialog_determine_button")).performClick();
		await(() -> pay.chinaUnicomSmsLayout != null);
		assertFalse(code.isShowing());
		click("linkpay_chinaunicom_sms_payment_button");
		await(() -> pay.findViewById(id("linkpay_chinaunicom_sms_exit_button")).isShown());
		// The order is stored with the number that was confirmed by code.
		assertEquals("13000000001", LinkpayService.orders.get(PaymentActivity.smspaymentid).getString("mobile"));
	}

	/** The SMS payment step up to the SMS sent, not yet confirmed by the phone. */
	ChinaunicomSMSPaymentLatyout smsSent() throws Exception {
		open("k7");
		// Reaches this step by handler message 6 rather than by the charge-type step.
		pay.handler.sendEmptyMessage(6);
		shadowOf(Looper.getMainLooper()).idle();
		click("linkpay_chinaunicom_sms_payment_button");
		await(() -> pay.findViewById(id("linkpay_chinaunicom_sms_exit_button")).isShown());
		assertEquals(string("linkpay_sms_send_confirm"), text("linkpay_chinaunicom_sms_payment_textview"));
		click("linkpay_chinaunicom_sms_exit_button");
		return pay.chinaUnicomSmsLayout;
	}

	void confirmSent() throws Exception {
		// Fires the SMS's sent intent with RESULT_OK, as the radio does once the message is out.
		// Without it the 30 s time-out follows.
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(pay, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signedSmsIsSentAndItsRecordPolledUntilGivenUp() throws Exception {
		ChinaunicomSMSPaymentLatyout layout = smsSent();
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("1065588", sms.getDestinationAddress());
		// The text is "LP", the payment id, the softgood extra "gold", then 64 lowercase hex
		// digits.
		assertTrue(sms.getText().matches("LP" + PaymentActivity.smspaymentid + "gold[0-9a-f]{64}"));
		// A sent broadcast carrying another token is ignored.
		pay.sendBroadcast(new Intent("lab.example.sms.send").putExtra("token", "earlier"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(layout.smsSent);
		confirmSent();
		assertTrue(layout.smsSent);
		assertEquals(string("linkpay_sms_confirm_sendsms_content"), text("linkpay_chinaunicom_sms_payment_textview"));
		// the order stays paying: four more polls, then the result error screen
		await(() -> pay.smsErrorLayout != null);
		assertFalse(pay.canExit);
	}

	@Test
	public void serverRefusalFailedOrderAndTimeOutEachReturnTheResult() throws Exception {
		open("k7");
		pay.handler.sendEmptyMessage(6);
		shadowOf(Looper.getMainLooper()).idle();
		// Extras are read when the pay button is clicked, so money "0" set now reaches the order
		// and the server refuses it.
		pay.extras.putString("money", "0");
		click("linkpay_chinaunicom_sms_payment_button");
		press(alert("订单信息错误"), DialogInterface.BUTTON_POSITIVE);
		assertResult(1, "订单信息错误");

		smsSent();
		confirmSent();
		// Changes the stored order's state, so the next poll finds it failed.
		LinkpayService.state(PaymentActivity.smspaymentid, "支付失败");
		press(alert("支付失败"), DialogInterface.BUTTON_POSITIVE);
		assertResult(1, "支付失败");

		// no sent broadcast within 30 s: the time-out dialog, and back asks again before leaving
		smsSent();
		// No confirmSent here: await's looper time runs past 30 s. The negative button keeps the
		// wizard open.
		press(alert(string("linkpay_sms_timeout_dialog_message")), DialogInterface.BUTTON_NEGATIVE);
		// Back on this screen shows the time-out dialog again rather than finishing.
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(pay.isFinishing());
		press(alert(string("linkpay_sms_timeout_dialog_message")), DialogInterface.BUTTON_POSITIVE);
		assertResult(1, string("linkpay_no_payment"));
	}

	@Test
	public void resultErrorScreenPollsAgainOrExitsOnConfirm() throws Exception {
		smsSent();
		// the record is not yet stored: its empty list is polled until given up, and again
		JSONObject order = LinkpayService.orders.remove(PaymentActivity.smspaymentid);
		confirmSent();
		await(() -> pay.smsErrorLayout != null);
		click("linkpay_getsmsresult_error_again_button");
		// Ten more seconds of polls still find no record.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(pay.smsErrorLayout.isShown());
		LinkpayService.orders.put(PaymentActivity.smspaymentid, order);
		LinkpayService.state(PaymentActivity.smspaymentid, "已支付");
		await(() -> pay.chargeSuccessLayout != null);
		click("linkpay_charge_success_button");
		assertResult(0, string("linkpay_no_payment"));

		smsSent();
		// This broadcast alone brings up the result error screen.
		pay.sendBroadcast(new Intent("get_smsresult_error"));
		shadowOf(Looper.getMainLooper()).idle();
		click("linkpay_getsmsresult_error_exit_button");
		// The exit button asks first. The negative button stays.
		press(alert(string("linkpay_sms_exit_getresult_dialog_message")), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(pay.isFinishing());
		click("linkpay_getsmsresult_error_exit_button");
		press(alert(string("linkpay_sms_exit_getresult_dialog_message")), DialogInterface.BUTTON_POSITIVE);
		assertResult(1, string("linkpay_no_payment"));
	}

	ShenZhouFuLayout cardStep(String type, String money) throws Exception {
		row(chargeTypes(), 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click("second_activity_nextsetp_btn");
		click(type);
		click(money);
		// Only the password is left empty, for the incomplete check below.
		pay.shenZhouFuLayout.accountEdit.setText("12345678");
		return pay.shenZhouFuLayout;
	}

	@Test
	public void cardPaymentNeedsAllFieldsAndEndsInFailureUnlessPaid() throws Exception {
		ShenZhouFuLayout card = cardStep("linkpay_shenzhoufu_chinamobile_radiobutton", "linkpay_shenzhoufu_cardmoney_50_radiobutton");
		assertEquals(View.VISIBLE, pay.step3CheckImage.getVisibility());
		click("linkpay_shenzhoufu_cardmoney_10_radiobutton");
		// The two amount groups act as one: checking 10 clears the 50 in the other group.
		assertEquals(-1, card.cardMoneyGroup2.getCheckedRadioButtonId());
		assertEquals(id("linkpay_shenzhoufu_cardmoney_10_radiobutton"), card.cardMoneyGroup.getCheckedRadioButtonId());
		assertEquals("10", card.extras.getString("cardmoney"));
		click("linkpay_shenzhoufu_btn_next");
		// With the password missing there is only a toast, and no order is made.
		assertEquals(string("linkpay_shenzhoufu_incomplete"), ShadowToast.getTextOfLatestToast());
		card.passwordEdit.setText("8765");
		click("linkpay_shenzhoufu_btn_next");
		// The stub server leaves the order unpaid, so the card payment ends in failure.
		press(alert(string("linkpay_sms_pay_faild")), DialogInterface.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());

		// paid (set by this test once the order is made, before its record is polled)
		card = cardStep("linkpay_shenzhoufu_chinaunicom_radiobutton", "linkpay_shenzhoufu_cardmoney_100_radiobutton");
		card.passwordEdit.setText("8765");
		// The looper is not idled after the click, so the result poll cannot run before the state
		// is set below.
		pay.findViewById(id("linkpay_shenzhoufu_btn_next")).performClick();
		for (int i = 0; i < 500 && PaymentActivity.szpaymentid.isEmpty(); i++) {
			Thread.sleep(10);
		}
		LinkpayService.state(PaymentActivity.szpaymentid, "支付成功");
		await(() -> pay.chargeSuccessLayout != null);
		assertEquals(View.VISIBLE, pay.step4CheckImage.getVisibility());
		click("linkpay_charge_success_button");
		assertResult(0, string("linkpay_no_payment"));
	}
}
