/*
 * Models the player as a circle with a four-vertex flashlight cone, keeping the insanity and
 * suicide meters. Each update moves it toward a touch target in ADVENTURE, re-centres both circles
 * and the cone origin, then tests the cone and the body circle against every enemy held by
 * GameWorld, changing enemy visibility, direction and the meters by enemy type and delusion state.
 * turnBack starts turnBackCap, and once it completes in GAME the light turns front and hands any
 * missed flag to the world. Position and polygonColor are animated through the shared
 * TweenManager, and several methods kill a running tween before starting another so one tween
 * drives each target.
 */
package com.norvevia.objects;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.norvevia.game.GameWorld;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.HowToProgress;
import com.norvevia.helpers.Timer;
import com.norvevia.objects.Enemy.EnemyType;
import com.norvevia.objects.Sound.SoundType;
import com.norvevia.tween.ColorAccessor;

/**
 * Player circle with a flashlight cone below it. It tracks insanity and suicide meters, and either
 * one ends the game on reaching 200 unless record mode is on.
 */
public class Player {
	
	/**
	 * bounds has RADIUS and bounds2 twice that; update and updateHowTo re-centre both on position.
	 */
	private Circle bounds, bounds2;
	private Polygon lightPolygon;
	private Vector2 position;
	/**
	 * Last target passed to iterateTo; getRotation in MILK aims the light from position toward it.
	 */
	private float iteratedX, iteratedY;
	private float insanity, suicide;
	private float degrees;
	private float moveToX;
	/**
	 * Set by turnBack; cleared by the first cone overlap, or turned into missed by an enemy tested
	 * outside the cone.
	 */
	private boolean checkBack;
	/**
	 * Consumed and cleared by turnFront, which passes it to world.missed.
	 */
	private boolean missed;
	private boolean movingLeft;
	private boolean movingRight;
	private boolean milk;
	/**
	 * Animated in place by ColorAccessor tweens; the two-argument shiftPolygonColor replaces the
	 * instance.
	 */
	private Color polygonColor;
	private GameWorld world;
	private TweenManager tweenManager;
	private Timer turnBackCap;
	private static final float RADIUS = 7.5f;
	
	public Player(GameWorld world, TweenManager tweenManager){
		
		polygonColor = Color.BLACK.cpy();
		turnBackCap = new Timer(333);
		this.world = world;
		this.tweenManager = tweenManager;
		milk = true;
		insanity = 0;
		position = new Vector2(112, 240);
		bounds = new Circle(position, RADIUS);
		bounds2 = new Circle(position, RADIUS * 2);
		
		// Wide starting cone: two points RADIUS apart at the player and two points 150 below; at
		// (112, 240) they are (115.75, 240), (108.25, 240), (78.25, 90), (145.75, 90).
		lightPolygon = new Polygon(new float[]{
				position.x + RADIUS/2, position.y, 
				position.x - RADIUS/2, position.y, 
				position.x - RADIUS/2 - 30, position.y - 150, 
				position.x + RADIUS/2 + 30, position.y - 150});
	}
	
