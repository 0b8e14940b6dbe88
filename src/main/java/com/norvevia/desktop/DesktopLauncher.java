/*
 * Starts the game in a desktop window on the LWJGL3 backend with the desktop action resolver. The
 * configuration must be complete before the application is built, because building it starts the
 * game.
 */
package com.norvevia.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norvevia.actionResolvers.ActionResolverDesktop;
import com.norvevia.dontscream.DontScream;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Don't Scream");
		// The 225x400 game view at twice its size.
		config.setWindowedMode(450, 800);
		new Lwjgl3Application(new DontScream(new ActionResolverDesktop()), config);
	}
}
