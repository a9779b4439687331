package com.privelix.yzddQC;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int AppBackgroundColor=0x7f060000;
        public static final int TextColorBlack=0x7f060001;
        public static final int TextColorWhite=0x7f060002;
        public static final int TextColorBlue=0x7f060003;
        public static final int TextColorGray=0x7f060004;
        public static final int TextColorRed=0x7f060005;
        public static final int BgColor=0x7f060006;
    }
    public static final class dimen {
        public static final int padding_small=0x7f070000;
        public static final int padding_medium=0x7f070001;
        public static final int padding_large=0x7f070002;

        /* Size of the margins around the dialog */
        public static final int weibosdk_dialog_top_margin=0x7f070004;
        public static final int weibosdk_dialog_right_margin=0x7f070005;
        public static final int weibosdk_dialog_bottom_margin=0x7f070006;
        public static final int weibosdk_dialog_left_margin=0x7f070003;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int but_normal=0x7f020001;
        public static final int but_select=0x7f020002;
        public static final int check_off=0x7f020003;
        public static final int check_on=0x7f020004;
        public static final int close_icon=0x7f020005;
        public static final int cm_wyd_sdk_bg4=0x7f020006;
        public static final int cm_wyd_sdk_btn0=0x7f020007;
        public static final int cm_wyd_sdk_btn1=0x7f020008;
        public static final int cm_wyd_sdk_btnreturn=0x7f020009;
        public static final int cm_wyd_sdk_repeat_bg4=0x7f02000a;
        public static final int cm_wyd_sdk_repeat_btn0=0x7f02000b;
        public static final int cm_wyd_sdk_repeat_btn1=0x7f02000c;
        public static final int cm_wyd_sdk_repeat_btnreturn=0x7f02000d;
        public static final int egame_btn_login_selector=0x7f02000e;
        public static final int egame_btn_reg_selector=0x7f02000f;
        public static final int egame_but_select=0x7f020010;
        public static final int egame_reg_but_normal=0x7f020011;
        public static final int egame_touming=0x7f020012;
        public static final int cyrerel_alipay_info=0x7f020013;
        public static final int cyrerel_alipay_infoicon=0x7f020014;
        public static final int cyrerel_back=0x7f020015;
        public static final int cyrerel_bottom_line=0x7f020016;
        public static final int cyrerel_btn_downloadnow_selector=0x7f020017;
        public static final int cyrerel_btn_green_selector=0x7f020018;
        public static final int cyrerel_btn_login_selector=0x7f020019;
        public static final int cyrerel_btn_reg_selector=0x7f02001a;
        public static final int cyrerel_btn_yellow_selector=0x7f02001b;
        public static final int cyrerel_but_normal=0x7f02001c;
        public static final int cyrerel_but_select=0x7f02001d;
        public static final int cyrerel_check_off=0x7f02001e;
        public static final int cyrerel_check_on=0x7f02001f;
        public static final int cyrerel_close=0x7f020020;
        public static final int cyrerel_downloadnow_off=0x7f020021;
        public static final int cyrerel_downloadnow_on=0x7f020022;
        public static final int cyrerel_forget_pwd=0x7f020023;
        public static final int cyrerel_frist_bg=0x7f020024;
        public static final int cyrerel_greenoff=0x7f020025;
        public static final int cyrerel_greenon=0x7f020026;
        public static final int cyrerel_input_bg=0x7f020027;
        public static final int cyrerel_list=0x7f020028;
        public static final int cyrerel_list_selector=0x7f020029;
        public static final int cyrerel_listchufa=0x7f02002a;
        public static final int cyrerel_listseled=0x7f02002b;
        public static final int cyrerel_login_bg=0x7f02002c;
        public static final int cyrerel_login_et_bg=0x7f02002d;
        public static final int cyrerel_panl_bg=0x7f02002e;
        public static final int cyrerel_radio_button=0x7f02002f;
        public static final int cyrerel_reg_but_normal=0x7f020030;
        public static final int cyrerel_reload_background=0x7f020031;
        public static final int cyrerel_reload_title=0x7f020032;
        public static final int cyrerel_titlebar=0x7f020033;
        public static final int cyrerel_top=0x7f020034;
        public static final int cyrerel_top_line=0x7f020035;
        public static final int cyrerel_touming=0x7f020036;
        public static final int cyrerel_weixuanzeanniu=0x7f020037;
        public static final int cyrerel_xuanzeanniu=0x7f020038;
        public static final int cyrerel_yellowoff=0x7f020039;
        public static final int cyrerel_yellowon=0x7f02003a;
        public static final int forget_pwd=0x7f02003b;
        public static final int ic_launcher=0x7f02003c;
        public static final int icon=0x7f02003d;
        public static final int info=0x7f02003e;
        public static final int infoicon=0x7f02003f;
        public static final int load=0x7f020040;
        public static final int login_bg=0x7f020041;
        public static final int login_bg2=0x7f020042;
        public static final int login_et_bg=0x7f020043;
        public static final int logo=0x7f020044;
        public static final int radio_button=0x7f020045;
        public static final int s_1=0x7f020046;
        public static final int weibosdk_dialog_bg=0x7f020047;
    }
    public static final class id {
        public static final int textView2=0x7f080000;
        public static final int textViewMoneySelect1=0x7f080001;
        public static final int cm_wyd_sdk_ButtonBuyMoneySelect1=0x7f080002;
        public static final int textViewMoneySelect2=0x7f080003;
        public static final int cm_wyd_sdk_button3=0x7f080004;
        public static final int cm_wyd_sdk_button2=0x7f080005;
        public static final int cm_wyd_sdk_button1=0x7f080006;
        public static final int cm_wyd_sdk_button6=0x7f080007;
        public static final int cm_wyd_sdk_button5=0x7f080008;
        public static final int cm_wyd_sdk_button4=0x7f080009;
        public static final int cm_wyd_sdk_button9=0x7f08000a;
        public static final int cm_wyd_sdk_button8=0x7f08000b;
        public static final int cm_wyd_sdk_button7=0x7f08000c;
        public static final int btnreturn=0x7f08000d;
        public static final int textView1=0x7f08000e;
        public static final int textView3=0x7f08000f;
        public static final int textView4=0x7f080010;
        public static final int login_layout=0x7f080011;
        public static final int account=0x7f080012;
        public static final int password=0x7f080013;
        public static final int login=0x7f080014;
        public static final int register=0x7f080015;
        public static final int forget_password=0x7f080016;
        public static final int forget_pwd_layout=0x7f080017;
        public static final int forget_account=0x7f080018;
        public static final int get_pwd=0x7f080019;
        public static final int get_cancel=0x7f08001a;
        public static final int register_layout=0x7f08001b;
        public static final int gender_group=0x7f08001c;
        public static final int radio_gril=0x7f08001d;
        public static final int radio_boy=0x7f08001e;
        public static final int register_phone=0x7f08001f;
        public static final int get_check_code=0x7f080020;
        public static final int register_code=0x7f080021;
        public static final int register_done=0x7f080022;
        public static final int top_no_text_title=0x7f080023;
        public static final int top_back=0x7f080024;
        public static final int top_close=0x7f080025;
        public static final int title_text=0x7f080026;
        public static final int web_view=0x7f080027;
        public static final int reload=0x7f080028;
        public static final int reload_btn=0x7f080029;
        public static final int progress=0x7f08002a;
        public static final int tip_bg=0x7f08002b;
        public static final int cyrerel_top_no_text_title=0x7f08002c;
        public static final int cyrerel_top_close=0x7f08002e;
        public static final int cyrerel_top_back=0x7f08002d;
        public static final int cyrerel_body=0x7f08002f;
        public static final int cyrerel_aidou=0x7f08004b;
        public static final int other_charge=0x7f080033;
        public static final int cyrerel_aidou_telfare=0x7f080034;
        public static final int cyrerel_aidou_cm=0x7f080035;
        public static final int cyrerel_aidou_ct=0x7f080036;
        public static final int cyrerel_aidou_cu=0x7f080037;
        public static final int cyrerel_aidou_alipay=0x7f080038;
        public static final int cyrerel_aidou_handpay=0x7f080039;
        public static final int charge_money=0x7f08003a;
        public static final int aidou_balance=0x7f080031;
        public static final int aidou_price=0x7f080030;
        public static final int aidou_confim=0x7f080032;
        public static final int card_ten=0x7f08003b;
        public static final int card_twenty=0x7f08003c;
        public static final int card_thirty=0x7f08003d;
        public static final int card_fifty=0x7f08003e;
        public static final int card_hundred=0x7f08003f;
        public static final int card_three_hundred=0x7f080040;
        public static final int card_five_hundred=0x7f080041;
        public static final int card_number=0x7f080042;
        public static final int card_pwd=0x7f080043;
        public static final int card_confim=0x7f080044;
        public static final int cyrerel_telfare=0x7f080045;
        public static final int cyrerel_card_cm=0x7f080046;
        public static final int cyrerel_card_ct=0x7f080047;
        public static final int cyrerel_card_cu=0x7f080048;
        public static final int cyrerel_alipay=0x7f080049;
        public static final int cyrerel_handpay=0x7f08004a;
        public static final int cyrerel_cancel=0x7f08004c;
        public static final int game_gl_surfaceview=0x7f08004f;
        public static final int progressbar=0x7f08004d;
        public static final int textField=0x7f08004e;
    }
    public static final class layout {
        public static final int cm_wyd_sdk_buymoneyselect=0x7f030000;
        public static final int egame_login=0x7f030001;
        public static final int egamefei_common_user_register=0x7f030002;
        public static final int egamefei_web=0x7f030003;
        public static final int cyrerel=0x7f030004;
        public static final int cyrerel_aidoufee=0x7f030005;
        public static final int cyrerel_card=0x7f030006;
        public static final int cyrerel_charge_type=0x7f030007;
        public static final int cyrerel_common_user_register=0x7f030008;
        public static final int cyrerel_login=0x7f030009;
        public static final int cyrerel_progress=0x7f03000a;
        public static final int game_demo=0x7f03000b;
        public static final int progress=0x7f03000c;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello=0x7f040001;
        public static final int cyrerel_error_reload=0x7f040002;
        public static final int activity_remote_service_binding=0x7f040003;
        public static final int remote_call_failed=0x7f040004;
        public static final int partnerHint=0x7f040005;
        public static final int sellerHint=0x7f040006;
        public static final int out_trade_noHint=0x7f040007;
        public static final int subjectHint=0x7f040008;
        public static final int bodyHint=0x7f040009;
        public static final int total_feeHint=0x7f04000a;
        public static final int notify_urlHint=0x7f04000b;
        public static final int charsetHint=0x7f04000c;
        public static final int signTypeHint=0x7f04000d;
        public static final int confirm_install_hint=0x7f04000e;
        public static final int confirm_install=0x7f04000f;
        public static final int Ensure=0x7f040010;
        public static final int Cancel=0x7f040011;
        public static final int check_sign_failed=0x7f040012;
    }
    public static final class style {
        public static final int AlipayBGCanvas320x480=0x7f050002;
        public static final int AlipayDealQueryContentText320x480=0x7f050009;
        public static final int AlipayEditText320x480=0x7f050011;
        public static final int AlipayInfoText320x480=0x7f050015;

        /**
         * 画布
         */
        public static final int AlipayInputCanvas320x480=0x7f050003;
        public static final int AlipayInputContentText320x480=0x7f050008;
        public static final int AlipayInputEditText320x480=0x7f05000f;
        public static final int AlipayInputLongNameText320x480=0x7f050006;
        public static final int AlipayListInfoCenterText320x480=0x7f05000c;
        public static final int AlipayListInfoLineText320x480=0x7f05000d;
        public static final int AlipayListInfoMoneyText320x480=0x7f05000b;
        public static final int AlipayLoginPasswordInputEditText320x480=0x7f050010;
        public static final int AlipayMoneyInputEditText320x480=0x7f050012;
        public static final int AlipayMoneyUnit320x480=0x7f05000e;
        public static final int AlipayNormalButtonStyle320x480=0x7f050013;
        public static final int AlipayNormalText320x480=0x7f05000a;
        public static final int AlipayRadioButtonStyle320x480=0x7f050014;
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int InfoText320x480=0x7f050005;

        /**
         * 输入框中显示长名称显示前面名称的Text
         */
        public static final int InputLongNameBeforeEditText320x480=0x7f050007;

        /**
         * 输入框中显示长名称的Text
         */
        public static final int InputLongNameTextBeforeEdit320x480=0x7f050004;
        public static final int MyDialog=0x7f050016;
    }
}
