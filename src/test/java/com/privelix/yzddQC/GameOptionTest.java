package com.privelix.yzddQC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOptionTest {

	@Test
	public void typedValuesRoundTripAndAnotherTypeGivesTheDefault() {
		GameOption.init(Robolectric.buildActivity(Activity.class).create().get());
		GameOption.setInt("level", 7);
		GameOption.setBoolean("sound", true);
		// 1L << 40 is outside int range, so it only round-trips if it is stored as a long.
		GameOption.setLong("gold", 1L << 40);
		GameOption.setFloat("volume", 0.5f);
		GameOption.setString("name", "player");
		assertEquals(7, GameOption.getInt("level", 0));
		assertTrue(GameOption.getBoolean("sound", false));
		assertEquals(1L << 40, GameOption.getLong("gold", 0));
		assertEquals(0.5f, GameOption.getFloat("volume", 0), 0);
		assertEquals("player", GameOption.getString("name", null));

		// A key stored under another type gives the default instead of throwing.
		assertEquals("none", GameOption.getString("level", "none"));
		assertEquals(3, GameOption.getInt("name", 3));
		assertEquals(9L, GameOption.getLong("sound", 9L));
		assertEquals("missing", GameOption.getString("absent", "missing"));
		// A null string removes the key, so the default comes back.
		GameOption.setString("name", null);
		assertEquals("gone", GameOption.getString("name", "gone"));
	}
}
