package com.privelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.keep.AccessTokenKeeper;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.WeiboService;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiboDelegateTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SinaWeiboDelegate.SetActivity(activity);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls for up to 100 × 50 ms = 5 s, because the requests finish off the main thread. Then it
	 * fails if the condition still does not hold.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the n-th toast of the test and gives its text. */
	private static String toast(int n) throws InterruptedException {
		await(() -> ShadowToast.shownToastCount() >= n);
		return ShadowToast.getTextOfLatestToast();
	}

	private static boolean has(List<String> held, String part) {
		return held.stream().anyMatch(s -> s.contains(part));
	}

	private void signIn() {
		// Stores a token with a 3600 expiry, so calls go straight to the API without asking to
		// sign in.
		AccessTokenKeeper.keepAccessToken(activity, new Oauth2AccessToken("token", "3600"));
	}

	@Test
	public void sendWeiboSignsInFirstThenPostsWithTheStoredToken() throws Exception {
		SinaWeiboDelegate.init("KEY1");
		SinaWeiboDelegate.registSendWeiboCallBack(7);
		SinaWeiboDelegate.sendWeibo("第一条");
		idle();
		// With no stored token, sendWeibo asks to sign in first. The dialog's message carries the
		// key given to init.
		AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(signIn).getMessage().toString().contains("KEY1"));
		signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("发送微博成功！", toast(1));
		assertTrue(has(WeiboService.statuses, "\"text\":\"第一条\""));

		SinaWeiboDelegate.sendWeibo("带图", "http://img.test/a.png");
		idle();
		assertEquals("发送微博成功！", toast(2));
		// The stored JSON escapes each "/" as "\/".
		assertTrue(has(WeiboService.statuses, "\"text\":\"带图\",\"original_pic\":\"http:\\/\\/img.test\\/a.png\""));
		// The second post reuses the stored token, so no new sign-in dialog appears.
		assertEquals(signIn, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void expiredOrRevokedTokenAsksToSignInAndCancelPostsNothing() throws Exception {
		// An expiry of "0" counts as expired, so the next call asks to sign in again.
		AccessTokenKeeper.keepAccessToken(activity, new Oauth2AccessToken("old", "0"));
		SinaWeiboDelegate.sendWeibo("过期");
		idle();
		AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
		expired.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Declining sign-in shows "Auth cancel" and drops the post.
		assertEquals("Auth cancel", ShadowToast.getTextOfLatestToast());

		signIn();
		// Revoking discards the token, so the follow-and-post call must ask again.
		SinaWeiboDelegate.revokeoauth2();
		SinaWeiboDelegate.addFriendandSendWeibo("撤销", "nick", 9L);
		idle();
		AlertDialog revoked = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(revoked != expired && revoked.isShowing());
		// Cancelling the dialog behaves like the negative button.
		revoked.cancel();
		idle();
		// One toast for each declined sign-in, and none for a post.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Auth cancel", ShadowToast.getTextOfLatestToast());
		assertTrue(!has(WeiboService.statuses, "过期") && !has(WeiboService.statuses, "撤销"));
	}

	@Test
	public void followsAndPosts() throws Exception {
		signIn();
		SinaWeiboDelegate.addFriendandSendWeibo("关注一", "nick42", 42L);
		SinaWeiboDelegate.addFriendandSendWeibo("关注二", "http://img.test/b.png", "nick43", "43");
		new SinaWeiboDelegate().addFriend(44L, "nick44");
		idle();
		// Waits until three toasts have been shown; the latest one reports a post success.
		assertEquals("发送微博成功！", toast(3));
		// Follows land asynchronously, with the user id sent as a string.
		await(() -> has(WeiboService.follows, "\"id\":\"42\",\"screen_name\":\"nick42\"")
				&& has(WeiboService.follows, "\"id\":\"43\",\"screen_name\":\"nick43\"")
				&& has(WeiboService.follows, "\"id\":\"44\",\"screen_name\":\"nick44\""));
		// The closing brace right after the text shows that no original_pic is sent without an
		// image.
		assertTrue(has(WeiboService.statuses, "\"text\":\"关注一\"}"));
		assertTrue(has(WeiboService.statuses, "\"text\":\"关注二\",\"original_pic\":\"http:\\/\\/img.test\\/b.png\""));
	}

	private static String shownUrl() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's page is the first child of its content view.
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(page).getLastLoadedUrl();
	}

	@Test
	public void userShowAndUrlShowOpenThePage() {
		SinaWeiboDelegate.userShow(12345L);
		idle();
		// userShow opens the mobile profile page built from the numeric id.
		assertEquals("http://m.weibo.cn/u/12345", shownUrl());
		SinaWeiboDelegate.urlShow("http://page.test/x");
		idle();
		assertEquals("http://page.test/x", shownUrl());
	}

	@Test
	public void serverErrorAndUnreachableServerToastTheFailure() throws Exception {
		signIn();
		SinaWeiboDelegate.sendWeibo("");
		idle();
		// The server's error text is appended after the failure prefix.
		assertEquals("发送微博失败！miss required parameter (status)", toast(1));

		String api = System.getProperty("weibo.api.url");
		// Nothing listens on port 1 of the loopback address, so the connection is refused. The
		// finally block restores the stub URL for later tests.
		System.setProperty("weibo.api.url", "http://127.0.0.1:1/");
		try {
			SinaWeiboDelegate.sendWeibo("不通");
			idle();
			assertEquals("发送微博失败！Connection refused", toast(2));
		} finally {
			System.setProperty("weibo.api.url", api);
		}
		assertTrue(!has(WeiboService.statuses, "不通"));
	}
}
