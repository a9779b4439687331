package com.privelix.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.privelix.MobileMM.iap.IAPHandlerMobileMM;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class passportSdkInitTest {

	@Test
	public void gameStartReadsAppInfoAndFetchesThePropList() throws Exception {
		StubServer.start();
		// Clears the singleton and the app id and key, so the values checked below must come from
		// this initSdk call.
		Field instance = IAPHandlerMobileMM.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		IAPHandlerMobileMM.appid = IAPHandlerMobileMM.appkey = null;
		Activity ac = Robolectric.buildActivity(Activity.class).setup().get();

		passportSdkInit.initSdk(ac);

		IAPHandlerMobileMM mm = IAPHandlerMobileMM.getInstance();
		// initSdk reads appid and appkey from the app's info.
		assertEquals("YOUR_APP_ID", IAPHandlerMobileMM.appid);
		assertEquals("YOUR_APP_KEY", IAPHandlerMobileMM.appkey);
		assertSame(ac, mm.GetContext());
		assertEquals(System.getProperty("mm.proplist.url"), mm.urlStr);
		// Index 3 is the fourth entry of the stub's prop list.
		assertEquals("MM0004", mm.iapInfo.getJSONArray("propList").getJSONObject(3).getString("consumeCode"));
	}
}
