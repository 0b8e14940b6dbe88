/*
 * Stands in for the platform services in tests. Each call a test inspects appends a short text to
 * calls, in call order. Achievement calls record nothing, and isAppInstalled reports false. Tests
 * read calls whole, or use last to find the newest entry of one kind, such as the latest score.
 */
package com.norvevia;

import com.norvevia.actionResolvers.ActionResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the game asks of the services; signed-in follows signIn and signOut.
 */
public class RecordingResolver implements ActionResolver {

	/**
	 * Public and in call order, so a test can clear it or compare it whole.
	 */
	public final List<String> calls = new ArrayList<String>();
	public boolean signedIn;

	@Override
	public void signIn() {
		signedIn = true;
		calls.add("signIn");
	}

	@Override
	public void signOut() {
		signedIn = false;
		calls.add("signOut");
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public void submitScore(long score, int leaderboard) {
		// Recorded in the form "score <leaderboard> <score>" that the tests build to compare, for
		// example "score 0 10016".
		calls.add("score " + leaderboard + " " + score);
	}

	@Override
	public void showScores() {
		calls.add("showScores");
	}

	@Override
	public void showAchievements() {
	}

	@Override
	public void unlockAchievement(String ID) {
	}

	@Override
	public void incrementAchievement(String ID, int value) {
	}

	@Override
	public boolean isAppInstalled(String packageName) {
		return false;
	}

	@Override
	public void openURL(String url) {
		calls.add("url " + url);
	}

	@Override
	public void openFacebook() {
		calls.add("openFacebook");
	}

	@Override
	public void showAds(boolean show) {
		calls.add("showAds " + show);
	}

	@Override
	public void showInterstitial() {
		calls.add("showInterstitial");
	}

	@Override
	public void loadInterstitial() {
		calls.add("loadInterstitial");
	}

	@Override
	public void shareOnFacebook() {
		calls.add("shareOnFacebook");
	}

	/** The last recorded call that starts with the prefix, or null. */
	public String last(String prefix) {
		// Walks back from the newest entry, so a later match wins over an earlier one.
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i).startsWith(prefix))
				return calls.get(i);
		}
		// Reached when the list is empty or nothing matches.
		return null;
	}
}
