package com.cyrerel.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cyrerel.config.RegexChk;
import com.cyrerel.tasks.GetPasswordTask;
import com.cyrerel.tasks.GetValidateCodeTask;
import com.cyrerel.tasks.UserLoginTask;
import com.cyrerel.tasks.UserRegisterTask;
import com.cyrerel.utils.ui.DialogUtil;
import com.cyrerel.utils.ui.Utils;

public class LoginDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private View mLoginLayout;
	private View mLogin;
	private View mRegister;
	private View mForgetPassword;
	private EditText mAccountText;
	private EditText mPasswordText;
	
	private View mForgetPwdLayout;
	private EditText mForgetAccount;
	private View mGetPwd;
	private View mGetCancel;
	
	private View mRegisterLayout;
	private RadioButton mGrilRadio;
	private RadioButton mBoyRadio;
	private EditText mRegisterPhone;
	private EditText mRegisterCode;
	private View mGetCheckCode;
	private View mRegisterDone;
	
	private String mPhone;
	private String mCode;

	public LoginDialog(Context context, int theme) {
		super(context, theme);
		
		mContext = context;
	}
	
	public LoginDialog(Context context) {
		super(context, 
				context.getResources().getIdentifier(
						context.getPackageName()+":style/MyDialog", null,
						null));
		mContext = context;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(
				mContext.getResources().getIdentifier(
						"egame_login", "layout",
						mContext.getPackageName()));
		
		mLoginLayout = findViewById(mContext.getResources().getIdentifier(
						"login_layout", "id", mContext.getPackageName()));
		
		mLogin = findViewById(mContext.getResources().getIdentifier(
						"login", "id", mContext.getPackageName()));
		mLogin.setOnClickListener(this);
		
		mRegister = findViewById(mContext.getResources().getIdentifier(
						"register", "id", mContext.getPackageName()));
		mRegister.setOnClickListener(this);
		
		mForgetPassword = findViewById(mContext.getResources().getIdentifier(
						"forget_password", "id", mContext.getPackageName()));
		mForgetPassword.setOnClickListener(this);
		
		mAccountText = (EditText) findViewById(mContext.getResources().getIdentifier(
						"account", "id", mContext.getPackageName()));
		mPasswordText = (EditText) findViewById(mContext.getResources().getIdentifier(
						"password", "id", mContext.getPackageName()));
		
		mForgetPwdLayout = findViewById(mContext.getResources().getIdentifier(
						"forget_pwd_layout", "id", mContext.getPackageName()));
		
		mForgetAccount = (EditText) findViewById(mContext.getResources().getIdentifier(
						"forget_account", "id", mContext.getPackageName()));
		
		mGetPwd = findViewById(mContext.getResources().getIdentifier(
						"get_pwd", "id", mContext.getPackageName()));
		mGetPwd.setOnClickListener(this);
		
		mGetCancel= findViewById(mContext.getResources().getIdentifier(
						"get_cancel", "id", mContext.getPackageName()));
		mGetCancel.setOnClickListener(this);
		
		mRegisterLayout = findViewById(mContext.getResources().getIdentifier(
						"register_layout", "id", mContext.getPackageName()));
		
		mGrilRadio = (RadioButton) findViewById(
				mContext.getResources().getIdentifier("radio_gril",
                        "id", mContext.getPackageName()));
		mBoyRadio = (RadioButton) findViewById(
				mContext.getResources().getIdentifier("radio_boy",
                        "id", mContext.getPackageName()));
		
		mRegisterPhone = (EditText) findViewById(
				mContext.getResources().getIdentifier("register_phone",
                "id", mContext.getPackageName()));
		mRegisterCode = (EditText) findViewById(
				mContext.getResources().getIdentifier("register_code",
                "id", mContext.getPackageName()));
		
		mGetCheckCode = findViewById(
				mContext.getResources().getIdentifier("get_check_code",
                "id", mContext.getPackageName()));
		mGetCheckCode.setOnClickListener(this);

		mRegisterDone = findViewById(
				mContext.getResources().getIdentifier("register_done",
                "id", mContext.getPackageName()));
		mRegisterDone.setOnClickListener(this);
		
		//初始化时显示登录界面
		showLogin();
		
	}
	
	
	//显示登录界面
	public void showLogin() {
		
		setTitle("登录");
		mLoginLayout.setVisibility(View.VISIBLE);
		mForgetPwdLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.GONE);
	}
	
	//显示找回密码界面
	private void showForgetPwd() {
		
		setTitle("找回密码");
		mLoginLayout.setVisibility(View.GONE);
		mForgetPwdLayout.setVisibility(View.VISIBLE);
		mRegisterLayout.setVisibility(View.GONE);
	}
	
	
	//显示注册第一步界面（输入手机号界面）
	public void showRegister() {
		
		setTitle("注册");
		mLoginLayout.setVisibility(View.GONE);
		mForgetPwdLayout.setVisibility(View.GONE);
		mRegisterLayout.setVisibility(View.VISIBLE);
		
		mRegisterPhone.setText("");
		mRegisterPhone.setEnabled(true);
		
		mGetCheckCode.setEnabled(true);
		
		mRegisterCode.setText("");
		mRegisterCode.setVisibility(View.INVISIBLE);

		mRegisterDone.setVisibility(View.INVISIBLE);
		
	}
	
	//显示注册第二步界面（输入验证码界面）
	public void showRegisterCodeEdit(String code) {
		mCode = code;
		
		mRegisterPhone.setEnabled(false);
		
		mGetCheckCode.setEnabled(false);
		
		mRegisterCode.setVisibility(View.VISIBLE);

		mRegisterDone.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		
		if (v == mLogin) {
			String account = mAccountText.getText().toString().trim();
			String password = mPasswordText.getText().toString().trim();
			if (TextUtils.isEmpty(account)) {
				DialogUtil.toast(mContext, "帐号不能为空");
			}
			else if (TextUtils.isEmpty(password)) {
				DialogUtil.toast(mContext, "密码不能为空");
			}
			else {
				new UserLoginTask(this, account, password, Utils.getIMSI(mContext))
					.execute();
			}
		}
		else if (v == mRegister) {
			showRegister();
		}
		else if (v == mForgetPassword) {
			showForgetPwd();
		}
		else if (v == mGetPwd) {
			String forgetAccount = mForgetAccount.getText().toString().trim();
			if (TextUtils.isEmpty(forgetAccount)) {
				DialogUtil.toast(mContext, "帐号不能为空");
			}
			else {
				new GetPasswordTask(this, forgetAccount).execute();
			}
		}
		else if (v == mGetCancel) {
			showLogin();
		}
		else if (v == mGetCheckCode) {
			String phone = mRegisterPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				DialogUtil.toast(mContext, "手机号不能为空");
			}
			else if (RegexChk.checkCellPhone(phone)) {
				//手机号有效
				mPhone = phone;
				new GetValidateCodeTask(this, phone).execute();
			}
			else {
				DialogUtil.toast(mContext, "请输入有效的手机号码");
			}
		}
		else if (v == mRegisterDone) {
			
			String code = mRegisterCode.getText().toString().trim();
			
			if (TextUtils.isEmpty(code)) {
				DialogUtil.toast(mContext, "验证码不能为空");
			}
			else {
				boolean selGril = mGrilRadio.isChecked();
				boolean selBoy = mBoyRadio.isChecked();
				if (!selGril && !selBoy) {
					DialogUtil.toast(mContext, "请选择您的性别");
				}
				//判断输入的验证码是否有效
				else if (mCode.equals(code)) {
					//进行注册
					String sex = (selGril ? "2" : "1");
					new UserRegisterTask(this, mPhone, sex).execute();
				}
				else {
					DialogUtil.toast(mContext, "验证码错误");
				}
			}
		}
		
	}
	
}
