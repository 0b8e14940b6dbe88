/*
 * Lets the tween engine fade a BitmapFont. Tween type 0 reads the font colour's alpha as one value
 * and writes it back with red, green and blue kept. Any other type reads nothing and changes
 * nothing.
 */
package com.norvevia.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontAccessor implements TweenAccessor<BitmapFont> {

	// tween types: 0 = alpha
	@Override
	public int getValues(BitmapFont target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case 0:
			returnValues[0] = target.getColor().a;
			// The engine takes the returned 1 as the number of values filled.
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public void setValues(BitmapFont target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 0:
			Color c = target.getColor();
			// The colour is set again from its own r, g and b, so only alpha changes.
			target.setColor(c.r, c.g, c.b, newValues[0]);
			break;
		default:
			break;
		}
	}

}
