/*
 * Turns key, touch and gesture events into player moves, screen changes and saved settings. The
 * constructor builds the menu, arcade and ads buttons at fixed coordinates, and the getters hand
 * them out for drawing. Each touch or gesture is first unprojected through the renderer's
 * viewport. Raw touches then steer the player in ADVENTURE or aim the player's polygon in
 * DELUSION. tap switches on the screen state to press buttons or advance the tutorial, and pan
 * turns vertical and horizontal swipes into turnBack and swype calls. Toggles are stored in the
 * "dataDS" preferences and flushed at once.
 */
package com.norvevia.helpers;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.norvevia.actionResolvers.ActionResolver;
import com.norvevia.game.GameWorld;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.GameState;
import com.norvevia.game.GameWorld.HowToProgress;
import com.norvevia.objects.Enemy;
import com.norvevia.objects.Player;
import com.norvevia.screens.GameScreen;
import com.norvevia.screens.GameScreen.ScreenState;

import java.util.ArrayList;

public class InputHandlerGame implements InputProcessor, GestureDetector.GestureListener {

	/**
	 * Text buttons collected for getButtons; the sprite buttons, leaderboards included, go in
	 * spriteButtons. Adding a button here only exposes it through these getters; it is hit-tested
	 * only if tap checks it by name.
	 */
	private ArrayList<TextButton> buttons = new ArrayList<TextButton>();
	private ArrayList<Button> spriteButtons = new ArrayList<Button>();

	/**
	 * Starts at 99, so no real pointer matches until touchDown in ADVENTURE records the finger
	 * that steers. touchUp and touchDragged only react to that finger.
	 */
	private int movePointer = 99;
	private float clickVolume = 0.3f;
	/**
	 * Holds the screams, gpSignedIn, banner and interstitial toggles and the shared flag read on
	 * the ads screen. Missing keys read as false.
	 */
	private Preferences data = Gdx.app.getPreferences("dataDS");
	private GameScreen myScreen;
	private GameWorld world;
	/**
	 * Taken once from the player's bounds here and used as the origin for the aiming angle in
	 * touchDown and touchDragged.
	 */
	private Vector2 playerPosition;
	private Player player;
	private ActionResolver actionResolver;
	private TextButton arcade, survival, howTo, norvevia, ads;
	private Button screamButton, arcadeDelusion, arcadeWindow, arcadeCorridor, arcadeMilk, googlePlay, leaderboards, like;
	private TextButton goForMilk, banner, interstitial, share;

