/*
 * Draws each frame of the game in a 225 by 400 y-down orthographic view, reading state from the
 * GameWorld, its Player, its enemy, milk and sound lists, and the saved preferences. render clears
 * the screen, draws the room layers in one batch pass, then calls renderScripts, renderEnemies,
 * renderPlayer, renderMilk, renderSounds and renderMenu in that order, so later ones paint over
 * earlier ones. Most helpers begin and end the shared DontScream.batch themselves, but
 * renderSounds hands the batch to each Sound without beginning it here. The HUD and the menu are
 * both offset by menuPosition, the vector the screen's tweens move. setHowToHint and setArcadeHint
 * change hint text and start fade tweens on the world's tween manager, and renderScripts then
 * draws that text.
 */
package com.norvevia.game;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.norvevia.dontscream.DontScream;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.DelusionTarget;
import com.norvevia.game.GameWorld.GameState;
import com.norvevia.helpers.AssetLoader;
import com.norvevia.helpers.Button;
import com.norvevia.helpers.TextButton;
import com.norvevia.objects.Enemy;
import com.norvevia.objects.Milk;
import com.norvevia.objects.Player;
import com.norvevia.objects.Sound;
import com.norvevia.screens.GameScreen.ScreenState;

import java.util.ArrayList;
import java.util.Random;

public class Renderer {
	/**
	 * Both hints stay null until their setter runs; renderScripts draws them only in HOWTO or
	 * record mode.
	 */
	private String arcadeHint, howToHint;
	/**
	 * One of three room overlays, chosen by drawLayer; the constructor calls it so render always
	 * has a layer to draw.
	 */
	private Sprite roomLayer;
	/**
	 * Read on every renderMenu call, so saved scores and flags appear as soon as they are written.
	 */
	private Preferences data = Gdx.app.getPreferences("dataDS");

	/**
	 * A single layout shared for all text: each draw calls setText first, and its width is then
	 * used to centre that text.
	 */
	private GlyphLayout glyphLayout;
	private AssetLoader assetLoader;

	private BitmapFont font2;
	
	private Player player;
	private ArrayList<Enemy> enemies;
	private ArrayList<Milk> milk;
	private ArrayList<ArrayList<Sound>> allSounds;
	private GameWorld myWorld;

	public OrthographicCamera cam;
	private FitViewport viewport;
	/**
	 * renderMenu asks the tween manager whether this vector is still a target, so it is treated as
	 * the tweened menu offset.
	 */
	private Vector2 menuPosition;
	
	private ShapeRenderer shapeRenderer;

	/**
	 * The references to the world's lists are taken once here and read again each frame.
	 */
	public Renderer(GameWorld world, AssetLoader assetLoader) {
		glyphLayout = assetLoader.glyphLayout;
		this.assetLoader = assetLoader;

		font2 = assetLoader.font2;

		player = world.getPlayer();
		enemies = world.getEnemies();
		milk = world.getMilk();
		allSounds = world.getSounds();

		myWorld = world;

		cam = new OrthographicCamera();
		// With yDown true the origin is top-left and y grows downward, which is why the light
		// sprites below use negative heights.
		cam.setToOrtho(true, 225, 400);
		viewport = new FitViewport(225, 400, cam);
		menuPosition = myWorld.getScreen().getMenuPosition();

		// Both projections are set only here from cam.combined, so they match the camera as it is
		// at construction.
		DontScream.batch.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		// The room overlay is picked at random once at start; drawLayer can be called again to
		// pick another.
		drawLayer(world.getRandom());
	}

