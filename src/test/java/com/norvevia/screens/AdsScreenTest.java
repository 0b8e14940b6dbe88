package com.norvevia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.norvevia.GameHarness;
import com.norvevia.screens.GameScreen.ScreenState;

import org.junit.Test;

public class AdsScreenTest {

	@Test
	public void adsOpensFromTheMenuAndItsTogglesWaitForShared() {
		GameHarness h = new GameHarness();
		Preferences data = GameHarness.prefs();

		h.tap(112, 356);
		h.settle();
		assertEquals(ScreenState.ADS, h.screen.getState());

		// banner: at (5, 480) under the menu, (5, 80) once the menu has slid up by 400
		h.tap(20, 86);
		assertTrue(data.getBoolean("banner"));

		// Only the tests set the gate.
		data.putBoolean("shared", true);
		h.tap(20, 86);
		assertFalse(data.getBoolean("banner"));

		h.back();
		h.settle();
		assertEquals(ScreenState.MENU, h.screen.getState());
	}
}
