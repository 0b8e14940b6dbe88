package com.norvevia.helpers;

import com.badlogic.gdx.utils.TimeUtils;

public class Timer {

	/**
	 * secsToWait is compared against elapsed milliseconds.
	 */
	private long start, stoppedAt, secsToWait;
	private boolean started, stopped;

	public Timer(long secsToWait) {
		this.secsToWait = secsToWait;
	}

	public void start() {
		start = TimeUtils.millis();
		started = true;
		stopped = false;
	}

	public boolean hasCompleted() {
		return elapsed() >= secsToWait ? true : false;
	}

	public void stop() {
		stoppedAt = TimeUtils.millis() - start;
		stopped = true;
	}

	private long elapsed() {
		return stopped ? stoppedAt : TimeUtils.millis() - start;
	}

	public void reStartAfterStop() {
		// Waits only the time left: 5000 to wait, stopped after 2000, restarts with 3000.
		secsToWait -= stoppedAt;
		start();
	}

	public float getPercentage() {
		float percentage = 1;
		long elapsed = elapsed();
		if(started) percentage = (float) elapsed / (float) secsToWait <= 1 ? (float) elapsed / (float) secsToWait : 1;
		else percentage = 0;
		return percentage;
	}
}
