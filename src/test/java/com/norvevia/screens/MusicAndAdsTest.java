/*
 * Checks, with Mockito mocks in place of both tracks, that ost2 plays on the first frame and ost
 * during survival, and that after the insanity change interstitial calls reach the resolver and
 * ost2 plays again.
 */
package com.norvevia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.norvevia.GameHarness;
import com.norvevia.helpers.AssetLoader;

import org.junit.Test;

public class MusicAndAdsTest {

	@Test
	public void tracksFollowPlayAndAdsFollowTheSettings() {
		GameHarness h = new GameHarness();
		AssetLoader a = h.screen.assetLoader;
		// Mocks let play() calls be counted without real audio.
		a.ost = mock(Music.class);
		a.ost2 = mock(Music.class);

		h.frames(1);
		verify(a.ost2, atLeastOnce()).play();
		verify(a.ost, never()).play();

		GameHarness.prefs().putInteger("gamesCounter", 9);
		h.survival();
		assertEquals("showAds true", h.resolver.last("showAds"));
		// Resetting counts makes the never() check cover only the next frame.
		clearInvocations(a.ost, a.ost2);
		h.frames(1);
		verify(a.ost, atLeastOnce()).play();
		verify(a.ost2, never()).play();

		// Clearing recorded calls limits contains() to the next two frames.
		h.resolver.calls.clear();
		h.world.getPlayer().reduceInsanity(-200);
		h.frames(2);
		assertTrue(h.resolver.calls.contains("loadInterstitial"));
		assertTrue(h.resolver.calls.contains("showInterstitial"));
		clearInvocations(a.ost, a.ost2);
		h.frames(1);
		verify(a.ost2, atLeastOnce()).play();
	}
}
