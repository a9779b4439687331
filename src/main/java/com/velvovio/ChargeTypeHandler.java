/*
 * Runs each step of the charge-type screen's payment flow on this handler, chosen by msg.what.
 * Messages read and write state held on layout, such as flag, payItems, randomCode, checkedDefault
 * and progressDialog. The steps call each other in order: 2 opens a confirm dialog, and message 3
 * sends an SMS tagged with a new UUID and queues 4 after 4000 ms. Message 4 starts refreshTask on
 * a new thread, and that task's result messages lead to 5, 6 or 7.
 */
package com.velvovio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

/**
 * 资费列表界面相关操作
 */
final class ChargeTypeHandler extends Handler {

	/**
	 * 支付界面
	 */
	private ChargeTypeLayout layout = null;

	ChargeTypeHandler(ChargeTypeLayout layout) {
		this.layout = layout;
	}

	/**
	 * 重写handleMessage方法，进行接收消息的处理
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		//资费项被选中
		if (msg.what == 1) {
			int payFlag = msg.arg1;
			// Records the chosen payment type so message 6 can broadcast it and the confirm
			// listener can pick its next message.
			layout.flag = payFlag;

			Iterator iterator = layout.payItems.iterator();

			while (iterator.hasNext()) {
				Map<String, Object> item = (Map<String, Object>) iterator.next();

				// The value is turned into a string and then parsed, so the check works whether
				// "payfalg" holds an Integer or a String. Only the matching item is marked
				// checked.
				if (payFlag == Integer.parseInt(String.valueOf(item.get("payfalg")))) {
					item.put("IsCheck", true);
				} else {
					item.put("IsCheck", false);
				}
			}

			// The list redraws only after every item's IsCheck has been updated.
			layout.adapter.notifyDataSetChanged();

			//验证联通短信通道
		} else if (msg.what == 2) {
			//验证当前sim卡是否为中国联通提供
			TelephonyManager telManager = (TelephonyManager) layout.activity.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator = telManager.getSimOperator();

			if (simOperator != null) {
				// Only this operator code opens the confirm dialog; any other code, or a null one,
				// shows the linkpay_you_not_unicon toast.
				if ("46001".equals(simOperator)) {
					UiFunctions.startConfirmDialog(layout.activity, layout.activity
							.getResources().getString(ResourceTool.GetResourceId(layout.activity,
									"linkpay_send_sms_text_char", "string")), layout
							.getConfirmListener(), layout.handler, 3, 9);
				} else {
					Toast.makeText(layout.activity, ResourceTool.GetResourceId(layout.activity,"linkpay_you_not_unicon","string"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(layout.activity, ResourceTool.GetResourceId(layout.activity,"linkpay_you_not_unicon","string"), Toast.LENGTH_SHORT).show();
			}

			//联通充值
		} else if (msg.what == 3) {
			//联通充值等待提示框
			UiFunctions.startWaitDialog(layout.getResources()
					.getString(ResourceTool.GetResourceId(layout.activity, "linkpay_sms_sending", "string")),
					layout.progressDialog, layout.activity);
			//获取UUID
			layout.randomCode = DataTool.getUUID();
			//发送短信
			layout.sendSMS(layout.randomCode);
			//延时开启检测支付结果线程
			layout.handler.sendEmptyMessageDelayed(4, 4000);
		} else if (msg.what == 4) {
			//检测短信是否支付成功的线程
			new Thread(layout.refreshTask).start();
		} else if (msg.what == 5) {
			//请求接口错误
			layout.checkedDefault = true;
			layout.progressDialog.dismiss();
			Bundle bd = msg.getData();
			Toast.makeText(layout.activity, bd.getString("errorStr"), 8).show();
		} else if (msg.what == 6) {
			//支付界面移除通知
			if (layout.progressDialog.isShowing()) {
				layout.progressDialog.dismiss();
			}
			Intent i = new Intent();
			i.setAction("remove_chargetype_view");
			// The broadcast carries the payment type chosen through message 1.
			i.putExtra("flag", layout.flag);
			layout.activity.sendBroadcast(i);
		} else if (msg.what == 7) {
			//输入手机号界面
			layout.progressDialog.dismiss();
			// Passes this handler so the phone-number dialog can send later steps back through it.
			new EnterPhoneNumberDialog(layout.activity, this).show();
		} else if (msg.what == 8) {
			//输入验证码界面
			new EnterVerificationCodeDialog(layout.activity, this).show();
		} else if (msg.what == 9) {
			layout.checkedDefault = true;
		}
	}
}
