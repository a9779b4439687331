package com.cyrerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Set-up of the com.cyrerel tests: stub server, SD card mounted, AsyncTasks run in place. */
public class Host {
	public static Activity start() throws IOException {
		// The stub server must be up before any task sends a request.
		StubServer.start();
		// A mounted card lets code that checks external storage go ahead; PaymentTest unmounts it
		// to get the network-error path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// doInBackground runs inside execute(). The UI-thread callbacks still wait until idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** EgameFee's one-second guards keep their times across tests while Robolectric's clock restarts at 100 ms:
	 * each call sets the clock one second past the last of the whole run. */
	private static long clock = 1000;

	public static void later() {
		// Sets the clock to 2000 ms on the first call, then 3000, and so on, so the clock never
		// runs backwards between tests.
		SystemClock.setCurrentTimeMillis(clock += 1000);
	}

	public static void idle() {
		// Runs everything posted to the main looper so far.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (worker threads post to it), at most 5 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 50 ms, which is 5 s. The loop returns silently on timeout, so
		// callers assert afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	/** Clicks the view and returns the toast it leads to. */
	public static String click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Lets the work posted by the click, and its toast, run.
		idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
