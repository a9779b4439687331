package com.cyrerel.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.cyrerel.Host;
import com.cyrerel.widgets.ProgressListener;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GetImageTaskTest {
	private final StringBuilder calls = new StringBuilder();
	private final ProgressListener listener = new ProgressListener() {
		public void showProgress(String text) {
			calls.append(text).append('|');
		}

		public void hideProgress() {
			calls.append("hide|");
		}

		public void setTaskResult(boolean result, String msg) {
			calls.append(result).append(msg);
		}
	};

	@Test
	public void loadsTheImageIntoTheViewOrReportsTheFailure() throws Exception {
		ImageView view = new ImageView(Host.start());
		// A local 4×4 PNG loads without the network.
		File png = File.createTempFile("icon", ".png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		new GetImageTask(listener, png.toURI().toString(), view).execute();
		Host.idle();
		// Progress text, then hide, then true with an empty message.
		assertEquals("数据加载中…|hide|true", calls.toString());
		assertNotNull(view.getDrawable());

		// Clears the call log before the second run.
		calls.setLength(0);
		// This path on the stub server fails to load, so the task reports false with the busy
		// message.
		new GetImageTask(listener, StubServer.base() + "/icon.png", view).execute();
		Host.idle();
		assertEquals("数据加载中…|hide|false网络繁忙，请稍后再试", calls.toString());
	}
}
