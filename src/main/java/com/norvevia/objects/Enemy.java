/*
 * Builds and drives one enemy in the game world. The constructor picks a spawn point, velocity,
 * eye color and opening tweens by enemy type, reading the world's enemy list, player bounds, mode
 * and timer. Each frame the world calls update, or updateHowTo for the tutorial type, which steers
 * the enemy, applies velocity and refreshes its collision circles. Tweens on the shared
 * TweenManager also act on the same position, eyeColor and sprite objects, so those are changed in
 * place. isScrolled, isSwyped and isPassive let the world decide when to drop an enemy or react to
 * it.
 */
package com.norvevia.objects;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.norvevia.game.GameWorld;
import com.norvevia.tween.ColorAccessor;

import java.util.Random;

public class Enemy {

	public enum MilkerStatus{OUTSIDE, INSIDE}
	public enum DelusionType{MAGICIANATTACKING, MAGICIAN}
	public enum EnemyType{NORMAL, DELUSION, KILLER, KILLER_AUDIBLE,
		ADVENTURE_VISIBLE, ADVENTURE_AUDIBLE,SWYPER_LEFT, SWYPER_RIGHT,
		HOW_TO}
	
	/**
	 * Collision radius in world units; also the margin used to decide when an enemy has fully left
	 * the 225-wide, 400-high field.
	 */
	private static final int RADIUS = 8;
	
	private boolean towardPlayer, swyped, visible;
	
	private DelusionType delusionType;
	private MilkerStatus milkerStatus;
	
	/**
	 * Base of the random pause in moveKillerTowardPlayer: nextInt(3) + 3/2 gives 1 to 3 seconds.
	 */
	private int delusionPauseTime = 3;
	
	/**
	 * A private copy, so tweens and set calls never alter the shared Color.RED constant.
	 */
	private Color eyeColor = Color.RED.cpy();
	
	private Random ran;
	private TweenManager tweenManager;
	
	private GameWorld myWorld;
	
	private Sprite sprite;
	/**
	 * lastPosition records where update left the enemy, letting isPassive tell whether tweens have
	 * moved it since.
	 */
	private Vector2 position, velocity, originPosition, lastPosition = new Vector2();
	/**
	 * bounds is the collision circle; bounds2 is the larger touch area read by isTouched.
	 */
	private Circle bounds,bounds2;
	private EnemyType typ;
	/**
	 * Kept only for KILLER_AUDIBLE, so slowDown can remove this sound from the world when the
	 * enemy goes.
	 */
	private Sound correspondingSound;
	