	/**
	 * Moves, re-centres, resolves cone and body contacts for every enemy, then auto-turns front
	 * and applies the meter limits.
	 */
	public void update(float delta){
		
		if(world.getDelusionState() == DelusionState.ADVENTURE){
		
			if(Gdx.input.isTouched()){
				
				if(position.x > moveToX){
					movingLeft = true;
					movingRight = false;
				}
					
				if(position.x < moveToX){
					movingLeft = false;
					movingRight = true;
				}	
					
				// A 1.5 dead zone overrides the direction just chosen, so a 2-unit step cannot
				// oscillate; at x 112 with target 113 movement stops instead of overshooting to
				// 114.
				if(position.x + 1.5f > moveToX && position.x - 1.5f < moveToX){
					movingLeft = false;
					movingRight = false;
				}
						
				if(movingLeft){			
					// Movement is clamped to 0..225; each 2-unit step also tilts the cone 0.25
					// degrees, the tilt accumulating, and rebuilds the narrow 100-long cone at the
					// new x.
					if(position.x > 0){
						position.x -= 2;
						lightPolygon.setRotation(lightPolygon.getRotation() + 0.25f);
						lightPolygon.setVertices(new float[]{
						position.x + RADIUS/2, position.y, 
						position.x - RADIUS/2, position.y, 
						position.x - RADIUS/2 - 15, position.y - 100, 
						position.x + RADIUS/2 + 15, position.y - 100});
					}
					else movingLeft = false;
				}
						
				if(movingRight){
				
					if(position.x < 225){
						position.x += 2;
						lightPolygon.setRotation(lightPolygon.getRotation() - 0.25f);
						lightPolygon.setVertices(new float[]{
							position.x + RADIUS/2, position.y, 
							position.x - RADIUS/2, position.y, 
							position.x - RADIUS/2 - 15, position.y - 100, 
							position.x + RADIUS/2 + 15, position.y - 100});
					}
					else movingRight = false;
				}
			}
		}
				
		// The cone rotates about its origin, so it must follow position for the 180-degree
		// turnBack to pivot on the player.
		lightPolygon.setOrigin(position.x, position.y);
		bounds.set(position, RADIUS);
		bounds2.set(position, RADIUS * 2);
				
		for (int i = 0; i < world.getEnemies().size(); i++) {
					
			Enemy enemy = world.getEnemies().get(i);
					
			if(world.getDelusionState() != DelusionState.MILK){
				if(overlaps(lightPolygon, enemy.getBounds())){
						
					// Lighting any enemy after turning back means the turn found something, so it
					// will not count as missed.
					if(checkBack) checkBack = false;
							
					switch(enemy.getType()){
						case DELUSION:
							// A passive delusion caught in the light counts as missed; an active
							// one does not.
							if(enemy.isPassive()) missed = true;
							else missed = false;
							enemy.delusionShattered();
							break;
						
						case NORMAL:
							enemy.interpolateEyeColor(Color.RED);
							enemy.setVisible(true);
							// Grows 0.28125 per update while lit, so 64 updates of a lit unswyped
							// NORMAL enemy add 18.
							if(!enemy.isNormalSwyped()) insanity += 0.28125f;
							break;
							
						case KILLER:
							enemy.slowDown();
							enemy.setTowardPlayer(false);
							break;
							
						case ADVENTURE_VISIBLE:
							enemy.setTowardPlayer(true);
							insanity += 1;
							break;
							
						case ADVENTURE_AUDIBLE:
							enemy.interpolateEyeColor(Color.RED);
							enemy.setVisible(true);
							enemy.setTowardPlayer(true);
							insanity += 1;
							break;
							
						case KILLER_AUDIBLE:
							enemy.interpolateEyeColor(Color.RED);
							enemy.slowDown();
							enemy.setTowardPlayer(false);
							break;
					}
				
				} else{
							
					// The first enemy tested outside the cone while checkBack is set converts it
					// into missed, so list order matters when several enemies exist.
					if(checkBack){
						missed = true;
						checkBack = false;
					}	
							
					switch(enemy.getType()){
					
						case NORMAL:
							enemy.interpolateEyeColor(Color.BLACK);
							enemy.setVisible(false);
							break;
						
						case KILLER:
							enemy.setTowardPlayer(true);
							break;
							
						case ADVENTURE_VISIBLE:
							enemy.setTowardPlayer(false);
							break;
							
						case KILLER_AUDIBLE:
							enemy.setTowardPlayer(true);
							break;
							
						case ADVENTURE_AUDIBLE:
							enemy.interpolateEyeColor(Color.BLACK);
							enemy.setVisible(false);
							enemy.setTowardPlayer(false);
							break;
					}
				}
			}
					
			if(world.getDelusionState() != DelusionState.MILK){
				
				if(world.getDelusionState() == DelusionState.SUICIDAL){
					// In SUICIDAL a body hit adds 40 suicide, removes the enemy and spawns a
					// collision ring; record mode ends the run instead.
					if(bounds.overlaps(enemy.getBounds())){
						if(!world.isRecordMode()){
							suicide += 40;
							world.getEnemies().remove(enemy);
							Sound sound = new Sound(world, position.x, position.y, tweenManager, SoundType.AUDIBLE_COLLISION);
							world.addSound(sound);
						}
						
						else{
							world.submitLeaderboardTime();
							world.gameOver("windowMiningDone");
						}
					}
				}
				
				
				else if(world.getDelusionState() != DelusionState.MILK) {
					if(bounds.overlaps(enemy.getBounds())){
						if(enemy.getType() != Enemy.EnemyType.KILLER && 
								enemy.getType() != Enemy.EnemyType.KILLER_AUDIBLE){
							if(!world.isRecordMode()){
								// Below 132 the hit adds 132 (50 becomes 182); otherwise it jumps
								// to 200, which the end-of-update test turns into game over.
								if(insanity < 132) insanity += 132;
								else insanity = 200;
								
								// DELUSION enemies are not removed; element 0 of the enemy list is
								// shattered instead.
								if(enemy.getType() == EnemyType.DELUSION) world.getEnemies().get(0).delusionShattered();
								else world.getEnemies().remove(enemy);
								Sound sound = new Sound(world, position.x, position.y, tweenManager, SoundType.AUDIBLE_COLLISION);
								world.addSound(sound);
							}
							
							else{
								world.submitLeaderboardTime();
								world.gameOver("corridorMiningDone");
							}
						}
						
						else{
							// Killer types switch the delusion state rather than raising insanity.
							if(!world.isRecordMode()) world.switchDelusionState();
							else{
								world.submitLeaderboardTime();
								world.gameOver("delusionMiningDone");
							}
						}
					}
				}
				
				else{
					if(bounds.overlaps(enemy.getBounds())){
						world.submitLeaderboardTime();
						world.gameOver("tbhMiningDone");
					}
				}
			}
			
			else{
				if(bounds.overlaps(enemy.getBounds())){
					if(!world.isRecordMode()){
						// Milk collisions only count in adventure phase 0, adding 44.444444
						// insanity each.
						if(world.getAdventurePhase() == 0){
							insanity += 44.444444f;
							world.getEnemies().remove(enemy);
							Sound sound = new Sound(world, position.x, position.y, tweenManager, SoundType.AUDIBLE_COLLISION);
							world.addSound(sound);
							world.milkShattered();
						}
					}
					else{
						world.submitLeaderboardTime();
						world.gameOver("milkMiningDone");
					}
				}
			}
		}
				
		if(world.getDelusionState() == DelusionState.GAME && turnBackCap.hasCompleted()) turnFront();				
			
		// The game-over test runs before the clamp, so a negative value from reduceInsanity is
		// floored here on the next update.
		if(!world.isRecordMode()) {		
			if(insanity >= 200) world.gameOver("insane");
			if(insanity <= 0) insanity = 0;
			
			if(world.getDelusionState() == DelusionState.SUICIDAL){						
				// Suicide decays 0.125 per update in SUICIDAL only, so one 40-point hit fades
				// after 320 updates.
				suicide -= 0.125f;
				if(suicide >= 200) world.gameOver("suicided");
				if(suicide <= 0) suicide = 0;
			}
		}
	}
	