	public void render(float runTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		DontScream.batch.begin();

		// room background
		assetLoader.bg.setPosition(0, 0);
		assetLoader.bg.draw(DontScream.batch);
		// bg stays fixed while the other room pieces shift by the room vector's x; 112.5 is half
		// the 225 width, so carpet, TV and light are centred on the moved room.
		assetLoader.bg2.setPosition(myWorld.getMoveRoomVector().x, 0);
		assetLoader.bg2.draw(DontScream.batch);
		assetLoader.carpet.setCenter(myWorld.getMoveRoomVector().x + 112.5f, 220);
		assetLoader.carpet.draw(DontScream.batch);
		roomLayer.setPosition(myWorld.getMoveRoomVector().x, 0);
		roomLayer.draw(DontScream.batch);

		// fridge image
		if(myWorld.getAdventureIndicatorsArray().size() > 0 && myWorld.getTweenManager().containsTarget(myWorld.getAdventureIndicatorsArray().get(0).getPositionVector())) {
			assetLoader.fridge.setPosition(player.getBounds().x, myWorld.getAdventureIndicatorsArray().get(0).getPositionVector().y);
			assetLoader.fridge.draw(DontScream.batch);
		}

		assetLoader.tv_console.setPosition(myWorld.getMoveRoomVector().x, 0);
		assetLoader.tv_console.draw(DontScream.batch);

		// darkness layers
		assetLoader.darknessGame.draw(DontScream.batch);
		assetLoader.darknessDelusion.draw(DontScream.batch);
		assetLoader.darknessCorridor.draw(DontScream.batch);
		assetLoader.darknessWindow.draw(DontScream.batch);
		assetLoader.tintLayer.draw(DontScream.batch);
		// TVS
		// game TV
		if(myWorld.getScreen().getState() == ScreenState.PLAYING || myWorld.getScreen().getState() == ScreenState.HOWTO) {
			assetLoader.tvs[2].setCenter(myWorld.getMoveRoomVector().x + 112.5f, 80);
			assetLoader.tvs[2].draw(DontScream.batch);
			// TV light
			if(myWorld.getDelusionState() != DelusionState.DELUSION && myWorld.getDelusionState() != DelusionState.ADVENTURE && myWorld.getDelusionState() != DelusionState.SUICIDAL) {
					assetLoader.lightTV.setCenter(myWorld.getMoveRoomVector().x + 112.5f, 165);
					assetLoader.lightTV.draw(DontScream.batch);
			}
		}

		// The batch is closed before the helpers because each one opens its own pass, and
		// renderPlayer must use the ShapeRenderer outside a batch.
		DontScream.batch.end();
		renderScripts();
		renderEnemies();
		renderPlayer();
		renderMilk();
		renderSounds(runTime);
		renderMenu();

	}

	/**
	 * A carried milk is drawn 10 px right of the player, shifted with the room, only in GAME
	 * state; then each milk item in the world list is drawn centred on its bounds, shadow first so
	 * the milk sits on top.
	 */
	public void renderMilk() {
		if(player.isMilk() && myWorld.getDelusionState() == DelusionState.GAME) {
			DontScream.batch.begin();
			assetLoader.milkShadow.setCenter(player.getBounds().x + 10 + myWorld.getMoveRoomVector().x, player.getBounds().y);
			assetLoader.milk.setCenter(player.getBounds().x + 10 + myWorld.getMoveRoomVector().x, player.getBounds().y);
			assetLoader.milkShadow.draw(DontScream.batch);
			assetLoader.milk.draw(DontScream.batch);
			DontScream.batch.end();
		}
		
		for(int i=0;i<milk.size();i++) {
			Milk m = milk.get(i);
		
			DontScream.batch.begin();
			
			// Centre is the bounds corner plus half the size, e.g. x 40 with width 20 gives 50.
			assetLoader.milkShadow.setCenter(m.getBounds().x + m.getBounds().width / 2, m.getBounds().y + m.getBounds().height / 2);
			assetLoader.milk.setCenter(m.getBounds().x + m.getBounds().width / 2, m.getBounds().y + m.getBounds().height / 2);
			
			assetLoader.milkShadow.draw(DontScream.batch);
			assetLoader.milk.draw(DontScream.batch);
			DontScream.batch.end();
		}

	}

