package com.velvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

/**
 * 充值记录列表：每条记录一行（时间、金额、状态）
 */
final class RecordsListAdapter extends BaseAdapter {
	private Context context;
	private RecordsConsumptionActivity activity;

	RecordsListAdapter(Context context, RecordsConsumptionActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	public int getCount() {
		// The count follows activity.records, so replacing that list needs notifyDataSetChanged.
		return activity.records.size();
	}

	public Object getItem(int position) {
		return activity.records.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when no recycled view is given.
			convertView = LayoutInflater.from(context).inflate(ResourceTool.GetResourceId(context, "linkpay_recordsconsumption_item", "layout"), parent, false);
		}
		Map record = (Map) activity.records.get(position);
		// A missing key shows as the text "null".
		setText(convertView, "linkpay_recordsconsumption_item_time", String.valueOf(record.get("paytime")));
		// money is in hundredths: 1050 shows as 10.5 and 100 as 1.0. A missing or non-integer
		// value throws NumberFormatException.
		setText(convertView, "linkpay_recordsconsumption_item_money", Integer.parseInt(String.valueOf(record.get("money"))) / 100.0 + "");
		setText(convertView, "linkpay_recordsconsumption_item_state", String.valueOf(record.get("paystate")));
		return convertView;
	}

	private void setText(View row, String id, String text) {
		((TextView) row.findViewById(ResourceTool.GetResourceId(context, id, "id"))).setText(text);
	}
}
