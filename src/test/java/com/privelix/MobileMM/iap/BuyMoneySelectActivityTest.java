package com.privelix.MobileMM.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.privelix.MobileMM.R;
import com.privelix.delegate.IPassportDelegate;
import com.privelix.iap.passportSdkInit;
import com.privelix.passport.impl.WYDPurchase;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MobileMMService;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BuyMoneySelectActivityTest {
	private Activity game;
	private final List<Object> got = new ArrayList<Object>();

	@Before
	public void gameStart() throws Exception {
		// Clears the singleton so each test builds the handler again and no state leaks from an
		// earlier test.
		StubServer.start();
		Field instance = IAPHandlerMobileMM.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Records the name of each delegate callback in the order it arrives.
		IAPListener.ippDelegate = (IPassportDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IPassportDelegate.class }, (proxy, method, args) -> got.add(method.getName()));
	}

	private BuyMoneySelectActivity open() {
		passportSdkInit.initSdk(game);
		WYDPurchase.StartPurchase2("");
		// The screen is built from the intent that StartPurchase2 started, so it gets the same
		// extras.
		return Robolectric.buildActivity(BuyMoneySelectActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void screenShowsPropsAndOrdersTheChosenConsumeCode() {
		BuyMoneySelectActivity s = open();
		assertEquals("选择金币后点购买,费用由短信扣除", text(s, R.id.textViewMoneySelect1));
		assertEquals("2000金币", text(s, R.id.cm_wyd_sdk_button9));
		assertEquals("50000金币", text(s, R.id.cm_wyd_sdk_button6));
		assertEquals("", text(s, R.id.cm_wyd_sdk_button5));
		// drawable is the unselected background and drawable1 the selected one.
		assertSame(s.drawable, s.findViewById(R.id.cm_wyd_sdk_button2).getBackground());

		s.findViewById(R.id.cm_wyd_sdk_ButtonBuyMoneySelect1).performClick();
		// Buying with nothing chosen only shows a toast.
		assertEquals("请选择商品!", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.cm_wyd_sdk_button8).performClick();
		assertEquals("6000金币需消费5元人民币", text(s, R.id.textViewMoneySelect2));
		assertSame(s.drawable1, s.findViewById(R.id.cm_wyd_sdk_button8).getBackground());
		assertSame(s.drawable, s.findViewById(R.id.cm_wyd_sdk_button9).getBackground());

		// Records the paycode before the real handling, so got shows the paycode and then the
		// callback.
		IAPHandlerMobileMM.mListener = new IAPListener(s, null) {
			@Override
			public void onBillingFinish(int statusCode, HashMap info) {
				got.add(info.get("Paycode"));
				super.onBillingFinish(statusCode, info);
			}
		};
		s.findViewById(R.id.cm_wyd_sdk_ButtonBuyMoneySelect1).performClick();
		// The billing answer is delivered through the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// Button 8 orders MM0002. The stub's answer is not a paid outcome, so the delegate hears a
		// failure.
		assertEquals(Arrays.asList("MM0002", "onProductPurchaseFailed"), got);

		s.findViewById(R.id.btnreturn).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void propListOfAnotherGameIsRefusedAndToastsOnTheScreen() {
		// Points the prop-list request at another gameId. The handler refuses that list and leaves
		// isOpenUrl false.
		System.setProperty("mm.proplist.url", StubServer.base() + "/mm/pay/getproplist?gameId=com.other.game&channel=1078");
		open();
		assertFalse(IAPHandlerMobileMM.getInstance().isOpenUrl);
		assertEquals("获取商品列表失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyAPaidOutcomeCompletesAndIsPostedWhenAsked() {
		passportSdkInit.initSdk(game);
		IAPHandlerMobileMM.getInstance().InitPurchase(game, new IAPHandler(game));
		WYDPurchase.cooOrderSerial = "order7";
		IAPHandlerMobileMM.order(game, "MM0003");
		shadowOf(Looper.getMainLooper()).idle();
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", "MM0003");
		info.put("TradeID", "T9");
		int posted = MobileMMService.payResults.size();
		// isPostPayResult decides whether a completed payment is posted to the server. Both codes
		// complete, but only the second is posted.
		IAPListener.isPostPayResult = false;
		IAPHandlerMobileMM.mListener.onBillingFinish(1001, info);
		assertEquals(posted, MobileMMService.payResults.size());
		IAPListener.isPostPayResult = true;
		IAPHandlerMobileMM.mListener.onBillingFinish(1214, info);
		// Resets the flag so later tests post nothing.
		IAPListener.isPostPayResult = false;
		// The first failure comes from the unpaid answer to order().
		assertEquals(Arrays.asList("onProductPurchaseFailed", "onCompleteTransaction", "onCompleteTransaction"), got);
		// Only one result was posted, at index `posted`. Its keys are renamed (TradeID becomes
		// tradeID, Paycode becomes paycode), and the serial comes from cooOrderSerial.
		Map<String, String> last = MobileMMService.payResults.get(posted);
		assertEquals("order7", last.get("OrderSerial"));
		assertEquals("T9", last.get("tradeID"));
		assertEquals("MM0003", last.get("paycode"));
	}
}
