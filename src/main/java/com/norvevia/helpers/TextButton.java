/*
 * Draws a text label and hit-tests taps against a rectangle sized from the text measured at
 * construction. draw re-measures before drawing because the GlyphLayout may be shared and
 * overwritten by other buttons.
 */
package com.norvevia.helpers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class TextButton {

	private boolean isPressed = false;
	private float x, y;
	private BitmapFont font;
	private String text;
	private GlyphLayout glyphLayout;
	private Vector2 position;
	private Rectangle bounds;

	public TextButton(float x, float y, String text, BitmapFont font, GlyphLayout glyphLayout) {
		this.x = x;
		this.y = y;
		this.font = font;
		this.text = text;
		this.glyphLayout = glyphLayout;

		position = new Vector2(x, y);

		glyphLayout.setText(font, text);
		bounds = new Rectangle(x, y, glyphLayout.width, glyphLayout.height);
	}

	public void draw(SpriteBatch batcher) {
		glyphLayout.setText(font, text);
		font.draw(batcher, glyphLayout, position.x, position.y);
	}

	public boolean isClicked(int screenX, int screenY) {
		return bounds.contains(screenX, screenY);
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when a press registered by isTouchDown ends inside the bounds. Any release
	 * clears the press.
	 */
	public boolean isTouchUp(int screenX, int screenY) {

		if (bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			return true;
		}
		isPressed = false;
		return false;
	}

	/**
	 * Offsets count from the constructed x and y and do not add up: a button built at (5,480) and
	 * given interpolatePosition(0,-20) moves its text and bounds to (5,460).
	 */
	public void interpolatePosition(float x, float y) {
		position.set(this.x + x, this.y + y);
		bounds.setPosition(position);
	}
}