	public Enemy(GameWorld world, Random ran, TweenManager tweenManager, EnemyType type) {
		
		this.ran = ran;
		this.tweenManager = tweenManager;
		
		myWorld = world;
		
		// Every enemy starts at alpha 0. Only branches that set it to 1 are seen at once, so
		// NORMAL, KILLER_AUDIBLE and ADVENTURE_AUDIBLE start hidden.
		sprite = new Sprite(world.assetLoader.enemies[ran.nextInt(4)]);
		sprite.setAlpha(0f);
		
		// Speed-up factor grows with elapsed time in record mode
		float multiplier;
		
		// Only ADVENTURE_VISIBLE and the two swyper types read the multiplier.
		if(!world.isRecordMode()) {
			multiplier = 1f;
		}
		else {
			if(world.getDelusionState() == GameWorld.DelusionState.SUICIDAL) {
				// Example: at 20 seconds the multiplier is 20 * 0.021875 + 1 = 1.4375. At 40
				// seconds it reaches 1.875, the same as the flat 30 * 0.0625 used past 40, so the
				// suicidal speed caps without a jump.
				if(world.getTimeDouble() <= 40) {
					multiplier = (float)(world.getTimeDouble() * 0.021875f) + 1f;
				}
				else {
					multiplier = 30f * 0.0625f;
				}
			}
			else {
				multiplier = (float)(world.getTimeDouble() * 0.021875f) + 1f;
			}
		}
		
		position = new Vector2();
		velocity = new Vector2();
		
		switch(type) {
		
		case HOW_TO:
			
			typ = EnemyType.HOW_TO;
			
			position.set(100f,150f);
			sprite.setAlpha(1f);
			
			break;
			
		case DELUSION:
			
			typ = EnemyType.DELUSION;
			
	        position.set(160f, 320f);
			sprite.setAlpha(1f);
			
			break;
		
		case KILLER:
			
			typ = EnemyType.KILLER;
			
			// Spawns just outside one of four sides: x -225..-1 on the left, x 225..424 on the
			// right, or y 408 or -8 with x inside the field.
			switch(ran.nextInt(4)) {
			
			case(0):
				
				position.set(ran.nextInt(225) - 225, ran.nextInt(400));
				
				break;
				
			case(1):
				
				position.set(ran.nextInt(200) + 225, ran.nextInt(400));
				
				break;
				
			case(2):
				
				position.set(ran.nextInt(225), 400 + RADIUS);
				
				break;
				
			case(3):
				
				position.set(ran.nextInt(225), -RADIUS);
				
				break;
			}
			
			// Angle from the enemy toward the player. With the enemy 10 left of the player at
			// equal y, atan2(-10, 0) is -90 degrees; adding 90 gives 0, pointing along +x.
			float degrees = (float) (Math.atan2(
					position.x - myWorld.getPlayer().getBounds().x, 
					-(position.y - myWorld.getPlayer().getBounds().y)) * 180.0D / Math.PI + 90D);
			
	        if(ran.nextBoolean()) {
	        	
	        	// Equal components give a speed of about 56.6, or 42.4 in the other branch;
	        	// setAngle keeps that length and only turns it.
	        	velocity.set(40F, 40F);
	        	
	        }
	        else {
	        	
	        	velocity.set(30F, 30F);
	        	
	        }
			velocity.setAngle(degrees);
			sprite.setAlpha(1f);
			break;
			
		case KILLER_AUDIBLE:
			
			switch(ran.nextInt(4)) {
			
			case(0):
				
				position.set(ran.nextInt(225) - 225, ran.nextInt(400));
				break;
			case(1):
				
				position.set(ran.nextInt(200) + 225, ran.nextInt(400));
				break;
			case(2):
				
				position.set(ran.nextInt(225), 400 + RADIUS);
				break;
			case(3):
				
				position.set(ran.nextInt(225), -RADIUS);
				break;
			}
			
			correspondingSound = new Sound(world, position.x, position.y, tweenManager, Sound.SoundType.KILLER_AUDIBLE);
			world.addSound(correspondingSound);
			
			typ = EnemyType.KILLER_AUDIBLE;
			
			degrees = (float) (Math.atan2(
					position.x - myWorld.getPlayer().getBounds().x, 
					-(position.y - myWorld.getPlayer().getBounds().y)) * 180.0D / Math.PI + 90D);
	        // Slow speed of about 14.1. The sprite stays at alpha 0 and the eyes are black, so
	        // this killer is found by its sound.
	        velocity.set(10f, 10f);
			velocity.setAngle(degrees);
			eyeColor = Color.BLACK.cpy();
			break;
			
		case NORMAL:
			
			typ = EnemyType.NORMAL;
			
			// 6 and 8 appear twice, which weights the draw; with integer division every speedSet /
			// 3 below comes out as 2 seconds.
			int[] speedCollection = {6, 6, 8, 8, 7};
	        int speedSet = speedCollection[ran.nextInt(5)];
	        int i = ran.nextInt(3);
	        
	        // i picks the path: 0 crosses sideways at a random height, 1 drops from the top center
	        // and then veers, 2 appears at a random spot and fades its eyes to black.
	        if(i == 0)
	        {
	            if(ran.nextBoolean())
            	{
	                position.set(10f, ran.nextInt(110) + 100);
	                // The target is read now, so the tween ends 10 past the far edge at the
	                // starting height.
	                Timeline.createParallel().beginParallel().push(Tween.to(
		        					position, 0, speedSet).target(225 + 10,
	                		position.y)).start(tweenManager);
            	}
            	else
            	{
	                position.set(225 - 10, ran.nextInt(110) + 100);
	                Timeline.createParallel().beginParallel().push(Tween.to(
		        					position, 0, speedSet).target(-10,
	                		position.y)).start(tweenManager);
            	}
	        }
	        else {
	            if(i == 1)
	            {
                	// 225/2 is integer division, so the path starts at x 112.
                	position.set(225/2, 0);
	                // After reaching y 200, the enemy heads to the left edge, to just past it, or
	                // back to y 0.
	                switch(ran.nextInt(3) + 1)
	                {
	                case(1):
		                Timeline.createSequence().beginSequence().push(Tween.to(position, 0, speedSet / 3).target(position.x, 200f))
		                						  .push(Tween.to(position, 0, speedSet / 3).target(0, 200f)).start(tweenManager);
	                    break;
	                    
	                case(2):
		                Timeline.createSequence().beginSequence().push(Tween.to(position, 0, speedSet / 3).target(position.x, 200f))
  		  												 		 .push(Tween.to(position, 0, speedSet / 3).target(-10, 200f)).start(tweenManager);
	                    break;
	                    
	                case(3):
		                Timeline.createSequence().beginSequence().push(Tween.to(position, 0, speedSet / 3).target(position.x, 200f))
		                						  .push(Tween.to(position, 0, speedSet / 3).target(position.x, 0)).start(tweenManager);
	                    break;
	                }
	            } else
	            {
	            	if(i == 2)
	            	{
	            		float newX = ran.nextInt(32) + 95;
	            		float newY = ran.nextInt(100) + 100;
	            		
		                Timeline.createSequence().beginSequence().push(Tween.set(position, 0).target(newX, newY))
		                .push(Tween.to(eyeColor, ColorAccessor.COLORSHIFT, speedSet/3).target(Color.BLACK.r,Color.BLACK.g,Color.BLACK.b)).start(tweenManager);
	            	}
	            }
	        }
			// isScrolled treats NORMAL as gone once both its position tween and its eye tween have
			// ended.
			eyeColor.set(Color.BLACK);
			
			break;
		
		case ADVENTURE_VISIBLE:
			
			// Chains off the last enemy in the list: right of it when its x is under 112, left
			// otherwise, and 50 lower in y, so it reaches y 400 later. Previous x 80 gives 130 +
			// nextInt(195); previous x 150 gives 100 - nextInt(100).
			if(world.getEnemies().size() > 0)
	        {
				float previousX = world.getEnemies().get(world.getEnemies().size()-1).getPositionVector2().x;
				float previousY = world.getEnemies().get(world.getEnemies().size()-1).getPositionVector2().y;
				
				float newX, newY;
				
				if(previousX < 112f)
				{
					newX = 50f + previousX + ran.nextInt((int) ((225f - previousX) + 50));
				}
				else
				{
					newX = previousX - 50 - ran.nextInt((int) (previousX - 50));
				}
				newY = previousY - 50; 	
				position.set(newX, newY);
	        	
	        }
	        else
	        {
	            position.set(25f/2f + ran.nextInt(200), 0);
	        }
			typ = EnemyType.ADVENTURE_VISIBLE;
			
	        // Moves along +y until isScrolled sees its top pass y 400; the speed scales with the
	        // multiplier.
	        velocity.set(0, 100f * multiplier);
			eyeColor = Color.RED.cpy();
			sprite.setAlpha(1f);
			break;

		case ADVENTURE_AUDIBLE:
			
			if(world.getEnemies().size() > 0)
	        {	
				float previousX = world.getEnemies().get(world.getEnemies().size()-1).getPositionVector2().x;
				float previousY = world.getEnemies().get(world.getEnemies().size()-1).getPositionVector2().y;
				
				float newX, newY;
				
				if(previousX < 112f)
				{
					newX = 50f + previousX+ ran.nextInt((int) ((225f - previousX) + 50));
				}
				else
				{
					newX = previousX - 50 - ran.nextInt((int) (previousX - 50));
				}
				// Spaced 100 rather than 50, and the speed below ignores the multiplier. Its Sound
				// is made at the spawn point but not stored in correspondingSound.
				newY = previousY - 100; 	
				position.set(newX, newY);
	        }
	        else
	        {
	        	position.set(25f/2f + ran.nextInt(200), 0);
	        }
	        
			Sound audibleSound = new Sound(world, position.x, position.y,tweenManager,Sound.SoundType.ADVENTURE_AUDIBLE);
			world.addSound(audibleSound);
			typ = EnemyType.ADVENTURE_AUDIBLE;
	        velocity.set(0, 100f);
			eyeColor = Color.BLACK.cpy();
			break;
		
		case SWYPER_LEFT:
			
			if(world.getEnemies().size() > 0)
	        {
				if(ran.nextBoolean())
				{
					// Finds the smallest negative y among enemies. previousY starts at 0, so if
					// every enemy has y >= 0 the swyper spawns at y -50.
					float previousY = 0;
					
					for(int y = 0; y < world.getEnemies().size(); y++)
					{
						Enemy e = world.getEnemies().get(y);
						if(previousY > e.getPositionVector2().y)
						{
							previousY = e.getPositionVector2().y;
						}
					}
					
					float newX = 25f/2 + ran.nextInt(60);
					float newY = previousY - 50; 	
					
					position.set(newX,newY);
				}
				else
				{					
					// Otherwise spawns off the left edge at x -100..-51, y 50..149.
					float randomX = ran.nextInt(50) - 100;
					float randomY = ran.nextInt(100) + 50;
					position.set(randomX, randomY);
				}
	        }
	        else
	        {
	            position.set(25f/2 + ran.nextInt(60), 0);
	        }
			
			degrees = (float) (Math.atan2(
					position.x - myWorld.getPlayer().getBounds().x, 
					-(position.y - myWorld.getPlayer().getBounds().y)) * 180.0D / Math.PI + 90D);
			
			// The speed depends on the indicator count 0 to 5. Any other count leaves the velocity
			// at zero, and setAngle keeps it zero.
			switch(world.getAdventureIndicators())
			{
				case(0):
				case(1):
					velocity.set(70f * multiplier, 60f * multiplier);
					break;
				case(2):
					velocity.set(65f * multiplier, 57.5f * multiplier);
					break;
				case(3):
					velocity.set(55f * multiplier, 60f * multiplier);
					break;
				case(4):
					velocity.set(52.5f * multiplier, 55f * multiplier);
					break;
				case(5):
					velocity.set(50f * multiplier, 50f * multiplier);
					break;
			}
			velocity.setAngle(degrees);
			
			typ = EnemyType.SWYPER_LEFT;
			eyeColor = Color.ORANGE.cpy();
			sprite.setAlpha(1f);
			break;
			
		case SWYPER_RIGHT:
			
			float newX, newY;
			
	        if(world.getEnemies().size() > 0)
	        {
	        	if(ran.nextBoolean())
	        	{
	        		float previousY = 0;
	        		
	        		for(int y = 0; y < world.getEnemies().size(); y++)
					{
						Enemy e = world.getEnemies().get(y);
						if(previousY > e.getPositionVector2().y)
						{
							previousY = e.getPositionVector2().y;
						}
					}
	        		
	        		// Mirror of SWYPER_LEFT: x 152.5..211.5, or off the right edge at x 275..324.
	        		newX = ran.nextInt(60) + 152.5f;
	        		newY = previousY - 50;
	        	}
	        	else
	        	{
	        		newX = ran.nextInt(50) + 275;
	        		newY = ran.nextInt(100) + 50;
	        	}
	        	position.set(newX, newY);
	        }
	        else
	        {
	            position.set(ran.nextInt(60) + 152.5f, 0);
	        }
			
			degrees = (float) (Math.atan2(
					position.x - myWorld.getPlayer().getBounds().x, 
					-(position.y - myWorld.getPlayer().getBounds().y)) * 180.0D / Math.PI + 90D);

	        switch(world.getAdventureIndicators())
			{
				case(0):                    
				case(1):
					velocity.set(60f * multiplier, 60f * multiplier);
					break;
				case(2):
					velocity.set(60f * multiplier, 55f * multiplier);
					break;
				case(3):
					velocity.set(55f * multiplier, 55f * multiplier);
					break;
				case(4):
					velocity.set(50f * multiplier, 55f * multiplier);
					break;
				case(5):
					velocity.set(50f * multiplier, 50f * multiplier);
					break;
			}
			velocity.setAngle(degrees);
			
			typ = EnemyType.SWYPER_RIGHT;
			eyeColor = Color.PURPLE.cpy();
			sprite.setAlpha(1f);
			break;
		}
		
		// The Circle constructors copy x and y, so update must refresh both circles; bounds2
		// starts at radius 16 and becomes 20 after the first update.
		originPosition = new Vector2(position);
		bounds = new Circle(position, RADIUS);
		bounds2 = new Circle(position, RADIUS * 2);
	}
	
