/*
 * Runs the main game screen and moves it between menu, how-to, playing, arcade and ad views. The
 * constructor registers the tween accessors, writes default preferences, and builds the world, the
 * input chain and the renderer. setState starts the slide and fade tweens for the requested view
 * and records it in nextState. render draws the frame and advances the tweens. It makes nextState
 * current only once no tween targets the menu position vector, then picks the music and the world
 * update for that state.
 */
package com.norvevia.screens;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.norvevia.actionResolvers.ActionResolver;
import com.norvevia.game.GameWorld;
import com.norvevia.game.Renderer;
import com.norvevia.helpers.AssetLoader;
import com.norvevia.helpers.InputHandlerGame;
import com.norvevia.objects.Enemy;
import com.norvevia.tween.ColorAccessor;
import com.norvevia.tween.FontAccessor;
import com.norvevia.tween.SpriteAccessor;
import com.norvevia.tween.VectorAccessor;

public class GameScreen implements Screen {

	/**
	 * Static, so every GameScreen instance shares it; the constructor resets both fields to MENU.
	 */
	private static ScreenState currentState;
	/**
	 * Holds a requested state until the menu slide finishes; render then copies it into
	 * currentState.
	 */
	private static ScreenState nextState;
	private float runTime = 0f;
	/**
	 * The same "dataDS" store that LoadingScreen reads; it picks up the "gpSignedIn" value written
	 * here.
	 */
	private Preferences data = Gdx.app.getPreferences("dataDS");
	
	// Game Logic Vars
	public Renderer renderer;
	private ActionResolver actionResolver;
	public AssetLoader assetLoader;
	
	// Tween
	private TweenManager tweenManager;
	/**
	 * Menu offset tweened as a whole vector (type 0); while any tween targets it, setState is
	 * ignored and render holds the pending state.
	 */
	private Vector2 menuPositionDelta;
	
	// Game Input Vars
	private GameWorld world;
	private InputHandlerGame inputHandler;
	private InputMultiplexer input; // both input handler and gesture detector
	
