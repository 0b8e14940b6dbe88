/*
 * Models an expanding ring effect at a point: the constructor sets its radius range and, for the
 * two moving types, a velocity. update moves it and pulses the radius from radiusDown to radiusUp,
 * counting finished pulses in timesAnimated, and keeps bounds in step. draw reads the world's
 * delusion state and timesAnimated to choose between the animation frame, the window light or
 * nothing.
 */
package com.norvevia.objects;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.norvevia.game.GameWorld;
import com.norvevia.game.GameWorld.DelusionState;

public class Sound {

	/**
	 * Radius grows by expansionSpeed per pulsing update and resets to radiusDown past radiusUp;
	 * the default 5 to 15 at 0.3 needs 34 increments per pulse.
	 */
	private float radius, expansionSpeed, radiusUp, radiusDown;
	private int timesAnimated;
	private Vector2 position, velocity;
	private TweenManager tweenManager;
	private GameWorld myWorld;
	private Circle bounds;
	
	public enum SoundType{KIRAMISSED, INDICATOR, WINDOW, ADVENTURE_AUDIBLE, KILLER_AUDIBLE, AUDIBLE_COLLISION}
	private SoundType soundType;
	
	public Sound(GameWorld world, float x, float y, TweenManager manager, SoundType type){
		
		this.radiusDown = 5;
		this.radiusUp = 15;
		this.soundType = type;
		this.tweenManager = manager;
		this.myWorld = world;
		position = new Vector2(x, y);
		radius = radiusDown;
		expansionSpeed = 0.3f;
				
		switch(soundType){
		
		case KIRAMISSED:
			break;
			
		case INDICATOR:
			radiusUp = 18;
			expansionSpeed = 0.36f;
			break;
			
		case ADVENTURE_AUDIBLE:
			velocity = new Vector2(0, 100);
			break;
			
		case KILLER_AUDIBLE:
			// Angle comes from the offset between the sound and the player; setAngle keeps the
			// length of (10, 10), about 14.14.
			float degrees = (float) ((Math.atan2((position.x - world.getPlayer().getBounds().x),
					- (position.y - world.getPlayer().getBounds().y))) * 180 / Math.PI + 90);
	
			velocity = new Vector2(10, 10);
			velocity.setAngle(degrees);
			break;
		
		case WINDOW: 
			break;
			
		case AUDIBLE_COLLISION:
			break;
		}
		
		bounds = new Circle();
	}
	
	public void update(float delta){
		
		if(this.soundType == SoundType.ADVENTURE_AUDIBLE || this.soundType == SoundType.KILLER_AUDIBLE) {
			
			position.add(velocity.cpy().scl(delta));
		}
		
		// Inside this box a KILLER_AUDIBLE ring also passes the general block below, so its radius
		// advances twice per update.
		if(this.soundType == SoundType.KILLER_AUDIBLE && (position.x > 10 && position.x < 215) && (position.y > 10 && position.y < 400)){	
						
			if(radius < radiusUp) radius += expansionSpeed;
			else{
				radius = radiusDown;
				timesAnimated++;
			}
		}
		
		// ADVENTURE_AUDIBLE pulses only while y is above 10; every other type always pulses.
		if((this.soundType == SoundType.ADVENTURE_AUDIBLE && position.y > 10) || this.soundType != SoundType.ADVENTURE_AUDIBLE){			
			
			if(radius < radiusUp) radius += expansionSpeed;
			else{
				radius = radiusDown;
				timesAnimated++;
			}
		}
		
		bounds.set(position, radius);
	}
	
	public void draw(SpriteBatch batch, float roomX, float runTime){
		
		DelusionState state = myWorld.getDelusionState();
		
		if(state != DelusionState.DELUSION){
			
			// A y of exactly 400 draws the window light at 113 + roomX, 362 in place of the ring.
			if(position.y != 400){	
				// KILLER_AUDIBLE rings show only when timesAnimated is a multiple of 12.
				if(!(this.soundType == SoundType.KILLER_AUDIBLE && (timesAnimated % 12 != 0))){
					
					batch.begin();
					TextureRegion currentFrame = myWorld.assetLoader.soundAnimation.getKeyFrame(runTime);
					batch.draw(currentFrame, position.x, position.y);
					batch.end();
				}
			}
			
			else{
				batch.begin();
				myWorld.assetLoader.windowLight.setCenter(113 + roomX, 362);
				myWorld.assetLoader.windowLight.draw(batch);
				batch.end();
			}
		}
		
		else if(this.soundType != SoundType.INDICATOR
				&& !(this.soundType == SoundType.KILLER_AUDIBLE && (timesAnimated % 12 != 0))){
			
			batch.begin();
			TextureRegion currentFrame = myWorld.assetLoader.soundAnimation.getKeyFrame(runTime);
			batch.draw(currentFrame, position.x, position.y);
			batch.end();
		}
	}
	
	
	public void sourceAchieved(){
		// Starts the 1-long move to y 250 only if no tween already drives position.
		if(!tweenManager.containsTarget(position))
		Timeline.createParallel()
		.beginParallel()
		.push(Tween.to(position, 0, 1).target(position.x, 250))
		.start(tweenManager);
	}
	
	public Vector2 getPositionVector(){
		return position;
	}
	
	public int getTimesAnimated(){
		return timesAnimated;
	}
	
	public SoundType getSoundType(){
		return this.soundType;
	}
	
	public Circle getBounds(){
		return this.bounds;
	}
}
