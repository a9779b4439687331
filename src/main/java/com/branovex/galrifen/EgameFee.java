/*
 * Static entry point for in-game charging. init stores the context and the result listener, reads
 * gameId, cpCode and serviceCode from the application's manifest metadata, and starts a pay-list
 * task. After that, pay and payBySms can be called. pay checks the user id and amount, then opens
 * the payment activity in a new task. payBySms asks the user to confirm a phone-bill SMS charge;
 * when SMS charging is not possible it either falls back to pay or reports a cancel. All state is
 * static and shared, so init must run first.
 */
package com.branovex.galrifen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.branovex.utils.EgameDeviceUtils;
import com.branovex.utils.EgameSimOperator;
import com.branovex.galrifen.common.L;
import com.branovex.galrifen.task.GetPayListInfoTask;
import com.branovex.galrifen.ui.EgameSdkGalriFenActivity;

/**
 * 支付主类
 */
public class EgameFee {

	/**
	 * Set by init and used for toasts, dialogs and starting the activity, so pay and payBySms need
	 * it to be non-null.
	 */
	static Context mContext;

	/**
	 * Receives the cancel callbacks from payBySms; it may be null, and every call site checks for
	 * that.
	 */
	static EgameFeeResultListener mEgameFeeResultListener;

	/**
	 * Epoch-millisecond times of the last accepted payBySms and pay calls. Because they are
	 * separate fields, a payBySms that falls back to pay is not blocked by its own throttle.
	 */
	private static long PAY_SMS_TIME = 0;
	private static long PAY_TIME = 0;
	private static int mGameId = 0;
	private static String mCpCode = "";
	private static String mServiceCode = "";
	/**
	 * The valid gameUserId range is 1 to 2^28 - 1, that is 1..268435455 inclusive.
	 */
	private static final int MIN_SERIAL_NUMBER = 1;
	private final static int MAX_SERIAL_NUMBER = (1 << 28) - 1;

	public static EgameFeeResultListener getEgameFeeResultListener() {
		return mEgameFeeResultListener;
	}

	public static int getGameId() {
		return mGameId;
	}

	/**
	 * Prefixes the game id with "90": gameId 1234 gives "901234", and before init (gameId 0) it
	 * gives "900".
	 */
	public static String getCFromer() {
		return "90" + mGameId;
	}

	public static String getCpCode() {
		return mCpCode;
	}

	public static String getServiceCode() {
		return mServiceCode;
	}

	/**
	 * 
	 * 初始化方法
	 * 
	 * @param context
	 *            {@link Context} 上下文
	 * @param egameFeeResultListener
	 */
	public static void init(Context context,
			EgameFeeResultListener egameFeeResultListener) {
		L.d("EgameSdkGalriFen", "init");
		mContext = context;
		EgameDeviceUtils.init(context);
		mEgameFeeResultListener = egameFeeResultListener;
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);

