/*
 * Runs one play session as a per-frame state machine. update(delta) advances a top-level
 * RUNNING/GAMEOVER state and, inside RUNNING, a mode that goes from GAME to DELUSION and back, or
 * from GAME through SCRIPT into an ADVENTURE, SUICIDAL or MILK episode and back to GAME. Each mode
 * decides how spawnEnemy fills the enemy list and when switchDelusionState moves on. The pair
 * delusionState and delusionStateNext records the mode now running and the transition queued after
 * it. The player, enemies, sounds and milk pickup are owned here and updated each frame after the
 * mode logic. Elapsed time feeds the leaderboard, per-mode high scores and an interstitial counter
 * in preferences, and separate methods drive the how-to tutorial and the shortcut entries.
 */
package com.norvevia.game;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.norvevia.actionResolvers.ActionResolver;
import com.norvevia.helpers.AssetLoader;
import com.norvevia.helpers.Timer;
import com.norvevia.objects.Enemy;
import com.norvevia.objects.Milk;
import com.norvevia.objects.Player;
import com.norvevia.objects.Sound;
import com.norvevia.screens.GameScreen;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld {

	public ActionResolver actionResolver;
	/**
	 * Holds adventureIndicators and randomSounds in that order, so the sound pass in update
	 * reaches the same list objects the other fields point to.
	 */
	private ArrayList<ArrayList<Sound>> allSounds = new ArrayList<ArrayList<Sound>>();
	private ArrayList<Sound> adventureIndicators = new ArrayList<Sound>();
	private ArrayList<Sound> randomSounds = new ArrayList<Sound>();
	private ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	private ArrayList<Milk> milk = new ArrayList<Milk>();
	private Player player;
	private GameScreen screen;
	private Random ran;
	public float multiplier;
	/**
	 * The fields marked static are shared by every GameWorld instance; the constructor sets
	 * currentState, delusionState, delusionStateNext and delusionTarget afresh.
	 */
	private static GameState currentState;
	private static DelusionState delusionState;
	/**
	 * delusionStateNext picks the branch switchDelusionState takes on its next call, while
	 * delusionState is what update runs now.
	 */
	private static DelusionState delusionStateNext;
	/**
	 * The Container fields keep the target, next state and script text during a milk trip;
	 * goForMilk fills them and switchDelusionState reads them back.
	 */
	private static DelusionState delusionStateNextContainer;
	private static DelusionTarget delusionTarget;
	private static DelusionTarget delusionTargetContainer;
	private float runTimeDelusion = 0;
	private float runTimeGame = 0;
	/**
	 * Seconds of GAME time between indicator sounds; five fill the row and the sixth tick starts
	 * the script.
	 */
	private int soundAddTime = 10;
	/**
	 * looped changes only through looped() and restart; it scales multiplier, the enemy caps and
	 * the episode lengths.
	 */
	private int looped;
	private Preferences data = Gdx.app.getPreferences("dataDS");

	// shortcuts
	public boolean recordMode;

	/**
	 * Cleared on every return to GAME and set again in update once no touch is held, so it turns
	 * true only after the screen is released following the switch.
	 */
	public boolean goOn;
	/**
	 * Enemies removed during ADVENTURE or SUICIDAL raise inCorridorPassed, and an episode stops
	 * its spawning phase once that count reaches this limit.
	 */
	private float limitCorridorsPassed;
	private float inCorridorPassed;
	/**
	 * Grows while in DELUSION, is halved when DELUSION returns to GAME and is zeroed when
	 * ADVENTURE or SUICIDAL returns to GAME.
	 */
	private float killerInDelusionCounter;
	/**
	 * Steps from 0 to 3 through the ending of an ADVENTURE, SUICIDAL or MILK episode, as listed
	 * above each case in update.
	 */
	private int adventurePhaseCounter = 0;
	public boolean wasInDelusion;

	public AssetLoader assetLoader;
	private TweenManager tweenManager;
	private Vector2 milkHintVector;
	public boolean milkHintShowing;
	private Timer milkHintGoAway;
	/**
	 * Seconds spent in GAME without milk; at 10 it makes milk available again through
	 * milkReplenished.
	 */
	private float milkStopper;
	private boolean milkReplenished;
	public boolean milkShattered;
	private Vector2 scriptVector;
	private String scriptString;
	private String scriptStringContainer;
	private float timeInMilk;
	private float timeInMilkLimit;
	private int screamPlayingNumber;
	public boolean missed;
	private Vector2 moveRoomVector;
	private Timer playArcadeHowToTimer;

	private float leaderboardTime;
	/**
	 * Delays a new wave of normal enemies in GAME; it restarts whenever an enemy is removed.
	 */
	private Timer spawnEnemyCap;
	/**
	 * Spaces out killerAppear calls on the first enemy while in GAME.
	 */
	private Timer delusionAppear;

	// how-to-play progress
	private static HowToProgress howTo;

	public GameWorld(GameScreen screen, ActionResolver actionResolver,
			AssetLoader assetLoader, TweenManager tweenManager) {

		this.actionResolver = actionResolver;
		this.screen = screen;
		this.assetLoader = assetLoader;
		this.tweenManager = tweenManager;

		// The indicator list goes first, so indicators update before random sounds each frame.
		allSounds.add(adventureIndicators);
		allSounds.add(randomSounds);

		ran = new Random();
		player = new Player(this, tweenManager);
		milkHintVector = new Vector2(0, 0);
		scriptVector = new Vector2(0, 0);
		moveRoomVector = new Vector2(0, 0);

		// A new world starts RUNNING in GAME, with DELUSION queued as the next transition.
		currentState = GameState.RUNNING;
		delusionState = DelusionState.GAME;
		delusionStateNext = DelusionState.DELUSION;

		// Each run picks at random which episode the script leads to, together with the matching
		// script text from the bundle.
		if (ran.nextBoolean()) {
			delusionTarget = DelusionTarget.ADVENTURE;
			scriptString = assetLoader.myBundle.get("corridor");
		} else {
			delusionTarget = DelusionTarget.SUICIDAL;
			scriptString = assetLoader.myBundle.get("suicidal");
		}

		spawnEnemyCap = new Timer(4500);
		spawnEnemyCap.start();
		delusionAppear = new Timer(3000);
		delusionAppear.start();
		milkHintGoAway = new Timer(1500);

		// This DELUSION-type enemy sits at index 0, the one GAME mode uses for killerAppear and
		// isDelusionDeluding.
		Enemy e = new Enemy(this, ran, tweenManager,
				Enemy.EnemyType.DELUSION);
		enemies.add(e);
	}

	public void update(float delta) {

		// Recomputed every frame: looped 3 gives 1.3. switchDelusionState reads the value from the
		// most recent update.
		multiplier = 1f + (looped * 0.1f);

		// The milk hint hides itself once its timer runs out, even when the player does nothing.
		if (milkHintShowing && milkHintGoAway.hasCompleted()) {
			milkCancel();
		}

		switch (currentState) {

		case RUNNING:
			switch (delusionState) {

			case DELUSION:

				// Outside record mode, DELUSION time counts 1.1 times faster for the leaderboard,
				// so 10 seconds there adds 11.
				if (recordMode) {
					leaderboardTime += delta;
				} else {
					leaderboardTime += 1.1f * delta;
				}

				runTimeDelusion += delta;
				if (runTimeDelusion >= 2) {
					runTimeDelusion -= 2;
					// Every 2 s in DELUSION the killer allowance rises by 0.6, and the cap of 6
					// holds only in record mode. With looped 0 and a counter of 1.2, spawnEnemy
					// fills up to 3 enemies, since sizes 0, 1 and 2 are all below 2.2.
					if (killerInDelusionCounter < 6 || !recordMode) {
						killerInDelusionCounter += 0.6f;
					}
				}
				spawnEnemy();
				break;

			case GAME:
				leaderboardTime += delta;
				// Milk becomes available once after 10 seconds without it. fontHowTo is then
				// tweened up to 1 and back to 0, one second each way.
				if (!player.isMilk() && !milkReplenished) {
					milkStopper += delta;
					if (milkStopper >= 10) {
						milkStopper = 0;
						milkReplenished = true;
						Timeline.createSequence()
								.beginSequence()
								.push(Tween.to(assetLoader.fontHowTo, 0, 1)
										.target(1))
								.push(Tween.to(assetLoader.fontHowTo, 0, 1)
										.target(0)).start(tweenManager);
					}
				}

				if (!Gdx.input.isTouched()) {
					goOn = true;
				}

				runTimeGame += delta;
				// With soundAddTime 10, indicators arrive at 10, 20, 30, 40 and 50 seconds of GAME
				// time, and the call at 60 switches to SCRIPT. Subtracting instead of zeroing
				// keeps the leftover fraction.
				if (runTimeGame >= soundAddTime) {
					runTimeGame -= soundAddTime;
					addSoundIndicator();
				}

				// A miss adds a missed sound only when randomSounds is empty, so at most one is
				// pending; the flag is cleared either way.
				if (missed) {
					if (randomSounds.isEmpty()) {
						killerMissed();
					}
					missed = false;
				}

				// While the first enemy's position or eye colour is still animating, the timer is
				// held at its start, so the next appearance is timed from the end of that
				// animation.
				if (isDelusionDeluding()) {
					delusionAppear.start();
				}

				if (delusionAppear.hasCompleted() && !isDelusionDeluding()) {
					delusionAppear.start();
					enemies.get(0).killerAppear();
				}

				// A wave comes only when the first enemy is alone. It asks for looped + 1 spawns,
				// which spawnEnemy caps at looped + 2 enemies. The new timer lasts 2000 to 4499
				// and is started by the next enemy removal below.
				if (spawnEnemyCap.hasCompleted() && enemies.size() == 1) {
					for (int i = 0; i < looped + 1; i++) {
						spawnEnemy();
					}
					spawnEnemyCap = new Timer(ran.nextInt(2500) + 2000);
				}
				break;

			case SCRIPT:
				// SCRIPT lasts as long as the scriptVector tween begun in switchDelusionState,
				// then moves on to the episode queued in delusionStateNext.
				if (!tweenManager.containsTarget(scriptVector)) {
					switchDelusionState();
				}
				break;

			case MILK:
				// Record mode skips the milk episode's phases and only keeps spawning and counting
				// time.
				if (!recordMode) {
					timeInMilk += delta;
					// Killers spawn until timeInMilkLimit unless the milk was shattered. After
					// that, one Milk is placed, and only once, because the phase moves to 1.
					if (timeInMilk < timeInMilkLimit) {
						if (!milkShattered) {
							spawnEnemy();
						}
					} else {
						if (adventurePhaseCounter == 0) {
							Milk m = new Milk(this);
							milk.add(m);
							adventurePhaseCounter = 1;
						}
					}

					// Phase 1 ends on contact with the milk and phase 2 waits for the player.
					// Phase 3 resets the counters and calls switchDelusionState, whose queued GAME
					// exit restores the saved target.
					if (adventurePhaseCounter == 1) {
						if (milk.size() > 0
								&& Intersector.overlaps(player.getBounds(), milk
										.get(0).getBounds())) {
							adventurePhaseCounter++;
							milk.remove(0);
							player.adventureFinished();
						}
					} else if (adventurePhaseCounter == 2) {
						if (player.readyForGameAgain()) {
							adventurePhaseCounter++;
						}
					} else if (adventurePhaseCounter == 3) {
						adventurePhaseCounter = 0;
						inCorridorPassed = 0;
						timeInMilk = 0;
						milkShattered = false;
						switchDelusionState();
					}
				} else {
					leaderboardTime += delta;
					spawnEnemy();
				}

				break;

			// adventure phases
			// 0- passing corridors, then turning off the source
			// 1- returning to source
			// 2- waiting for the player
			// 3- going back to game

			case ADVENTURE:
				if (!recordMode) {
					leaderboardTime += delta;
					// Corridor enemies keep spawning, at most 8 at once, until enough removals
					// reach limitCorridorsPassed.
					if (inCorridorPassed < limitCorridorsPassed) {
						spawnEnemy();
					} else {
						// The source is turned off only once fewer than two enemies remain, and
						// only once, since phase 0 then advances.
						if (enemies.size() < 2) {
							if (adventurePhaseCounter == 0) {
								player.sourceTurnOff();
								for (Sound s : adventureIndicators) {
									s.sourceAchieved();
								}
								adventurePhaseCounter++;
							}
						}

						if (adventurePhaseCounter == 1) {
							// Phase 1 waits until both the player and the first indicator report a
							// y of exactly 250, then drops all indicators.
							if (player.getBounds().y == 250
									&& adventureIndicators.get(0).getBounds().y == 250) {
								adventurePhaseCounter++;
								adventureIndicators.clear();
								player.adventureFinished();
							}
						}
						if (adventurePhaseCounter == 2) {
							if (player.readyForGameAgain()) {
								adventurePhaseCounter++;
							}
						}
						if (adventurePhaseCounter == 3) {
							adventurePhaseCounter = 0;
							inCorridorPassed = 0;
							switchDelusionState();
						}
					}
				} else {
					leaderboardTime += delta;
					spawnEnemy();
				}
				break;

			// suicidal phases
			// 0- destroying enemies
			// 1- finishing the adventure
			// 2- waiting for the player
			// 3- going back to game

			case SUICIDAL:
				if (!recordMode) {
					leaderboardTime += delta;
					// Each time the count reaches the limit, one indicator is removed, and the
					// count restarts while any remain. With five indicators and a limit of 15,
					// that takes 75 removals. After the last one, the count stays at the limit and
					// spawning stops.
					if (inCorridorPassed < limitCorridorsPassed) {
						spawnEnemy();
					} else if (inCorridorPassed >= limitCorridorsPassed
							&& adventureIndicators.size() > 0) {
						adventureIndicators.remove(adventureIndicators.size() - 1);
						if (!adventureIndicators.isEmpty()) {
							inCorridorPassed = 0;
						}
					}

					// Phase 0 ends when no enemy is left, and phase 1 then completes in the same
					// frame.
					if (enemies.isEmpty() && adventurePhaseCounter == 0) {
						adventurePhaseCounter++;
					}

					if (adventurePhaseCounter == 1) {
						adventurePhaseCounter++;
						player.adventureFinished();
					}
					if (adventurePhaseCounter == 2) {
						if (player.readyForGameAgain()) {
							adventurePhaseCounter++;
						}
					}
					if (adventurePhaseCounter == 3) {
						adventurePhaseCounter = 0;
						inCorridorPassed = 0;
						switchDelusionState();
					}
				} else {
					leaderboardTime += delta;
					spawnEnemy();
				}
				break;
			}

			// The player and enemies update after the mode logic in every RUNNING mode, including
			// the frame in which a switch happened.
			player.update(delta);

			// Stepping i back after a removal keeps the next enemy from being skipped. Each
			// removal restarts spawnEnemyCap and, in ADVENTURE or SUICIDAL, counts toward
			// limitCorridorsPassed.
			for (int i = 0; i < enemies.size(); i++) {
				Enemy e = enemies.get(i);
				if (e.isScrolled() || e.isSwyped()) {
					spawnEnemyCap.start();
					enemies.remove(e);
					i--;
					if (delusionState == DelusionState.ADVENTURE
							|| delusionState == DelusionState.SUICIDAL) {
						inCorridorPassed++;
					}
				} else {
					e.update(delta);
				}
			}

			for (int i = 0; i < allSounds.size(); i++) {
				ArrayList<Sound> aS = allSounds.get(i);
				for (int j = 0; j < aS.size(); j++) {
					Sound s = aS.get(j);
					s.update(delta);
					// A missed sound is dropped after its first animation pass and passes -100 to
					// reduceInsanity; audible sounds are only dropped after one pass, and other
					// types stay.
					if (s.getSoundType() == Sound.SoundType.KIRAMISSED) {
						if (s.getTimesAnimated() == 1) {
							aS.remove(j);
							player.reduceInsanity(-100);
						}
					} else if (s.getSoundType() == Sound.SoundType.ADVENTURE_AUDIBLE
							|| s.getSoundType() == Sound.SoundType.AUDIBLE_COLLISION) {
						if (s.getTimesAnimated() == 1) {
							aS.remove(j);
						}
					}
				}
			}
			break;

		case GAMEOVER:
			// While in GAMEOVER, an interstitial shows once gameOver has counted 10 games.
			// Resetting the counter to 0 and flushing stops it from showing again on the next
			// frame.
			if (data.getBoolean("interstitial")) {
				if (data.getInteger("gamesCounter", 0) >= 10) {
					actionResolver.showInterstitial();
					data.putInteger("gamesCounter", 0);
					data.flush();
				}
			}
			break;
		}
	}

	/**
	 * Tutorial counterpart of update. It updates the player and enemies in how-to mode, then
	 * advances only the steps that end on a world event; the remaining steps are moved by the
	 * howToStep methods.
	 */
	public void updateHowTo(float delta) {
		player.updateHowTo();
		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			if (e.isScrolled() || e.isSwyped()) {
				enemies.remove(i);
				i--;
			} else {
				e.updateHowTo(delta);
			}
		}

		switch (howTo) {
		case SWYPE_UP:
			// SWYPE_UP ends when every tutorial enemy has been swiped or scrolled away.
			if (enemies.isEmpty()) {
				howTo = HowToProgress.SWYPE_DOWN;
				screen.renderer.setHowToHint(assetLoader.myBundle
						.get("swype_down"));
			}
			break;
		case COLLECTING_MILK:
			// Touching the milk gives the player milk and jumps to the arcade step.
			if (milk.size() > 0
					&& Intersector.overlaps(player.getBounds(), milk.get(0)
							.getBounds())) {
				milk.remove(0);
				player.setMilk(true);
				player.adventureFinished();
				howToStepSix();
			}
			break;
		case PLAY_ARCADE:
			// PLAY_ARCADE lasts for the 4000 timer set in howToStepSix.
			if (playArcadeHowToTimer.hasCompleted()) {
				howToLastStep();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each howToStep method acts only when its step is not already current, so repeated calls do
	 * not repeat side effects such as the insanity change.
	 */
	public void howToStepThree() {
		if (howTo != HowToProgress.DRINK_MILK) {
			howTo = HowToProgress.DRINK_MILK;
			player.reduceInsanity(-100);
			screen.renderer.setHowToHint(assetLoader.myBundle.get("drink_milk"));
		}
	}

	public void howToStepFour() {
		if (howTo != HowToProgress.COLLECT_MILK) {
			howTo = HowToProgress.COLLECT_MILK;
			screen.renderer
					.setHowToHint(assetLoader.myBundle.get("collect_milk"));
		}
	}

	/**
	 * Reuses the MILK mode and its darkness for the tutorial, places one Milk, and tweens the room
	 * sprites to 0 over half a second.
	 */
	public void howToStepFive() {
		if (howTo != HowToProgress.COLLECTING_MILK) {
			howTo = HowToProgress.COLLECTING_MILK;
			screen.renderer.setHowToHint(assetLoader.myBundle.get("arcadeMoveHint"));
			delusionState = DelusionState.MILK;
			tweenDarknessAlpha(delusionState);
			Milk m = new Milk(this);
			milk.add(m);
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.bg2, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.layer1, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.layer2, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.layer3, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.tv_console, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.tvs[0], 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.tvs[1], 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.tvs[2], 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.lightTV, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.lightGame, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.carpet, 0, 0.5f).target(0))
					.start(tweenManager);
		}
	}

	/**
	 * Puts the mode back to GAME and tweens the room sprites back to 1, with the lights at 0.1 and
	 * 0.05, while the 4000 timer runs.
	 */
	public void howToStepSix() {
		if (howTo != HowToProgress.PLAY_ARCADE) {
			howTo = HowToProgress.PLAY_ARCADE;
			delusionState = DelusionState.GAME;
			screen.renderer.setHowToHint(assetLoader.myBundle.get("play_arcade"));
			playArcadeHowToTimer = new Timer(4000);
			playArcadeHowToTimer.start();
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.bg2, 0, 1f).target(1))
					.push(Tween.to(assetLoader.layer1, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.layer2, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.layer3, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tv_console, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tvs[0], 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tvs[1], 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tvs[2], 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.lightTV, 0, 0.5f).target(0.1f))
					.push(Tween.to(assetLoader.lightGame, 0, 0.5f).target(0.05f))
					.push(Tween.to(assetLoader.carpet, 0, 0.5f).target(1))
					.start(tweenManager);
		}
	}

	/**
	 * Replaces all enemies with a single HOW_TO enemy and passes -180 to reduceInsanity.
	 */
	public void howToLastStep() {
		if (howTo != HowToProgress.CLICK_TO_ENTER_DELUSION) {
			howTo = HowToProgress.CLICK_TO_ENTER_DELUSION;
			player.reduceInsanity(-180);
			screen.renderer.setHowToHint(assetLoader.myBundle
					.get("click_to_enter"));
			enemies.clear();
			Enemy e = new Enemy(this, ran, tweenManager,
					Enemy.EnemyType.HOW_TO);
			enemies.add(e);
		}
	}

	/**
	 * Resets the tutorial to its first step with one HOW_TO enemy.
	 */
	public void restartHowTo() {
		howTo = HowToProgress.SWYPE_UP;
		enemies.clear();
		screen.renderer.setHowToHint(assetLoader.myBundle.get("swype_up"));
		Enemy e = new Enemy(this, ran, tweenManager,
				Enemy.EnemyType.HOW_TO);
		enemies.add(e);
	}

	/**
	 * Jumps the milk episode to phase 2 and clears enemies. The flag stops update from spawning
	 * killers until phase 3 resets it. Because milkReplenished becomes false, milk has to be
	 * earned again through GAME time.
	 */
	public void milkShattered() {
		milkShattered = true;
		milkReplenished = false;
		adventurePhaseCounter = 2;
		player.adventureFinished();
		enemies.clear();
	}

	/**
	 * Returns the world to the start of GAME. The room sprites are tweened back when bg2's colour
	 * alpha is not 1. The tutorial font is hidden, record mode turned off, a new target drawn, and
	 * the counters, timers, sounds and player reset.
	 */
	public void restart(String method) {
		if (assetLoader.bg2.getColor().a != 1) {
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.bg2, 0, 1f).target(1))
					.push(Tween.to(assetLoader.layer1, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.layer2, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.layer3, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tv_console, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tvs[0], 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tvs[1], 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.tvs[2], 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.lightTV, 0, 0.5f).target(0.1f))
					.push(Tween.to(assetLoader.lightGame, 0, 0.5f).target(0.05f))
					.push(Tween.to(assetLoader.carpet, 0, 0.5f).target(1))
					.start(tweenManager);

			for (int i = 0; i < 3; i++) {
				Timeline.createParallel().beginParallel()
						.push(Tween.to(assetLoader.tvs[i], 0, 0.5f).target(0))
						.start(tweenManager);
			}
		}

		assetLoader.fontHowTo.setColor(Color.WHITE.r, Color.WHITE.g,
				Color.WHITE.b, 0.0f);
		System.out.println(method);
		recordMode = false;
		wasInDelusion = false;
		missed = false;

		enemies.clear();
		milk.clear();
		Enemy e = new Enemy(this, ran, tweenManager,
				Enemy.EnemyType.DELUSION);
		enemies.add(e);
		if (ran.nextBoolean()) {
			delusionTarget = DelusionTarget.ADVENTURE;
			scriptString = assetLoader.myBundle.get("corridor");
		} else {
			delusionTarget = DelusionTarget.SUICIDAL;
			scriptString = assetLoader.myBundle.get("suicidal");
		}
		delusionState = DelusionState.GAME;
		delusionStateNext = DelusionState.DELUSION;

		runTimeDelusion = 0;
		runTimeGame = 0;
		looped = 0;

		inCorridorPassed = 0;
		adventurePhaseCounter = 0;
		killerInDelusionCounter = 0;
		leaderboardTime = 0;
		milkStopper = 0;

		spawnEnemyCap = new Timer(4500);
		spawnEnemyCap.start();
		delusionAppear.start();
		resetSounds();
		player.restart();
		tweenDarknessAlpha(delusionState);
	}

	/**
	 * True while the tween manager animates the first enemy's position or eye colour; false when
	 * there are no enemies.
	 */
	public boolean isDelusionDeluding() {
		return enemies.size() > 0
				&& (tweenManager.containsTarget(enemies.get(0)
						.getPositionVector2()) || tweenManager
						.containsTarget(enemies.get(0).getEyeColor()));
	}

	/**
	 * Adds at most one enemy per call, under a cap set by the current mode. The callers in update
	 * run it every frame to top the list up.
	 */
	public void spawnEnemy() {
		if (delusionState == DelusionState.GAME) {
			// The GAME cap is looped + 2, counting the first enemy, so two at the first loop.
			if (enemies.size() < looped + 2) {
				Enemy eN = new Enemy(this, ran, tweenManager,
						Enemy.EnemyType.NORMAL);
				enemies.add(eN);
			}
		} else if (delusionState == DelusionState.DELUSION) {
			// The DELUSION cap is killerInDelusionCounter + 1 + looped. The draw from four values
			// makes KILLER three times in four and KILLER_AUDIBLE once.
			if (enemies.size() < killerInDelusionCounter + 1 + looped) {
				Enemy eN = null;
				switch (ran.nextInt(4)) {
				case 0:
				case 1:
				case 3:
					eN = new Enemy(this, ran, tweenManager,
							Enemy.EnemyType.KILLER);
					break;
				case 2:
					eN = new Enemy(this, ran, tweenManager,
							Enemy.EnemyType.KILLER_AUDIBLE);
					break;
				}
				enemies.add(eN);
			}
		} else if (delusionState == DelusionState.ADVENTURE) {
			if (enemies.size() < 8) {
				Enemy eN = new Enemy(this, ran, tweenManager,
						Enemy.EnemyType.ADVENTURE_VISIBLE);
				enemies.add(eN);
			}
		} else if (delusionState == DelusionState.SUICIDAL) {
			// SUICIDAL picks a left or right swiper with even odds.
			if (enemies.size() < 8) {
				Enemy eN;
				if (ran.nextBoolean()) {
					eN = new Enemy(this, ran, tweenManager,
							Enemy.EnemyType.SWYPER_LEFT);
				} else {
					eN = new Enemy(this, ran, tweenManager,
							Enemy.EnemyType.SWYPER_RIGHT);
				}
				enemies.add(eN);
			}
		} else if (delusionState == DelusionState.MILK) {

			// The MILK cap grows with time: in record mode with leaderboard time, otherwise with
			// time in milk. At 3.5 seconds, the cap of 4.5 lets the list fill to 5.
			if (recordMode) {
				if (enemies.size() < 1 + getTimeDouble()) {
					Enemy eN = new Enemy(this, ran, tweenManager,
							Enemy.EnemyType.KILLER);
					enemies.add(eN);
				}
			} else {
				if (enemies.size() < 1 + timeInMilk) {
					Enemy eN = new Enemy(this, ran, tweenManager,
							Enemy.EnemyType.KILLER);
					enemies.add(eN);
				}
			}
		}
	}

	/**
	 * Places the missed sound at the player's x, with y offset by 50 from the player's bounds.
	 */
	public void killerMissed() {
		Sound s = new Sound(this, player.getBounds().x, 50 + player.getBounds().y,
				tweenManager, Sound.SoundType.KIRAMISSED);
		randomSounds.add(s);
	}

	/**
	 * Indicators line up from x 70 in steps of 20, so 70 to 150, at y 20 for ADVENTURE and 400 for
	 * SUICIDAL. Once five exist, the call queues SCRIPT and switches instead of adding.
	 */
	public void addSoundIndicator() {
		if (adventureIndicators.size() < 5) {
			Sound s = null;
			switch (delusionTarget) {
			case ADVENTURE:
				s = new Sound(this, adventureIndicators.size() * 20 + 70, 20,
						tweenManager, Sound.SoundType.INDICATOR);
				break;
			case SUICIDAL:
				s = new Sound(this, adventureIndicators.size() * 20 + 70, 400,
						tweenManager, Sound.SoundType.INDICATOR);
				break;
			}
			adventureIndicators.add(s);
		} else {
			delusionStateNext = DelusionState.SCRIPT;
			switchDelusionState();
		}
	}

	public void resetSounds() {
		adventureIndicators.clear();
		randomSounds.clear();
	}

	/**
	 * Carries out the transition named by delusionStateNext, queues the one after it, and then
	 * retunes the darkness tweens for the resulting state.
	 */
	public void switchDelusionState() {
		if (delusionStateNext == DelusionState.GAME) {
			goOn = false;
			// Leaving DELUSION brings the room layers back to 1 and the TVs to 0, marks
			// wasInDelusion, and halves the killer allowance, for example from 3.0 to 1.5. Leaving
			// MILK changes none of these.
			if (delusionState == DelusionState.DELUSION
					|| delusionState == DelusionState.MILK) {
				if (delusionState == DelusionState.DELUSION) {
					Timeline.createParallel().beginParallel()
							.push(Tween.to(assetLoader.bg2, 0, 0.5f).target(1))
							.push(Tween.to(assetLoader.layer1, 0, 0.5f).target(1))
							.push(Tween.to(assetLoader.layer2, 0, 0.5f).target(1))
							.push(Tween.to(assetLoader.layer3, 0, 0.5f).target(1))
							.push(Tween.to(assetLoader.tv_console, 0, 0.5f).target(1))
							.push(Tween.to(assetLoader.carpet, 0, 0.5f).target(1))
							.start(tweenManager);

					for (int i = 0; i < 3; i++) {
						Timeline.createParallel()
								.beginParallel()
								.push(Tween.to(assetLoader.tvs[i], 0, 1)
										.target(0)).start(tweenManager);
					}

					wasInDelusion = true;
					killerInDelusionCounter = killerInDelusionCounter / 2;
				}
			} else {
				// Returning from ADVENTURE or SUICIDAL draws a new episode target and clears both
				// the delusion mark and the killer allowance.
				wasInDelusion = false;
				if (ran.nextBoolean()) {
					delusionTarget = DelusionTarget.ADVENTURE;
					scriptString = assetLoader.myBundle.get("corridor");
				} else {
					delusionTarget = DelusionTarget.SUICIDAL;
					scriptString = assetLoader.myBundle.get("suicidal");
				}

				killerInDelusionCounter = 0;
			}

			tweenMoveRoomVector(0);
			player.shiftPolygonColor(Color.WHITE);
			player.switchFlashLight(false);
			player.setPolygonRotation(0);

			// Leaving MILK restores the target, next state and script text saved by goForMilk, so
			// the milk trip resumes the cycle where it stood. delusionState becomes GAME, the
			// current delusionStateNext.
			if (delusionState == DelusionState.MILK) {
				delusionState = delusionStateNext;
				delusionTarget = delusionTargetContainer;
				delusionStateNext = delusionStateNextContainer;
				scriptString = scriptStringContainer;
			} else {
				delusionState = delusionStateNext;
				delusionStateNext = DelusionState.DELUSION;
			}

			// Every return to GAME starts with no random sounds and a single DELUSION enemy with
			// black eyes.
			enemies.clear();
			randomSounds.clear();
			Enemy e = new Enemy(this, ran, tweenManager,
					Enemy.EnemyType.DELUSION);
			e.setEyeColor(Color.BLACK);
			enemies.add(e);

		} else if (delusionStateNext == DelusionState.DELUSION) {
			// Entry needs getInsanity() / 2 of at least 75, so an insanity of 150 or more, and no
			// delusion since the last ADVENTURE or SUICIDAL return. Otherwise nothing changes but
			// the darkness tween at the end.
			if (player.getInsanity() / 2f >= 75 && !wasInDelusion) {
				Timeline.createParallel().beginParallel()
						.push(Tween.to(assetLoader.bg2, 0, 0.5f).target(0))
						.push(Tween.to(assetLoader.layer1, 0, 0.5f).target(0))
						.push(Tween.to(assetLoader.layer2, 0, 0.5f).target(0))
						.push(Tween.to(assetLoader.layer3, 0, 0.5f).target(0))
						.push(Tween.to(assetLoader.tv_console, 0, 0.5f).target(0))
						.push(Tween.to(assetLoader.carpet, 0, 0.5f).target(0))
						.start(tweenManager);

				for (int i = 0; i < 3; i++) {
					Timeline.createParallel()
							.beginParallel()
							.push(Tween.to(assetLoader.tvs[i], 0, 0.5f).target(0))
							.start(tweenManager);
				}

				player.shiftPolygonColor(Color.YELLOW);
				player.switchFlashLight(true);
				delusionState = delusionStateNext;
				delusionStateNext = DelusionState.GAME;
				enemies.clear();
			}
		} else if (delusionStateNext == DelusionState.SCRIPT) {
			// Two steps of duration 2, to -225 and then -450, set how long SCRIPT lasts in update;
			// ADVENTURE and MILK also slide the room by -225.
			Timeline.createSequence().beginSequence()
					.push(Tween.to(scriptVector, 0, 2).target(-225, 0))
					.push(Tween.to(scriptVector, 0, 2).target(-450, 0))
					.start(tweenManager);
			switch (delusionTarget) {
			case ADVENTURE:
				tweenMoveRoomVector(-225);
				player.scriptAdventureTurnOn();
				delusionState = delusionStateNext;
				delusionStateNext = DelusionState.ADVENTURE;
				break;
			case SUICIDAL:
				player.scriptSuicidalTurnOn();
				delusionState = delusionStateNext;
				delusionStateNext = DelusionState.SUICIDAL;
				break;
			case MILK:
				tweenMoveRoomVector(-225);
				player.scriptMilkTurnOn();
				delusionState = delusionStateNext;
				delusionStateNext = DelusionState.MILK;
				break;
			}
			enemies.clear();
		} else if (delusionStateNext == DelusionState.ADVENTURE) {
			// The corridor needs 40 removals plus 20 per loop, so 60 at looped 1.
			limitCorridorsPassed = 40 + looped * 20;
			player.adventureStarted();
			delusionState = delusionStateNext;
			delusionStateNext = DelusionState.GAME;
		} else if (delusionStateNext == DelusionState.SUICIDAL) {
			// The window needs 15 times multiplier, truncated, so 18 at looped 2 (15 × 1.2).
			limitCorridorsPassed = (int) (15 * multiplier);
			delusionState = delusionStateNext;
			delusionStateNext = DelusionState.GAME;
		} else if (delusionStateNext == DelusionState.MILK) {
			// Milk lasts 25 plus 15 per loop, so 40 at looped 1. delusionTarget gets its saved
			// value back here already, before the exit to GAME restores it again.
			timeInMilkLimit = 25 + looped * 15;
			timeInMilk = 0;
			adventurePhaseCounter = 0;
			delusionState = delusionStateNext;
			player.adventureStarted();
			delusionStateNext = DelusionState.GAME;
			delusionTarget = delusionTargetContainer;
		}
		// Runs on every call, including a DELUSION request refused for low insanity.
		tweenDarknessAlpha(delusionState);
	}

	/**
	 * Shows the milk hint only when milk is available and the hint is not already moving; the hint
	 * timer then hides it through update.
	 */
	public void milkFirstPhase() {
		if (!tweenManager.containsTarget(milkHintVector) && milkReplenished) {
			Timeline.createParallel().beginParallel()
					.push(Tween.to(milkHintVector, 0, 0.5f).target(-225, 0))
					.start(tweenManager);
			milkHintGoAway.start();
			milkHintShowing = true;
		}
	}

	public void milkCancel() {
		// Hiding is skipped while the hint is still moving. milkHintShowing stays true, so update
		// tries again on a later frame.
		if (!tweenManager.containsTarget(milkHintVector)) {
			Timeline.createParallel().beginParallel()
					.push(Tween.to(milkHintVector, 0, 0.5f).target(0, 0))
					.start(tweenManager);
			milkHintShowing = false;
		}
	}

	/**
	 * Saves the target, next state and script text, then routes through SCRIPT with MILK as the
	 * target; the saved values return when MILK goes back to GAME.
	 */
	public void goForMilk() {
		if (milkReplenished) {
			milkCancel();
			delusionTargetContainer = delusionTarget;
			delusionStateNextContainer = delusionStateNext;
			delusionStateNext = DelusionState.SCRIPT;
			delusionTarget = DelusionTarget.MILK;
			scriptStringContainer = scriptString;
			scriptString = assetLoader.myBundle.get("wentForMilk");
			switchDelusionState();
		}
	}

	/**
	 * Counts the game for the interstitial and, if enabled, plays one random scream at volume
	 * 0.25. Outside record mode, it keeps the best time and submits the time multiplied by 1000
	 * and truncated, for example 12.3456 becomes 12345. The flush happens only on that non-record
	 * path.
	 */
	public void gameOver(String reason) {
		data.putInteger("gamesCounter", data.getInteger("gamesCounter") + 1);
		if (data.getBoolean("interstitial")) {
			actionResolver.loadInterstitial();
		}
		if (data.getBoolean("screams")) {
			screamPlayingNumber = ran.nextInt(assetLoader.screams.length);
			assetLoader.screams[screamPlayingNumber].play(0.25f);
		}

		if (!recordMode) {
			if (leaderboardTime > data.getFloat("highScore")) {
				data.putFloat("highScore", leaderboardTime);
			}
			actionResolver
					.submitScore((long) (leaderboardTime * 1000), ActionResolver.LEADERBOARD_SCORE);
			data.flush();
		}

		Timeline.createSequence().beginSequence()
				.push(Tween.to(assetLoader.fontGameOver, 0, 1).target(1))
				.start(tweenManager);
		System.out.println(reason);
		currentState = GameState.GAMEOVER;
	}

	public void addSound(Sound s) {
		randomSounds.add(s);
	}

	public GameScreen getScreen() {
		return screen;
	}

	public Random getRandom() {
		return ran;
	}

	public Player getPlayer() {
		return player;
	}

	public Vector2 getMilkHintVector() {
		return milkHintVector;
	}

	public GameState getGameState() {
		return currentState;
	}

	public DelusionState getDelusionState() {
		return delusionState;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemies;
	}

	public ArrayList<Sound> getRandomSounds() {
		return randomSounds;
	}

	public ArrayList<Milk> getMilk() {
		return milk;
	}

	public ArrayList<ArrayList<Sound>> getSounds() {
		return allSounds;
	}

	/**
	 * In record mode, reaching GAMEOVER stores the time as a per-mode high score for ADVENTURE,
	 * DELUSION, SUICIDAL or MILK; other modes store nothing but still flush.
	 */
	public void switchState(GameState newState) {

		if (newState == GameState.GAMEOVER) {
			if (recordMode) {
				switch (delusionState) {
				case ADVENTURE:
					if (leaderboardTime > data.getFloat("highScoreAdventure")) {
						data.putFloat("highScoreAdventure", leaderboardTime);
					}
					break;
				case DELUSION:
					if (leaderboardTime > data.getFloat("highScoreDelusion")) {
						data.putFloat("highScoreDelusion", leaderboardTime);
					}
					break;
				case SUICIDAL:
					if (leaderboardTime > data.getFloat("highScoreSuicidal")) {
						data.putFloat("highScoreSuicidal", leaderboardTime);
					}
					break;
				case MILK:
					if (leaderboardTime > data.getFloat("highScoreMilk")) {
						data.putFloat("highScoreMilk", leaderboardTime);
					}
					break;
				}
				data.flush();
			}
		}
		currentState = newState;
	}

	public String getScriptString() {
		return scriptString;
	}

	public Vector2 getScriptVector2() {
		return scriptVector;
	}

	public int getAdventureIndicators() {
		return adventureIndicators.size();
	}

	public ArrayList<Sound> getAdventureIndicatorsArray() {
		return adventureIndicators;
	}

	public boolean isGoOn() {
		return goOn;
	}

	public int getLoops() {
		return looped;
	}

	public void looped() {
		looped++;
	}

	/**
	 * Starts a fresh run and heads straight for DELUSION with a SUICIDAL target. recordMode is set
	 * after restart, so restart's reset to false does not undo it.
	 */
	public void shortcutDelusion(boolean b) {
		restart("shortcut");
		enemies.clear();
		delusionTarget = DelusionTarget.SUICIDAL;
		delusionState = DelusionState.GAME;
		delusionStateNext = DelusionState.DELUSION;
		scriptString = assetLoader.myBundle.get("suicidal");
		// This runs before switchDelusionState, whose DELUSION branch checks getInsanity().
		player.reduceInsanity(-150);
		switchDelusionState();
		player.shiftPolygonColor(Color.YELLOW, true);
		recordMode = b;
		tweenDarknessAlpha(delusionState);
	}

	/**
	 * Without record mode, restart has emptied the indicators, so the first five calls add
	 * indicators and the sixth switches to SCRIPT with a full row. With record mode it enters
	 * SUICIDAL directly.
	 */
	public void shortcutWindow(boolean b) {
		if (!b) {
			restart("shortcut");
			delusionTarget = DelusionTarget.SUICIDAL;
			delusionState = DelusionState.GAME;
			delusionStateNext = DelusionState.SCRIPT;
			scriptString = assetLoader.myBundle.get("suicidal");
			for (int i = 0; i < 6; i++) {
				addSoundIndicator();
			}
			player.shiftPolygonColor(Color.BLACK, true);
			recordMode = b;
		} else {
			restart("shortcut");
			enemies.clear();
			delusionTarget = DelusionTarget.SUICIDAL;
			delusionState = DelusionState.GAME;
			delusionStateNext = DelusionState.SUICIDAL;
			player.shiftPolygonColor(Color.BLACK, true);
			player.resetToWindow();
			recordMode = b;
			switchDelusionState();
		}
		tweenDarknessAlpha(delusionState);
	}

	/**
	 * Same pattern as shortcutWindow, but with a corridor target and ADVENTURE as the direct entry
	 * in record mode.
	 */
	public void shortcutCorridor(boolean b) {
		if (!b) {
			restart("shortcut");
			delusionTarget = DelusionTarget.ADVENTURE;
			delusionState = DelusionState.GAME;
			delusionStateNext = DelusionState.SCRIPT;
			scriptString = assetLoader.myBundle.get("corridor");
			for (int i = 0; i < 6; i++) {
				addSoundIndicator();
			}
			recordMode = b;
		} else {
			restart("shortcut");
			enemies.clear();
			delusionTarget = DelusionTarget.ADVENTURE;
			delusionState = DelusionState.GAME;
			delusionStateNext = DelusionState.ADVENTURE;
			player.resetToAdventure();
			recordMode = b;
			switchDelusionState();
		}
		tweenDarknessAlpha(delusionState);
	}

	/**
	 * Unlike the other shortcuts, it neither restarts nor calls switchDelusionState, so timeInMilk
	 * and timeInMilkLimit keep their current values.
	 */
	public void shortcutMilk(boolean b) {
		delusionState = DelusionState.MILK;
		player.resetToMilk();
		enemies.clear();
		recordMode = b;
		tweenDarknessAlpha(delusionState);
	}

	public HowToProgress getHowToState() {
		return howTo;
	}

	public void setHowToProgress(HowToProgress p) {
		howTo = p;
	}

	/**
	 * Submits to one leaderboard per episode mode, with the time multiplied by 1000; GAME and
	 * SCRIPT submit nothing.
	 */
	public void submitLeaderboardTime() {
		switch (delusionState) {
		case ADVENTURE:
			actionResolver.submitScore((long) (leaderboardTime * 1000), ActionResolver.LEADERBOARD_CORRIDOR);
			break;
		case DELUSION:
			actionResolver.submitScore((long) (leaderboardTime * 1000), ActionResolver.LEADERBOARD_DELUSION);
			break;
		case SUICIDAL:
			actionResolver.submitScore((long) (leaderboardTime * 1000), ActionResolver.LEADERBOARD_WINDOW);
			break;
		case MILK:
			actionResolver.submitScore((long) (leaderboardTime * 1000), ActionResolver.LEADERBOARD_MILK);
			break;
		}
	}

	public enum GameState {
		RUNNING, GAMEOVER
	}

	public enum DelusionState {
		GAME, DELUSION, SCRIPT, ADVENTURE, SUICIDAL, MILK
	}

	public enum DelusionTarget {
		ADVENTURE, SUICIDAL, MILK
	}

	public enum HowToProgress {
		SWYPE_UP, SWYPE_DOWN, DRINK_MILK, COLLECT_MILK, COLLECTING_MILK, PLAY_ARCADE, CLICK_TO_ENTER_DELUSION
	}

	public boolean getWasInDelusion() {
		return wasInDelusion;
	}

	public boolean isRecordMode() {
		return recordMode;
	}

	public String getTime() {
		// One decimal in the default locale, so 12.34 gives "12.3".
		return String.format("%.1f", leaderboardTime);
	}

	public double getTimeDouble() {
		return leaderboardTime;
	}

	public int getAdventurePhase() {
		return adventurePhaseCounter;
	}

	public Vector2 getMoveRoomVector() {
		return moveRoomVector;
	}

	/**
	 * Sliding back to 0 from an offset first asks the renderer to draw a layer with the shared
	 * Random. The slide itself has duration 1.
	 */
	public void tweenMoveRoomVector(float target) {
		if (target == 0 && moveRoomVector.x != 0) {
			screen.getRenderer().drawLayer(ran);
		}
		Timeline.createParallel().beginParallel()
				.push(Tween.to(moveRoomVector, 0, 1).target(target, 0))
				.start(tweenManager);
	}

	/**
	 * Kills running tweens on all four darkness targets so the new set does not compete with an
	 * unfinished one. Exactly one target is then tweened to 1: corridor for ADVENTURE, delusion
	 * for DELUSION and MILK, window for SUICIDAL, and game for GAME and SCRIPT.
	 */
	public void tweenDarknessAlpha(DelusionState delusion) {
		tweenManager.killTarget(assetLoader.darknessCorridor);
		tweenManager.killTarget(assetLoader.darknessDelusion);
		tweenManager.killTarget(assetLoader.darknessGame);
		tweenManager.killTarget(assetLoader.darknessWindow);

		switch (delusion) {
		case ADVENTURE:
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.darknessGame, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.darknessCorridor, 0, 0.5f)
							.target(1))
					.push(Tween.to(assetLoader.darknessDelusion, 0, 0.5f)
							.target(0))
					.push(Tween.to(assetLoader.darknessWindow, 0, 0.5f)
							.target(0)).start(tweenManager);
			break;
		case DELUSION:
		case MILK:
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.darknessGame, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.darknessCorridor, 0, 0.5f)
							.target(0))
					.push(Tween.to(assetLoader.darknessDelusion, 0, 0.5f)
							.target(1))
					.push(Tween.to(assetLoader.darknessWindow, 0, 0.5f)
							.target(0))
					.start(tweenManager);
			break;
		// The default label sits before SUICIDAL but catches only GAME and SCRIPT, because Java
		// matches case labels regardless of their order.
		default:
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.darknessGame, 0, 0.5f).target(1))
					.push(Tween.to(assetLoader.darknessCorridor, 0, 0.5f)
							.target(0))
					.push(Tween.to(assetLoader.darknessDelusion, 0, 0.5f)
							.target(0))
					.push(Tween.to(assetLoader.darknessWindow, 0, 0.5f)
							.target(0)).start(tweenManager);
			break;
		case SUICIDAL:
			Timeline.createParallel().beginParallel()
					.push(Tween.to(assetLoader.darknessGame, 0, 0.5f).target(0))
					.push(Tween.to(assetLoader.darknessCorridor, 0, 0.5f)
							.target(0))
					.push(Tween.to(assetLoader.darknessDelusion, 0, 0.5f)
							.target(0))
					.push(Tween.to(assetLoader.darknessWindow, 0, 0.5f)
							.target(1)).start(tweenManager);
			break;
		}

	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public void milkReplenished(boolean b) {
		milkReplenished = b;
	}

	public DelusionTarget getDelusionTarget() {
		return delusionTarget;
	}

}