	/**
	 * The logo is centred horizontally, e.g. a 125 px logo gives x (225 - 125) / 2 = 50, and its y
	 * of -180 puts it above the view until menuPosition.y grows.
	 */
	public void renderMenu() {
		DontScream.batch.begin();

		//game logo
		assetLoader.logo.setPosition((225 - assetLoader.logo.getWidth()) / 2 + menuPosition.x, -180 + menuPosition.y);
		assetLoader.logo.draw(DontScream.batch);

		// HIGHSCORE
		glyphLayout.setText(font2, "highscore " + (long) data.getFloat("highScore"));
		font2.draw(DontScream.batch, glyphLayout, (225 - glyphLayout.width) / 2 + menuPosition.x, 125 + menuPosition.y);
		// The four mode scores are shown with one decimal in a row at y -300, spaced 60 px apart
		// from x 0.
		glyphLayout.setText(font2, String.format("%.1f", data.getFloat("highScoreDelusion")));
		font2.draw(DontScream.batch, glyphLayout, 0 + menuPosition.x, -300 + menuPosition.y);
		glyphLayout.setText(font2, String.format("%.1f", data.getFloat("highScoreSuicidal")));
		font2.draw(DontScream.batch, glyphLayout, 60 + menuPosition.x, -300 + menuPosition.y);
		glyphLayout.setText(font2, String.format("%.1f", data.getFloat("highScoreAdventure")));
		font2.draw(DontScream.batch, glyphLayout, 120 + menuPosition.x, -300 + menuPosition.y);
		glyphLayout.setText(font2, String.format("%.1f", data.getFloat("highScoreMilk")));
		font2.draw(DontScream.batch, glyphLayout, 180 + menuPosition.x, -300 + menuPosition.y);
		
		// These two flags print as "true" or "false" at a fixed x of 135; only menuPosition.y
		// moves them.
		glyphLayout.setText(font2, ""+data.getBoolean("banner"));
		font2.draw(DontScream.batch, glyphLayout, 135, 487.5f+menuPosition.y);
		glyphLayout.setText(font2, ""+data.getBoolean("interstitial"));
		font2.draw(DontScream.batch, glyphLayout, 135, 547.5f+menuPosition.y);
		
		// GAME OVER
		if(myWorld.getGameState() == GameState.GAMEOVER) {
			glyphLayout.setText(assetLoader.fontGameOver, "game over");
			assetLoader.fontGameOver.draw(DontScream.batch, glyphLayout, (225 - glyphLayout.width) / 2, 300);
		}

		// Each button is drawn before interpolatePosition moves it, so a frame shows where the
		// button was before that step.
		for (TextButton b : myWorld.getScreen().getInputHandler().getButtons()) {
			b.draw(DontScream.batch);
			b.interpolatePosition(menuPosition.x, menuPosition.y);
		}
		for (Button b : myWorld.getScreen().getInputHandler().getSpriteButtons()) {
			b.draw();
			b.interpolatePosition(menuPosition.x, menuPosition.y);
		}

		// Textures are swapped only outside PLAYING and after the menu tween has finished, so a
		// button never changes look while sliding.
		if(myWorld.getScreen().getState() != ScreenState.PLAYING && !myWorld.getTweenManager().containsTarget(menuPosition)) {
			if(myWorld.actionResolver.isSignedIn()) {
				myWorld.getScreen().getInputHandler().getGooglePlayButton().switchTexture(assetLoader.googlePlay[1]);
			}
			else {
				myWorld.getScreen().getInputHandler().getGooglePlayButton().switchTexture(assetLoader.googlePlay[0]);
			}
			if(data.getBoolean("screams")) {
				myWorld.getScreen().getInputHandler().getScreamButton().switchTexture(assetLoader.screamButtons[1]);
			}
			else {
				myWorld.getScreen().getInputHandler().getScreamButton().switchTexture(assetLoader.screamButtons[0]);
			}
		}

		myWorld.getScreen().getInputHandler().getMilkButton().draw(DontScream.batch);
		// The milk button follows the world's milk hint vector instead of menuPosition.
		myWorld.getScreen().getInputHandler().getMilkButton().interpolatePosition(myWorld.getMilkHintVector().x, myWorld.getMilkHintVector().y);

		DontScream.batch.end();
	}

