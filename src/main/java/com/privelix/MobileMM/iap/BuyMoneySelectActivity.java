/*
 * Shows a full-screen product picker for an SMS purchase, sharing its data with the
 * IAPHandlerMobileMM singleton. onCreate registers this activity as that singleton's context,
 * reads the "propList" array from its iapInfo, labels up to nine buttons with product names and
 * routes their clicks to onClick. Choosing a product stores its list position in index, highlights
 * the button and shows name and price. The buy button then reads that entry's "consumeCode" and
 * passes it to order. InitPurchase runs last in onCreate, so the purchase listener exists before
 * any order.
 */
package com.privelix.MobileMM.iap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privelix.MobileMM.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyMoneySelectActivity extends Activity implements View.OnClickListener {
	public JSONArray jsonArray;
	public JSONObject jsonObj;
	private Activity activity;
	/**
	 * Static, so the last chosen pay code is shared by every instance of this screen.
	 */
	private static String mPaycode;
	public ProgressDialog processDia;// 等待对话框
	public TextView tv1;
	public TextView tv2;
	public Drawable drawable;
	public Drawable drawable1;
	public int iSize;
	/**
	 * -1 means no product has been chosen yet, and the buy branch refuses to order while it holds
	 * that value.
	 */
	public int index = -1;
	/**
	 * Positions here match propList positions. button9 is added first, so it shows entry 0 and its
	 * click sets index 0. button1 is added last, at position 8, matching index 8 in onClick.
	 */
	public ArrayList btnArrayList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		IAPHandlerMobileMM.getInstance().SetContext(this);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cm_wyd_sdk_buymoneyselect);

		// 找到返回按钮
		Button btnReturn = (Button) this.findViewById(R.id.btnreturn);
		// The return button is wired before the isOpenUrl check, so the screen can be closed even
		// when the product list failed to load.
		btnReturn.setOnClickListener((View.OnClickListener) activity);

		// isOpenUrl starts true and is cleared by HttpGetJSON unless the last fetch answered with
		// status 200.
		if (IAPHandlerMobileMM.getInstance().isOpenUrl) {

			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button9));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button8));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button7));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button6));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button5));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button4));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button3));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button2));
			btnArrayList.add((Button) findViewById(R.id.cm_wyd_sdk_button1));

			Button btnBuy = (Button) this
					.findViewById(R.id.cm_wyd_sdk_ButtonBuyMoneySelect1);

			Log.e("JF", "((Button) btnArrayList.get(0))activity:" + activity);
			Log.e("JF", "((Button) btnArrayList.get(0)):"
					+ btnArrayList.get(0));

			jsonArray = new JSONArray();
			try {
				// If "propList" cannot be read, the empty array from the line above stays in
				// place, iSize becomes 0 and no product button gets a listener.
				jsonArray = (JSONArray) IAPHandlerMobileMM.getInstance().iapInfo.get("propList");
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
			iSize = jsonArray.length();
			System.out.println("Size:" + iSize);
			// Only the first iSize buttons respond to clicks. Buttons with no matching product
			// keep no listener and do nothing.
			for (int i = 0; i < iSize; ++i) {
				((Button) btnArrayList.get(i)).setOnClickListener((View.OnClickListener) activity);
			}

			btnBuy.setOnClickListener((View.OnClickListener) activity);
			// drawable, taken from position 8, is the background for unselected buttons.
			// drawable1, taken from position 7, marks the selected one in onClickBtnManage.
			drawable = ((Button) btnArrayList.get(8)).getBackground();
			drawable1 = ((Button) btnArrayList.get(7)).getBackground();
			((Button) btnArrayList.get(7)).setBackgroundDrawable(drawable);
			tv1 = (TextView) findViewById(R.id.textViewMoneySelect1);
			tv2 = (TextView) findViewById(R.id.textViewMoneySelect2);

			// Fills tv1 and the button labels from iapInfo and fetches iapInfo first if it is
			// still missing.
			showProcessDia();
		} else {
			Toast.makeText(activity, "获取商品列表失败,请稍后再试!", Toast.LENGTH_LONG).show();
		}

		IAPHandler iapHandler = new IAPHandler(this);
		IAPHandlerMobileMM.getInstance().InitPurchase(this, iapHandler);
	}

	/**
	 * Fetches iapInfo if it is still null. It then sets tv1 to "PayExplain", clears tv2 and labels
	 * each of the first iSize buttons with its propList entry's "name".
	 */
	private void showProcessDia() {// 等待框相关

		// 尚无商品信息时从服务器获取
        if (IAPHandlerMobileMM.getInstance().iapInfo== null) {
			try {
				// HttpGetJSON runs on the calling thread, so the shared wait dialog is shown and
				// cancelled around it within this single call.
				IAPHandlerMobileMM.getInstance().showProcessDia();
				IAPHandlerMobileMM.getInstance().HttpGetJSON();
				IAPHandlerMobileMM.getInstance().cancelProcessDia();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		try {

			tv1.setText((String) IAPHandlerMobileMM.getInstance().iapInfo.get("PayExplain"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// tv2 stays empty until a product is picked, because onClickBtnManage fills it.
		tv2.setText("");

		jsonArray = new JSONArray();
		try {
			jsonArray = (JSONArray) IAPHandlerMobileMM.getInstance().iapInfo.get("propList");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		iSize = jsonArray.length();
		System.out.println("Size:" + iSize);

		for (int i = 0; i < iSize; ++i) {

			jsonObj = null;
			try {
				jsonObj = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				((Button) btnArrayList.get(i)).setText((String) jsonObj.get("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Each product button sets index to its position in btnArrayList before onClickBtnManage runs,
	 * because that method reads index. The buy button orders the chosen product, and the return
	 * button closes the screen.
	 */
	@Override
	public void onClick(View arg0) {

		// Radio Button
		if (arg0.getId() == R.id.cm_wyd_sdk_button1) {
			index = 8;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (arg0.getId() == R.id.cm_wyd_sdk_button2) {
			index = 7;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button3) {
			index = 6;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button4) {
			index = 5;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button5) {
			index = 4;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button6) {
			index = 3;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button7) {
			index = 2;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button8) {
			index = 1;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.cm_wyd_sdk_button9) {
			index = 0;
			try {
				this.onClickBtnManage();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (arg0.getId() == R.id.cm_wyd_sdk_ButtonBuyMoneySelect1) {
			// propList is read again on every buy click, so the bound check below uses the list's
			// current length.
			jsonArray = new JSONArray();
			try {
				jsonArray = (JSONArray) IAPHandlerMobileMM.getInstance().iapInfo.get("propList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			iSize = jsonArray.length();
			// Orders only when a product was chosen and its position is still inside propList. For
			// example, with 5 products, index 4 orders and index 6 shows the toast.
			if (iSize>index&&index!=-1) {
				// Points the singleton's static activity back at this screen before ordering,
				// because another screen may have replaced it.
				IAPHandlerMobileMM.getInstance().SetContext(activity);

				try {
					mPaycode = (String) jsonArray.getJSONObject(index).get(
							"consumeCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// order is static; the call goes through the instance but uses mListener and
				// purchase set up by InitPurchase in onCreate.
				IAPHandlerMobileMM.getInstance().order(this, mPaycode);

				try {
					Log.e("所选择的consumeCode",(String) jsonArray.getJSONObject(
							index).get("consumeCode"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(activity, "请选择商品!", Toast.LENGTH_LONG).show();
			}
		} else if (arg0.getId() == R.id.btnreturn) {
			activity.finish();
		}
		Log.e("JF", "ZZZ: index: " + index);
	}

	/**
	 * Resets all nine buttons to the unselected background, then gives the button at index the
	 * selected one, so exactly one looks chosen. It shows the product in tv2 with price divided by
	 * 100 in integer arithmetic. For example, a price of 1050 shows as 10 yuan and the remainder
	 * is dropped. The cast requires "price" to be stored as a JSON integer.
	 */
	public void onClickBtnManage() throws JSONException {
		for (int i = 0; i < 9; ++i)
			((Button) btnArrayList.get(i)).setBackgroundDrawable(drawable);
		((Button) btnArrayList.get(index))
		.setBackgroundDrawable(drawable1);

		jsonObj = jsonArray.getJSONObject(index);
		tv2.setText((String) jsonObj.get("name") + "需消费"
				+ ((Integer) jsonObj.get("price")) / 100 + "元人民币");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