			// getInt yields 0 for a missing key; if the metadata bundle itself is absent, the
			// exception is caught and the fields keep their previous values.
			mGameId = appInfo.metaData.getInt("gameId");
			mCpCode = appInfo.metaData.getString("cpCode");
			mServiceCode = appInfo.metaData.getString("serviceCode");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when reading the metadata failed, in which case it uses gameId 0 or the
		// previous value.
		new GetPayListInfoTask(mGameId, mContext).execute("");
	}

	public static void destroy() {
		L.d("EgameSdkGalriFen", "destroy");
	}

	/**
	 * @param feeMoney
	 *            金额
	 */
	public static void pay(int gameUserId, int feeMoney) {
		// Throttle: a call within 1000 ms of the last accepted one returns silently, with no toast
		// and no listener callback.
		long temp = System.currentTimeMillis();
		if (temp - PAY_TIME < 1000) {
			return;
		} else {
			PAY_TIME = temp;
		}

		// For example, gameUserId 0 or 268435456 shows a toast and returns without opening the
		// activity.
		if (gameUserId < MIN_SERIAL_NUMBER
				|| gameUserId > MAX_SERIAL_NUMBER) {
			Toast.makeText(mContext, "gameUserId超出范围", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// 金额1-10000
		if (feeMoney < 1 || feeMoney > 10000) {
			Toast.makeText(mContext, "充值金额超出范围(1-10000)", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// The amount travels under the extra key "feeCode"; FLAG_ACTIVITY_NEW_TASK is required
		// when mContext is not an Activity.
		Intent intent = new Intent(mContext, EgameSdkGalriFenActivity.class);
		intent.putExtra("gameUserId", gameUserId);
		intent.putExtra("feeCode", feeMoney);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * @param feeMoney
	 *            金额
	 */
	public static void payBySms(int gameUserId, int feeMoney,
			final boolean canOtherPay) {

		// Same 1000 ms throttle as pay, but with its own timestamp.
		long temp = System.currentTimeMillis();
		if (temp - PAY_SMS_TIME < 1000) {
			return;
		} else {
			PAY_SMS_TIME = temp;
		}

		// SMS is offered only when EgameFeeCode accepts the amount and the SIM operator for the
		// IMSI can charge by SMS; otherwise canOtherPay chooses between the pay flow and a cancel
		// callback plus a toast.
		if (EgameFeeCode.isSmsFeeMoney(feeMoney)) {
			if (EgameSimOperator.canSmsCharge(EgameDeviceUtils.getImis())) {
				// The dialog is not cancelable, so only the back key or one of the two buttons
				// closes it; both the back key and the cancel button report egameFeeCancel.
				new AlertDialog.Builder(mContext)
						.setCancelable(false)
						.setTitle("提示信息")
						.setTitle("计费确认")
						.setMessage(
								"本次支付将收取您" + feeMoney + "元话费，您确定要进行本次操作吗？")
						.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog,
									int keyCode, KeyEvent event) {

								// 按返回键取消
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									dialog.dismiss();
									if (mEgameFeeResultListener != null)
										mEgameFeeResultListener.egameFeeCancel();
									return true;
								}
								return false;
							}
						})
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {

									// The negative button carries the confirm label; it sends the
									// charge SMS to the operator number, with a message built from
									// the user id, amount and IMSI.
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										EgameFeeSendMsg sendMsg = new EgameFeeSendMsg();
										sendMsg.payBySMS(
												EgameSimOperator
														.getSmsChargeNumber(EgameDeviceUtils
																.getImis()),
												EgameSimOperator
														.getSmsChargeMessage(gameUserId,
																feeMoney,
																EgameDeviceUtils
																		.getImis()));
									}

								})
						.setPositiveButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										if (mEgameFeeResultListener != null)
											mEgameFeeResultListener
													.egameFeeCancel();
									}

								}).show();
			} else {
				// SMS channel not available: fall back to pay, which applies its own range checks
				// and throttle.
				if (canOtherPay) {
					EgameFee.pay(gameUserId, feeMoney);
				} else {
					if (mEgameFeeResultListener != null)
						mEgameFeeResultListener.egameFeeCancel();
					Toast.makeText(mContext, "不支持短代计费方式", Toast.LENGTH_LONG).show();
				}
			}
		} else {
			if (canOtherPay) {
				EgameFee.pay(gameUserId, feeMoney);
			} else {
				if (mEgameFeeResultListener != null)
					mEgameFeeResultListener.egameFeeCancel();
				Toast.makeText(mContext, "不支持短代计费方式", Toast.LENGTH_LONG).show();
			}
		}

	}

	/** 短信发送成功 */
	public final static int SMS_SENT_OK = 100;
	/** 短信发送错误 */
	public final static int SMS_SENT_ERR = 101;
	/**
	 * Set by mHandler from SMS send results; it starts false and keeps the last reported outcome.
	 */
	public static boolean SEND_SMS = false;
	/**
	 * Created when the class loads, so that thread needs a Looper; it handles SMS_SENT_OK and
	 * SMS_SENT_ERR and ignores any other what value.
	 */
	protected static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SMS_SENT_OK:
				SEND_SMS = true;
				break;
			case SMS_SENT_ERR:
				SEND_SMS = false;
				break;
			default:
				break;
			}
		}
	};
}