	public void renderScripts() {
		DontScream.batch.begin();
		glyphLayout.setText(assetLoader.fontScript, myWorld.getScriptString());
		// Adding 225 places the script's left edge one view width right of the vector, so at x 0
		// it is off-screen and at x -225 it starts at the left edge.
		assetLoader.fontScript.draw(DontScream.batch, glyphLayout, myWorld.getScriptVector2().x + 225, 300);
		if(myWorld.isRecordMode()) {
			glyphLayout.setText(assetLoader.fontHintArcade, arcadeHint);
			assetLoader.fontHintArcade.draw(DontScream.batch, glyphLayout, (225 - glyphLayout.width) / 2, 300);
		}
		// All three hint texts share y 300, and their visibility comes from the alpha that the
		// fade tweens set on their fonts.
		if(myWorld.getScreen().getState() == ScreenState.PLAYING) {
			glyphLayout.setText(assetLoader.fontHowTo, assetLoader.myBundle.get("dry_throat"));
			assetLoader.fontHowTo.draw(DontScream.batch, glyphLayout, (225 - glyphLayout.width) / 2, 300);
		}
		else if (myWorld.getScreen().getState() == ScreenState.HOWTO) {
			glyphLayout.setText(assetLoader.fontHowTo, howToHint);
			assetLoader.fontHowTo.draw(DontScream.batch, glyphLayout, (225 - glyphLayout.width) / 2, 300);
		}
		DontScream.batch.end();
	}

	public void renderPlayer() {
		// The filled bar is drawn before the batch pass so the bar frame sprite drawn later sits
		// over it.
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.WHITE);
		if(!myWorld.isRecordMode()) {
			if(myWorld.getDelusionState() != DelusionState.SUICIDAL) {
				// The bar width scales with insanity and is capped at 200. For example, insanity 100
				// gives 100 / 2.67 ≈ 37.45 px, and 200 or more gives 74.906 px.
				float value = player.getInsanity() / 2.67f;
				if(player.getInsanity() >= 200)
					value = 74.906364f;
				// At menuPosition.x 225 the bar starts at x 4, while at 0 it lies off-screen left;
				// the logo does the opposite, so the HUD and the menu face each other across the
				// view.
				shapeRenderer.rect(-221 + menuPosition.x, 62, value, 7.5f);
			}
			else {
				// In SUICIDAL the bar turns green and shows suicidity on the same scale and cap as
				// insanity.
				shapeRenderer.setColor(Color.GREEN);
				float value = player.getSuicidity() / 2.67f;
				if(player.getSuicidity() >= 200)
					value = 74.906364f;
				shapeRenderer.rect(-221 + menuPosition.x, 62, value, 7.5f);
			}
		}
		shapeRenderer.end();
		DontScream.batch.begin();

