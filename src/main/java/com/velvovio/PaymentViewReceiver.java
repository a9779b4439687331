/*
 * Switches PaymentActivity between steps by reacting to five broadcast actions. Each action
 * replaces the frame's child view and restyles the four step indicators, passes the SMS choice to
 * the activity's handler as message 6, or finishes the activity with the shared result. It reads
 * and writes the activity's package-private fields directly, so it must be given the activity that
 * registers it. Context-registered receivers run on the main thread, so the view changes here are
 * made on that thread.
 */
package com.velvovio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

/**
 * 视图切换回调函数
 */
final class PaymentViewReceiver extends BroadcastReceiver{
	
	private PaymentActivity activity;

	PaymentViewReceiver(PaymentActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("remove_confirmorder_view")){
			// Step one to two. A new ChargeTypeLayout is built each time and replaces whatever the
			// frame held.
			activity.chargeTypeLayout = new ChargeTypeLayout(activity,activity.chargeType,activity.extras);
			activity.frameLayout.removeAllViews();
			activity.frameLayout.addView(activity.chargeTypeLayout);
			// Finished steps get the "over" drawable and a hidden check. The current step gets its
			// "_b" number drawable, a visible check, the highlighted background and white text.
			activity.step1CheckImage.setVisibility(View.INVISIBLE);
			activity.step1NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
			activity.step2CheckImage.setVisibility(View.VISIBLE);
			activity.step2NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_two_b", "drawable"));
			activity.stepLayout2.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
			activity.stepLayout1.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
			activity.step2Text.setTextColor(Color.WHITE);
			activity.step3Text.setTextColor(Color.parseColor("#646464"));
			activity.step4Text.setTextColor(Color.parseColor("#646464"));
			activity.step1Text.setTextColor(Color.parseColor("#646464"));
		}else if(action.equals("remove_chargetype_view")){
			//取得选择的支付类型
			int flag = intent.getIntExtra("flag", PaymentActivity.SHENZHOUFUFLAG);
			//选择神州付充值
			if(flag == PaymentActivity.SHENZHOUFUFLAG){
				activity.shenZhouFuLayout =  new ShenZhouFuLayout(activity,activity.extras);
				activity.frameLayout.removeAllViews();
				activity.frameLayout.addView(activity.shenZhouFuLayout);
				activity.step2CheckImage.setVisibility(View.INVISIBLE);
				activity.step2NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
				activity.step3CheckImage.setVisibility(View.VISIBLE);
				activity.step3NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_three_b", "drawable"));
				activity.stepLayout2.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
				activity.stepLayout3.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
				activity.stepLayout4.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
				activity.step2Text.setTextColor(Color.parseColor("#646464"));
				activity.step3Text.setTextColor(Color.WHITE);
				activity.step4Text.setTextColor(Color.parseColor("#646464"));
				activity.step1Text.setTextColor(Color.parseColor("#646464"));
				
			//选择联通短信支付
			}else if(flag == PaymentActivity.CHINAUNICOMSMSFLAG){
				// The SMS path changes no views here; message 6 on the activity's handler takes
				// over from this point.
				activity.handler.sendEmptyMessage(6);
			}else if(flag == PaymentActivity.YEEPAYFLAG){
				// Only the indicators move to step three; the frame keeps the view that was
				// already in it.
				activity.step2CheckImage.setVisibility(View.INVISIBLE);
				activity.step2NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
				activity.step3CheckImage.setVisibility(View.VISIBLE);
				activity.step3NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_three_b", "drawable"));
				activity.stepLayout2.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
				activity.stepLayout3.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
				activity.stepLayout4.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
				activity.step2Text.setTextColor(Color.parseColor("#646464"));
				activity.step3Text.setTextColor(Color.WHITE);
				activity.step4Text.setTextColor(Color.parseColor("#646464"));
				activity.step1Text.setTextColor(Color.parseColor("#646464"));
			}
		}else if(action.equals("remove_shenzhoufu_view")){
			// Set to true before the success view is shown, so the back key can close the activity
			// from the final step.
			activity.canExit = true;
			activity.chargeSuccessLayout = new ChargeSuccessLayout(activity);
			activity.frameLayout.removeAllViews();
			activity.frameLayout.addView(activity.chargeSuccessLayout);
			activity.step3CheckImage.setVisibility(View.INVISIBLE);
			activity.step3NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_over", "drawable"));
			activity.step4CheckImage.setVisibility(View.VISIBLE);
			activity.step4NumImage.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_four_b", "drawable"));
			activity.stepLayout2.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
			activity.stepLayout4.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest_b", "drawable"));
			activity.stepLayout3.setBackgroundResource(ResourceTool.GetResourceId(activity, "linkpay_lest", "drawable"));
			activity.step2Text.setTextColor(Color.parseColor("#646464"));
			activity.step3Text.setTextColor(Color.parseColor("#646464"));
			activity.step4Text.setTextColor(Color.WHITE);
			activity.step1Text.setTextColor(Color.parseColor("#646464"));
		}else if(action.equals("remove_chargesuccess_view")){
			//返回支付结果并关闭页面
			Intent it = new Intent();
			// Uses the same code and extras as the back key and the dismiss listener, so the
			// caller sees one result shape.
			it.putExtra("result", PaymentActivity.paymentResult);
			it.putExtra("errorstr", PaymentActivity.errorstr);
			activity.setResult(1000, it);
			activity.finish();
		}else if(action.equals("get_smsresult_error")){
			// While the SMS error view is shown, the back key does nothing until something sets
			// canExit to true again.
			activity.canExit = false;
			activity.smsErrorLayout = new GetSMSErrorLayout(activity, activity.extras);
			activity.frameLayout.removeAllViews();
			activity.frameLayout.addView(activity.smsErrorLayout);
		}
	}
}
