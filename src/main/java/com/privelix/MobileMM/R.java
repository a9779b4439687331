package com.privelix.MobileMM;

/* 资源类
 * id : 资源文件index
 */
public final class R {
	public static final class drawable {
		public static final int cm_wyd_sdk_bg4 = 0x7f020006;
		public static final int cm_wyd_sdk_btn0 = 0x7f020007;
		public static final int cm_wyd_sdk_btn1 = 0x7f020008;
		public static final int cm_wyd_sdk_btnreturn = 0x7f020009;
		public static final int cm_wyd_sdk_repeat_bg4 = 0x7f02000a;
		public static final int cm_wyd_sdk_repeat_btn0 = 0x7f02000b;
		public static final int cm_wyd_sdk_repeat_btn1 = 0x7f02000c;
		public static final int cm_wyd_sdk_repeat_btnreturn = 0x7f02000d;
		public static final int ic_launcher = 0x7f02003c;
	}
	public static final class id {
		public static final int btnreturn = 0x7f08000d;
		public static final int cm_wyd_sdk_ButtonBuyMoneySelect1 = 0x7f080002;
		public static final int cm_wyd_sdk_button1 = 0x7f080006;
		public static final int cm_wyd_sdk_button2 = 0x7f080005;
		public static final int cm_wyd_sdk_button3 = 0x7f080004;
		public static final int cm_wyd_sdk_button4 = 0x7f080009;
		public static final int cm_wyd_sdk_button5 = 0x7f080008;
		public static final int cm_wyd_sdk_button6 = 0x7f080007;
		public static final int cm_wyd_sdk_button7 = 0x7f08000c;
		public static final int cm_wyd_sdk_button8 = 0x7f08000b;
		public static final int cm_wyd_sdk_button9 = 0x7f08000a;
		public static final int textView1 = 0x7f08000e;	
		public static final int textView2 = 0x7f080000;
		public static final int textView3 = 0x7f08000f;
		public static final int textView4 = 0x7f080010;		
		public static final int textViewMoneySelect1 = 0x7f080001;
		public static final int textViewMoneySelect2 = 0x7f080003;
	}
	public static final class layout {
		public static final int cm_wyd_sdk_buymoneyselect = 0x7f030000;
	}
	public static final class string {
		public static final int app_name = 0x7f040000;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f050000;
		public static final int AppTheme = 0x7f050001;
	}
}
