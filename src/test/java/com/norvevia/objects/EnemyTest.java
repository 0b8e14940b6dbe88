/*
 * Checks enemy behaviour on the world of a fresh harness: swipes on swypers and normal enemies,
 * the tweened entry of normal enemies and killers, and the magician's passive wait. The draws
 * helper scripts the random numbers, so each constructor takes a known path. Where frame-by-frame
 * play is not needed, tests call the enemy's update or the tween manager directly.
 */
package com.norvevia.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld;
import com.norvevia.objects.Enemy.DelusionType;
import com.norvevia.objects.Enemy.EnemyType;

import java.util.Random;

import org.junit.Test;

public class EnemyTest {

	@Test
	public void aFlungSwyperLeavesPastTheEdgeAndIgnoresLaterSwipes() {
		GameWorld world = new GameHarness().world;
		Enemy swyper = new Enemy(world, new Random(1), world.getTweenManager(), EnemyType.SWYPER_LEFT);
		// At x 200 the swyper must reach x 233 before it counts as swyped.
		swyper.getPositionVector2().set(200, 100);
		assertFalse(swyper.isSwyped());

		// The first swipe is taken; the opposite swipe after it is ignored.
		swyper.swype(false);
		swyper.swype(true);
		swyper.update(0.1f);
		// One 0.1 s update is not enough to leave; four in all are.
		assertFalse(swyper.isSwyped());
		for (int i = 0; i < 3; i++)
			swyper.update(0.1f);
		assertTrue(swyper.getPositionVector2().x >= 233);
		assertTrue(swyper.isSwyped());
	}

	@Test
	public void aNormalEnemyReactsOnlyWhenSeenAndToOneSwipeOnly() {
		GameWorld world = new GameHarness().world;
		Enemy normal = new Enemy(world, new Random(1), world.getTweenManager(), EnemyType.NORMAL);
		normal.getPositionVector2().set(112, 150);

		// Not yet visible, so the swipe is refused.
		normal.swype(true);
		assertFalse(normal.isNormalSwyped());

		normal.setVisible(true);
		normal.swype(true);
		assertTrue(normal.isNormalSwyped());
		world.getTweenManager().update(0.25f);
		// A second swipe mid-move does not restart the move: after 0.5 s in all, the enemy rests
		// at y 0.
		normal.swype(true);
		world.getTweenManager().update(0.25f);
		assertEquals(0, normal.getPositionVector2().y, 0f);
	}

	/** A Random whose nextInt gives these draws in turn. */
	private static Random draws(int... values) {
		return new Random() {
			private int next;

			@Override
			public int nextInt(int bound) {
				// Draws repeat once used up, so draws(0) returns 0 on every call, and the bound is
				// ignored.
				return values[next++ % values.length];
			}
		};
	}

	@Test
	public void everyNormalPatternMovesTheEnemyAndItsEyesUnderTheManager() {
		GameWorld world = new GameHarness().world;
		TweenManager tweens = world.getTweenManager();
		// texture, speed 6, the walk from the top edge, its first turn
		Enemy walker = new Enemy(world, draws(0, 0, 1, 0), tweens, EnemyType.NORMAL);
		// The walk runs as a tween on the position vector, and a fresh walker does not count as
		// scrolled away.
		assertTrue(tweens.containsTarget(walker.getPositionVector2()));
		assertFalse(walker.isScrolled());

		// texture, speed 6, the jump into the room
		Enemy jumper = new Enemy(world, draws(0, 0, 2, 0, 0), tweens, EnemyType.NORMAL);
		// The jump tweens the eye colour as well as the position.
		assertTrue(tweens.containsTarget(jumper.getEyeColor()));
	}

	@Test
	public void aKillerIsGoneOnlyOncePastAnEdgeAndMovingAway() {
		GameWorld world = new GameHarness().world;
		// from the left at x -125 and from the right at x 415
		Enemy left = new Enemy(world, draws(0, 0, 100, 200), world.getTweenManager(), EnemyType.KILLER);
		Enemy right = new Enemy(world, draws(0, 1, 190, 200), world.getTweenManager(), EnemyType.KILLER);
		assertFalse(left.isScrolled());
		assertFalse(right.isScrolled());

		// from the top, flying on past the bottom
		Enemy top = new Enemy(world, draws(0, 3, 100), world.getTweenManager(), EnemyType.KILLER);
		assertFalse(top.isScrolled());
		// Below the view, moving away from it, so it now counts as gone.
		top.getPositionVector2().set(100, 420);
		assertTrue(top.isScrolled());
	}

	@Test
	public void anAttackingMagicianIsPassiveWhileItWaitsAndStepsNoOtherTween() {
		GameHarness h = new GameHarness();
		h.survival();
		TweenManager tweens = h.world.getTweenManager();
		// every draw 0: an attack from (60, 270) after a pause of 1
		Enemy magician = new Enemy(h.world, draws(0), tweens, EnemyType.DELUSION);
		// Takes the place of the world's first enemy.
		h.world.getEnemies().set(0, magician);
		// Starting the move turns the magician to the attacking type at once.
		magician.moveKillerTowardPlayer();
		assertEquals(DelusionType.MAGICIANATTACKING, magician.getDelusionType());

		h.frames(3);
		Vector2 other = new Vector2();
		// Linear easing makes one step exactly proportional: 100 × 1/60 ≈ 1.67.
		Tween.to(other, 0, 1).target(100, 0).ease(Linear.INOUT).start(tweens);
		// the player asks within a frame, after the tweens have stepped
		tweens.update(GameHarness.FRAME);
		assertTrue(magician.isPassive());
		// The other tween moved by one frame only, so the passive check stepped no tween itself.
		assertEquals(100 * GameHarness.FRAME, other.x, 0.01f);

		// Past the pause of 1 s, the magician is no longer passive.
		h.seconds(1.2f);
		tweens.update(GameHarness.FRAME);
		assertFalse(magician.isPassive());
	}
}
