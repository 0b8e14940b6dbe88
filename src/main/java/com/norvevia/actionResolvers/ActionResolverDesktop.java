/*
 * Desktop implementation of ActionResolver: most calls only print a line to standard output,
 * isSignedIn and isAppInstalled always return false, and openURL and openFacebook pass a URI to
 * libGDX's Gdx.net to open.
 */
package com.norvevia.actionResolvers;

import com.badlogic.gdx.Gdx;

public class ActionResolverDesktop implements ActionResolver {

	@Override
	public void signIn() {
		System.out.println("DesktopGoogleServies: signIn()");
		
	}

	@Override
	public void signOut() {
		System.out.println("DesktopGoogleServies: signOut()");
		
	}

	@Override
	public boolean isSignedIn() {
		
		// Returns false unconditionally, since signIn only logs and keeps no sign-in state.
		return false;
	}

	@Override
	public void submitScore(long score, int leaderboard) {
		System.out.println("leaderboard: " + leaderboard + " score: " + score);
	}

	@Override
	public void showScores() {
		
		System.out.println("showScoresEasy");
	}

	@Override
	public void showAchievements() {
		
		System.out.println("showAchievements");
	}

	@Override
	public void unlockAchievement(String ID) {
		
		System.out.println("achievementUnlocked: " + ID);
		
	}

	@Override
	public void incrementAchievement(String ID, int value) {
		System.out.println("incrementing achievement by: " + value);
		
	}

	@Override
	public boolean isAppInstalled(String packageName) {
		
		// Reports false for every package name; no lookup is done on desktop.
		return false;
	}

	@Override
	public void openURL(String url) {
		
		// libGDX asks the host system to open the URI, usually in the default browser.
		Gdx.net.openURI(url);
		
	}
	
	@Override
	public void openFacebook() {
		
		Gdx.net.openURI("https://www.facebook.com/examplepage");
		
	}

	@Override
	public void showAds(boolean show) {
		
	}
	
	@Override
	public void showInterstitial() {
		
		System.out.println("showInterstitial");
		
	}
	
	@Override
	public void loadInterstitial() {
		
		System.out.println("loadInterstitial");
		
	}

	@Override
	public void shareOnFacebook() {
		
	}

	

}
