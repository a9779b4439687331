/*
 * Shows a customer's consumption records. onCreate puts the customer name from the intent extras
 * in the title, shows a wait dialog and starts fetchRunnable on a new thread. getHttpMsg posts a
 * JSON query and stores the parsed list in records. It reports to RecordsHandler with message 0 to
 * bind the list, 1 to show an error dialog, and 2 to dismiss the wait dialog. Message 0 leads to
 * initAdapter, which attaches a RecordsListAdapter built over this activity.
 */
package com.velvovio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RecordsConsumptionActivity extends Activity {

	ProgressDialog progressDialog;
	/**
	 * Assigned just before message 0 is sent, so it is already set when the handler calls
	 * initAdapter.
	 */
	List records;
	private Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(ResourceTool.GetResourceId(this, "linkpay_activity_recordsconsumption", "layout")); 
		extras = getIntent().getExtras();
		//标题修改
		TextView title = (TextView)this.findViewById(ResourceTool.GetResourceId(this, "linkpay_recordsconsumption_title_textview", "id"));
		title.setText(getResources().getString(ResourceTool.GetResourceId(this, "linkpay_dear_user", "string")) +extras.getString("customer"));
		//获取充值记录信息
		progressDialog = new ProgressDialog(this);
		UiFunctions.startWaitDialog(getResources().getString(ResourceTool.GetResourceId(this, "linkpay_searching_record", "string")), progressDialog, this);
		new Thread(fetchRunnable).start();
	}

	/**
	 * Built during field initialisation, so it exists before onCreate starts the thread.
	 */
	private Runnable fetchRunnable =  new RecordsFetchRunnable(this);

	/**
	 * 获得列表消息
	 */
	protected void getHttpMsg(){
		JSONObject restJson = new JSONObject();
		try {
			// Same service as the Shenzhoufu status query. Searchtype "1" here asks for the record
			// list, while that layout sends "3" with a payment id.
			restJson.put("serverid", "ConsumeRecordService");
			restJson.put("softcode", extras.getString("softcode"));
			restJson.put("keys", extras.getString("keys"));
			restJson.put("customer", extras.getString("customer"));
			restJson.put("searchtype", "1");
		} catch (JSONException e) {
			e.printStackTrace();
			Bundle data = new Bundle();
			data.putString("errorStr",getResources().getString(ResourceTool.GetResourceId(this, "linkpay_soft_data_error", "string")));
			Message message = new Message();
			message.setData(data);
			message.what = 1;
			handler.sendMessage(message);
		}
		String resultString = HttpUtil.sendHttpEncodeMsg(restJson);
		JSONTokener jsonParser = new JSONTokener(resultString);
		JSONObject conditonJsonObject;
		try {
			conditonJsonObject = new JSONObject(jsonParser);
			// 0 means success with a "list" field. Any other value carries its error text in
			// "desc". A missing field throws JSONException and takes the catch path.
			int result = conditonJsonObject.getInt("result");
			if(result == 0){
				records = JsonUtil.getList(conditonJsonObject.getString("list"));
				handler.sendEmptyMessage(0);
			}else{
				String error = conditonJsonObject.getString("desc");
				Bundle data = new Bundle();
				data.putString("errorStr", error);
				Message message = new Message();
				message.setData(data);
				message.what = 1;
				handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Bundle data = new Bundle();
			data.putString("errorStr",getResources().getString(ResourceTool.GetResourceId(this, "linkpay_service_system_error", "string")));
			Message message = new Message();
			message.setData(data);
			message.what = 1;
			handler.sendMessage(message);
		}
		// Sent after either outcome. The handler queue is first in, first out, so message 0 or 1
		// is handled before 2 dismisses the wait dialog.
		handler.sendEmptyMessage(2);
	}

	Handler handler=new RecordsHandler(this);
	
	/**
	 * 实例化适配器
	 */
	protected void initAdapter(){
		ListView list = (ListView)this.findViewById(ResourceTool.GetResourceId(this, "linkpay_recordsconsumption_listview", "id"));
		// A transparent cache colour hint and a fading edge length of 0 keep the list background
		// unchanged while scrolling.
		list.setCacheColorHint(Color.parseColor("#00000000"));
		list.setFadingEdgeLength(0);
		list.setAdapter(new RecordsListAdapter(this, this));
	}
}