	/**
	 * Tutorial variant: once the timer completes with the light exactly at 180 during SWYPE_DOWN,
	 * it turns front and advances the tutorial, then keeps origin and circles in sync like update.
	 */
	public void updateHowTo(){
		
		if(turnBackCap.hasCompleted()){
			if(world.getHowToState() == HowToProgress.SWYPE_DOWN && lightPolygon.getRotation() == 180){
				turnFront();
				world.howToStepThree();
			}
		}
		
		lightPolygon.setOrigin(position.x, position.y);
		bounds.set(position, RADIUS);
		bounds2.set(position, RADIUS * 2);
	}
	
	/**
	 * Stored target read by update while the screen is touched.
	 */
	public void moveToX(float x){
		moveToX = x;
	}
	
	public void moveLeft(boolean bool){
		movingLeft = bool;
	}
	
	public void moveRight(boolean bool){
		movingRight = bool;
	}

	/**
	 * Returns to the start pose at (112, 240) with a fresh wide cone, zero insanity, cleared turn
	 * flags and a tween toward black.
	 */
	public void restart(){
		
		position = new Vector2(112, 240);
		lightPolygon = new Polygon(new float[]{
			position.x + RADIUS/2, position.y, 
			position.x - RADIUS/2, position.y, 
			position.x - RADIUS/2 - 30, position.y - 150, 
			position.x + RADIUS/2 + 30, position.y - 150});
		movingLeft = false;
		movingRight = false;
		milk = true;
		lightPolygon.setRotation(0);
		insanity = 0;
		shiftPolygonColor(Color.BLACK);
		checkBack = false;
		missed = false;
	}
	
	public Circle getBounds(){
		return this.bounds;
	}
	
