/*
 * Tests the world's delusion rules, loop limits, record scoring and ad pacing through the harness.
 * Most tests start survival play with the survival helper. They then set world state directly with
 * shortcut, looped and reduceInsanity calls instead of playing until that state is reached. Time
 * passes in simulated frames, and 4.1 s is enough for the scripted lead-in to end in its delusion.
 */
package com.norvevia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.DelusionTarget;
import com.norvevia.game.GameWorld.GameState;
import com.norvevia.objects.Enemy;
import com.norvevia.objects.Player;

import java.util.Collections;

import org.junit.Test;

public class GameWorldTest {

	private GameHarness h;
	private GameWorld world;

	/**
	 * Sets up a fresh first-launch game taken to survival play and keeps its world for the test
	 * methods.
	 */
	private void survival() {
		h = new GameHarness();
		h.survival();
		world = h.world;
	}

	/** Taps the light with a lit normal enemy in it. */
	private void tapLitEnemy() {
		// Keeps only the first enemy, so the enemy spawned next lands at index 1.
		world.getEnemies().subList(1, world.getEnemies().size()).clear();
		world.spawnEnemy();
		// Held at (112, 150), the same point the tap uses.
		h.hold(world.getEnemies().get(1), 112, 150);
		h.tap(112, 150);
	}

	@Test
	public void aDelusionNeedsInsanityOf150AndNoneSinceTheLastReturn() {
		survival();
		Player player = world.getPlayer();
		tapLitEnemy();
		// reduceInsanity subtracts its argument, so this leaves insanity at 149, one below the
		// threshold.
		player.reduceInsanity(player.getInsanity() - 149);
		h.tap(112, 150);
		assertEquals(DelusionState.GAME, world.getDelusionState());

		// A negative reduction adds: 149 becomes 150, and the tap now starts the delusion.
		player.reduceInsanity(-1);
		h.tap(112, 150);
		assertEquals(DelusionState.DELUSION, world.getDelusionState());

		// Right after the return, a lit enemy with insanity at exactly 150 still does not start a
		// delusion.
		world.switchDelusionState();
		assertEquals(DelusionState.GAME, world.getDelusionState());
		tapLitEnemy();
		player.reduceInsanity(player.getInsanity() - 150);
		h.tap(112, 150);
		assertEquals(DelusionState.GAME, world.getDelusionState());
	}

	@Test
	public void theSixthIndicatorLeadsThroughTheScriptToTheDrawnPhase() {
		survival();
		// Five indicators only count up; the sixth starts the script.
		for (int i = 0; i < 5; i++)
			world.addSoundIndicator();
		assertEquals(DelusionState.GAME, world.getDelusionState());
		assertEquals(5, world.getAdventureIndicators());

		world.addSoundIndicator();
		assertEquals(DelusionState.SCRIPT, world.getDelusionState());
		h.seconds(4.1f);
		// The script's target decides the state, so the test accepts the one matching whichever
		// target was chosen.
		assertEquals(world.getDelusionTarget() == DelusionTarget.ADVENTURE ? DelusionState.ADVENTURE : DelusionState.SUICIDAL,
				world.getDelusionState());
	}

	@Test
	public void theWindowCostsItsLimitInFlungEnemiesPerIndicatorThenReturnsToTheGame() {
		survival();
		world.shortcutWindow(false);
		h.seconds(4.1f);
		assertEquals(DelusionState.SUICIDAL, world.getDelusionState());
		// Each frame swipes every enemy with a direction chosen by which half of the view it is
		// in. This runs for at most 6000 frames (100 s), stopping once the window delusion ends.
		for (int frame = 0; frame < 6000 && world.getDelusionState() == DelusionState.SUICIDAL; frame++) {
			for (Enemy e : world.getEnemies())
				e.swype(e.getPositionVector2().x < 112);
			h.frames(1);
		}
		// Leaves time for the return to the game to finish.
		h.seconds(1.1f);
		assertEquals(GameState.RUNNING, world.getGameState());
		assertEquals(DelusionState.GAME, world.getDelusionState());
		// A finished window run clears the indicators and counts one loop.
		assertEquals(0, world.getAdventureIndicators());
		assertEquals(1, world.getLoops());
	}

	@Test
	public void corridorAndWindowLimitsGrowWithTheLoopCount() {
		survival();
		world.shortcutCorridor(false);
		// Two loops before the corridor delusion starts raise its limit to 80.
		world.looped();
		world.looped();
		h.seconds(4.1f);
		assertEquals(DelusionState.ADVENTURE, world.getDelusionState());
		assertEquals(80f, (Float) GameHarness.field(world, "limitCorridorsPassed"), 0f);

		world.shortcutWindow(false);
		world.looped();
		world.looped();
		h.seconds(4.1f);
		assertEquals(DelusionState.SUICIDAL, world.getDelusionState());
		// After two more loops (four in all), the window reads 18 from the same
		// limitCorridorsPassed field.
		assertEquals(18f, (Float) GameHarness.field(world, "limitCorridorsPassed"), 0f);
	}

	@Test
	public void aRecordRunsBestTimeGoesToItsOwnKeyAndLeaderboardWhenBetter() {
		h = new GameHarness();
		world = h.world;
		Preferences data = GameHarness.prefs();
		// Modes 0 to 3 each have their own key and leaderboard: delusion 2, window 3, corridor 1,
		// milk 4.
		String[] keys = { "highScoreDelusion", "highScoreSuicidal", "highScoreAdventure", "highScoreMilk" };
		int[] boards = { 2, 3, 1, 4 };
		for (int mode = 0; mode < 4; mode++) {
			h.record(mode);
			h.seconds(0.5f);
			h.onPlayer(world.getEnemies().get(0));
			assertEquals(GameState.GAMEOVER, world.getGameState());
			float time = (float) world.getTimeDouble();
			assertEquals("score " + boards[mode] + " " + (long) (time * 1000), h.resolver.last("score"));
			h.tap(112, 200);
			h.settle();
			assertEquals(time, data.getFloat(keys[mode]), 0f);
			h.back();
			h.settle();
		}

		// A stored best of 999 s beats this short run, so the key keeps 999.
		data.putFloat("highScoreMilk", 999);
		h.record(3);
		h.seconds(0.5f);
		h.onPlayer(world.getEnemies().get(0));
		h.tap(112, 200);
		h.settle();
		assertEquals(999, data.getFloat("highScoreMilk"), 0f);
	}

	@Test
	public void theInterstitialShowsOncePerTenGamesAndOnlyWhenOn() {
		survival();
		Preferences data = GameHarness.prefs();
		// With the counter at 10 and interstitials off, game over counts up to 11 and shows no ad.
		data.putBoolean("interstitial", false);
		data.putInteger("gamesCounter", 10);
		world.getPlayer().reduceInsanity(-200);
		h.frames(2);
		assertEquals(GameState.GAMEOVER, world.getGameState());
		assertEquals(11, data.getInteger("gamesCounter"));
		assertTrue(!h.resolver.calls.contains("showInterstitial"));

		// Turning the switch on while game over is shown gives exactly one ad within three frames
		// and resets the counter to 0.
		data.putBoolean("interstitial", true);
		h.frames(3);
		assertEquals(1, Collections.frequency(h.resolver.calls, "showInterstitial"));
		assertEquals(0, data.getInteger("gamesCounter"));
	}
}