	/**
	 * In the MILK state, steering and swyper penalties pause, but velocity still moves the enemy
	 * and tweens keep running.
	 */
	public void update(float delta) {	
		
		if(!(myWorld.getDelusionState() == GameWorld.DelusionState.MILK)) {
			
			if(towardPlayer) {
				
				// Only these two types home in. The angle is recomputed every call, so they curve
				// after a moving player.
				if((typ == EnemyType.KILLER || typ == EnemyType.ADVENTURE_VISIBLE)) {
			    	
			        float degrees = (float) (Math.atan2(
			        		position.x - myWorld.getPlayer().getBounds().x,
			        		-(position.y - myWorld.getPlayer().getBounds().y)) * 180.0D / Math.PI + 90D);
			        velocity.setAngle(degrees);
				    	
			    }
			}
			
			if(typ == EnemyType.SWYPER_LEFT || typ == EnemyType.SWYPER_RIGHT)
			{
	    		// Deep swypers drain the player on each call: 0.25 past y 300, 0.125 between 200
	    		// and 300. The amount is not scaled by delta.
	    		if(position.y > 300f) {
					
					myWorld.getPlayer().increaseSuicide(0.25f);
				}
				else if(position.y > 200f) {
					
					myWorld.getPlayer().increaseSuicide(0.125f);
				}
			}
        }
		
		// cpy leaves velocity itself unscaled for the next frame.
		position.add(velocity.cpy().scl(delta));
		bounds.set(position, RADIUS);
		bounds2.set(position, RADIUS * 2.5f);
		lastPosition.set(position);
	}
	
