/*
 * Plays one survival game from start to end. After ten seconds the time passes 10 and one
 * indicator is added. An insanity push then ends the game, a scream plays, and the best time, the
 * score sent and the games counter are recorded. The game-over tap returns to the menu.
 */
package com.norvevia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld.GameState;
import com.norvevia.screens.GameScreen.ScreenState;

import java.util.Arrays;

import org.junit.Test;

public class SurvivalTest {

	@Test
	public void survivalCountsTimeAddsIndicatorsAndEndsInGameOverWithTheBestTimeStored() {
		GameHarness h = new GameHarness();
		// Every scream slot holds the same mock, so the check passes whichever slot the game
		// picks.
		Sound scream = mock(Sound.class);
		Arrays.fill(h.screen.assetLoader.screams, scream);
		Preferences data = GameHarness.prefs();

		h.survival();
		assertEquals(ScreenState.PLAYING, h.screen.getState());
		assertEquals(GameState.RUNNING, h.world.getGameState());

		h.seconds(10.1f);
		assertTrue(h.world.getTimeDouble() >= 10);
		assertEquals(1, h.world.getAdventureIndicators());

		h.world.getPlayer().reduceInsanity(-200);
		h.frames(1);
		assertEquals(GameState.GAMEOVER, h.world.getGameState());
		verify(scream).play(anyFloat());
		float time = (float) h.world.getTimeDouble();
		assertEquals(time, data.getFloat("highScore"), 0f);
		// Leaderboard 0 for survival, with the time truncated to whole milliseconds.
		assertEquals("score 0 " + (long) (time * 1000), h.resolver.last("score"));
		assertEquals(1, data.getInteger("gamesCounter"));

		h.tap(112, 200);
		h.settle();
		assertEquals(ScreenState.MENU, h.screen.getState());
	}
}
