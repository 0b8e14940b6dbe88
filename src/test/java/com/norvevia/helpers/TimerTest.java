/*
 * Checks that a 50 ms Timer completes only once its time has passed, and that starting it again
 * makes it wait again.
 */
package com.norvevia.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimerTest {

	@Test
	public void completesOnlyAfterItsTimeAndAFreshStartWaitsAgain() throws InterruptedException {
		Timer timer = new Timer(50);
		timer.start();
		assertFalse(timer.hasCompleted());
		Thread.sleep(50);
		assertTrue(timer.hasCompleted());
		timer.start();
		assertFalse(timer.hasCompleted());
	}
}