		if((myWorld.getScreen().getState() != ScreenState.PLAYING && myWorld.getScreen().getState() != ScreenState.HOWTO)) {
			assetLoader.tvs[0].setCenter(112.5f + myWorld.getMoveRoomVector().x, 80);
			assetLoader.tvs[0].draw(DontScream.batch);
		}
		else {

			// In SUICIDAL neither inner branch runs, so no light cone is drawn.
			if(myWorld.getDelusionState() == DelusionState.DELUSION || myWorld.getDelusionState() == DelusionState.ADVENTURE || myWorld.getDelusionState() == DelusionState.SUICIDAL) {
				if(myWorld.getDelusionState() == DelusionState.DELUSION) {
					// The negative height flips the sprite for the y-down camera, and the origin
					// of 18 matches the x offset of 18 so the cone rotates about the player's
					// point.
					assetLoader.lightDelusion.setBounds(player.getBounds().x - 18, player.getBounds().y, assetLoader.lightDelusion.getRegionWidth(), -assetLoader.lightDelusion.getRegionHeight());
					assetLoader.lightDelusion.setOrigin(18, 0);
					assetLoader.lightDelusion.setRotation(player.getLight().getRotation());
					assetLoader.lightDelusion.draw(DontScream.batch);
				}
				else {
					if(myWorld.getDelusionState() == DelusionState.ADVENTURE) {
						assetLoader.lightCorridor.setBounds(player.getBounds().x - 32, player.getBounds().y, assetLoader.lightCorridor.getRegionWidth(), -assetLoader.lightCorridor.getRegionHeight());
						assetLoader.lightCorridor.setOrigin(32, 0);
						assetLoader.lightCorridor.setRotation(player.getLight().getRotation());
						assetLoader.lightCorridor.draw(DontScream.batch);
					}
				}

			}
			else if(myWorld.getDelusionState() == DelusionState.GAME) {
				assetLoader.lightGame.setBounds(player.getBounds().x - 32, player.getBounds().y, assetLoader.lightGame.getRegionWidth(), -assetLoader.lightGame.getRegionHeight());
				assetLoader.lightGame.setOrigin(32, 0);
				assetLoader.lightGame.setRotation(player.getLight().getRotation());
				assetLoader.lightGame.draw(DontScream.batch);
			}
		}

		if(myWorld.getDelusionState() == DelusionState.GAME) {
			// An exact rotation of 0 counts as sitting; any other rotation shows the front sprite.
			if(player.getLight().getRotation() == 0.0f) {
				assetLoader.heroSit.setCenter(player.getBounds().x, player.getBounds().y);
				assetLoader.heroSit.draw(DontScream.batch);

			}
			else {
				assetLoader.heroFront.setCenter(player.getBounds().x, player.getBounds().y);
				assetLoader.heroFront.draw(DontScream.batch);
			}
			assetLoader.heroSitShadow.setCenter(player.getBounds().x, player.getBounds().y + 20);
			assetLoader.heroSitShadow.draw(DontScream.batch);
		}
		else if(myWorld.getDelusionState() == DelusionState.SCRIPT) {
			if(myWorld.getDelusionTarget() == DelusionTarget.SUICIDAL) {
				assetLoader.heroFront.setCenter(player.getBounds().x, player.getBounds().y);
				assetLoader.heroFront.draw(DontScream.batch);
			}
			else {
				assetLoader.heroLeft.setCenter(player.getBounds().x, player.getBounds().y);
				assetLoader.heroLeft.draw(DontScream.batch);
			}
		}
		else if(myWorld.getDelusionState() == DelusionState.SUICIDAL) {
			assetLoader.heroFront.setCenter(player.getBounds().x, player.getBounds().y);
			assetLoader.heroFront.draw(DontScream.batch);
		}
		else {
			assetLoader.heroTop.setCenter(player.getBounds().x, player.getBounds().y);
			assetLoader.heroTop.setRotation(player.getRotation());
			assetLoader.heroTop.draw(DontScream.batch);
		}

		if(!myWorld.isRecordMode()) {
			// BAR
			assetLoader.bar.setPosition(-222.5f + menuPosition.x, 60f);
			assetLoader.bar.draw(DontScream.batch);

			// BRAINS
			if(myWorld.getDelusionState() != DelusionState.SUICIDAL) {
				// Brain icon by insanity: below 66, then 66 up to below 150, then 150 and above.
				if(player.getInsanity() < 66) {
					assetLoader.brains[0].setPosition(menuPosition.x + -155, 57);
					assetLoader.brains[0].draw(DontScream.batch);
				}
				else if(player.getInsanity() < 150) {
					assetLoader.brains[1].setPosition(menuPosition.x + -155, 57);
					assetLoader.brains[1].draw(DontScream.batch);
				}
				else if(player.getInsanity() >= 150) {
					assetLoader.brains[2].setPosition(menuPosition.x + -155, 57);
					assetLoader.brains[2].draw(DontScream.batch);
				}
			}
			else {
				assetLoader.skull.setPosition(menuPosition.x + -155, 57);
				assetLoader.skull.draw(DontScream.batch);
			}
		}
		// TIME
		glyphLayout.setText(font2, myWorld.getTime());
		// The time is right-aligned: with menuPosition.x at 225 its right edge is at 225, and as x
		// drops toward 0 it slides off to the right.
		font2.draw(DontScream.batch, glyphLayout, 225 - glyphLayout.width + (225 - menuPosition.x), 55);

