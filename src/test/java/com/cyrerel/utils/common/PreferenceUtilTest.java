package com.cyrerel.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.cyrerel.Host;
import com.cyrerel.beans.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

	@Test
	public void accountAndGameDataAreKept() throws Exception {
		Activity context = Host.start();
		PreferenceUtil.saveUserInfo(context, new UserInfo(7, "acc", "nick", "imsi", "13900000000"));
		// the preferences hold no user (the app's data cleared): the SD card's copy restores it
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
		UserInfo user = PreferenceUtil.getUserInfo(context);
		assertEquals(7, user.getUserID());
		assertEquals("nick", user.getNickname());
		assertEquals("13900000000", user.getPhoneNumber());
		PreferenceUtil.clearUserData(context);
		assertNull(PreferenceUtil.getUserInfo(context));

		PreferenceUtil.saveScore(context, 7, 90);
		PreferenceUtil.saveAchieveId(context, 7, "3,5");
		assertEquals(90, PreferenceUtil.getSaveScore(context, 7));
		assertEquals("3,5", PreferenceUtil.getSaveAchieveIds(context, 7));
		// An id with nothing saved gives an empty string, not null.
		assertEquals("", PreferenceUtil.getSaveAchieveIds(context, 8));
		PreferenceUtil.clearScore(context, 7);
		PreferenceUtil.clearAchieve(context, 7);
		assertEquals(0, PreferenceUtil.getSaveScore(context, 7));
		assertEquals("", PreferenceUtil.getSaveAchieveIds(context, 7));

		// With no user agent saved, getUa gives this default.
		assertEquals("MOT-XT800", PreferenceUtil.getUa(context));
		PreferenceUtil.saveUa(context, "ZTE-U880");
		assertEquals("ZTE-U880", PreferenceUtil.getUa(context));

		PreferenceUtil.saveRecommendList(context,
				"{\"gameListByHot\":[{\"gameName\":\"a\",\"money\":2,\"wapUrl\":\"w\"},{\"gameId\":4,\"cpId\":1}]}");
		// Each saved entry keeps only gameName and gameId. For example, {gameName a, money 2,
		// wapUrl w} is stored as {gameName a}.
		assertEquals("{\"gameListByHot\":[{\"gameName\":\"a\"},{\"gameId\":4}]}", PreferenceUtil.getRecommendList(context));
		PreferenceUtil.saveRecommendList(context, "{\"gameList\":[]}");
		// Input without a "gameListByHot" array is stored as an empty string.
		assertEquals("", PreferenceUtil.getRecommendList(context));

		// The first call answers true and marks the flag, so every later call answers false.
		assertTrue(PreferenceUtil.isFristWeb(context));
		assertFalse(PreferenceUtil.isFristWeb(context));
	}
}
