/*
 * Builds a JSON configuration for the purchase SDK, passes it to a new PPHandler, and then
 * registers that handler with ASynPassport.
 */
package com.privelix.iap;

import android.app.Activity;
import android.util.Log;

import com.privelix.handler.PPHandler;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.impl.WYDAccount;
import com.privelix.passport.impl.WYDPurchase;

import org.json.JSONException;
import org.json.JSONObject;

public class passportSdkInit {
	public static void initSdk(Activity ac){
		try{
			JSONObject jsonObjectIapinfo = new JSONObject();
			jsonObjectIapinfo.put("appkey", "YOUR_APP_KEY");
			jsonObjectIapinfo.put("appid", "YOUR_APP_ID");	
			
			JSONObject jsonObjectPurchase = new JSONObject();
			// The mm.proplist.url system property overrides the product list URL. iapInfo is
			// stored as a JSON string, not as a nested object.
			jsonObjectPurchase.put("url", System.getProperty("mm.proplist.url", "http://pay.example/pay/getproplist?gameId=com.example.game&channel=1078"));
			jsonObjectPurchase.put("iapInfo", jsonObjectIapinfo.toString());
				
			JSONObject jsonObject = new JSONObject();
		    jsonObject.put("Purchase", jsonObjectPurchase);	
			PPHandler ppHandler = new PPHandler(new WYDAccount(ac), new WYDPurchase(ac));
			ppHandler.initSDK(jsonObject.toString());
			ASynPassport.initSDK(ppHandler);
		}catch(JSONException e){
			Log.e("IIAPHandlerMobileMM ,has Exception!!!",e.getMessage(),e);
		}
	}
}
