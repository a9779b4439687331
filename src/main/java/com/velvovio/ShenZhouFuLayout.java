/*
 * Card payment screen. The constructor inflates its layout into this ScrollView and attaches
 * listeners to the card type group, the two amount groups and the next button. getResult asks the
 * server for the status of the payment in PaymentActivity.szpaymentid. Through ShenZhouFuHandler
 * it then schedules another check in 4000 ms, reports success, or stores and shows a failure.
 * Message 0 on the handler runs pollRunnable on a new thread, which is how checks repeat.
 */
package com.velvovio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 完成神州付款功能
 */
public class ShenZhouFuLayout extends ScrollView{
	
	private View rootView;
	Activity activity;
	ProgressDialog progressDialog;
	private RadioGroup cardTypeGroup;
	RadioGroup cardMoneyGroup,cardMoneyGroup2;
	EditText accountEdit,passwordEdit;
	private Button nextButton;
	Bundle extras;
	boolean paying = false;
	int pendingCount = 0,retryCount = 0;
	boolean resultPending = true;
	
	public ShenZhouFuLayout(Activity _activity,Bundle _extras) {
		super(_activity);
		this.activity = _activity;
		this.extras = _extras;
		// Built with the activity, because a dialog needs an activity context to be shown.
		progressDialog = new ProgressDialog(this.activity);
		// Inflating with this as the root adds the layout directly under the ScrollView. A
		// ScrollView takes only one direct child, so the layout must have a single root.
		rootView = LayoutInflater.from(activity).inflate(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu", "layout"), this);
		
		cardTypeGroup = (RadioGroup)rootView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu_cardtype_radiogroup", "id"));
		cardMoneyGroup2 = (RadioGroup)rootView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu_cardmoney_radiogroup2", "id"));
		cardMoneyGroup = (RadioGroup)rootView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu_cardmoney_radiogroup", "id"));
		
		accountEdit = (EditText)rootView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu_account_edittext", "id"));
		passwordEdit = (EditText)rootView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu_password_edittext", "id"));
		nextButton = (Button)rootView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_shenzhoufu_btn_next", "id"));
		nextButton.setOnClickListener(new NextButtonClickListener(this));
		cardMoneyGroup.setOnCheckedChangeListener(new CardMoneyCheckedListener(this));
		cardMoneyGroup2.setOnCheckedChangeListener(new CardMoneyGroup2CheckedListener(this));
		cardTypeGroup.setOnCheckedChangeListener(new CardTypeCheckedListener(this));
	}
	
	//从服务器端获取信息
		public void getResult(){
			JSONObject restJson = new JSONObject();
			try {
				restJson.put("serverid", "ConsumeRecordService");
				restJson.put("softcode", extras.getString("softcode"));
				restJson.put("keys", extras.getString("keys"));
				restJson.put("customer", extras.getString("customer"));
				// Searchtype "3" with the payment id asks for the status of this one payment.
				restJson.put("searchtype", "3");
				restJson.put("paymentid", PaymentActivity.szpaymentid);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessageDelayed(0, 4000);
			}
			String resultString = HttpUtil.sendHttpEncodeMsg(restJson);
			JSONTokener jsonParser = new JSONTokener(resultString);
			JSONObject cardPayJsonObject;
			Message message;
			try {
				cardPayJsonObject = new JSONObject(jsonParser);
				int result = cardPayJsonObject.getInt("result");
				if(result == 0){
					List records = JsonUtil.getList(cardPayJsonObject.getString("list"));
					// Only the first record is read. An empty list throws
					// IndexOutOfBoundsException, which is handled below the same way as a parse
					// error.
					String paystate = String.valueOf(((Map)records.get(0)).get("paystate"));
					String payed = getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_paying", "string"));
					// The status is compared with localised resource strings. While it equals the
					// "paying" text, the check is repeated after 4000 ms.
					if(payed.equals(paystate)){
						handler.sendEmptyMessageDelayed(0, 4000);
					}else{
						payed = getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_payed", "string"));
						String success = getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_success", "string"));
						if(payed.equals(paystate) || success.equals(paystate)){
							// The dialog is dismissed first. Message 3 then sets the success state
							// and broadcasts, so the activity moves to its final step.
							handler.sendEmptyMessage(2);
							handler.sendEmptyMessage(3);
						}else{
							String error = getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_pay_faild", "string"));
							// Any other status counts as a failure, and the shared statics are set
							// so a later exit returns result 1 with this text.
							PaymentActivity.paymentResult = 1;
							PaymentActivity.errorstr = error;
							PaymentActivity.szoperationresult = "1";
							message = handler.obtainMessage(1);
							Bundle data = new Bundle();
							data.putString("errorStr", error);
							message.setData(data);
							handler.sendMessage(message);
							handler.sendEmptyMessage(2);
						}
					}
				}else{
					// A non-zero result is treated as not ready yet, and this method puts no limit
					// on how many times it retries.
					handler.sendEmptyMessageDelayed(0, 4000);
				}
			} catch (JSONException | IndexOutOfBoundsException e) {
				message = new Message();
				message.what = 1;
				// 消息处理从 data 中读取错误文字
				Bundle data = new Bundle();
				data.putString("errorStr", getResources().getString(ResourceTool.GetResourceId(activity, "linkpay_sms_getresult_error", "string")));
				message.setData(data);
				// Message 2 is queued before 1, so the wait dialog closes before the error dialog
				// opens.
				handler.sendEmptyMessage(2);
				handler.sendMessage(message);
			}
			
		
		}
	
	/**
	 * Created while this layout is being constructed, so it runs on that thread's looper, the
	 * thread that builds the view.
	 */
	Handler handler = new ShenZhouFuHandler(this);

	Runnable pollRunnable = new ShenZhouFuPollRunnable(this);
}