	public Circle getBounds2(){
		return this.bounds2;
	}
	
	public Polygon getLight(){
		return this.lightPolygon;
	}
	
	public void turnBack(){
		
		// Only from a non-180 rotation, so repeated calls do not restart the timer.
		if(lightPolygon.getRotation() != 180){
			shiftPolygonColor(Color.GRAY);
			lightPolygon.setRotation(180);
			turnBackCap.start();
			checkBack = true;
		}	
	}
	
	public void turnFront(){
		
		// Missed is reported to the world in every state but DELUSION and always cleared here.
		if(missed){
			if(world.getDelusionState() != DelusionState.DELUSION) world.missed = true;
		}
		
		missed = false;
		shiftPolygonColor(Color.WHITE);
		lightPolygon.setRotation(0);
	}
	
	public float getInsanity(){
		return insanity;
	}
	
	public float getSuicidity(){
		return suicide;
	}
	
	public Color getPolygonColor(){
		return polygonColor;
	}
	
	public void shiftPolygonColor(Color color){
		
		// Ignored while polygonColor is already tweening or its RGB already matches; alpha is
		// never compared or tweened.
		if(!tweenManager.containsTarget(polygonColor)){
			if(polygonColor.r != color.r || polygonColor.g != color.g || polygonColor.b != color.b){
				
				Timeline.createParallel()
				.beginParallel()
				.push(Tween.to(polygonColor, ColorAccessor.COLORSHIFT, 0.125f).target(color.r, color.g, color.b))
				.start(tweenManager);
			}
		}
	}
	
	public void shiftPolygonColor(Color color, boolean fromBlack){
		
		// Killing the running tween and restarting from a fresh black copy lets the shift always
		// play, unlike the guarded overload.
		tweenManager.killTarget(polygonColor);
		polygonColor = Color.BLACK.cpy();
		shiftPolygonColor(color);
	}
	
