/*
 * Checks the defaults and persistence of GameSettings. After the shared preferences are cleared,
 * volume reads 1 and score reads 0. Values set through one instance show up in a new one and also
 * in a Preferences object read straight from the harness's temporary folder.
 */
package com.jalnetor.skateboygoal.Settings;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.jalnetor.skateboygoal.GameHarness;

import java.io.File;

import org.junit.Test;

public class GameSettingsTest {

	@Test
	public void valuesPersistWithDefaultsBefore() throws Exception {
		GameHarness.onRenderThread(() -> {
			// Other tests write score and volume to these same preferences, so they are cleared
			// before the defaults are checked.
			Gdx.app.getPreferences("SkateBoyGoal").clear();
			GameSettings first = new GameSettings();
			assertEquals(1f, first.getVolume(), 0f);
			assertEquals(0, first.getScore());
			first.setVolume(0.4f);
			first.setScore(12);
			GameSettings second = new GameSettings();
			assertEquals(0.4f, second.getVolume(), 0f);
			assertEquals(12, second.getScore());
			// What a restart reads: the file on disk.
			Lwjgl3Preferences stored = new Lwjgl3Preferences(
					new Lwjgl3FileHandle(new File(GameHarness.prefsDir, "SkateBoyGoal"), Files.FileType.Absolute));
			assertEquals(0.4f, stored.getFloat("volume"), 0f);
			assertEquals(12, stored.getInteger("score"));
			return null;
		});
	}
}
