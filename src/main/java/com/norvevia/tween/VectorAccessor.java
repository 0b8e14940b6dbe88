/*
 * Lets the tween engine animate a Vector2. Type 0 moves x and y together, type 1 moves only x and
 * type 2 only y. GameScreen uses type 0 for the menu position, so each target call there passes
 * two values.
 */
package com.norvevia.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class VectorAccessor implements TweenAccessor<Vector2> {

	// tween types: 0 = whole vector, 1 = x only, 2 = y only
	@Override
	public int getValues(Vector2 target, int tweenType, float[] returnValues) {
		int numResults = 1;
		switch (tweenType) {
		case 0:
	    	returnValues[0] = target.x;
	    	returnValues[1] = target.y;
	    	// Only this type fills two slots; types 1 and 2 report a single value.
	    	numResults = 2;
	    	break;
		case 1:
	    	returnValues[0] = target.x;
	    	break;
		case 2:
	    	returnValues[0] = target.y;
	    	break;
		default:
			numResults = 0;
	    	break;
	    }
	    return numResults;
	}

	@Override
	public void setValues(Vector2 target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case 0:
	    	// For example, target(225, 0) sets both coordinates at once.
	    	target.set(newValues[0], newValues[1]);
	    	break;
		case 1:
			target.x = newValues[0];
			break;
		case 2:
			target.y = newValues[0];
			break;
		default:
			break;
		}
		
	}

}