		DontScream.batch.end();
	}

	/**
	 * Sounds are grouped in nested lists; each receives the room shift and runTime, and the batch
	 * is not begun in this method.
	 */
	public void renderSounds(float runTime) {
		// sounds
		for(int i=0;i<allSounds.size();i++) {
			ArrayList<Sound> aS = allSounds.get(i);
			for(int j=0;j<aS.size();j++) {
				Sound s = aS.get(j);
				s.draw(DontScream.batch, myWorld.getMoveRoomVector().x, runTime);
			}
		}
	}

	/**
	 * All enemies share a single batch pass and draw themselves.
	 */
	public void renderEnemies() {
		// ENEMIES
		DontScream.batch.begin();
		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			e.draw(DontScream.batch);
		}
		DontScream.batch.end();
	}

	/**
	 * The viewport wraps cam, so updating it on resize also changes the camera.
	 */
	public FitViewport getViewport() {
		return viewport;
	}

	public OrthographicCamera getCamera() {
		return cam;
	}
	
	public void drawLayer(Random random) {
		// nextInt(3) returns 0 to 2, so every call assigns one of the three layers.
		switch (random.nextInt(3)) {
			case 0:
				roomLayer = assetLoader.layer1;
				break;
			case 1:
				roomLayer = assetLoader.layer2;
				break;
			case 2:
				roomLayer = assetLoader.layer3;
				break;
		}
	}

	public void setHowToHint(String hint) {
		// animate the fading
		myWorld.getTweenManager().killTarget(assetLoader.fontHowTo);
		// The old hint is hidden at once, without stepping the shared manager.
		assetLoader.fontHowTo.setColor(assetLoader.fontHowTo.getColor().r, assetLoader.fontHowTo.getColor().g, assetLoader.fontHowTo.getColor().b, 0f);
		// A one-step sequence fades the font up to 1 over a duration of 2; the new text is stored
		// just after, and renderScripts draws it on the next frame.
		Timeline.createSequence().beginSequence().push(Tween.to(assetLoader.fontHowTo, 0, 2).target(1)).start(myWorld.getTweenManager());

		// set hint string
		howToHint = hint;
	}
	/**
	 * Sets the string used to describe the current task
	 */
	public void setArcadeHint() {

		// States not listed here, such as GAME and SCRIPT, leave the previous hint unchanged.
		switch (myWorld.getDelusionState()) {
		case DELUSION:
			arcadeHint = assetLoader.myBundle.get("arcadeDelusionHint");
			break;
		case SUICIDAL:
			arcadeHint = assetLoader.myBundle.get("arcadeWindowHint");
			break;
		case ADVENTURE:
		case MILK:
			arcadeHint = assetLoader.myBundle.get("arcadeMoveHint");
			break;
		}
		// animate the fading
		if(myWorld.isRecordMode()) {
			// Only in record mode, where renderScripts draws this hint, the font fades up over 1
			// and back to 0 over 2, so the hint shows briefly and then disappears.
			myWorld.getTweenManager().killTarget(assetLoader.fontHintArcade);
			Timeline.createSequence()
					.beginSequence()
					.push(Tween.to(assetLoader.fontHintArcade, 0, 1).target(1))
					.push(Tween.to(assetLoader.fontHintArcade, 0, 2).target(0))
					.start(myWorld.getTweenManager());
		}
	}

}
