/*
 * Drives the real Menu inside the harness's running game. Each test shows a new Menu on the render
 * thread, clicks its buttons by their text, and then reads the visible Table's children or the
 * stored settings.
 */
package com.jalnetor.skateboygoal.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalnetor.skateboygoal.GameHarness;
import com.jalnetor.skateboygoal.Settings.GameSettings;
import com.jalnetor.skateboygoal.SkateBoyGoal;

import org.junit.Test;

public class MenuTest {

	/** Shows a new Menu the way the game screen returns to it. */
	private Menu showMenu() throws Exception {
		return GameHarness.onRenderThread(() -> {
			// Uses the no-argument constructor, as the game screen does when it goes back to the
			// menu.
			Menu menu = new Menu();
			GameHarness.game().setScreen(menu);
			return menu;
		});
	}

	/**
	 * The menu shows one table at a time, so the first visible Table is the current page.
	 */
	private Table visibleTable() {
		for (Actor actor : ((Stage) Gdx.input.getInputProcessor()).getActors()) {
			if (actor instanceof Table && actor.isVisible()) return (Table) actor;
		}
		throw new AssertionError("no table shown");
	}

	@Test
	public void scorePageShowsStoredScore() throws Exception {
		GameHarness.onRenderThread(() -> {
			// The score is stored in an earlier render-thread call, before the Menu is built, so
			// the score page can show 7.
			new GameSettings().setScore(7);
			return null;
		});
		Menu menu = showMenu();
		String shown = GameHarness.onRenderThread(() -> {
			GameHarness.click(menu, "Score");
			StringBuilder text = new StringBuilder();
			for (Actor actor : visibleTable().getChildren()) {
				if (actor instanceof Label) text.append(((Label) actor).getText()).append(' ');
			}
			GameHarness.click(menu, "Back");
			// After Back, the main table's child count is added to the text and should be 4.
			return text.append(visibleTable().getChildren().size).toString();
		});
		// The score page, then Back shows the four main buttons again.
		assertEquals("Score 7 4", shown);
	}

	@Test
	public void sliderStoresVolume() throws Exception {
		Menu menu = showMenu();
		float stored = GameHarness.onRenderThread(() -> {
			GameHarness.click(menu, "Settings");
			for (Actor actor : visibleTable().getChildren()) {
				// setValue fires the slider's change event, and the test expects that event to
				// store the volume.
				if (actor instanceof Slider) ((Slider) actor).setValue(0.3f);
			}
			// A new GameSettings reads the same shared preferences as the menu's own instance.
			return new GameSettings().getVolume();
		});
		assertEquals(0.3f, stored, 0.001f);
	}

	@Test
	public void playShowsTheGame() throws Exception {
		Menu menu = showMenu();
		boolean game = GameHarness.onRenderThread(() -> {
			GameHarness.click(menu, "Play");
			return GameHarness.game().getScreen() instanceof SkateBoyGoal;
		});
		assertTrue(game);
	}
}
