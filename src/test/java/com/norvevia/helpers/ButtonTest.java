/*
 * Checks that buttons follow the menu offset. interpolatePosition places each hit area at its base
 * position plus the offset, so calling it twice leaves the area in the same place. An image button
 * and a text button are built on the headless backend and probed inside and outside their moved
 * areas.
 */
package com.norvevia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.norvevia.GameHarness;

import org.junit.Test;

public class ButtonTest {

	@Test
	public void hitAreasFollowTheMenuOffsetFromTheirBaseWithoutAddingUp() {
		GameHarness.boot();
		Button button = new Button(10, -330, new Sprite(new Texture(new Pixmap(30, 30, Pixmap.Format.RGBA8888))));
		TextButton text = new TextButton(80, 275, "arcade", new BitmapFont(true), new GlyphLayout());

		for (int frame = 0; frame < 2; frame++) {
			button.interpolatePosition(0, 400);
			text.interpolatePosition(0, 400);
		}

		// Base y -330 plus offset 400 gives 70; if a second call added again, y would be 470.
		assertEquals(70, button.bounds.y, 0f);
		assertEquals(70, button.sprite.getY(), 0f);
		assertTrue(button.isClicked(25, 85));
		assertFalse(button.isClicked(25, -315));
		// The text button's base 275 moves to 675, so 677 is inside. 277 is the unmoved place and
		// 1077 a doubled offset.
		assertTrue(text.isClicked(82, 677));
		assertFalse(text.isClicked(82, 277));
		assertFalse(text.isClicked(82, 1077));
	}
}
