/*
 * Walks the tutorial screen through its steps and checks the hint shown at each one. The step
 * helper lets two frames pass, then compares the world's tutorial progress and the renderer's
 * private hint text with the bundle entry for that step. The full walk first plays a survival game
 * with a milk trip, then enters the tutorial from the menu. A second test checks that setting a
 * hint fades the tutorial font in from alpha 0 and leaves another tween on the manager unmoved.
 */
package com.norvevia.game;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.norvevia.GameHarness;
import com.norvevia.game.GameWorld.DelusionState;
import com.norvevia.game.GameWorld.GameState;
import com.norvevia.game.GameWorld.HowToProgress;
import com.norvevia.objects.Milk;
import com.norvevia.screens.GameScreen.ScreenState;

import org.junit.Test;

public class HowToPlayTest {

	private GameHarness h;

	private void step(HowToProgress progress, String hintKey) {
		h.frames(2);
		assertEquals(progress, h.world.getHowToState());
		String hint = GameHarness.field(h.screen.getRenderer(), "howToHint");
		assertEquals(h.screen.assetLoader.myBundle.get(hintKey), hint);
	}

	/** A survival game whose milk trip takes the player elsewhere, then back to the menu. */
	private void gameWithMilkTrip() {
		h.survival();
		h.world.getPlayer().reduceInsanity(-150);
		// Drinks once, waits 10 s for milk to come back, drinks again, then taps the milk hint at
		// (130, 228) to start the trip.
		h.tap(112, 240);
		h.seconds(10.1f);
		h.tap(112, 240);
		h.seconds(0.6f);
		h.tap(130, 228);
		h.seconds(4.1f);
		assertEquals(DelusionState.MILK, h.world.getDelusionState());
		h.tap(40, 100);
		h.seconds(1);
		// Pushing insanity past 200 ends the game on the next frame.
		h.world.getPlayer().reduceInsanity(-200);
		h.frames(1);
		assertEquals(GameState.GAMEOVER, h.world.getGameState());
		h.tap(112, 200);
		h.settle();
	}

	@Test
	public void tutorialAfterAGameWalksThroughEveryStepBackToTheMenu() throws InterruptedException {
		h = new GameHarness();
		gameWithMilkTrip();
		// The how-to button on the menu.
		h.tap(112, 331);
		h.settle();
		assertEquals(ScreenState.HOWTO, h.screen.getState());
		step(HowToProgress.SWYPE_UP, "swype_up");

		h.swipe(112, 300, 0, -120);
		h.seconds(1);
		step(HowToProgress.SWYPE_DOWN, "swype_down");

		h.swipe(112, 150, 0, 120);
		// the turn back holds for 333 ms
		h.realSeconds(0.4f);
		step(HowToProgress.DRINK_MILK, "drink_milk");

		h.tap(112, 240);
		step(HowToProgress.COLLECT_MILK, "collect_milk");

		h.tap(112, 240);
		step(HowToProgress.COLLECTING_MILK, "arcadeMoveHint");

		Milk milk = h.world.getMilk().get(0);
		// Taps inside the carton's bounds, 5 right of and 10 below its corner.
		h.tap(milk.getBounds().x + 5, milk.getBounds().y + 10);
		h.seconds(1);
		step(HowToProgress.PLAY_ARCADE, "play_arcade");

		// Real time, since the move to the enter prompt waits on a Timer rather than on frames.
		h.realSeconds(4.1f);
		step(HowToProgress.CLICK_TO_ENTER_DELUSION, "click_to_enter");

		// Entering from the last step leads back to the menu.
		h.tap(100, 150);
		h.settle();
		assertEquals(ScreenState.MENU, h.screen.getState());
	}

	@Test
	public void aNewHintHidesTheOldOneAndStepsNoOtherTween() {
		h = new GameHarness();
		h.tap(112, 331);
		h.settle();
		Vector2 other = new Vector2();
		// An unrelated one-second tween on the same manager; it must still be at x 0 right after
		// setHowToHint.
		Tween.to(other, 0, 1).target(100, 0).start(h.world.getTweenManager());
		h.screen.getRenderer().setHowToHint(h.screen.assetLoader.myBundle.get("swype_down"));
		assertEquals(0, other.x, 0f);
		// Setting the hint restarts the font at alpha 0, and two seconds later it is fully shown.
		assertEquals(0, h.screen.assetLoader.fontHowTo.getColor().a, 0f);
		h.seconds(2);
		assertEquals(1, h.screen.assetLoader.fontHowTo.getColor().a, 0f);
	}
}