	/**
	 * The tutorial enemy moves by velocity and tweens only; bounds2 is not refreshed here.
	 */
	public void updateHowTo(float delta) {
		
		position.add(velocity.cpy().scl(delta));
		bounds.set(position, RADIUS);
		
	}
	
	/**
	 * Tweens the eyes to red and the sprite to 1 over a quarter second, without checking for
	 * tweens already running.
	 */
	public void visible() {
		
		Timeline.createParallel().beginParallel()
				.push(Tween.to(eyeColor, ColorAccessor.COLORSHIFT, 0.25f).target(Color.RED.r, Color.RED.g, Color.RED.b))
				.push(Tween.to(sprite, 0, 0.25f).target(1f))
				.start(tweenManager);
	}
	/**
	 * Each tween starts only if none is running on that object, so repeated calls don't stack. The
	 * sprite tween is added only for exact RED (to 1) or BLACK (to 0); any other color changes
	 * only the eyes.
	 */
	public void interpolateEyeColor(Color target) {
		
		if(!tweenManager.containsTarget(eyeColor)) {
			if(!(eyeColor.r == target.r && eyeColor.g == target.g && eyeColor.b == target.b)) {
				Timeline.createParallel().beginParallel()
				.push(Tween.to(eyeColor, ColorAccessor.COLORSHIFT, 0.125f).target(target.r, target.g, target.b))
				.start(tweenManager);
			}
		}
		
		if(!tweenManager.containsTarget(sprite)) {
			
			if(target.equals(Color.RED)) {
				Timeline.createParallel().beginParallel()
				.push(Tween.to(sprite, 0, 0.125f).target(1f))
				.start(tweenManager);
			}
			else if(target.equals(Color.BLACK)) {
				Timeline.createParallel().beginParallel()
				.push(Tween.to(sprite, 0, 0.125f).target(0f))
				.start(tweenManager);
			}

		}
	}
	
