/*
 * Checks the player's limits and actions in survival and record play. Insanity or suicide reaching
 * 200 ends the game, but insanity alone does not end a record run. A hit costs insanity in
 * survival but ends a record run at once. Drinking lowers insanity and later leads into the milk
 * delusion, and a lit normal enemy raises insanity until a swipe sends it away. The survival
 * helper starts a first-launch harness in survival play and keeps its world and player.
 */
package com.norvevia.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.DelusionTarget;
import com.norvevia.game.GameWorld.GameState;

import org.junit.Test;

public class PlayerTest {

	private GameHarness h;
	private GameWorld world;
	private Player player;

	private void survival() {
		h = new GameHarness();
		h.survival();
		world = h.world;
		player = world.getPlayer();
	}

	@Test
	public void insanityAndSuicideReaching200EndTheGameOutsideRecordModeOnly() {
		survival();
		// 199 is one short of the limit; the next point reaches 200.
		player.reduceInsanity(-199);
		h.frames(1);
		assertEquals(GameState.RUNNING, world.getGameState());
		player.reduceInsanity(-1);
		h.frames(1);
		assertEquals(GameState.GAMEOVER, world.getGameState());

		h.tap(112, 200);
		h.settle();
		h.record(0);
		// A record run ignores insanity, so adding 100 leaves it running.
		player.reduceInsanity(-100);
		h.frames(1);
		assertEquals(GameState.RUNNING, world.getGameState());

		world.shortcutWindow(false);
		h.seconds(4.1f);
		assertEquals(DelusionState.SUICIDAL, world.getDelusionState());
		// 199 keeps the run going; 2 more take suicide past 200.
		player.increaseSuicide(199);
		h.frames(1);
		assertEquals(GameState.RUNNING, world.getGameState());
		player.increaseSuicide(2);
		h.frames(1);
		assertEquals(GameState.GAMEOVER, world.getGameState());
	}

	@Test
	public void aHitCostsInsanityOutsideRecordModeAndEndsARecordRunAtOnce() {
		survival();
		h.onPlayer(world.getEnemies().get(0));
		// The hit leaves insanity at 132, give or take 1, and the game runs on.
		assertEquals(132, player.getInsanity(), 1f);
		assertEquals(GameState.RUNNING, world.getGameState());

		player.reduceInsanity(-100);
		h.frames(1);
		h.tap(112, 200);
		h.settle();
		// Record mode 2 is the corridor, whose leaderboard is 1.
		h.record(2);
		h.seconds(0.5f);
		h.onPlayer(world.getEnemies().get(0));
		assertEquals(GameState.GAMEOVER, world.getGameState());
		assertTrue(h.resolver.last("score").startsWith("score 1 "));
	}

	@Test
	public void drinkingLowersInsanityOnceThenAsksForMilkAndGoingForItStartsTheMilkTrip() {
		survival();
		player.reduceInsanity(-150);
		h.tap(112, 240);
		// The first drink brings insanity to 50; a second drink straight after changes nothing and
		// shows no milk hint.
		assertEquals(50, player.getInsanity(), 0f);
		h.tap(112, 240);
		assertEquals(50, player.getInsanity(), 0f);
		assertFalse(world.milkHintShowing);

		// milk comes back after 10 s without it
		h.seconds(10.1f);
		h.tap(112, 240);
		assertTrue(world.milkHintShowing);
		h.seconds(0.6f);
		// Tapping where the hint shows starts the milk script.
		h.tap(130, 228);
		assertEquals(DelusionState.SCRIPT, world.getDelusionState());
		assertEquals(DelusionTarget.MILK, world.getDelusionTarget());
		h.seconds(4.1f);
		assertEquals(DelusionState.MILK, world.getDelusionState());
	}

	@Test
	public void lightingANormalEnemyRaisesInsanityUntilASwipeUpSendsItAwayAndASwipeDownTurnsBack() {
		survival();
		world.spawnEnemy();
		Enemy normal = world.getEnemies().get(1);
		assertEquals(Enemy.EnemyType.NORMAL, normal.getType());
		h.hold(normal, 112, 150);
		assertTrue(normal.isVisible());
		float lit = player.getInsanity();
		assertTrue(lit > 0);

		// A swipe up from low in the view sends the lit enemy away; after that, insanity rises by
		// at most 0.3 over two frames.
		h.swipe(112, 300, 0, -120);
		assertTrue(normal.isNormalSwyped());
		h.frames(2);
		assertTrue(player.getInsanity() <= lit + 0.3f);

		// A swipe down turns the light to rotation 180.
		h.swipe(112, 150, 0, 120);
		assertEquals(180, player.getLight().getRotation(), 0f);
	}
}
