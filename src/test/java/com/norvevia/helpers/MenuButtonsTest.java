/*
 * Taps the menu's small buttons and checks both the stored switches and the service calls. The
 * scream button toggles the screams switch and its sprite, and the sign-in button signs out and
 * back in. The scores, developer page and social buttons each make one call. The call list is
 * cleared first so the launch's own sign-in does not count.
 */
package com.norvevia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.norvevia.GameHarness;

import org.junit.Test;

public class MenuButtonsTest {

	@Test
	public void menuButtonsToggleSoundAndSignInAndOpenTheServices() {
		GameHarness h = new GameHarness();
		Preferences data = GameHarness.prefs();
		AssetLoader a = h.screen.assetLoader;
		h.resolver.calls.clear();

		h.tap(17, 382);
		h.frames(1);
		assertFalse(data.getBoolean("screams"));
		// screamButtons[0] is shown while screams are off and [1] while they are on.
		assertSame(a.screamButtons[0], h.screen.getInputHandler().getScreamButton().sprite);
		h.tap(17, 382);
		h.frames(1);
		assertTrue(data.getBoolean("screams"));
		assertSame(a.screamButtons[1], h.screen.getInputHandler().getScreamButton().sprite);

		// signed in by the first launch: the button signs out, then in again
		h.tap(208, 16);
		// The switch changes at the tap; the sprite follows only after a frame.
		assertFalse(data.getBoolean("gpSignedIn"));
		h.frames(1);
		assertSame(a.googlePlay[0], h.screen.getInputHandler().getGooglePlayButton().sprite);
		h.tap(208, 16);
		assertTrue(data.getBoolean("gpSignedIn"));

		// Scores, developer page and social buttons, in the order the call list expects.
		h.tap(202, 382);
		h.tap(112, 10);
		h.tap(16, 16);
		assertEquals("[signOut, signIn, showScores, url https://play.google.com/store/apps/developer?id=Example+Studio, openFacebook]",
				h.resolver.calls.toString());
	}
}