	/**
	 * Killing all three tweens first clears them out of the way of the containsTarget guards, so
	 * the fade from black to red and a new move can start.
	 */
	public void killerAppear() {
		
		tweenManager.killTarget(position);
		tweenManager.killTarget(eyeColor);
		tweenManager.killTarget(sprite);
		
		eyeColor.set(Color.BLACK);
		sprite.setAlpha(0f);
		
		interpolateEyeColor(Color.RED);
		
		moveKillerTowardPlayer();
	}
	
	/**
	 * A five-second tween to where the player is when called. It is skipped while any position
	 * tween runs, so it doesn't follow later player moves.
	 */
	public void moveTowardPlayer() {
		
		if(!tweenManager.containsTarget(position)) {
			
			Timeline.createParallel().beginParallel()
				.push(Tween.to(position, 0, 5f).target(myWorld.getPlayer().getBounds().x, myWorld.getPlayer().getBounds().y))
				.start(tweenManager);
			
		}
	}
	
	public void moveKillerTowardPlayer() {
		
		// ranTime is 1 to 3 seconds.
		float ranTime = ran.nextInt(delusionPauseTime) + delusionPauseTime/2;
		
		if(!tweenManager.containsTarget(position)) {
			// Two draws in five attack: appear at x 60..159, y 270..349, wait 1 to 3 seconds
			// (drawn again, not ranTime), then move for 1.5 s to where the player is now. The
			// other three fade out in place after ranTime.
			switch(ran.nextInt(5)) {
			
			case 0:
			case 1:
				delusionType = DelusionType.MAGICIANATTACKING;
				
				float startingX = ran.nextInt(100) + 60;
				float startingY = ran.nextInt(80) + 270;
				
				Timeline.createSequence().beginSequence()
					.push(Tween.set(position, 0).target(startingX, startingY))
					.pushPause(ran.nextInt(delusionPauseTime) + delusionPauseTime/2)
					.push(Tween.to(position, 0, 1.5f).target(myWorld.getPlayer().getBounds().x, myWorld.getPlayer().getBounds().y))
					.start(tweenManager);
				
				break;
				
			case 2:
			case 3:
			case 4:
				delusionType = DelusionType.MAGICIAN;
				
				startingX = ran.nextInt(205) + 10;
				startingY = ran.nextInt(80) + 270;
				
				tweenManager.killTarget(eyeColor);
				
				Timeline.createSequence().beginSequence()
					.push(Tween.set(position, 0).target(startingX, startingY))
					.pushPause(ranTime)
					.push(Tween.to(eyeColor, ColorAccessor.COLORSHIFT, 0.5f).target(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b))
					.start(tweenManager);
				
				// Uses the same ranTime as the eye sequence, so the eyes and the sprite fade
				// together.
				Timeline.createSequence().beginSequence()
					.pushPause(ranTime)
					.push(Tween.to(sprite, 0, 0.5f).target(0f))
					.start(tweenManager);
				
				break;
			}
		}
	}
	
