/*
 * Hosts the game's native engine view and connects it to Android services. Creation loads the
 * native libraries, passes the environment to native code, builds the GL view, derives device
 * identifiers, then sets up payment and sign-in services. A MAC-like value is saved to a cache
 * file so later runs reuse it rather than reading it again. Static fields hold the context,
 * activity, identifiers and a main-thread handler so the static methods can reach them; those
 * methods work only after onCreate has run. Messages posted to that handler are sent by code to
 * purchases, a browser, a web dialog or a toast.
 */
package com.privelix.yzddQC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.branovex.galrifen.EgameFee;
import com.branovex.galrifen.EgameFeeChannel;
import com.branovex.galrifen.EgameFeeResultListener;
import com.mobclick.android.MobclickAgent;
import com.privelix.MobileMM.iap.IAPHandlerMobileMM;
import com.privelix.common.SinaWeiboDelegate;
import com.privelix.common.SystemNativeCallBack;
import com.privelix.common.Util;
import com.privelix.common.WeiboDialog;
import com.privelix.iap.IAPDelegate;
import com.privelix.iap.IAPHandler;
import com.privelix.iap.TransactionObj;
import com.privelix.iap.passportSdkInit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.util.EncodingUtils;
import org.cocos2dx.ddu.WYD_JNIUtil;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class android_yzdd_1_4_egameQC extends Cocos2dxActivity{
    private static final String tag = "ApplicationDemo"; 
	private Cocos2dxGLSurfaceView mGLView;
	/**
	 * Set first in onCreate; GetWriteablePath reads it, so it must be assigned before
	 * initWriteablePath runs.
	 */
	public static Context ctx;
	/**
	 * Assigned partway through onCreate; getDevice reads it, so that method fails before then.
	 */
	public static Activity ac;
	public static Handler mainHandler;
	/**
	 * These three stay empty until the end of onCreate fills them and copies them into Util.
	 */
	public static String m_strDeviceIDOld = new String();//老方式的UDID
	public static String m_strDeviceID = new String();//用来保存UUID
	public static String m_strMacAddr = new String();//存储mac地址
	private String m_strWriteablePath = new String();
	public static IAPHandler iiapHandler = IAPHandler.getShareHandle();
	public static IAPDelegate iapDelegate = (IAPDelegate)IAPDelegate.rtnAPDelegateObj();
	public static boolean isChinaTelecomCard = false;
	
	/**
	 * Runs once when the class is initialized, so the native libraries are loaded before onCreate
	 * makes any native call.
	 */
	static 
    { 
		System.loadLibrary( "cocos2d" ); 
		System.loadLibrary( "cocosdenshion" );  
		System.loadLibrary( "chipmunk" ); 
		System.loadLibrary("box2d");
		System.loadLibrary("game_logic");
		System.loadLibrary( "game" );	
    };

    @Override 
    protected void onCreate(Bundle savedInstanceState){
        ctx = this;
        super.onCreate(savedInstanceState);
        SystemNativeCallBack.nativeSetAppId(2);
        WYD_JNIUtil jniUtil = new WYD_JNIUtil(this);
        jniUtil.passJNIEnvToC();
        jniUtil.checkOperator();
        String macFile = "/document/gamedata.arc";
        String packageName = this.getApplication().getPackageName();
        super.setPackageName(packageName);
        MobclickAgent.onError(this);
        setContentView(R.layout.game_demo);
        mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
        mGLView.setTextField((EditText) findViewById(R.id.textField));
        //读取设备id和mac地址
        TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);  
        String strDevice = tm.getDeviceId();
    	String strSoftwareVer = tm.getDeviceSoftwareVersion();
    	// 没有电话功能的设备两者都取不到，按空串拼接
    	if (strDevice == null) strDevice = "";
    	if (strSoftwareVer == null) strSoftwareVer = "";
        String strMacAddr = null;
        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Either service can be missing, and then strMacAddr stays null until the file logic below
        // replaces it.
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        if (null != info) {
        	strMacAddr = info.getMacAddress();
        }
        ac = this;
        //这里开始，我们开始获取macAddress了~
        initWriteablePath();
        try {
        	macFile = m_strWriteablePath + macFile;
        	File filemac = new File(macFile);
        	// A saved file wins over the live MAC, so once written the value stays the same across
        	// runs.
        	if(filemac.exists())//从文件中获取mac地址
        	{
        		FileInputStream fin = new FileInputStream(macFile);
                int length = fin.available(); 
                byte [] buffer = new byte[length];  
                fin.read(buffer);
                strMacAddr = EncodingUtils.getString(buffer, "UTF-8");
                fin.close();  
        	}
        	else if(strMacAddr == null || strMacAddr.equals(""))//取不到尝试使用默认的IMEI
        	{
        		// Without a MAC the device ID is stored instead, which may be an empty string on
        		// devices without telephony.
        		strMacAddr = strDevice;
        		FileOutputStream fout = new FileOutputStream(macFile);
        		fout.write(strMacAddr.getBytes("UTF-8"));
        		fout.close();
        	}
        	else//到这里说明mac是取到的
        	{
        		try
        		{
        			FileOutputStream fout = new FileOutputStream(macFile);
            		fout.write(strMacAddr.getBytes("UTF-8"));
            		fout.close();
				}
				catch (Exception e) {
					e.printStackTrace();
					// If writing under the cache folder fails, the write is retried at this fixed
					// absolute path. If that also fails, the outer catch logs it.
					macFile = "/data/document/gamedata.arc";
					FileOutputStream fout = new FileOutputStream(macFile);
            		fout.write(strMacAddr.getBytes("UTF-8"));
            		fout.close();
				}
        	}
        }  catch (Exception e) {
            // Read or write errors are only logged; strMacAddr keeps whatever value it held at
            // that point and is still used below.
            e.printStackTrace();  
        }
        // The ID is the device ID and software version repeated three times, cut to 40 chars. For
        // example, "123" and "45" give "123451234512345". A part the device lacks is empty.
        m_strDeviceIDOld = strDevice + strSoftwareVer + strDevice + strSoftwareVer + strDevice+ strSoftwareVer;
        if(m_strDeviceIDOld.length() > 40)
            m_strDeviceIDOld = m_strDeviceIDOld.substring(0, 40);
        
        // Same tripling as the old ID, with the MAC in place of the software version. For example,
        // a 15-character device ID and a 17-character MAC give 96 characters, cut to the ID, the
        // MAC and the first 8 characters of the ID.
        m_strDeviceID = strDevice + strMacAddr + strDevice + strMacAddr + strDevice+ strMacAddr;
        m_strMacAddr = strMacAddr;
        if(m_strDeviceID.length() > 40)
            m_strDeviceID = m_strDeviceID.substring(0, 40);
        // Copies the identifiers into Util so other classes can read them without this activity.
        Util.m_strDeviceID = m_strDeviceID;
        Util.m_strDeviceIDOld = m_strDeviceIDOld;
        Util.m_strMacAddr = m_strMacAddr;
        SinaWeiboDelegate.SetActivity(this);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        GameOption.init(this);
        GameOption.setString("PackageName", packageName);
        Log.e("~~~~~~m_strDeviceID", m_strDeviceIDOld);
        
        // Runs last; it creates mainHandler, so nothing may post to the handler before onCreate
        // finishes.
        initPaySDK();
    } 
    
    @Override 
    protected void onPause(){
        super.onPause();
        mGLView.onPause();             
        MobclickAgent.onPause(this);//增加友盟的统计代码
    } 
    
    @Override 
    protected void onResume(){ 
    	String mtype = Build.MODEL;
    	// 这些机型恢复时重新创建界面
    	if (mtype.equalsIgnoreCase("HUAWEI C8812") ||  mtype.equalsIgnoreCase("MI 1SC"))
		{
			Log.d("onResume", "ReCreateSuface:" + mtype);
			setContentView(R.layout.game_demo);
	        mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);
	        View obj = findViewById(R.id.textField);
	        Log.e("mGLView", "setTextField");
	        mGLView.setTextField((EditText) obj); 	
		}
        
       super.onResume();
       mGLView.onResume(); 
       MobclickAgent.onResume(this);//增加友盟的统计代码
    } 
    
    protected void onStop() {
    	System.out.println("-------------------------- onStop() ");
        super.onStop();
        // Forwards the stop to native code after the base class has handled it; onStart does the
        // same for starts.
        handleOnStop();
    }
    
    protected void onStart() {
    	System.out.println("-------------------------- onStart() ");
        super.onStart();
        handleOnStart();
    }
    
    public void handleOnStop() {
        SystemNativeCallBack.nativeOnStop();
    }
    
    public void handleOnStart() {
        SystemNativeCallBack.nativeOnStart();
    }
    
    //返回键交给GL视图处理
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean ret;
        
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {  
            mGLView.onKeyDown(keyCode, event);
            // Returning true marks the key as handled, so the activity's default back action does
            // not run.
            ret = true;  
        }  
        else
        {  
            ret = super.onKeyDown(keyCode, event);  
        }

        return ret;
    }
    
    public static char[] getUUID()
    {
    	// toCharArray gives a new array on each call; the result is empty before onCreate has run.
    	return m_strDeviceID.toCharArray();
    }
    
    public static char[] GetOldUDID()//老方式的UDID
    {
    	return m_strDeviceIDOld.toCharArray();
    }
    
    public static char[] getMacAddr()
    {
    	return m_strMacAddr.toCharArray();
    }
    
    private void initPaySDK(){
    	 
    	// Created on the main thread in onCreate, so every message is handled there, whichever
    	// thread posted it.
    	mainHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Log.e("handleMessage", msg.toString());
				String outInfo = String.format("msg.what:%d" , msg.what);
				Log.e("handleMessage", outInfo);
				switch (msg.what) {
				// Expects a TransactionObj in obj and passes its product ID and consume code along
				// with msg.arg1.
				case 7:
				{
					TransactionObj tObj = (TransactionObj)msg.obj;
					iiapHandler.BuyProductIdentifier(tObj.GetProductIdentifier(), msg.arg1, tObj.getConsumeCode());
				}
					break;
				// Here obj is the product ID string itself.
				case 10:
				{
					iiapHandler.BuyProductIdentifier( (String)msg.obj, msg.arg1);
				}
					break;
				case 11:
				{
					BrowUrl((String)msg.obj);
				}
					break;
				case 12:
				{
					BrowUrlWebView((String)msg.obj);
				}
					break;
				default:
					// Any other code shows obj as a short toast, so obj must be a String or null
					// or the cast throws.
					Toast.makeText(android_yzdd_1_4_egameQC.ctx, (String)msg.obj, Toast.LENGTH_SHORT).show();
					break;
				}
			}  
    	};
		Util.mainHandler = mainHandler;
		
				// On success, the listener builds a TransactionObj from IAPHandler's static
				// payType and isSMS. On cancel or failure it reports to the delegate with null.
				EgameFee.init(this,
						new EgameFeeResultListener() {

							@Override
							public void egameFeeSucceed(int gameUserId, int feeMoney,
									EgameFeeChannel feeChannel) {
								TransactionObj obj = new TransactionObj();
								obj.payType = IAPHandler.payType ;
								obj.isSMS = IAPHandler.isSMS ;
								iapDelegate.OnCompleteTransaction(obj);
							}

							@Override
							public void egameFeeCancel() {
								iapDelegate.OnProductPurchaseCancel(null);	
							}

							@Override
							public void egameFeeFailed() {
								iapDelegate.OnProductPurchaseFailed(null);	
							}
						});
		// Receives mainHandler, so this call must follow the handler's creation above.
		IAPHandler.initSDK(ctx, ac, mainHandler);
		passportSdkInit.initSdk(this);		
	    com.privelix.MobileMM.iap.IAPHandler iapHandler = new com.privelix.MobileMM.iap.IAPHandler(this);
	    IAPHandlerMobileMM.getInstance().InitPurchase(this, iapHandler);
	
    }
    
    /**
     * Can be called from any thread because it only posts code 11 to the main-thread handler.
     * mainHandler must already exist, which is true only after onCreate.
     */
    public static void ASynBrowUrl(String url)
    {
    	Message.obtain();
    	Log.e("JF", "ASynBrowUrl");
    	
    	Message msg = Message.obtain();
    	msg.what = 11;
    	msg.obj = url;
    	mainHandler.sendMessage(msg);
    }
    
    public void BrowUrl(String url)
    {
          Intent intent = new Intent();        
          intent.setAction("android.intent.action.VIEW");        
          
          // A URL with no '?' or with '?' at position 0 takes the else branch and is opened
          // unchanged.
          if(url.indexOf('?') > 0)
          {
        	  //把URL拆成两个部分，? 前面 和 ？ 后面。
        	  //后面的部分用“&”进行第二次拆分，再用“=”进行第三次拆分，对拆分的各部分分别进行encode，最后拼起来。
        	  String head = url.substring(0 , url.indexOf('?') + 1 );
        	  String tail = url.substring(url.indexOf( '?' ) + 1);
        	  
        	  String tailEncoded = "";
        	  String[] strs = tail.split( "&");
      		for (int i = 0 ; i < strs.length ; i ++){
      			String[] values = strs[i].split( "=", 2);
      			// A piece without '=' is appended unencoded, with '&' added unless it is the last
      			// piece.
      			if (values.length < 2) {
      				tailEncoded += values[0] + (i == strs.length - 1 ? "" : "&");
      				continue;
      			}
      			try {
      				values[1] = URLEncoder.encode(values[1], "utf-8");
      			} catch (UnsupportedEncodingException e) {
      				e.printStackTrace();
      			}
      			tailEncoded += values[0] + "=" + values[1] + (i == strs.length - 1 ? "" : "&");
      		}
      		Uri theUri = Uri.parse(head + tailEncoded);
      		System.out.println("xxxxxxx" + head + tailEncoded);
      		intent.setData(theUri);
      		startActivity(intent);
          }else{
        	  Uri theUri = Uri.parse(url);
              intent.setData(theUri);
              startActivity(intent);
          }
    }
    
    public void BrowUrlWebView(String url)
    {
        // Opens the URL in a dialog inside the app instead of handing it to another activity.
        WeiboDialog dialog = new WeiboDialog(this, url);
    	dialog.show();
    }
    
    /**
     * Builds a query-string fragment that starts with '&', such as
     * "&name=&model=M&localizedModel=&systemName=Android&systemVersion=4.0&width=480&height=800".
     * The width and height are the default display's size in pixels.
     */
    static Object getDevice()
	{
		 String strDevice = "";
	        // 收集设备信息
			TelephonyManager mTm = (TelephonyManager)ac.getSystemService(Context.TELEPHONY_SERVICE);
				mTm.getDeviceId();
			    String mtype = android.os.Build.MODEL; // 手机型号  
			    String mversion = android.os.Build.VERSION.RELEASE; // android系统版本号
			    
			    WindowManager mWindowManager = (WindowManager)ac.getSystemService(Context.WINDOW_SERVICE);
			    int width = mWindowManager.getDefaultDisplay().getWidth();
			    int height = mWindowManager.getDefaultDisplay().getHeight();
			strDevice += "&name=";
			strDevice += "&model=";
			strDevice += mtype;
			strDevice += "&localizedModel=";
			strDevice += "&systemName=Android";
			strDevice += "&systemVersion=";
			strDevice += mversion;
			strDevice += "&width=";
			strDevice += width;
			strDevice += "&height=";
			strDevice += height;
	    	
		return strDevice;
	}
	
	public static Object GetWriteablePath()
	{
		// Reads ctx, so this returns a valid path only after onCreate has set it.
		File writeableFile = ctx.getCacheDir();
		String writeablePath = writeableFile.getPath();
		return writeablePath;
	}

	public void initWriteablePath()
	{
		m_strWriteablePath = (String) GetWriteablePath();

		//创建文件夹
		File documentDir = new File(m_strWriteablePath + "/document");
    	if(!documentDir.exists())//不存在，创一个document出来
    	{
    		// mkdirs also creates any missing parent folders; its result is not checked, so a
    		// failure shows up only when the file write fails.
    		documentDir.mkdirs();
    	}
	}
	
	public static boolean isChinaTelecomCard(){//是否中国电信的卡
		System.out.println("isChinaTelecomCard()  :" + isChinaTelecomCard);
		return isChinaTelecomCard;
	}
}
