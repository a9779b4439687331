/*
 * Starts an Alipay secure-pay request and shows its result. startAliPay copies the order
 * parameters into static fields, checks that the secure pay service is present and that partner
 * and seller are configured, then builds a quoted key=value order string. It signs that string
 * with RSA, URL-encodes the signature, appends sign and sign_type, and hands the result to
 * MobileSecurePayer together with mHandler. The result comes back to mHandler as an RQF_PAY
 * message, which closes the progress dialog, extracts a status text and checks the signature
 * before showing a dialog. Because the fields are static, a second call replaces the first call's
 * order data.
 */
package com.cyrerel.alipay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AliPayGalriFen {
	static String TAG = "AliPay";

	/**
	 * Order data shared by getOrderInfo and mHandler; each startAliPay call overwrites it.
	 */
	public static Context mContext;
	public static String callBackUrl;
	public static String money;
	public static String gameGlod;
	public static String transactionId;
	public static String unitGame;

	public static void startAliPay(Context context, String mCallBackUrl,
			String mMoney, String mGameGlod, String mUnitGame,
			String mTransactionId) {
		mContext = context;
		callBackUrl = mCallBackUrl;
		money = mMoney;
		gameGlod = mGameGlod;
		transactionId = mTransactionId;
		unitGame = mUnitGame;
		Log.d("transactionId2", transactionId);
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(mContext);
		// When the service is absent, this method itself does nothing further.
		boolean isMobile_spExist = mspHelper.detectMobile_sp();

		// 若安全支付服务存在，故本正常;否则不正常，直接返回;
		if (isMobile_spExist) {

			// 检测商户信息是否完整
			boolean check = checkInfo();
			Log.d("checkInfo", check + "");
			// A null or empty PARTNER or SELLER stops here with an info dialog, before any signing
			// happens.
			if (!check) {
				Log.d("checkInfo1", check + "");
				BaseHelper
						.showDialog(
								mContext,
								"提示",
								"缺少partner或者seller，请在src/com/cyrerel/alipay/PartnerConfig.java中增加。",
								mContext.getResources().getIdentifier(
										"infoicon", "drawable",
										mContext.getPackageName()));
				Log.d("dd", "show over");
				return;
			}

			try {
				Log.d("正在支付", "正在支付");
				// 构造支付订单参数列表
				String orderInfo = getOrderInfo();

				// 构造支付订单参数信息
				String signType = getSignType();
				// 对支付参数信息进行签名
				String strsign = sign(signType, orderInfo);
				// 对签名串进行编码
				strsign = URLEncoder.encode(strsign);

				// 组装好参数
				String info = orderInfo + "&sign=" + "\"" + strsign + "\""
						+ "&" + getSignType();
				// info has the form
				// partner="..."&...&notify_url="..."&sign="<encoded>"&sign_type="RSA".
				Log.d("订单信息", info);

				MobileSecurePayer msp = new MobileSecurePayer();
				// The progress dialog is shown only when msp.pay returns true; closeProgress first
				// dismisses any earlier one, so mProgress holds at most one.
				boolean bRet = msp.pay(info, mHandler, AlixId.RQF_PAY, mContext);

				if (bRet) {
					// show the progress bar to indicate that we have started
					// paying.
					closeProgress();
					mProgress = BaseHelper.showProgress(mContext, null,
							"正在支付", false, true);
				}
			} catch (Exception ex) {
				// Any exception while building, signing or sending the order shows the
				// remote_call_failed string resource.
				Toast.makeText(
						mContext,
						mContext.getResources().getIdentifier(
								"remote_call_failed", "string",
								mContext.getPackageName()), Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	/**
	 * Builds key="value" pairs joined by & in a fixed order: partner, seller, out_trade_no,
	 * subject, body, total_fee, notify_url. subject concatenates the gold amount and the unit, so
	 * gameGlod "100" with unitGame "coins" gives "100coins".
	 */
	static String getOrderInfo() {

		// 签约合作者身份ID
		String strOrderInfo = "partner=" + "\"" + PartnerConfig.PARTNER + "\"";
		strOrderInfo += "&";

		// 签约卖家支付宝账号
		strOrderInfo += "seller=" + "\"" + PartnerConfig.SELLER + "\"";
		strOrderInfo += "&";

		// 商户系统唯一订单号（交易ID）
		strOrderInfo += "out_trade_no=" + "\"" + transactionId + "\"";
		strOrderInfo += "&";

		// 商品名称
		strOrderInfo += "subject=" + "\"" + gameGlod + unitGame + "\"";
		strOrderInfo += "&";

		// 商品详情
		strOrderInfo += "body=" + "\"" + "商品详细信息" + "\"";
		strOrderInfo += "&";
		// 商品金额
		strOrderInfo += "total_fee=" + "\"" + money + "\"";
		strOrderInfo += "&";
		// 服务器异步通知页面路径
		strOrderInfo += "notify_url=" + "\"" + callBackUrl + "\"";
		return strOrderInfo;
	}

	static String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * Loops until random falls in 10..99, so it always has two digits. The key is a 17-digit
	 * yyyyMMddHHmmssSSS timestamp, then those two digits, then orgType; for example, orgType 3
	 * yields 20 characters.
	 */
	public static String getTransactionId(int orgType) {
		int random = 0;
		while (random < 10) {
			random = (int) (Math.random() * 100);
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date date = new Date();
		String key = format.format(date);
		key = key + random + "" + orgType;
		return key;
	}

	String getCharset() {

		String strCharset;
		strCharset = "charset=" + "\"utf-8\"";

		return strCharset;
	}

	// the handler use to receive the pay result.
	// 这里接收支付结果，支付宝手机端同步通知
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// A non-String obj throws ClassCastException, which the outer try catches.
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case AlixId.RQF_PAY: {
					closeProgress();

					BaseHelper.log(TAG, strRet);
					try {
						// 获取memo信息
						String tradeStatus = "memo={";
						// The status text is the part between "memo={" and "};result=". For
						// example, "resultStatus={6001};memo={};result={}" gives an empty memo, so
						// the code falls back to the resultStatus substring (index 14 to 18),
						// "6001", which maps to 操作取消！.
						int imemoStart = strRet.indexOf("memo={");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};result=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);

						// memo为空时根据resultStatus取提示
						if (TextUtils.isEmpty(tradeStatus)) {
							tradeStatus = "resultStatus={";
							int resultStatusStart = strRet
									.indexOf("resultStatus={");
							resultStatusStart += tradeStatus.length();

							int resultStatusEnd = strRet.indexOf("};memo=");
							tradeStatus = getResultStatusMemo(strRet.substring(
									resultStatusStart, resultStatusEnd));
						}

						Log.d("提示", tradeStatus);
						// checkSign returning 1 is treated as a failed signature check; any other
						// value shows the status text.
						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();
						// 验签失败
						if (retVal == 1) {
							BaseHelper.showDialog(
									mContext,
									"提示",
									mContext.getResources()
											.getString(
													mContext.getResources().getIdentifier(
															"check_sign_failed",
															"string",
															mContext.getPackageName())),
									android.R.drawable.ic_dialog_alert);
						} else {
							BaseHelper.showDialog(
									mContext,
									"提示",
									tradeStatus,
									mContext.getResources().getIdentifier(
											"infoicon", "drawable",
											mContext.getPackageName()));
						}
					} catch (Exception e) {
						// Any parsing failure, such as a missing marker, falls back to showing the
						// raw result string.
						e.printStackTrace();
						BaseHelper
								.showDialog(
										mContext,
										"提示",
										strRet,
										mContext.getResources().getIdentifier(
												"infoicon", "drawable",
												mContext.getPackageName()));
					}
				}
					break;
				}

				// Reached for every what value, including values not handled above.
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// sign the order info.
	// 对订单信息进行签名
	static String sign(String signType, String content) {
		// The signature is Rsa.sign over content with PartnerConfig.RSA_PRIVATE; signType does not
		// affect it.
		return Rsa.sign(content, PartnerConfig.RSA_PRIVATE);
	}

	// get the sign type we use.
	// 获取签名方式
	static String getSignType() {
		String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
		return getSignType;
	}

	// the progress dialog.
	// 交易进度条
	private static ProgressDialog mProgress = null;

	// the progress dialog.
	// 关闭交易进度条
	static void closeProgress() {
		// Dismisses and clears mProgress. It does nothing when no dialog is held, and errors from
		// dismiss are only printed.
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// the check infomation.
	// 检查商户信息是否完整
	private static boolean checkInfo() {
		String partner = PartnerConfig.PARTNER;
		String seller = PartnerConfig.SELLER;
		if (partner == null || partner.length() <= 0 || seller == null
				|| seller.length() <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Maps a resultStatus code to display text; any code not listed, including an empty one,
	 * returns null.
	 */
	public static String getResultStatusMemo(String resultStatus) {
		String resultStatusMemo = null;
		if (resultStatus.equals("9000")) {
			resultStatusMemo = "交易成功！";
		}

		else if (resultStatus.equals("4000")) {
			resultStatusMemo = "系统异常！";
		}

		else if (resultStatus.equals("4001")) {
			resultStatusMemo = "数据格式不正确！";
		}

		else if (resultStatus.equals("4003")) {
			resultStatusMemo = "账户已被冻结！";
		}

		else if (resultStatus.equals("4004")) {
			resultStatusMemo = "已解除绑定！";
		}

		else if (resultStatus.equals("4005")) {
			resultStatusMemo = "账户绑定失败！";
		}

		else if (resultStatus.equals("4006")) {
			resultStatusMemo = "交易失败！";
		}

		else if (resultStatus.equals("4010")) {
			resultStatusMemo = "重新绑定账户！";
		}

		else if (resultStatus.equals("6000")) {
			resultStatusMemo = "支付服务正在进行升级操作！";
		}

		else if (resultStatus.equals("6001")) {
			resultStatusMemo = "操作取消！";
		}

		else if (resultStatus.equals("6002")) {
			resultStatusMemo = "网络连接异常！";
		}

		return resultStatusMemo;
	}

	/**
	 * Turns a dialog cancel into a back-key press on the given Activity, passing a null KeyEvent.
	 */
	public static class AlixOnCancelListener implements
			DialogInterface.OnCancelListener {
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}
}