	/**
	 * Shrinks each speed component by 0.75, for example (10, 10) to (9.25, 9.25), then re-aims at
	 * the player. Once |x| + |y| is 1 or less, the enemy and its sound are removed from the world
	 * lists.
	 */
	public void slowDown() {
		
		float oldX = Math.abs(velocity.x);
		float oldY = Math.abs(velocity.y);
		
		if(oldX + oldY > 1f) {
			velocity.set(oldX - 0.75f, oldY - 0.75f);
		}
		else {
			myWorld.getRandomSounds().remove(correspondingSound);
			myWorld.getEnemies().remove(this);
		}
		
		float degrees = (float) (Math.atan2(
        		position.x - myWorld.getPlayer().getBounds().x,
        		-(position.y - myWorld.getPlayer().getBounds().y)) * 180.0D / Math.PI + 90D);
        velocity.setAngle(degrees);
	}
	
	/**
	 * Uses the larger bounds2, so touches count a little outside the collision radius.
	 */
	public boolean isTouched(float x,float y) {
		
		return(bounds2.contains(x, y));
	}
	
	/**
	 * The BLACK branch of interpolateEyeColor also tweens the sprite to 0. The enemy is then
	 * parked at (-50, -50), off the field, with its movement tween killed.
	 */
	public void delusionShattered() {
		
		interpolateEyeColor(Color.BLACK);
		
		tweenManager.killTarget(position);
		
		position.set(-50f,-50f);
	}
	
