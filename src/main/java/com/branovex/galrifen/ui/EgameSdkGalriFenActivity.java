package com.branovex.galrifen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branovex.galrifen.EgameFee;
import com.branovex.galrifen.task.GetPayListInfoTask;
import com.cyrerel.tasks.GetEncryptKeyTask;
import com.privelix.yzddQC.R;

/**
 * 充值界面：显示金额，用支付宝或掌中付充值
 */
public class EgameSdkGalriFenActivity extends Activity implements View.OnClickListener {

	private int gameUserId;
	private int feeMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyrerel_charge_type);
		gameUserId = getIntent().getIntExtra("gameUserId", 0);
		// The amount arrives under the "feeCode" extra and is 0 when absent.
		feeMoney = getIntent().getIntExtra("feeCode", 0);
		((TextView) findViewById(R.id.charge_money)).setText("充值金额：" + feeMoney + "元");
		findViewById(R.id.cyrerel_alipay).setOnClickListener(this);
		findViewById(R.id.cyrerel_handpay).setOnClickListener(this);
		findViewById(R.id.cyrerel_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cyrerel_cancel) {
			onBackPressed();
		} else {
			// Coins are feeMoney times rate, so 5 yuan at rate 100 sends "500". The value is 0 if
			// the pay list has not loaded. Any button other than alipay sends "PlamPay".
			new GetEncryptKeyTask(this, EgameFee.getGameId() + "", gameUserId, feeMoney + "",
					feeMoney * GetPayListInfoTask.rate + "", GetPayListInfoTask.unit,
					EgameFee.getCFromer()).execute(v.getId() == R.id.cyrerel_alipay ? "AliPay" : "PlamPay");
		}
	}

	// 取消或返回键：通知取消
	@Override
	public void onBackPressed() {
		finish();
		if (EgameFee.getEgameFeeResultListener() != null)
			EgameFee.getEgameFeeResultListener().egameFeeCancel();
	}
}
