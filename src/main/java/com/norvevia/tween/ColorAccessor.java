/*
 * Lets the tween engine animate a Color. COLORSHIFT moves r, g and b as three values, and
 * ALPHASHIFT moves alpha alone. Any other type reports zero values and leaves the color unchanged.
 */
package com.norvevia.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;

public class ColorAccessor implements TweenAccessor<Color> {

	public static final int COLORSHIFT = 0;
	public static final int ALPHASHIFT = 1;

	@Override
	public int getValues(Color target, int tweenType, float[] returnValues) {
		// The return value tells the engine how many slots of returnValues hold data.
		int numResults = 1;
		switch (tweenType) {
		case COLORSHIFT:
	    	returnValues[0] = target.r;
	    	returnValues[1] = target.g;
	    	returnValues[2] = target.b;
	    	numResults = 3;
	    	break;
		case ALPHASHIFT:
	    	returnValues[0] = target.a;
	    	break;
		default:
			numResults = 0;
	    	break;
	    }
	    return numResults;
	}

	@Override
	public void setValues(Color target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case COLORSHIFT:
	    	// Alpha is forced to 1 at each step, so a color faded with ALPHASHIFT becomes opaque
	    	// again once a COLORSHIFT tween runs on it.
	    	target.set(newValues[0], newValues[1], newValues[2], 1f);
	    	break;
		case ALPHASHIFT:
			target.a = newValues[0];
			break;
		default:
			break;
		}
		
	}

}
