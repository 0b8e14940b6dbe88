/*
 * Measures wall-clock milliseconds against a wait. stop freezes the elapsed time, and
 * reStartAfterStop shortens the wait by it: 5000 stopped at 2000 restarts with 3000.
 */
package com.norvevia.helpers;

import com.badlogic.gdx.utils.TimeUtils;

public class Timer {

	private long start, stoppedAt, millisToWait;
	private boolean started, stopped;

	public Timer(long millisToWait) {
		this.millisToWait = millisToWait;
	}

	public void start() {
		start = TimeUtils.millis();
		started = true;
		stopped = false;
	}

	public boolean hasCompleted() {
		return elapsed() >= millisToWait;
	}

	public void stop() {
		stoppedAt = TimeUtils.millis() - start;
		stopped = true;
	}

	private long elapsed() {
		return stopped ? stoppedAt : TimeUtils.millis() - start;
	}

	public void reStartAfterStop() {
		millisToWait -= stoppedAt;
		start();
	}

	public float getPercentage() {
		float percentage = 1;
		long elapsed = elapsed();
		// Clamped to 1, and 0 until start has been called.
		if(started) percentage = (float) elapsed / millisToWait <= 1 ? (float) elapsed / millisToWait : 1;
		else percentage = 0;
		return percentage;
	}
}
