package com.cyrerel.widgets;

import static com.cyrerel.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cyrerel.Host;
import com.privelix.yzddQC.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.AccountService;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private static final String PHONE = "13800000021";

	private static void type(LoginDialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static String code() {
		// The stub's SMS text holds the code among other characters. Dropping every non-digit
		// leaves just the code.
		return AccountService.sms(PHONE).replaceAll("\\D", "");
	}

	@Test
	public void loginForgottenPasswordAndRegistrationByPhone() throws Exception {
		Activity activity = Host.start();
		LoginDialog dialog = new LoginDialog(activity);
		dialog.show();
		assertEquals("帐号不能为空", click(dialog, R.id.login));
		type(dialog, R.id.account, PHONE);
		assertEquals("密码不能为空", click(dialog, R.id.login));
		type(dialog, R.id.password, "123456");
		// An unregistered account fails like a wrong password.
		assertEquals("帐号或密码错误", click(dialog, R.id.login));

		click(dialog, R.id.register);
		// A ten-digit number starting with 2 is refused before any code is sent.
		type(dialog, R.id.register_phone, "2380000002");
		assertEquals("请输入有效的手机号码", click(dialog, R.id.get_check_code));
		type(dialog, R.id.register_phone, PHONE);
		assertEquals("验证码已经通过短信发送到您的手机，请查收", click(dialog, R.id.get_check_code));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.register_code).getVisibility());
		type(dialog, R.id.register_code, "1");
		// Gender is checked before the code, so the wrong code "1" is not reported yet.
		assertEquals("请选择您的性别", click(dialog, R.id.register_done));
		((RadioButton) dialog.findViewById(R.id.radio_boy)).setChecked(true);
		assertEquals("验证码错误", click(dialog, R.id.register_done));
		type(dialog, R.id.register_code, code());
		assertEquals("用户0021, 欢迎您注册爱游戏社区", click(dialog, R.id.register_done));
		assertFalse(dialog.isShowing());

		dialog = new LoginDialog(activity);
		dialog.show();
		click(dialog, R.id.forget_password);
		assertEquals("帐号不能为空", click(dialog, R.id.get_pwd));
		type(dialog, R.id.forget_account, "13800000020");
		// The account must already exist before a reset code is sent.
		assertEquals("该帐号不存在", click(dialog, R.id.get_pwd));
		type(dialog, R.id.forget_account, PHONE);
		assertEquals("验证码已经通过短信发送到您的手机, 请查收", click(dialog, R.id.get_pwd));
		click(dialog, R.id.get_cancel);
		type(dialog, R.id.account, PHONE);
		// The code sent for a forgotten password works as the password.
		type(dialog, R.id.password, code());
		assertEquals("用户0021, 欢迎回来", click(dialog, R.id.login));
		assertFalse(dialog.isShowing());

		dialog = new LoginDialog(activity);
		dialog.show();
		click(dialog, R.id.register);
		type(dialog, R.id.register_phone, PHONE);
		click(dialog, R.id.get_check_code);
		// Asking for a code for a registered phone opens a dialog offering to sign in instead.
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("该手机号已注册, 请直接登录或者重新更换手机号", shadowOf(offer).getMessage());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued main-thread work before the layouts are read.
		Host.idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.login_layout).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.register_layout).getVisibility());
	}
}
