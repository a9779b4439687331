package com.privelix.yzddQC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branovex.galrifen.EgameFee;
import com.cyrerel.Host;
import com.privelix.MobileMM.iap.IAPHandlerMobileMM;
import com.privelix.common.Util;
import com.privelix.common.WeiboDialog;
import com.privelix.iap.IAPHandler;
import com.privelix.passport.impl.WYDPurchase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.cocos2dx.ddu.WYD_JNIUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
public class android_yzdd_1_4_egameQCTest {
	private static final String IMEI = "860000000000001";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private ActivityController<android_yzdd_1_4_egameQC> controller;
	private android_yzdd_1_4_egameQC game;

	@Before
	public void device() throws Exception {
		Host.start();
		// The game reports through System.out, so the output is captured here. The @After method
		// restores the console.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		shadowOf(phone()).setDeviceId(IMEI);
		shadowOf(phone()).setDeviceSoftwareVersion("01");
		// Operator 46003 is reported as a telecom SIM.
		sim(TelephonyManager.SIM_STATE_READY, "46003");
	}

	@After
	public void console() {
		System.setOut(console);
		// Puts flag 0 back to false so the next test starts from the default.
		Util.setSystemFlag(0, false);
	}

	private static TelephonyManager phone() {
		return RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
	}

	private static void sim(int state, String operator) {
		shadowOf(phone()).setSimState(state);
		shadowOf(phone()).setSimOperator(operator);
		// The subscriber id is the operator plus "0000000001", for example "460030000000001". That
		// value ends the fee SMS.
		shadowOf(phone()).setSubscriberId(operator + "0000000001");
	}

	private void start() {
		controller = Robolectric.buildActivity(android_yzdd_1_4_egameQC.class).setup();
		game = controller.get();
		// Lets the start-up work posted to the main thread run.
		Host.idle();
	}

	private String printed() throws Exception {
		return out.toString("UTF-8");
	}

	@Test
	public void startReportsTheSimWritesTheIdFileAndStartsThePaySdks() throws Exception {
		start();
		assertTrue(printed().contains("电信手机"));
		assertEquals(WYD_JNIUtil.SIM_OPERATOR_TELECOM, WYD_JNIUtil.simOperator);
		String mac = android_yzdd_1_4_egameQC.m_strMacAddr;
		// The first start writes the MAC address to document/gamedata.arc in the cache directory.
		assertEquals(mac, new String(Files.readAllBytes(new File(game.getCacheDir(), "document/gamedata.arc").toPath()), "UTF-8"));
		// The id is IMEI+MAC repeated and cut to 40 characters. The old id uses IMEI+"01" instead:
		// 17 characters × 3 = 51, cut to 40.
		assertEquals((IMEI + mac + IMEI + mac + IMEI + mac).substring(0, 40), android_yzdd_1_4_egameQC.m_strDeviceID);
		assertEquals((IMEI + "01" + IMEI + "01" + IMEI + "01").substring(0, 40), android_yzdd_1_4_egameQC.m_strDeviceIDOld);
		assertEquals("com.privelix.yzddQC", GameOption.getString("PackageName", null));
		assertEquals(5001, EgameFee.getGameId());
		assertSame(game, IAPHandler.getShareHandle().m_ctx);
		assertNotNull(IAPHandlerMobileMM.getInstance().iapInfo.getJSONArray("propList"));
		assertEquals("YOUR_APP_ID", IAPHandlerMobileMM.appid);
		assertTrue(printed().contains("onStart()") && printed().contains("Cocos2dxGLSurfaceView.onResume"));

		// The back key is handed to the GL view as key code 4 and consumed, so the activity keeps
		// running.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(printed().contains("Cocos2dxGLSurfaceView.onKeyDown 4"));
		assertFalse(game.isFinishing());
		controller.pause().stop();
		assertTrue(printed().contains("Cocos2dxGLSurfaceView.onPause") && printed().contains("onStop()"));
	}

	@Test
	public void theIdFileWinsOverTheLiveAddressOnTheNextStart() throws Exception {
		// A saved id file is read in place of the live address. With "AA:BB:CC", 15 + 8 = 23
		// characters × 2 = 46, cut to 40.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "document/gamedata.arc");
		file.getParentFile().mkdirs();
		FileOutputStream write = new FileOutputStream(file);
		write.write("AA:BB:CC".getBytes("UTF-8"));
		write.close();
		start();
		assertEquals("AA:BB:CC", new String(android_yzdd_1_4_egameQC.getMacAddr()));
		assertEquals((IMEI + "AA:BB:CC" + IMEI + "AA:BB:CC").substring(0, 40), new String(Util.getUUID()));
	}

	@Test
	public void aDeviceWithoutIdOrAddressGivesEmptyIds() throws Exception {
		// With no IMEI, no software version and no MAC address, both ids come out empty.
		shadowOf(phone()).setDeviceId(null);
		shadowOf(phone()).setDeviceSoftwareVersion(null);
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		WifiInfo info = wifi.getConnectionInfo();
		shadowOf(info).setMacAddress(null);
		shadowOf(wifi).setConnectionInfo(info);
		start();
		assertEquals("", new String(android_yzdd_1_4_egameQC.getMacAddr()));
		assertEquals("", android_yzdd_1_4_egameQC.m_strDeviceID + android_yzdd_1_4_egameQC.m_strDeviceIDOld);
	}

