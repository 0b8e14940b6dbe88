package com.norvevia.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld;
import com.norvevia.objects.Enemy.EnemyType;

import java.util.Random;

import org.junit.Test;

public class EnemyTest {

	@Test
	public void aFlungSwyperLeavesPastTheEdgeAndIgnoresLaterSwipes() {
		GameWorld world = new GameHarness().world;
		Enemy swyper = new Enemy(world, new Random(1), world.getTweenManager(), EnemyType.SWYPER_LEFT);
		swyper.getPositionVector2().set(200, 100);
		assertFalse(swyper.isSwyped());

		swyper.swype(false);
		swyper.swype(true);
		swyper.update(0.1f);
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

		normal.swype(true);
		assertFalse(normal.isNormalSwyped());

		normal.setVisible(true);
		normal.swype(true);
		assertTrue(normal.isNormalSwyped());
		world.getTweenManager().update(0.25f);
		normal.swype(true);
		world.getTweenManager().update(0.25f);
		assertEquals(0, normal.getPositionVector2().y, 0f);
	}
}
