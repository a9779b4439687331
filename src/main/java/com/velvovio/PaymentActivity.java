/*
 * Runs a four-step payment flow. onCreate resets the shared static payment state, finds the step
 * indicator views, shows the order confirmation layout in the frame, and starts a goods check on a
 * background thread behind a wait dialog. PaymentViewReceiver then moves between steps: on each
 * broadcast it replaces the frame's child and restyles the indicators. The static fields carry the
 * result and error text read and written by the handlers, layouts and listeners in this package,
 * and the exit paths shown return them through setResult with code 1000.
 */
package com.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PaymentActivity extends Activity {
	//短信随机码
	String randomCode = "";
	//处理状态
	int pendingState = 0;
	//商品id
	protected static String static_goodid = "";
	//支付方式常量
	protected static final int CHINAUNICOMSMSFLAG = 1;//支付方式（联通短信支付）
	/**
	 * Values are compared against the "flag" extra of the remove_chargetype_view broadcast, and
	 * the receiver treats a missing flag as SHENZHOUFUFLAG.
	 */
	protected static final int SHENZHOUFUFLAG = 2;//支付方式（神州付）
	protected static final int ZHIFUBAOFLAG = 3;//支付方式（支付宝）
	protected static final int WOBIFALG = 4;//支付方式（沃币）
	protected static final int YEEPAYFLAG = 5;//支付方式（易宝充值）
	//基本常量及变量
	protected static final String SDK_VERSION = "2";
	protected static final String PAYMENT_PLAYERID = "payment_playerid";//玩家id
	protected static final String PAYMENT_PLAYERSI = "payment_playersi";
	/**
	 * Static, so it outlives an activity instance. onCreate resets it to 1, the Shenzhoufu handler
	 * sets 0 on success, and the exit paths put it in the "result" extra.
	 */
	protected static int paymentResult = 1;//充值结果
	/**
	 * onCreate resets this to the no-payment text, so a user who backs out before paying gets that
	 * message.
	 */
	protected static String errorstr = "";//error
	protected static boolean IsUnicomSIM = true;//是否是联通用户
	/**
	 * When true, the back key opens a confirmation dialog instead of closing the activity.
	 */
	protected static boolean IsTimeOut = false;//短信通道是否超时
	protected static String smspaymentid = "";//短信id
	protected static String szpaymentid = "";//神州id
	/**
	 * Starts as "1" but onCreate clears it to an empty string. The Shenzhoufu handler sets "0" on
	 * success and ShenZhouFuLayout sets "1" on failure.
	 */
	protected static String szoperationresult = "1";//神州充值结果
	protected static String smsoperationresult = "1";//短信充值结果
	protected static String payment_playerid = "";//支付对象id
	protected static String contextnumber = "";//上下文id
	protected static String smsgoodexpand = "";//短信扩展
	//UI相关
	ProgressDialog progressDialog;
	/**
	 * One of these is the frame's single child at a time, because the receiver calls
	 * removeAllViews before adding the next step.
	 */
	ConfirmOrderLayou confirmOrderLayout;
	ChargeTypeLayout chargeTypeLayout;
	ShenZhouFuLayout shenZhouFuLayout;
	ChargeSuccessLayout chargeSuccessLayout;
	ChinaunicomSMSPaymentLatyout chinaUnicomSmsLayout;
	GetSMSErrorLayout smsErrorLayout;
	FrameLayout frameLayout;
	Bundle extras;
	
	//各种布局标签
	LinearLayout stepLayout1,stepLayout2,stepLayout3,stepLayout4;
	/**
	 * For each step the receiver toggles the check image, swaps the number drawable and
	 * background, and colours the text white for the current step and #646464 for the others.
	 */
	ImageView step1CheckImage,step2CheckImage,step3CheckImage,step4CheckImage,step1NumImage,step2NumImage,step3NumImage,step4NumImage;
	TextView step1Text,step2Text,step3Text,step4Text;
	
	/**
	 * Passed unchanged into ChargeTypeLayout when the receiver opens step two.
	 */
	String chargeType = "";
	
	/**
	 * While false, the back key is consumed and does nothing. The receiver and setCanExit change
	 * it.
	 */
	boolean canExit = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(ResourceTool.GetResourceId(this, "linkpay_activity_main", "layout")); 
		extras = getIntent().getExtras(); 
		// These statics keep their values across launches in the same process, so each new
		// activity resets them before the flow starts.
		errorstr = getResources().getString(ResourceTool.GetResourceId(this, "linkpay_no_payment", "string"));
		paymentResult = 1;
		IsUnicomSIM = true;
		IsTimeOut = false;
		smspaymentid = "";
		szpaymentid = "";
		szoperationresult = "";
		smsoperationresult = "";
		contextnumber = "";
		stepLayout1 = (LinearLayout)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step1_layout", "id"));
		stepLayout2 = (LinearLayout)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step2_layout", "id"));
		stepLayout3 = (LinearLayout)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step3_layout", "id"));
		stepLayout4 = (LinearLayout)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step4_layout", "id"));
		step1CheckImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step1_xuanzhong_image", "id"));
		step2CheckImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step2_xuanzhong_image", "id"));
		step3CheckImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step3_xuanzhong_image", "id"));
		step4CheckImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step4_xuanzhong_image", "id"));
		step1NumImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step1_num_image", "id"));
		step2NumImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step2_num_image", "id"));
		step3NumImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step3_num_image", "id"));
		step4NumImage = (ImageView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step4_num_image", "id"));
		step1Text = (TextView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step1_text", "id"));
		step2Text = (TextView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step2_text", "id"));
		step3Text = (TextView)findViewById(ResourceTool.GetResourceId(this,	"linkpay_activity_main_left_step3_text", "id"));
		step4Text = (TextView)findViewById(ResourceTool.GetResourceId(this, "linkpay_activity_main_left_step4_text", "id"));
		frameLayout = (FrameLayout)findViewById(ResourceTool.GetResourceId(this, "Framelayout", "id"));
		confirmOrderLayout = new ConfirmOrderLayou(this,extras);
		frameLayout.addView(confirmOrderLayout); 
		// Registered here and unregistered in onDestroy. onDestroy unregisters without a check, so
		// the two calls must stay paired.
		registerBoradcastReceiver();
		progressDialog = new ProgressDialog(this);
		// The wait dialog is shown first; the goods check then runs on its own thread so the
		// network work stays off the UI thread.
		UiFunctions.startWaitDialog(getResources().getString(ResourceTool.GetResourceId(this, "linkpay_waiting_detail_a", "string")), progressDialog, this);
		new Thread(mCheckGoodRun).start();
		
	}
	
	/**
	 * 检查商品信息
	 */
	protected Runnable mCheckGoodRun = new GoodCheckRunnable(this);
	
	/**
	 * 短信支付线程
	 */
	Runnable smsPollRunnable = new SmsPollRunnable(this);

	/**
	 * 神州付轮询线程
	 */
	Runnable szPollRunnable = new SzPollRunnable(this);
	
	/**
	 * 各种逻辑处理
	 */
	Handler handler = new PaymentMessageHandler(this);

	/**
	 * Created during field initialisation, before onCreate runs, so it already exists when
	 * registerBoradcastReceiver uses it.
	 */
	private BroadcastReceiver paymentReceiver = new PaymentViewReceiver(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册的广播接收器
		unregisterReceiver(paymentReceiver);
	}

	/**
	 * 按下手机退出键后处理内容
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as true, so a back press is consumed even when no dialog is shown and canExit
		// blocks closing.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//已经接近超时或已经超时
			if(IsTimeOut){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(ResourceTool.GetResourceId(this, "linkpay_prompt", "string"));
				builder.setMessage(ResourceTool.GetResourceId(this, "linkpay_sms_timeout_dialog_message", "string"));
				builder.setPositiveButton(ResourceTool.GetResourceId(this, "linkpay_exit", "string"), new ExitConfirmListener(this));
				builder.setNegativeButton(ResourceTool.GetResourceId(this, "linkpay_cancel", "string"), new ExitCancelListener(this));
				AlertDialog dialog = builder.create();
				// A dialog shown on an activity that is finishing can fail with a window token
				// error, so it is skipped in that case.
				if (!isFinishing()) {
					dialog.show();
				}
			//未到超时
			}else{
				if(canExit){
					Intent it = new Intent();
					it.putExtra("result", paymentResult);
					it.putExtra("errorstr", errorstr);
					// Code 1000 and these two extras match what PaymentResultDismissListener and
					// the success broadcast return.
					setResult(1000, it);
					finish();
				}
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	/**
	 * 设置广播接收器
	 */
	protected void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		//确认订单完毕
		myIntentFilter.addAction("remove_confirmorder_view");
		//选择支付方式完毕
		myIntentFilter.addAction("remove_chargetype_view");
		//神州付支付完毕
		myIntentFilter.addAction("remove_shenzhoufu_view");
		//充值成功
		myIntentFilter.addAction("remove_chargesuccess_view");
		//获取短信支付结果出错
		myIntentFilter.addAction("get_smsresult_error");
		// The three-argument overload with RECEIVER_NOT_EXPORTED exists only from API 33, so older
		// versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(paymentReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(paymentReceiver, myIntentFilter);
		}
	}

	
	/**
	 * The activity argument is not used; only the shared static result changes.
	 */
	static void setPayResult(PaymentActivity activity, int result) {
		paymentResult = result;
	}

	//商品信息已取得，可正常退出
	static void setCanExit(PaymentActivity activity, boolean ready) {
		activity.canExit = ready;
	}

	//关闭提示后返回支付结果
	static DialogInterface.OnDismissListener resultDismissListener(PaymentActivity activity) {
		// Returns a new listener on each call. When the dialog closes, it finishes the given
		// activity and returns the static result as it stands at that moment.
		return new PaymentResultDismissListener(activity);
	}

	/**
	 * 发送短信
	 */
	public void sendSMS(String smsBody){      
        // Sends one text message with null sent and delivery intents, so this method gets no
        // report of whether it was sent or delivered.
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage("1069000000000000", null, smsBody, null, null);     
    }
}