	public InputHandlerGame(GameScreen screen, GameWorld world, ActionResolver actionResolver) {
		myScreen = screen;
		this.world = world;
		playerPosition = new Vector2(world.getPlayer().getBounds().x, world.getPlayer().getBounds().y);
		player = world.getPlayer();
		this.actionResolver = actionResolver;

		// The shared glyphLayout is measured before each centred button. With a layout 225 wide, x
		// = (225 - width) / 2, so text 65 wide starts at 80.
		world.assetLoader.glyphLayout.setText(world.assetLoader.font, "arcade");
		arcade = new TextButton((225 - world.assetLoader.glyphLayout.width) / 2, 275, "arcade", world.assetLoader.font, world.assetLoader.glyphLayout);
		world.assetLoader.glyphLayout.setText(world.assetLoader.font, "survival");
		survival = new TextButton((225 - world.assetLoader.glyphLayout.width) / 2, 300, "survival", world.assetLoader.font, world.assetLoader.glyphLayout);
		world.assetLoader.glyphLayout.setText(world.assetLoader.font, "how to play");
		howTo = new TextButton((225 - world.assetLoader.glyphLayout.width) / 2, 325, "how to play", world.assetLoader.font, world.assetLoader.glyphLayout);
		world.assetLoader.glyphLayout.setText(world.assetLoader.fontRed, "Example Studio");
		norvevia = new TextButton((225 - world.assetLoader.glyphLayout.width) / 2, 5, "Example Studio", world.assetLoader.fontRed, world.assetLoader.glyphLayout);

		screamButton = new Button(0, 365, world.assetLoader.screamButtons[0]);
		arcadeDelusion = new Button(10, -330, world.assetLoader.arcade_Delusion);
		arcadeWindow = new Button(70, -330, world.assetLoader.arcade_Window);
		arcadeCorridor = new Button(130, -330, world.assetLoader.arcade_Corridor);
		arcadeMilk = new Button(190, -330, world.assetLoader.arcade_Milk);
		googlePlay = new Button(192, 0, world.assetLoader.googlePlay[0]);
		leaderboards = new Button(185, 365, world.assetLoader.leaderboards);
		// Placed 225 to the right of the player's x plus 7, and 15 below its y. A player at (40,
		// 200) puts it at (272, 185).
		goForMilk = new TextButton(player.getBounds().x + 7 + 225, player.getBounds().y - 15, world.assetLoader.myBundle.get("goForMilk"), world.assetLoader.font3, world.assetLoader.glyphLayout);
		like = new Button (0, 0, world.assetLoader.facebookLike);

		world.assetLoader.glyphLayout.setText(world.assetLoader.font, "ads");
		ads = new TextButton((225 - world.assetLoader.glyphLayout.width) / 2, 350, "ads", world.assetLoader.font, world.assetLoader.glyphLayout);
		// These are not centred, so no measuring is needed first; each TextButton constructor
		// measures its own text anyway.
		banner = new TextButton(5, 480, "banner", world.assetLoader.font, world.assetLoader.glyphLayout);
		interstitial = new TextButton(5, 540, "fullscreen", world.assetLoader.font, world.assetLoader.glyphLayout);
		share = new TextButton(5, 620, world.assetLoader.myBundle.get("share"), world.assetLoader.font2New, world.assetLoader.glyphLayout);

		spriteButtons.add(like);
		spriteButtons.add(arcadeDelusion);
		spriteButtons.add(arcadeWindow);
		spriteButtons.add(arcadeCorridor);
		spriteButtons.add(arcadeMilk);
		spriteButtons.add(googlePlay);
		spriteButtons.add(screamButton);

		buttons.add(survival);
		buttons.add(norvevia);
		buttons.add(howTo);
		buttons.add(banner);
		buttons.add(interstitial);
		buttons.add(share);
		spriteButtons.add(leaderboards);
		buttons.add(arcade);
		buttons.add(ads);

		// One vector is reused by every handler, and each handler overwrites it before use.
		touchPos = new Vector3();
		// With the back key caught, Android Back reaches keyDown instead of the default handling
		// that leaves the app.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back or Backspace leaves a game screen for the menu, or for the arcade screen first when
		// in record mode; on the menu it exits. Every key is reported as handled.
		if (keycode == Keys.BACKSPACE || keycode == Keys.BACK) {
			world.assetLoader.click.play(clickVolume);
			if (myScreen.getState() != ScreenState.MENU) {
				if (!world.isRecordMode()) {
				myScreen.setState(ScreenState.MENU);
				} else {
					if (myScreen.getState() != ScreenState.ARCADE) {
						myScreen.setState(ScreenState.ARCADE);
					} else {
						myScreen.setState(ScreenState.MENU);
						world.getPlayer().update(0);
					}
				}
			} else {
				Gdx.app.exit();
			}
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	private Vector3 touchPos;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPos.set(screenX, screenY, 0);
		// Converts pixel coordinates into the viewport's world coordinates, so they match the
		// button, player and enemy bounds.
		myScreen.renderer.getViewport().unproject(touchPos);
		
		if (world.getGameState() == GameState.RUNNING) {
			if (world.getDelusionState() == DelusionState.ADVENTURE) {
				player.moveToX(touchPos.x);
				// Remembers which finger started the move, so a second finger touching down later
				// takes over steering.
				movePointer = pointer;
				return true;
			}
			if (world.getDelusionState() == DelusionState.DELUSION) {
				// atan2(dx, -dy) in degrees gives 0 when the touch has a lower y than
				// playerPosition, 90 when it is to the right, -90 to the left and 180 when its y
				// is higher. For example, dx = 10 and dy = 0 gives 90.
				float deg = (float) (Math.atan2(touchPos.x - playerPosition.x, -(touchPos.y - playerPosition.y)) * 180 / Math.PI);
				world.getPlayer().setPolygonRotation(deg);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any finger lifting while running in ADVENTURE is consumed, but only the steering finger
		// stops both directions. A second finger lifting leaves the movement going.
		if (world.getDelusionState() == DelusionState.ADVENTURE && world.getGameState() == GameState.RUNNING) {
			if(pointer == movePointer) {
				player.moveRight(false);
				player.moveLeft(false);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPos.set(screenX, screenY, 0);
		myScreen.renderer.getViewport().unproject(touchPos);

		// Unlike touchDown, this checks the screen state PLAYING rather than the game state
		// RUNNING.
		if (myScreen.getState() == ScreenState.PLAYING) {
			if (world.getDelusionState() == DelusionState.DELUSION) {
				float deg = (float) (Math.atan2(touchPos.x - playerPosition.x, -(touchPos.y - playerPosition.y)) * 180 / Math.PI);
				world.getPlayer().setPolygonRotation(deg);
				return true;
			}

			if (world.getDelusionState() == DelusionState.ADVENTURE) {
				// Only the finger that started the move drags the target x. Other fingers are
				// consumed without effect.
				if(pointer == movePointer) player.moveToX(touchPos.x);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {//touch up

		// GestureDetector reports screen pixels here too, so the same unprojection runs before any
		// hit test.
		touchPos.set(x, y, 0);
		myScreen.renderer.getViewport().unproject(touchPos);

		switch (world.getScreen().getState()) {
		case PLAYING:
			if (world.getGameState() == GameState.RUNNING) {
				if (world.getDelusionState() == DelusionState.GAME) {
					
					// The checks below are independent ifs, so one tap can drink milk, trigger
					// goForMilk and hit the light all at once.
					if(player.getBounds2().contains(touchPos.x, touchPos.y)) {
						player.drinkMilk();
						world.assetLoader.click.play(clickVolume);
					}
					if(goForMilk.isClicked((int)touchPos.x, (int)touchPos.y)) {
						world.goForMilk();
						world.assetLoader.click.play(clickVolume);
					}

					if (player.getLight().contains(touchPos.x, touchPos.y)) {
						// switchDelusionState is called once for each visible enemy. With no enemy
						// visible, a tap in the light changes nothing but is still consumed.
						for (int i = 0; i < world.getEnemies().size(); i++) {
							if (world.getEnemies().get(i).isVisible()) {
								world.switchDelusionState();
							}
						}
						return true;
					}
					return true;
				} else if (world.getDelusionState() == DelusionState.MILK) {
					// In MILK the player is sent toward the tapped point, with no hit test.
					player.iterateTo(touchPos.x, touchPos.y);
					return true;
				}
			} else {
				// Any game state other than RUNNING makes the next tap leave the play screen: to
				// ARCADE in record mode, otherwise to MENU.
				world.assetLoader.click.play(clickVolume);
				if (world.isRecordMode()) {
					world.getScreen().setState(ScreenState.ARCADE);
				} else {
					world.getScreen().setState(ScreenState.MENU);
				}
				return true;
			}
			return true;
		case MENU:
			// Every menu button is tested, with no else, so overlapping bounds would fire more
			// than one action per tap.
			if (survival.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.PLAYING);
				world.assetLoader.click.play(clickVolume);
				// Running tweens on the tint layer are killed first, so the new timeline is not
				// fought by an older one. It then fades to 0 over 0.5 and creeps to 0.8 over 300,
				// in the units the tween manager is updated with.
				world.getTweenManager().killTarget(world.assetLoader.tintLayer);			
				Timeline.createSequence().beginSequence()
					.push(Tween.to(world.assetLoader.tintLayer, 0, .5f).target(0f))
					.push(Tween.to(world.assetLoader.tintLayer, 0, 300f).target(0.8f))
					.start(world.getTweenManager());
			}
			if (norvevia.isClicked((int) touchPos.x, (int) touchPos.y)) {
				actionResolver.openURL("https://play.google.com/store/apps/developer?id=Example+Studio");
				world.assetLoader.click.play(clickVolume);
			}
			if (howTo.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.HOWTO);
				world.assetLoader.click.play(clickVolume);
				world.getTweenManager().killTarget(world.assetLoader.tintLayer);			
				Timeline.createSequence().beginSequence()
					.push(Tween.to(world.assetLoader.tintLayer, 0, .5f).target(0.1f))
					.start(world.getTweenManager());
			}
			if (leaderboards.isClicked((int) touchPos.x, (int) touchPos.y)) {
				actionResolver.showScores();
				world.assetLoader.click.play(clickVolume);
			}

			if (arcade.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.ARCADE);
				world.assetLoader.click.play(clickVolume);
			}
			if (ads.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.ADS);
				world.assetLoader.click.play(clickVolume);
			}
			if (like.isClicked((int) touchPos.x, (int) touchPos.y)) {
				actionResolver.openFacebook();
				world.assetLoader.click.play(clickVolume);
			}

			if (screamButton.isClicked((int) touchPos.x, (int) touchPos.y)) {
				// getBoolean defaults to false, so the first tap stores true. flush writes to
				// storage immediately.
				data.putBoolean("screams", !data.getBoolean("screams"));
				data.flush();
				world.assetLoader.click.play(clickVolume);
			}


			if (googlePlay.isClicked((int) touchPos.x, (int) touchPos.y)) {
				// This button's click plays at 0.7 instead of clickVolume.
				myScreen.assetLoader.click.play(0.7f);
				// The sign-in state is read from the resolver, and the opposite call is made. The
				// stored gpSignedIn flag is written as soon as that call returns.
				if(actionResolver.isSignedIn()) {
					actionResolver.signOut();
					data.putBoolean("gpSignedIn", false);
					data.flush();
				} else {
					actionResolver.signIn();
					data.putBoolean("gpSignedIn", true);
					data.flush();
				}
			}
			return true;
		case HOWTO:
			// Tutorial steps: DRINK_MILK and COLLECT_MILK need a tap on the player and call the
			// next howToStep. COLLECTING_MILK moves the player toward the tap, and
			// CLICK_TO_ENTER_DELUSION needs a tap on enemy 0. Breaking out leads to the final
			// return true.
			switch(world.getHowToState()) {
			case DRINK_MILK:
				if(player.getBounds2().contains(touchPos.x, touchPos.y)) {
					player.drinkMilk();
					world.assetLoader.click.play(clickVolume);
					world.howToStepFour();
				}
				break;
			case COLLECT_MILK:
				if(player.getBounds2().contains(touchPos.x, touchPos.y)) {
					world.assetLoader.click.play(clickVolume);
					world.howToStepFive();
				}
				break;
			case COLLECTING_MILK:
				player.iterateTo(touchPos.x, touchPos.y);
				break;
			case CLICK_TO_ENTER_DELUSION:
				// Requires the enemy list to be non-empty in this step, since index 0 is read
				// directly.
				if(world.getEnemies().get(0).isTouched((int) touchPos.x, (int) touchPos.y)) {
					world.assetLoader.click.play(clickVolume);
					world.getScreen().setState(ScreenState.MENU);
				}
				break;
			default:
				break;			
			}
			break;
		case ARCADE:
			// Each arcade button starts play through its own shortcut with the argument true, sets
			// the renderer's arcade hint and fades the tint to 0.8 over 0.5.
			if (arcadeDelusion.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.PLAYING);
				world.shortcutDelusion(true);
				world.assetLoader.click.play(clickVolume);
				myScreen.getRenderer().setArcadeHint();
				world.getTweenManager().killTarget(world.assetLoader.tintLayer);			
				Timeline.createSequence().beginSequence()
					.push(Tween.to(world.assetLoader.tintLayer, 0, .5f).target(0.8f))
					.start(world.getTweenManager());
			}
			if (arcadeWindow.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.PLAYING);
				world.shortcutWindow(true);
				world.assetLoader.click.play(clickVolume);
				myScreen.getRenderer().setArcadeHint();
				world.getTweenManager().killTarget(world.assetLoader.tintLayer);			
				Timeline.createSequence().beginSequence()
					.push(Tween.to(world.assetLoader.tintLayer, 0, .5f).target(0.8f))
					.start(world.getTweenManager());
			}
			if (arcadeCorridor.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.PLAYING);
				world.shortcutCorridor(true);
				world.assetLoader.click.play(clickVolume);
				myScreen.getRenderer().setArcadeHint();
				world.getTweenManager().killTarget(world.assetLoader.tintLayer);			
				Timeline.createSequence().beginSequence()
					.push(Tween.to(world.assetLoader.tintLayer, 0, .5f).target(0.8f))
					.start(world.getTweenManager());
			}
			if (arcadeMilk.isClicked((int) touchPos.x, (int) touchPos.y)) {
				world.getScreen().setState(ScreenState.PLAYING);
				world.shortcutMilk(true);
				world.assetLoader.click.play(clickVolume);
				myScreen.getRenderer().setArcadeHint();
				world.getTweenManager().killTarget(world.assetLoader.tintLayer);			
				Timeline.createSequence().beginSequence()
					.push(Tween.to(world.assetLoader.tintLayer, 0, .5f).target(0.8f))
					.start(world.getTweenManager());
			}
			return true;
		case ADS:
			// banner and interstitial react only once the "shared" flag is true; until then, only
			// share works on this screen.
			if(data.getBoolean("shared")) {
				if (banner.isClicked((int) touchPos.x, (int) touchPos.y)) {
					data.putBoolean("banner", !data.getBoolean("banner"));
					data.flush();
					world.assetLoader.click.play(clickVolume);
				}
				if (interstitial.isClicked((int) touchPos.x, (int) touchPos.y)) {
					data.putBoolean("interstitial", !data.getBoolean("interstitial"));
					data.flush();
					world.assetLoader.click.play(clickVolume);
				}
			}
			if (share.isClicked((int) touchPos.x, (int) touchPos.y)) {
				actionResolver.shareOnFacebook();
				world.assetLoader.click.play(clickVolume);
			}
			return true;
		// Other screen states fall through to the final return, so every tap is reported as
		// handled.
		default:
			break;
		}

		return true;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		touchPos.set(x, y, 0);
		myScreen.renderer.getViewport().unproject(touchPos);

		// deltaY is the change in screen pixels since the last pan event. The 15 threshold
		// separates deliberate vertical swipes from jitter.
		if (world.getScreen().getState() == ScreenState.PLAYING) {
			if (world.getDelusionState() == DelusionState.GAME) {
				// A downward pan over 15 turns the player back, but only while isGoOn holds.
				if (deltaY > 15 && world.isGoOn()) {
					world.getPlayer().turnBack();
				}

				if (deltaY < -15) {
					// An upward swipe sweeps away only the first visible enemy in list order, then
					// stops.
					for (int i = 0; i < world.getEnemies().size(); i++) {
						Enemy e = world.getEnemies().get(i);
						if (e.isVisible()) {
							e.swype(true);
							return true;
						}
					}
					return true;
				}

			} else if (world.getDelusionState() == DelusionState.SUICIDAL) {
				// Only the first enemy under the finger is swiped: deltaX of at least 2 gives
				// swype(false), at most -2 gives swype(true). Smaller horizontal motion is
				// consumed without effect.
				for (int i = 0; i < world.getEnemies().size(); i++) {
					Enemy e = world.getEnemies().get(i);

					if (e.isTouched(touchPos.x, touchPos.y)) {
						if (deltaX >= 2) {
							e.swype(false);
						}
						if (deltaX <= -2) {
							e.swype(true);
						}
						return true;
					}
				}
				return true;
			}
		} else if (world.getScreen().getState() == ScreenState.HOWTO) {
			if (world.getHowToState() == HowToProgress.SWYPE_UP) {
				if (deltaY < -15) {
					// In the tutorial, the upward swipe is applied to every enemy, visible or not.
					for (int i = 0; i < world.getEnemies().size(); i++) {
						Enemy e = world.getEnemies().get(i);
						e.swype(true);
					}
				}
			} else if (world.getHowToState() == HowToProgress.SWYPE_DOWN) {
				if (deltaY > 15) {
					world.getPlayer().turnBack();
				}
			}
		}
		// Every pan is reported as handled, even when nothing matched.
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	/**
	 * These return the live lists, not copies, so callers see and share the same buttons.
	 */
	public ArrayList<TextButton> getButtons() {
		return buttons;
	}

	public ArrayList<Button> getSpriteButtons() {
		return spriteButtons;
	}

	public TextButton getMilkButton() {
		return goForMilk;
	}

	public Button getGooglePlayButton() {
		return googlePlay;
	}

	public Button getScreamButton() {
		return screamButton;
	}
}
