/*
 * libGDX game entry point: create builds the shared sprite batch, queues assets, then hands
 * control to a loading screen; render forwards each frame to whichever screen is active.
 */
package com.norvevia.dontscream;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norvevia.actionResolvers.ActionResolver;
import com.norvevia.helpers.AssetLoader;
import com.norvevia.screens.LoadingScreen;

public class DontScream extends Game {

	private ActionResolver actionResolver;
	public static SpriteBatch batch;
	private AssetLoader assetLoader;
	
	public DontScream(ActionResolver actionResolver) {

		this.actionResolver = actionResolver;
	}
	
	@Override
	public void create() {
		
		batch = new SpriteBatch();
		assetLoader = new AssetLoader();
		// Queued before the LoadingScreen receives the loader, so the loads are already registered
		// when that screen starts.
		assetLoader.queue();
		setScreen(new LoadingScreen(this, actionResolver, assetLoader));
	}

	@Override
	public void render() {
		
		super.render();
	}

}
