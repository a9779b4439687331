package com.velvovio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.Map;

/**
 * 资费列表：每种支付方式一行，点击一行即选中它
 */
final class ChargeTypeAdapter extends BaseAdapter implements View.OnClickListener {
	private ChargeTypeLayout layout;
	private Activity activity;

	ChargeTypeAdapter(ChargeTypeLayout layout, Activity activity) {
		this.layout = layout;
		this.activity = activity;
	}

	public int getCount() {
		return layout.payItems.size();
	}

	public Object getItem(int position) {
		return layout.payItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every field is reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(ResourceTool.GetResourceId(activity, "linkpay_charge_type_item", "layout"), parent, false);
		}
		Map item = (Map) layout.payItems.get(position);
		RadioButton button = (RadioButton) convertView.findViewById(ResourceTool.GetResourceId(activity, "linkpay_charge_type_item_radiobutton", "id"));
		// The label's resource name is linkpay_chargetype_ followed by the item's payfalg.
		button.setText(ResourceTool.GetResourceId(activity, "linkpay_chargetype_" + item.get("payfalg"), "string"));
		// IsCheck must hold a Boolean.
		button.setChecked((Boolean) item.get("IsCheck"));
		// The tag stores payfalg, which onClick reads back as an Integer.
		button.setTag(item.get("payfalg"));
		button.setOnClickListener(this);
		return convertView;
	}

	public void onClick(View v) {
		// Message 1 carries the tapped payfalg as arg1 to tell the layout which type to select.
		layout.handler.obtainMessage(1, (Integer) v.getTag(), 0).sendToTarget();
	}
}