	public void setTowardPlayer(boolean towardPlayer) {
		this.towardPlayer = towardPlayer;
	}
	/**
	 * Copies into the existing Color, so tweens that hold eyeColor keep acting on it.
	 */
	public void setEyeColor(Color color) {
		this.eyeColor.set(color);
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public Circle getBounds() {
		return bounds;
	}
	
	public EnemyType getType() {
		return typ;
	}
	
	/**
	 * Returns the live vector; changes made by the caller move the enemy.
	 */
	public Vector2 getPositionVector2() {
		return position;
	}
	
	public Color getEyeColor() {
		return eyeColor;
	}
	
	/**
	 * Types with no branch below, such as swypers, KILLER_AUDIBLE and DELUSION, never report
	 * scrolled.
	 */
	public boolean isScrolled() {
		
		if(typ == EnemyType.NORMAL) {
	    	
			if(!tweenManager.containsTarget(position)&& !tweenManager.containsTarget(eyeColor)) return true;
	    	
		}
		else if(typ == EnemyType.ADVENTURE_VISIBLE || typ == EnemyType.ADVENTURE_AUDIBLE) {
			
			if(position.y - RADIUS >= 400f) return true;
			
		}
		else if(typ == EnemyType.KILLER) {
			
			// Gone once fully past an edge of the 225 x 400 field and moving away from it; a killer
			// spawns past an edge moving in.
			if((position.x + RADIUS < 0 && velocity.x < 0) || (position.x - RADIUS > 225 && velocity.x > 0)
					|| (position.y + RADIUS < 0 && velocity.y < 0) || (position.y - RADIUS > 400 && velocity.y > 0)) return true;
		}
		else if(typ == EnemyType.HOW_TO) {
			
			if(position.y <= 0)
			{
				tweenManager.killTarget(position);
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Swypers are flung sideways at 150 with a 20 drift in +y, and the ±150 check blocks a second
	 * swipe. Visible NORMAL and HOW_TO enemies instead run one 0.5 s tween to y 0, guarded by
	 * swyped.
	 */
	public void swype(boolean left) {
		
		if(typ == EnemyType.SWYPER_LEFT || typ == EnemyType.SWYPER_RIGHT) {
			if(!(velocity.x == 150f || velocity.x == -150f)) {
				if(left) {
					velocity = new Vector2(-150f, 20f);
				}
				else {
					velocity = new Vector2(150f, 20f);
				}
			}
		}
		else if((typ == EnemyType.NORMAL && isVisible()) || (typ == EnemyType.HOW_TO)){
			if(!swyped) {
				tweenManager.killTarget(position);
				
				Timeline.createParallel()
					.beginParallel()
						.push(Tween.to(position, 0, 0.5f).target(position.x, 0))
							.start(tweenManager);
				swyped = true;
			}
		}
	}
	
	/**
	 * True once a flung swyper has fully crossed the edge in the direction it was flung.
	 */
	public boolean isSwyped() {
		return (typ == EnemyType.SWYPER_LEFT || typ == EnemyType.SWYPER_RIGHT) &&
				((position.x <= -RADIUS && velocity.x == -150f) || (position.x >= 225 + RADIUS && velocity.x == 150f));
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public DelusionType getDelusionType() {
		return delusionType;
	}

	/**
	 * MAGICIAN is always passive. delusionType is set only by moveKillerTowardPlayer, so an enemy
	 * never given one returns false.
	 */
	public boolean isPassive() {
		
		if(delusionType == DelusionType.MAGICIAN) {
			return true;
		}
		else if(delusionType == DelusionType.MAGICIANATTACKING) {
			
			// Still where the last update left it, so this frame's tweens no longer move the attacker
			if(position.x == lastPosition.x && position.y == lastPosition.y) {
				return true;
			}
		}
		
		return false;
	}

	public MilkerStatus getMilkStatus() {
		return milkerStatus;
	}
	public boolean isNormalSwyped() {
		return this.swyped;
	}
	
	/**
	 * Centers the sprite on position, which is also the center of both circles.
	 */
	public void draw(SpriteBatch batch) {
		sprite.setCenter(position.x,position.y);
		sprite.draw(batch);
	}
	
}
