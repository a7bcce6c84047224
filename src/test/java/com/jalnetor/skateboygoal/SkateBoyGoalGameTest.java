/*
 * Checks that the started game opens on the Menu and that its ad handler has received one call,
 * showAds(true).
 */
package com.jalnetor.skateboygoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnetor.skateboygoal.Screens.Menu;

import java.util.Arrays;

import org.junit.Test;

public class SkateBoyGoalGameTest {

	@Test
	public void startsOnTheMenuAndAsksForAds() throws Exception {
		GameHarness.game();
		assertTrue(GameHarness.firstScreen instanceof Menu);
		assertEquals(Arrays.asList(true), GameHarness.adsCalls);
	}
}