	public GameScreen(ActionResolver actionResolver, AssetLoader assetLoader) {
		
		this.actionResolver = actionResolver;
		this.assetLoader = assetLoader;
		
		// tween
		menuPositionDelta = new Vector2(0,0);
		tweenManager = new TweenManager();
        // These accessors must be registered before any Tween.to runs on these types, or the
        // engine cannot read or write their values.
        Tween.registerAccessor(Vector2.class, new VectorAccessor());
        Tween.registerAccessor(Color.class, new ColorAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(BitmapFont.class, new FontAccessor());
		
		actionResolver.showAds(false);
		
		// pre-load ads
		if(data.getBoolean("interstitial"))
			actionResolver.loadInterstitial();
		
		assetLoader.load();
		
		// Records the sign-in result so that LoadingScreen decides on the next launch whether to
		// sign in again.
		if (!actionResolver.isSignedIn()) {
			data.putBoolean("gpSignedIn", false);
		} else {
			data.putBoolean("gpSignedIn", true);
		}
		
		// set default data variable
		if(!data.contains("screams")) {
			data.putBoolean("screams", true);
		}
		// Defaults are written only when neither key exists, so a user who turned off one ad type
		// keeps that choice.
		if(!data.contains("banner") && !data.contains("interstitial")) {
			data.putBoolean("banner", true);
			data.putBoolean("interstitial", true);
		}
		
		// Put menu properly
		currentState = ScreenState.MENU;
		nextState = currentState;
		
		// Without flush the puts above stay in memory and are lost when the app closes.
		data.flush();
		
		world = new GameWorld(this, actionResolver, assetLoader, tweenManager);
		inputHandler = new InputHandlerGame(this, world, actionResolver);
		
		GestureDetector gd = new GestureDetector(inputHandler);
		gd.setTapCountInterval(0.05f);
		
		// inputHandler is added first, so it sees each event before the gesture detector does.
		input = new InputMultiplexer();
		input.addProcessor(inputHandler);
		input.addProcessor(gd);

		Gdx.input.setInputProcessor(input);
		
		renderer = new Renderer(world, assetLoader);
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		runTime += delta;
		renderer.render(runTime);
		
		// Tweens are updated before the check below, so a slide that ends this frame releases the
		// pending state on the same frame.
		tweenManager.update(delta);

		// Example: setState(PLAYING) starts a one-second slide, and currentState stays MENU until
		// the tween manager no longer holds menuPositionDelta.
		if (nextState != currentState) {
			if (!tweenManager.containsTarget(menuPositionDelta)) {
				currentState = nextState;
			}
		}

		switch (currentState) {
		case MENU:
			if (assetLoader.ost.isPlaying())
				assetLoader.ost.stop();
			assetLoader.ost2.play();
			break;
		case PLAYING:
			// Record mode and game over use the menu track; only active play uses ost.
			if (world.isRecordMode() || world.getGameState() == GameWorld.GameState.GAMEOVER) {
				if (assetLoader.ost.isPlaying())
					assetLoader.ost.stop();
				assetLoader.ost2.play();
			} else {
				if (assetLoader.ost2.isPlaying())
					assetLoader.ost2.stop();
				assetLoader.ost.play();
			}
			world.update(delta);
			break;
		case HOWTO:
			world.updateHowTo(delta);
			break;
		// ARCADE and ADS only render; the world is not updated in these states.
		default:
			break;
		}
	}

	@Override
	public void resize(int width, int height) {
		renderer.getViewport().update(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		
	}
	
	public InputMultiplexer getInput() {
		return input;
	}
	
	public InputHandlerGame getInputHandler() {
		return inputHandler;
	}
	
	public ScreenState getState() {
		return currentState;
	}
	
	public void setState(ScreenState newState) {
		
		// A request made while the menu is still sliding is dropped, not queued.
		if(!tweenManager.containsTarget(menuPositionDelta)) {
			
			switch(newState) {
			case ADS:
	
				world.tweenMoveRoomVector(225f);
				
				// Slides the menu to y = -400 over one second while fading the arcade hint font.
				Timeline.createParallel()
					.beginParallel()
				        .push(Tween.to(menuPositionDelta, 0, 1f).target(0,-400f))
				        .push(Tween.to(assetLoader.fontHintArcade, 0, 1f).target(0f))
				    .start(tweenManager);
				
				break;
			case ARCADE:
				
				world.switchState(GameWorld.GameState.GAMEOVER);
				world.tweenMoveRoomVector(-225f);
				
				// Coming from play, the menu first snaps to (225, 400) and then slides to x = 0 in
				// 0.5 s; from other views it slides there in one second.
				if (currentState == ScreenState.PLAYING) {
					// put menu tween on top (position)
					Timeline.createParallel()
						.beginParallel()
						.push(Tween.set(menuPositionDelta, 0).target(225,400f))
						.push(Tween.to(menuPositionDelta, 0, 0.5f).target(0f,400f))
						.push(Tween.to(assetLoader.fontGameOver, 0, 1f).target(0f))
						.push(Tween.to(assetLoader.fontHintArcade, 0, 1f).target(0f))
						.start(tweenManager);
				} else {
					actionResolver.showAds(false);
					// put menu tween on top (position)
					Timeline.createParallel()
						.beginParallel()
						.push(Tween.to(menuPositionDelta, 0, 1f).target(0f,400f))
						.push(Tween.to(assetLoader.fontHintArcade, 0, 1f).target(0f))
						.push(Tween.to(assetLoader.fontGameOver, 0, 1f).target(0f))
						.start(tweenManager);
				}

				break;
			case MENU:
				
				actionResolver.showAds(false);

				world.switchState(GameWorld.GameState.GAMEOVER);
				
				// kill tint layer tweens
				tweenManager.killTarget(assetLoader.tintLayer);
				
				// put back eye color of enemies 
				for(Enemy e : world.getEnemies()) {
					// Resets the enemy eyes to red, undoing the black that PLAYING sets.
					e.interpolateEyeColor(Color.RED);
				}
				
		        Timeline.createParallel()
					.beginParallel()
						.push(Tween.to(menuPositionDelta, 0, 1f).target(0f,0f))
						.push(Tween.to(assetLoader.fontHintArcade, 0, 1f).target(0f))
						.push(Tween.to(assetLoader.fontGameOver, 0, 1f).target(0f))
						.push(Tween.to(assetLoader.tintLayer, 0, 1f).target(1f))
						.start(tweenManager);
		        
		        world.tweenMoveRoomVector(0f);
		        
		        world.restart("menu");
		        
				break;
			case PLAYING:
		
				if(data.getBoolean("banner"))
					actionResolver.showAds(true);
				world.restart("playing");
				world.switchState(GameWorld.GameState.RUNNING);
				world.getPlayer().shiftPolygonColor(Color.WHITE);
				
				// change eye color of enemies 
				for(Enemy e : world.getEnemies()) {
					e.interpolateEyeColor(Color.BLACK);
				}
				
				// Start timeline
		        Timeline.createSequence()
		        	.beginSequence()
		        	.push(Tween.to(menuPositionDelta, 0, 1f).target(225f, menuPositionDelta.y))
		        	.push(Tween.set(menuPositionDelta, 0).target(225,0))
		        	.start(tweenManager);
		        
				break;
			case HOWTO:

				world.restartHowTo();
				world.getPlayer().shiftPolygonColor(Color.WHITE);
				Timeline.createParallel()
					.beginParallel()
						.push(Tween.to(menuPositionDelta, 0, 1f).target(225f,0f))
						.push(Tween.to(assetLoader.fontHintArcade, 0, 1f).target(0f))
						.start(tweenManager);
				
				break;
			}
			
			// Set for every request that was accepted; the pending state becomes current on the
			// first frame with no menu tween running.
			nextState = newState;
		}
	}
	
	public Vector2 getMenuPosition() {
		return menuPositionDelta;
	}
	
	public Renderer getRenderer() {
		return renderer;
	}
	
	public enum ScreenState {
		MENU, HOWTO, PLAYING, ARCADE, ADS
	}
	
}