	/**
	 * Tests each cone edge, including the closing edge from the last vertex to the first, against
	 * the circle using the squared radius and returns on the first hit; with no edge touched the
	 * circle lies wholly inside or outside, so containment of its centre decides.
	 */
	public static boolean overlaps(Polygon polygon, Circle circle) {
		
		boolean overlaps = true;
		float[] vertices = polygon.getTransformedVertices();
		Vector2 center = new Vector2(circle.x, circle.y);
		float squareRadius = circle.radius * circle.radius;
		
		for (int i = 0; i < vertices.length; i+=2) {
			
			if (i == 0) {
				overlaps = Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2], vertices[vertices.length - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius );
				
				if (overlaps) return overlaps;
			} 
			
			else {
				overlaps = Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2], vertices[i - 1]), new Vector2(vertices[i], vertices[i + 1]), center, squareRadius );
				
				if (overlaps) return overlaps;
			}
		}
		
		overlaps = polygon.contains(circle.x, circle.y);
		
		return overlaps;
	}

	/**
	 * On gives the narrow 15-offset cone, off the wide 30-offset one, both 150 long.
	 */
	public void switchFlashLight(boolean flashLightOn){
		
		if(flashLightOn){
			
			lightPolygon.setVertices(new float[]{
					position.x + RADIUS/2, position.y, 
					position.x - RADIUS/2, position.y, 
					position.x - RADIUS/2 - 15, position.y - 150, 
					position.x + RADIUS/2 + 15, position.y - 150});
		}
		
		else{
			lightPolygon.setVertices(new float[]{
					position.x + RADIUS/2, position.y, 
					position.x - RADIUS/2, position.y, 
					position.x - RADIUS/2 - 30, position.y - 150, 
					position.x + RADIUS/2 + 30, position.y - 150});
		}
	}
	
	public void setPolygonRotation(float degrees){
		lightPolygon.setRotation(degrees);
	}
	
	public void reduceInsanity(float reduction){
		insanity -= reduction;
	}
	
	/**
	 * Tween type 0 on position moves only y, to 300 over 2, keeping x.
	 */
	public void scriptAdventureTurnOn(){
		
		Timeline.createParallel()
		.beginParallel()
		.push(Tween.to(position, 0, 2).target(position.x, 300))
		.start(tweenManager);
	}
	
	public void scriptSuicidalTurnOn(){
		
		Timeline.createParallel()
		.beginParallel()
		.push(Tween.to(position, 0, 1).target(position.x, 355))
		.start(tweenManager);
		// The running color tween is killed so the guard in shiftPolygonColor cannot block the
		// change to black.
		tweenManager.killTarget(polygonColor);
		shiftPolygonColor(Color.BLACK);
		suicide = 0;
	}
	
	public void scriptMilkTurnOn(){
		
		Timeline.createSequence()
		.beginSequence()
		.push(Tween.to(position, 0, 2).target(position.x, 140))
		.start(tweenManager);
		tweenManager.killTarget(polygonColor);
		shiftPolygonColor(Color.BLACK);
	}

	/**
	 * Instant placements matching the y targets of the scripted turn-on tweens.
	 */
	public void resetToWindow(){
		shiftPolygonColor(Color.BLACK);
		position.set(position.x, 355);
	}
	
	public void resetToAdventure(){
		position.set(position.x, 300);
		adventureStarted();
		shiftPolygonColor(Color.YELLOW, true);
	}
	
	public void resetToMilk(){
		position.set(position.x, 140);
		tweenManager.killTarget(polygonColor);
		shiftPolygonColor(Color.BLACK);
	}
	
	public void sourceTurnOff(){
		Timeline.createParallel()
		.beginParallel()
		.push(Tween.to(position, 0, 0.5f).target(position.x, 250))
		.start(tweenManager);
	}
	
	/**
	 * Narrow 100-long cone with rotation reset; yellow is skipped in MILK.
	 */
	public void adventureStarted(){
		
		lightPolygon.setVertices(new float[]{
				position.x + RADIUS/2, position.y, 
				position.x - RADIUS/2, position.y, 
				position.x - RADIUS/2 - 15, position.y - 100, 
				position.x + RADIUS/2 + 15, position.y - 100});

		lightPolygon.setRotation(0);
		if(world.getDelusionState() != DelusionState.MILK) shiftPolygonColor(Color.YELLOW);
	}

	public void adventureFinished(){
		
		Timeline.createParallel()
		.beginParallel()
		.push(Tween.to(position, 0, 1).target(112, 240))
		.start(tweenManager);
		
		// Outside MILK the loop ends with insanity zeroed; in MILK milk refills only when the
		// world's milkShattered flag is false.
		if(world.getDelusionState() != DelusionState.MILK){
			insanity = 0;
			world.looped();
		}
		else if(!world.milkShattered) milk = true;
		suicide = 0;
		movingLeft = false;
		movingRight = false;
	}

	/**
	 * True once no tween still drives position, e.g. after adventureFinished's return to (112,
	 * 240).
	 */
	public boolean readyForGameAgain(){
		return !tweenManager.containsTarget(position);
	}
	
	public void setMilk(boolean bool){
		milk = bool;
	}
	
	public boolean isMilk(){
		return milk;
	}
	
	public void drinkMilk(){
		
		if(milk){
			// Subtracts 100 but not below zero: 130 becomes 30, 60 becomes 0.
			if(insanity >= 100) insanity -= 100;
			else insanity = 0;
			milk = false;
			world.milkReplenished(false);
		}
		
		else world.milkFirstPhase();
	}
	
	public void increaseSuicide(float increment){
		suicide += increment;
	}
	
	public void iterateTo(float iterateX, float iterateY){
		
		// Only in adventure phase below 2; killing the current tween lets the newest target
		// replace the old path.
		if(world.getAdventurePhase() < 2){
			tweenManager.killTarget(position);	
			Timeline.createSequence()
			.beginSequence()
			.push(Tween.to(position, 0, 0.5f).target(iterateX, iterateY))
			.start(tweenManager);
			iteratedX = iterateX;
			iteratedY = iterateY;
		}
	}
	
	public float getRotation(){
		
		switch(world.getDelusionState()){
		
		case GAME:
			return 0;
			
		case ADVENTURE:
			return lightPolygon.getRotation();
			
		case DELUSION:
			return lightPolygon.getRotation();
			
		case MILK:
			if(tweenManager.containsTarget(position)) {
				// Heading is atan2(dx, -dy) in degrees plus 180 and is held once the tween ends;
				// at (100, 200) toward (100, 300) it gives 0 + 180 = 180.
				degrees = (float) ((Math.atan2((position.x - iteratedX), - (position.y - iteratedY))) * 180 / Math.PI + 180);
			}
			return degrees;
		}
		
		return 0;
	}
}
