/*
 * Checks the back key in each screen state. Back leaves survival and the tutorial for the menu,
 * and leaves record play for the arcade screen and then for the menu. Only a back press on the
 * menu asks the application to exit, which the test verifies through a spy.
 */
package com.norvevia.helpers;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.norvevia.GameHarness;
import com.norvevia.screens.GameScreen.ScreenState;

import org.junit.Test;

public class BackKeyTest {

	@Test
	public void backLeavesPlayTutorialAndRecordPlayThenQuitsOnTheMenu() {
		GameHarness h = new GameHarness();
		Application app = spy(Gdx.app);
		// Installed before any back press, so every exit call the game makes reaches the spy.
		Gdx.app = app;

		h.survival();
		h.back();
		h.settle();
		assertEquals(ScreenState.MENU, h.screen.getState());

		h.tap(112, 331);
		h.settle();
		assertEquals(ScreenState.HOWTO, h.screen.getState());
		// the carton of the milk step does not stay on the floor
		h.world.howToStepFive();
		h.back();
		h.settle();
		assertEquals(ScreenState.MENU, h.screen.getState());
		assertEquals(0, h.world.getMilk().size());

		h.tap(112, 281);
		h.settle();
		// The corridor mode button: x 145 is 25 + 60 × 2.
		h.tap(145, 85);
		h.settle();
		assertEquals(ScreenState.PLAYING, h.screen.getState());
		h.back();
		h.settle();
		assertEquals(ScreenState.ARCADE, h.screen.getState());
		h.back();
		h.settle();
		assertEquals(ScreenState.MENU, h.screen.getState());
		verify(app, never()).exit();

		h.back();
		verify(app).exit();
	}
}
