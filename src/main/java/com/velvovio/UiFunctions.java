package com.velvovio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * 等待框、退出提示框、确认框
 */
public class UiFunctions {

	public static void startWaitDialog(String message, ProgressDialog dialog, Activity activity) {
		dialog.setMessage(message);
		// A dialog shown on a finishing activity can throw, so showing is skipped, though the
		// message is still set.
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * 提示后关闭页面：关闭时调用listener（如返回支付结果），listener为空时只关闭页面
	 */
	public static void exitDialog(final Activity activity, String message, DialogInterface.OnDismissListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(ResourceTool.GetResourceId(activity, "linkpay_prompt", "string"));
		builder.setMessage(message);
		// Back cannot close the dialog. It ends only through its button, which then runs the
		// dismiss listener.
		builder.setCancelable(false);
		// A null click listener makes the button just dismiss the dialog.
		builder.setPositiveButton(ResourceTool.GetResourceId(activity, "linkpay_confirm_char", "string"), null);
		AlertDialog dialog = builder.create();
		// With no listener given, dismissing simply finishes the activity.
		if (listener == null) {
			listener = new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialogInterface) {
					activity.finish();
				}
			};
		}
		dialog.setOnDismissListener(listener);
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * 确认框：确定发送okWhat，取消发送cancelWhat，按返回键交给listener
	 */
	public static void startConfirmDialog(Activity activity, String message, DialogInterface.OnCancelListener listener, Handler handler, int okWhat, int cancelWhat) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(activity.getString(ResourceTool.GetResourceId(activity, "linkpay_prompt", "string")));
		dialog.setMessage(message);
		// Clicking a button sends its message to the handler's thread, and the dialog closes
		// itself.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(ResourceTool.GetResourceId(activity, "linkpay_confirm_char", "string")), handler.obtainMessage(okWhat));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(ResourceTool.GetResourceId(activity, "linkpay_cancel", "string")), handler.obtainMessage(cancelWhat));
		// Back cancels the dialog and calls listener. Neither message is sent then.
		dialog.setOnCancelListener(listener);
		if (!activity.isFinishing()) {
			dialog.show();
		}
	}
}
