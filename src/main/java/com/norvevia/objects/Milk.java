/*
 * Places a 10 by 20 milk rectangle at a random spot from the world's shared Random, drawing again
 * until it doesn't overlap the player's bounds.
 */
package com.norvevia.objects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.norvevia.game.GameWorld;

import java.util.Random;

public class Milk {

	private Rectangle bounds;

	public Milk(GameWorld world) {
		Random ran = world.getRandom();
		Player player = world.getPlayer();
		
		Rectangle testRect = new Rectangle();
		int width = 10;
		int height = 20;
		
		// Pick a random spot that doesn't overlap the player
		do {
			// x 0..214 keeps the right edge within 224; y 100..379.
			float x = ran.nextInt(215);
			float y = ran.nextInt(280) + 100;
			
			testRect.set(x, y, width, height);
			
		} while (Intersector.overlaps(player.getBounds(), testRect));
		
		bounds = new Rectangle(testRect);
	}

	public Rectangle getBounds() {
		return bounds;
	}
}
