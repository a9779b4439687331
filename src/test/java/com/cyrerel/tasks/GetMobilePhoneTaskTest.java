package com.cyrerel.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import com.cyrerel.Host;
import com.cyrerel.sdk.control.CyreRel;
import com.cyrerel.utils.common.PreferenceUtil;
import com.cyrerel.widgets.CommonUserRegisterDialog;
import com.cyrerel.widgets.LoginDialog;
import com.privelix.yzddQC.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountService;

@RunWith(RobolectricTestRunner.class)
public class GetMobilePhoneTaskTest {

	@Test
	public void unknownSimOpensTheLoginDialogAndASimLoggedInFromSignsItsAccountIn() throws Exception {
		Activity activity = Host.start();
		// A SIM no account was logged in from opens the login dialog.
		new GetMobilePhoneTask(activity, "460030000000011").execute();
		Host.idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

		Dialog dialog = new Dialog(activity);
		new UserRegisterTask(dialog, "13800000011", "1").execute();
		Host.idle();
		// The password is the digits of the SMS the stub sent to that number.
		String password = AccountService.sms("13800000011").replaceAll("\\D", "");
		// Logging in with the IMSI ties the SIM to this account.
		new UserLoginTask(dialog, "13800000011", password, "460030000000011").execute();
		Host.idle();
		// Local data is cleared, so the next lookup must find the account through the IMSI.
		PreferenceUtil.clearUserData(activity);

		new GetMobilePhoneTask(activity, "460030000000011").execute();
		Host.idle();
		assertEquals("用户0011,欢迎回来", ShadowToast.getTextOfLatestToast());
		assertEquals("13800000011", PreferenceUtil.getUserInfo(activity).getPhoneNumber());
		// The signed-in user id becomes the game user id.
		assertEquals(PreferenceUtil.getUserInfo(activity).getUserID(), CyreRel.getGameUserId());

		// Status 2 gives the abnormal-account toast.
		AccountService.setStatus("13800000011", 2);
		new GetMobilePhoneTask(activity, "460030000000011").execute();
		Host.idle();
		assertEquals("帐号状态异常,请联系客服", ShadowToast.getTextOfLatestToast());
		// Status 3 opens the register dialog. Picking a gender and pressing done registers the
		// account, closes the dialog and signs it in.
		AccountService.setStatus("13800000011", 3);
		new GetMobilePhoneTask(activity, "460030000000011").execute();
		Host.idle();
		CommonUserRegisterDialog register = (CommonUserRegisterDialog) ShadowDialog.getLatestDialog();
		((RadioButton) register.findViewById(R.id.radio_boy)).setChecked(true);
		assertEquals("用户0011, 欢迎您注册爱游戏社区", Host.click(register, R.id.register_done));
		assertFalse(register.isShowing());
		assertEquals("13800000011", PreferenceUtil.getUserInfo(activity).getAccount());
		assertEquals(PreferenceUtil.getUserInfo(activity).getUserID(), CyreRel.getGameUserId());
	}
}
