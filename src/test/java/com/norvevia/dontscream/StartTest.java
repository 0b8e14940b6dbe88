/*
 * Checks a first launch on the harness. After loading, the menu is shown, sign-in is the first
 * service call, the asset manager has finished, and four stored switches read true.
 */
package com.norvevia.dontscream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.norvevia.GameHarness;
import com.norvevia.screens.GameScreen;

import org.junit.Test;

public class StartTest {

	@Test
	public void firstLaunchSignsInLoadsAndShowsTheMenuWithDefaults() {
		GameHarness h = new GameHarness();

		assertEquals(GameScreen.ScreenState.MENU, h.screen.getState());
		assertEquals("signIn", h.resolver.calls.get(0));
		assertTrue(h.screen.assetLoader.manager.isFinished());

		// The harness cleared the preferences before create, so these true values were written by
		// the launch itself.
		Preferences data = GameHarness.prefs();
		assertTrue(data.getBoolean("screams"));
		assertTrue(data.getBoolean("banner"));
		assertTrue(data.getBoolean("interstitial"));
		assertTrue(data.getBoolean("gpSignedIn"));
	}
}
