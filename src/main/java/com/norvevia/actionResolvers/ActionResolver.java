/*
 * Declares the platform hooks the game calls for sign-in, leaderboards, achievements, ads, links
 * and sharing, so each platform supplies its own implementation; the five int constants are
 * leaderboard indices for submitScore's second argument.
 */
package com.norvevia.actionResolvers;

public interface ActionResolver {

	public int LEADERBOARD_SCORE = 0;
	public int LEADERBOARD_CORRIDOR = 1;
	public int LEADERBOARD_DELUSION = 2;
	public int LEADERBOARD_WINDOW = 3;
	public int LEADERBOARD_MILK = 4;
	public void signIn();
	public void signOut();
	public boolean isSignedIn();
	public void submitScore(long score, int leaderboard);
	public void showScores();
	public void showAchievements();
	public void unlockAchievement(String ID);
	public void incrementAchievement(String ID, int value);
	public boolean isAppInstalled(String packageName);
	public void openURL(String url);
	public void openFacebook();
	public void showAds(boolean show);
	public void showInterstitial();
	public void loadInterstitial();
	public void shareOnFacebook();
}
