/*
 * Stand-in for the secure-payment app's service (outside pay app, not here), bound by the action
 * "securepay.SecurePay" (declared in the manifest): billing, it answers unpaid. It sends the order
 * to its backend, stood in for by stubserver.PayService (/sns-clientV4/BSDK/securePay, at the
 * stub server that the setting cyrerel.url names), which checks the order's signature and signs
 * its answer.
 */
package securepay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

public class SecurePayService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return new SecurePay.Stub() {
			@Override
			public String pay(String info) {
				try (InputStream in = new URL(System.getProperty("cyrerel.url") + "/sns-clientV4/BSDK/securePay?info="
						+ URLEncoder.encode(info, "UTF-8")).openStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					in.transferTo(out);
					return out.toString("UTF-8");
				} catch (Exception e) {
					return "resultStatus={6002};memo={};result={}";
				}
			}
		};
	}
}
