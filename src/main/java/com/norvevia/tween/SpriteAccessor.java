/*
 * Lets the tween engine fade a Sprite. Tween type 0 reads the sprite colour's alpha and writes it
 * back through setAlpha. Other types report no values and change nothing.
 */
package com.norvevia.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	// tween types: 0 = alpha
	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case 0:
			returnValues[0] = target.getColor().a;
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 0:
			target.setAlpha(newValues[0]);
			break;
		default:
			break;
		}
	}

}
