package com.cyrerel.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.cyrerel.Host;
import com.cyrerel.alipay.AliPayGalriFen;
import com.cyrerel.alipay.PartnerConfig;
import com.cyrerel.config.Urls;
import com.cyrerel.plam.PlamPayGalriFen;
import com.cyrerel.sdk.control.CyreRel;
import com.mrseven.payment.PayApiIFC;
import com.mrseven.payment.PayApiService;
import com.privelix.yzddQC.R;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Waits up to 5 s for an alert titled 提示 and returns its message.
	 */
	private static String resultDialog() throws InterruptedException {
		Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void aliPayOrderIsSignedPaidUnpaidAndItsResultVerified() throws Exception {
		Activity activity = Host.start();
		new GetEncryptKeyTask(activity, "5001", 42, "10", "100", "金币", "905001").execute("AliPay");
		// With the stub server, the full Alipay path ends in the failure dialog.
		assertEquals("交易失败！", resultDialog());

		ShadowAlertDialog.reset();
		// A freshly generated public key cannot verify the result, so the signature check fails.
		PartnerConfig.RSA_ALIPAY_PUBLIC = Base64.getEncoder().encodeToString(
				KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded());
		AliPayGalriFen.startAliPay(activity, "", "10", "100", "金币", "T1");
		assertEquals(activity.getString(R.string.check_sign_failed), resultDialog());

		// An empty channel is refused with a toast.
		new GetEncryptKeyTask(activity, "5001", 42, "10", "100", "金币", "").execute("AliPay");
		Host.idle();
		assertEquals("渠道号不能为空", ShadowToast.getTextOfLatestToast());
		// A wrong key makes the request task report the check-code error.
		new GetAlipayRequestTask(activity, "5001", 42, "0123456789", "10", "100", "金币", "905001").execute("");
		Host.idle();
		assertEquals("校验码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void handPayShowsTheRandomCodeThenThePayAppsAnswer() throws Exception {
		Activity activity = Host.start();
		new GetEncryptKeyTask(activity, "5001", 42, "6", "60", "金币", "905001").execute("PlamPay");
		Host.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog shows a four-digit code.
		assertTrue(shadowOf(dialog).getMessage().toString().matches("请在掌中付的输入框中填写此验证码：\\d{4}"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("充值失败！", ShadowToast.getTextOfLatestToast());

		// An empty order url is refused with a toast before any binding.
		PlamPayGalriFen.setOrderUrl("");
		PlamPayGalriFen.PlamPay(activity);
		assertEquals("订单号为空", ShadowToast.getTextOfLatestToast());

		// the pay app answers nothing: its service is let go and the progress closes
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.mrseven.payment.PayApiIFC"),
				new ComponentName(activity, PayApiService.class), new PayApiIFC.Stub() {
					public String issuePay(String orderUrl) {
						return null;
					}
				});
		PlamPayGalriFen.setOrderUrl("http://order");
		PlamPayGalriFen.PlamPay(activity);
		// A null answer from the pay app unbinds its service, and the progress dialog closes.
		Host.idleUntil(() -> shadowOf(activity.getApplication()).getUnboundServiceConnections().contains(PlamPayGalriFen.mPayApiConnection));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void gameGoldOfTheSignedInUser() throws Exception {
		Activity activity = Host.start();
		// A newly registered user is signed in with 0 gold.
		new UserRegisterTask(new Dialog(activity), "13800000041", "1").execute();
		Host.idle();
		new GetGameGoldTask(activity).execute();
		Host.idle();
		assertEquals("0", ShadowToast.getTextOfLatestToast());

		// With storage removed, the same request ends in the network-error toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		CyreRel.loginSucceed();
		new GetGameGoldTask(activity).execute();
		Host.idle();
		assertEquals("网络异常,请稍候再试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsResultPollPostsThePaidMessageOrGivesUpAfterTenTries() throws Exception {
		Host.start();
		List<String> got = new ArrayList<String>();
		Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(m.what + " " + m.obj));
		File paid = File.createTempFile("sms", ".json");
		Files.writeString(paid.toPath(), "{\"result\":{\"resultcode\":0,\"resultmsg\":\"充值成功\"}}");
		// run() is called directly on the test thread. The handler posts to the main looper, so
		// one idle delivers both results.
		new GetResultOfSMSRunable(handler, paid.toURI().toString()).run();
		new GetResultOfSMSRunable(handler, Urls.getresultOfSMS("42", "20240101", "s1")).run();
		Host.idle();
		// resultcode 0 gives message 1 carrying resultmsg. The unpaid stub order gives message 2.
		assertEquals("[1 充值成功, 2 订单未支付]", got.toString());
	}
}