	@Test
	public void eachSimIsReportedToTheNativeLayer() throws Exception {
		Activity context = Robolectric.buildActivity(Activity.class).get();
		// Each row is the operator code, the printed name and the simOperator value. An unknown
		// operator gets 1, the same as a telecom SIM.
		String[][] sims = { { "46000", "移动手机", "2" }, { "46001", "联通手机", "3" }, { "46005", "电信手机", "1" },
				{ "99999", "未知运营商设备", "1" } };
		for (String[] sim : sims) {
			sim(TelephonyManager.SIM_STATE_READY, sim[0]);
			new WYD_JNIUtil(context).checkOperator();
			assertTrue(sim[0], printed().contains(sim[1]));
			assertEquals(sim[0], Integer.parseInt(sim[2]), WYD_JNIUtil.simOperator);
		}
		// A missing SIM is reported as a device without a card.
		sim(TelephonyManager.SIM_STATE_ABSENT, "");
		new WYD_JNIUtil(context).checkOperator();
		assertTrue(printed().contains("无卡设备"));
	}

	@Test
	public void deviceIdentityForTheNativeGame() throws Exception {
		start();
		assertEquals(android_yzdd_1_4_egameQC.m_strDeviceID, new String(android_yzdd_1_4_egameQC.getUUID()));
		assertEquals(android_yzdd_1_4_egameQC.m_strDeviceIDOld, new String(Util.GetOldUDID()));
		assertEquals(new String(android_yzdd_1_4_egameQC.GetOldUDID()), new String(Util.GetOldUDID()));
		assertEquals(new String(android_yzdd_1_4_egameQC.getMacAddr()), new String(Util.getMacAddr()));
		assertEquals(game.getCacheDir().getPath(), android_yzdd_1_4_egameQC.GetWriteablePath());
		String device = (String) android_yzdd_1_4_egameQC.getDevice();
		// The name and localizedModel fields are always empty. The width and later values depend
		// on the screen.
		assertTrue(device, device.startsWith("&name=&model=" + Build.MODEL + "&localizedModel=&systemName=Android&systemVersion="
				+ Build.VERSION.RELEASE + "&width="));
		assertFalse(android_yzdd_1_4_egameQC.isChinaTelecomCard());
	}

	@Test
	public void browUrlOpensTheAddressWithItsQueryValuesEncoded() throws Exception {
		start();
		android_yzdd_1_4_egameQC.ASynBrowUrl("http://h/p?a=1 2&k=a=b&flag");
		Host.idle();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Query values are URL-encoded: a space becomes "+" and "=" inside a value becomes "%3D".
		// A key with no value is kept as it is.
		assertEquals("http://h/p?a=1+2&k=a%3Db&flag", view.getDataString());
		Util.ASynBrowUrl("?a=1");
		Host.idle();
		// Text with no host is opened unchanged.
		assertEquals("?a=1", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void browUrlWebViewShowsThePageInTheDialog() throws Exception {
		start();
		Util.ASynBrowUrlWebView("http://h/page");
		Host.idle();
		// The web page opens in a WeiboDialog, with the WebView as the first child of its content.
		WeiboDialog dialog = (WeiboDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://h/page", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void telecomPurchaseGoesToTheFeeSmsWithTheOrderNumber() throws Exception {
		start();
		Host.later();
		IAPHandler.getShareHandle().ASynBuyProductIdentifier("123-x", 10, "c");
		Host.idle();
		// The dialog's negative button leads to the fee SMS.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// Only "123" of the order "123-x" is sent. It is followed by the price and the subscriber
		// id.
		assertEquals("C50010#123#10#460030000000001", sms.getText());
		// Hands back the SMS sent-intent with RESULT_OK, as the radio would, so the success path
		// runs.
		game.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
		Host.idle();
		assertTrue(printed().contains("egameFeeSucceed   m_cppDelegatePoint =0,payType=1,isSMS=true"));
	}

	@Test
	public void mobilePurchaseOrdersThroughTheMmSdkAndItsUnpaidAnswerFails() throws Exception {
		// A mobile SIM (46000) orders through the MM SDK. The stub's unpaid answer reports a
		// failure.
		sim(TelephonyManager.SIM_STATE_READY, "46000");
		start();
		IAPHandler.getShareHandle().ASynBuyProductIdentifier("order-7", 10, "MM0002");
		Host.idle();
		assertEquals("order-7", WYDPurchase.cooOrderSerial);
		assertTrue(printed().contains("egameFeeFailed"));

		sim(TelephonyManager.SIM_STATE_READY, "46003");
		// With flag 2 false, even a telecom SIM orders through MM.
		Util.setSystemFlag(2, false);
		IAPHandler.getShareHandle().ASynBuyProductIdentifier("order-8", 10, "MM0003");
		Host.idle();
		assertEquals("order-8", WYDPurchase.cooOrderSerial);
		assertEquals(IAPHandler.PAY_TYPE_MM, IAPHandler.payType);
	}
}
