/*
 * Detects the SIM carrier through TelephonyManager and reports it to native code. checkOperator
 * maps the carrier code to a SIM_OPERATOR_* constant in the static simOperator, decides whether
 * SMS may be sent, and passes both to SystemNativeCallBack.
 */
package org.cocos2dx.ddu;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.privelix.common.SystemNativeCallBack;

public class WYD_JNIUtil {
	public static int SIM_OPERATOR_UNKNOWN = 0; // 未知
	public static int SIM_OPERATOR_TELECOM = 1; // 电信
	public static int SIM_OPERATOR_MOBLIE = 2;// 移动
	public static int SIM_OPERATOR_UNICOM = 3;// 联通

	Context mContext;

	public WYD_JNIUtil(Context context) {
		mContext = context;

	}
	

	public native void passJNIEnvToC();

	/**
	 * Static and shared, and never reset by checkOperator, so a later call with no SIM or an
	 * unmatched code keeps the previous value.
	 */
	public static int simOperator = SIM_OPERATOR_UNKNOWN;

	// 去检测运营商信息
	public void checkOperator() {
		boolean isCanSendSms = false;

		TelephonyManager telManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the MCC+MNC string; for example "46001" takes the second branch and sets
		// simOperator to 3.
		String operator = telManager.getSimOperator();

		if (telManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			// 无卡设备
			System.out.println("^^^^^^^^^^^^^^^^^^^^^^^ 无卡设备！！！");
		} else {
			// 有卡设备
			if (operator != null) {
				System.out.println("checkOperator,operator=" + operator);
				if (operator.equals("46000") || operator.equals("46002")
						|| operator.equals("46007")) {
					// 中国移动

					simOperator = SIM_OPERATOR_MOBLIE;
					// Only this branch and the telecom branch set the SMS flag; the unicom branch
					// leaves it false.
					isCanSendSms = true;
					System.out
							.println("^^^^^^^^^^^^^^^^^^^^^^^^ 移动手机！！！");
				} else if (operator.equals("46001") || operator.equals("46006")) {
					// 中国联通

					simOperator = SIM_OPERATOR_UNICOM;
					System.out
							.println("^^^^^^^^^^^^^^^^^^^^^^^^ 联通手机！！！");
				} else if (operator.equals("46003") || operator.equals("46005")) {
					// 中国电信

					simOperator = SIM_OPERATOR_TELECOM;
					isCanSendSms = true;
					System.out
							.println("^^^^^^^^^^^^^^^^^^^^^^^^ 电信手机！！！");
				} else {
					System.out
							.println("^^^^^^^^^^^^^^^^^^^^^^^^ 未知运营商设备！！！");
				}
			} else {
				System.out
						.println("^^^^^^^^^^^^^^^^^^^^^^^^ 无法获得运营商信息！！！");
			}

		}
		
		// 通知本地层是否可以发送短信，以及运营商类型
		SystemNativeCallBack.nativeSetIsCanSendSMS(isCanSendSms ? 1 : 0);
		// Both values are sent on every call, including when no SIM is present.
		SystemNativeCallBack.nativeSetSimOperator(simOperator);

	}
}
