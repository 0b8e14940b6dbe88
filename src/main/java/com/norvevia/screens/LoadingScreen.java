/*
 * Shows the loading screen until the asset manager finishes, then hands over to GameScreen. show
 * starts a sign-in if the stored flag says the user was signed in, or on a first launch. render
 * polls the asset manager each frame and, once loading is done, finalises the assets and switches
 * screens.
 */
package com.norvevia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.norvevia.actionResolvers.ActionResolver;
import com.norvevia.dontscream.DontScream;
import com.norvevia.helpers.AssetLoader;

public class LoadingScreen implements Screen {
	
	private Preferences data = Gdx.app.getPreferences("dataDS");
	
	private DontScream game;
	private ActionResolver actionResolver;
	private AssetLoader assetLoader;

	public LoadingScreen(DontScream game, ActionResolver actionResolver, AssetLoader assetLoader) {
		this.game = game;
		this.actionResolver = actionResolver;
		this.assetLoader = assetLoader;
	}

	@Override
	public void show() {
		// A missing key means a first launch, so sign-in is tried; after that it runs only if
		// GameScreen last recorded the user as signed in.
		if (data.getBoolean("gpSignedIn") || !data.contains("gpSignedIn")) {
			actionResolver.signIn();
		}
	}

	@Override
	public void render(float delta) {
		
		// once all assets are loaded, switch to the game screen
		if(assetLoader.manager.update()) {
			assetLoader.load();
			game.setScreen(new GameScreen(actionResolver, assetLoader));
		}
		
	}

	@Override
	public void resize(int width, int height) {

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

}
