package com.cyrerel.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.cyrerel.tasks.UserRegisterTask;
import com.cyrerel.utils.ui.DialogUtil;

public class CommonUserRegisterDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	
	private String mPhone;
	private RadioButton mGrilRadio;
	private RadioButton mBoyRadio;
	
	private View mRegisterDone;
	
	public CommonUserRegisterDialog(Context context, String phone) {
		
		super(context);
		
		mContext = context;
		mPhone = phone;
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(
				mContext.getResources().getIdentifier(
						"egamefei_common_user_register", "layout",
						mContext.getPackageName()));
		
		mGrilRadio = (RadioButton) findViewById(
				mContext.getResources().getIdentifier("radio_gril",
                        "id", mContext.getPackageName()));
		mBoyRadio = (RadioButton) findViewById(
				mContext.getResources().getIdentifier("radio_boy",
                        "id", mContext.getPackageName()));

		mRegisterDone = findViewById(
				mContext.getResources().getIdentifier("register_done",
                "id", mContext.getPackageName()));
		mRegisterDone.setOnClickListener(this);
		
		setTitle("注册");
	}
	
	@Override
	public void onClick(View v) {
		if (v == mRegisterDone) {
			boolean selGril = mGrilRadio.isChecked();
			boolean selBoy = mBoyRadio.isChecked();
			if (!selGril && !selBoy) {
				DialogUtil.toast(mContext, "请选择您的性别");
			}
			else {
				// "2" = girl, "1" = boy
				String sex = (selGril ? "2" : "1");
				new UserRegisterTask(this, mPhone, sex).execute();
			}
		}
	}

}
