/*
 * Starts the game on the desktop LWJGL3 backend with the logging ad handler. config() holds the
 * title and window size, and the test harness also calls it before adding its preferences folder.
 */
package com.jalnetor.skateboygoal;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start. The window is 1000x600, the 800x480 view at 1.25.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		new Lwjgl3Application(new SkateBoyGoalGame(new AdsStandIn()), config());
	}

	static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("SkateBoyGoal");
		config.setWindowedMode(1000, 600);
		return config;
	}
}
