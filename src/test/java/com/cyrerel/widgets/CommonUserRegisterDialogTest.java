package com.cyrerel.widgets;

import static com.cyrerel.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.RadioButton;

import com.cyrerel.Host;
import com.cyrerel.sdk.control.CyreRel;
import com.cyrerel.utils.common.PreferenceUtil;
import com.privelix.yzddQC.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUserRegisterDialogTest {

	@Test
	public void registersThePhoneOnceAGenderIsChosen() throws Exception {
		Activity activity = Host.start();
		CommonUserRegisterDialog dialog = new CommonUserRegisterDialog(activity, "13800000031");
		dialog.show();
		// Gender is checked before anything is sent, so Done without it only gives this prompt.
		assertEquals("请选择您的性别", click(dialog, R.id.register_done));
		((RadioButton) dialog.findViewById(R.id.radio_gril)).setChecked(true);
		// The greeting ends with the phone's last four digits: "13800000031" gives "用户0031".
		assertEquals("用户0031, 欢迎您注册爱游戏社区", click(dialog, R.id.register_done));
		assertFalse(dialog.isShowing());
		assertEquals("13800000031", PreferenceUtil.getUserInfo(activity).getAccount());
		// Registering also sets the game's current user id.
		assertEquals(PreferenceUtil.getUserInfo(activity).getUserID(), CyreRel.getGameUserId());

		// A second registration of the same phone is refused.
		dialog = new CommonUserRegisterDialog(activity, "13800000031");
		dialog.show();
		((RadioButton) dialog.findViewById(R.id.radio_boy)).setChecked(true);
		assertEquals("该手机号已经注册", click(dialog, R.id.register_done));
	}
}
