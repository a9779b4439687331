/*
 * Stand-in for the host, the device the game runs on (not rebuilt): starts the stub server and points the
 * address settings at it, gives the device a telecom SIM and an SD card, then builds the game
 * activity under Robolectric and prints what its screen holds. What the code logs goes to the
 * output too.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.privelix.yzddQC.android_yzdd_1_4_egameQC;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Game.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Game {
		@Test
		public void start() throws Exception {
			ShadowLog.stream = System.out;
			System.out.println("stub server: " + StubServer.start());
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
			shadowOf(phone).setSimOperator("46003");
			shadowOf(phone).setDeviceId("860000000000001");
			shadowOf(phone).setDeviceSoftwareVersion("01");
			android_yzdd_1_4_egameQC game = Robolectric.buildActivity(android_yzdd_1_4_egameQC.class).setup().get();
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("screen of " + game.getClass().getName() + ":");
			print(game.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		}

		private static void print(View view, String indent) {
			String id = view.getId() == View.NO_ID ? "" : " @" + view.getResources().getResourceEntryName(view.getId());
			System.out.println(indent + view.getClass().getName() + id);
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i), indent + "  ");
				}
			}
		}
	}
}
