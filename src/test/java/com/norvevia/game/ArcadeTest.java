/*
 * Drives the record menu through the harness. The record button opens the arcade screen, each of
 * the four mode buttons starts a record run in its own delusion state, and back returns to the
 * arcade screen. The last run, milk, is then ended by one hit, and the test checks the score sent
 * and the stored best time.
 */
package com.norvevia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.GameState;
import com.norvevia.screens.GameScreen.ScreenState;

import org.junit.Test;

public class ArcadeTest {

	@Test
	public void eachModeButtonStartsItsRecordRunWhichEndsOnTheFirstHit() {
		GameHarness h = new GameHarness();
		h.tap(112, 281);
		h.settle();
		assertEquals(ScreenState.ARCADE, h.screen.getState());

		DelusionState[] modes = { DelusionState.DELUSION, DelusionState.SUICIDAL, DelusionState.ADVENTURE, DelusionState.MILK };
		for (int i = 0; i < modes.length; i++) {
			// Mode buttons sit 60 units apart at y 85: x 25, 85, 145 and 205.
			h.tap(25 + 60 * i, 85);
			h.settle();
			assertEquals(ScreenState.PLAYING, h.screen.getState());
			assertTrue(h.world.isRecordMode());
			assertEquals(modes[i], h.world.getDelusionState());
			// The milk run is left open so the hit below can end it.
			if (i < modes.length - 1) {
				h.back();
				h.settle();
				assertEquals(ScreenState.ARCADE, h.screen.getState());
			}
		}

		// the milk run: the first killer that reaches the player ends it
		h.seconds(1);
		h.onPlayer(h.world.getEnemies().get(0));
		assertEquals(GameState.GAMEOVER, h.world.getGameState());
		float time = (float) h.world.getTimeDouble();
		// Leaderboard 4 with the time truncated to milliseconds, for example 1.0167 s gives 1016.
		assertEquals("score 4 " + (long) (time * 1000), h.resolver.last("score"));

		// The game-over tap returns to the arcade screen, and by then the time is stored under the
		// milk key.
		h.tap(112, 200);
		h.settle();
		assertEquals(ScreenState.ARCADE, h.screen.getState());
		assertEquals(time, GameHarness.prefs().getFloat("highScoreMilk"), 0f);
	}
}
