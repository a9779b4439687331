package com.velvovio;

import static com.velvovio.PaymentActivityTest.alert;
import static com.velvovio.PaymentActivityTest.await;
import static com.velvovio.PaymentActivityTest.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecordsConsumptionActivityTest {

	/**
	 * Builds the records screen for the keys and customer. setup() returns before the list loads.
	 */
	static RecordsConsumptionActivity open(String keys, String customer) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsConsumptionActivity.class);
		intent.putExtra("softcode", "app7").putExtra("keys", keys).putExtra("customer", customer);
		return Robolectric.buildActivity(RecordsConsumptionActivity.class, intent).setup().get();
	}

	static String text(View row, String name) {
		return ((TextView) row.findViewById(id(name))).getText().toString();
	}

	@Test
	public void customersRecordsAreListedAndAServerRefusalExits() throws Exception {
		// There is no @Before here, so the test starts the stub server itself.
		StubServer.start();
		// The customer name is new each run, so only the two orders made below are listed.
		String customer = "c" + System.nanoTime();
		for (String money : new String[] { "150", "600" }) {
			// Orders are made straight through the server. Money 150 and 600 are listed as 1.5 and
			// 6.0, in that order.
			HttpUtil.sendHttpEncodeMsg(new JSONObject().put("serverid", "gSMSAPI").put("softcode", "app7").put("keys", "k7").put("customer", customer).put("money", money));
		}
		RecordsConsumptionActivity records = open("k7", customer);
		assertEquals("尊敬的用户：" + customer, ((TextView) records.findViewById(id("linkpay_recordsconsumption_title_textview"))).getText().toString());
		ListView list = (ListView) records.findViewById(id("linkpay_recordsconsumption_listview"));
		await(() -> list.getAdapter() != null && !records.progressDialog.isShowing());
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, list);
		assertEquals("1.5", text(first, "linkpay_recordsconsumption_item_money"));
		assertEquals("支付中", text(first, "linkpay_recordsconsumption_item_state"));
		assertTrue(text(first, "linkpay_recordsconsumption_item_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("6.0", text(adapter.getView(1, null, list), "linkpay_recordsconsumption_item_money"));

		// Empty keys: the server refuses, and confirming the alert finishes the screen.
		RecordsConsumptionActivity refused = open("", customer);
		PaymentActivityTest.press(alert("应用信息错误"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(refused.isFinishing());
	}
}
