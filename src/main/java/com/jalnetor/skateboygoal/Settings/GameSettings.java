package com.jalnetor.skateboygoal.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Volume and score kept in libGDX Preferences, so they outlive the program. Every instance reads
 * the same stored values.
 */
public class GameSettings {

	private Preferences preferences = Gdx.app.getPreferences("SkateBoyGoal");

	public float getVolume() {
		return preferences.getFloat("volume", 1f);
	}
	public void setVolume(float volume) {
		preferences.putFloat("volume", volume);
		preferences.flush();
	}
	public int getScore() {
		return preferences.getInteger("score", 0);
	}
	public void setScore(int score) {
		preferences.putInteger("score", score);
		preferences.flush();
	}
}
