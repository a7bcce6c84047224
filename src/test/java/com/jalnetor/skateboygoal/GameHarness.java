package com.jalnetor.skateboygoal;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program's own Game once in the LWJGL3 backend, as DesktopLauncher does (run under
 * xvfb-run), with preferences in a temporary folder, and runs test code on its render thread.
 */
public class GameHarness {

	public static final List<Boolean> adsCalls = new CopyOnWriteArrayList<Boolean>();
	public static File prefsDir;
	public static Screen firstScreen;
	private static SkateBoyGoalGame game;

	public static synchronized SkateBoyGoalGame game() throws Exception {
		if (game == null) {
			prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
			final SkateBoyGoalGame started = new SkateBoyGoalGame(show -> adsCalls.add(show));
			Thread thread = new Thread(() -> {
				Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
				config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
				new Lwjgl3Application(started, config);
			});
			thread.setDaemon(true);
			thread.start();
			for (int i = 0; i < 300 && started.getScreen() == null; i++) Thread.sleep(100);
			firstScreen = started.getScreen();
			game = started;
		}
		return game;
	}

	/** Runs the call between two frames on the render thread and hands back its result. */
	public static <T> T onRenderThread(Callable<T> call) throws Exception {
		game();
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(60, TimeUnit.SECONDS);
	}

	/** Lets the screen's actions finish, then presses and releases the visible button with this text. */
	public static void click(Screen screen, String text) {
		screen.render(1f);
		screen.render(1f);
		Stage stage = (Stage) Gdx.input.getInputProcessor();
		for (Actor actor : stage.getRoot().getChildren()) {
			if (!actor.isVisible() || !(actor instanceof Table)) continue;
			for (Actor cell : ((Table) actor).getChildren()) {
				if (cell instanceof TextButton && ((TextButton) cell).getText().toString().equals(text)) {
					Vector2 point = cell.localToStageCoordinates(new Vector2(cell.getWidth() / 2, cell.getHeight() / 2));
					stage.stageToScreenCoordinates(point);
					stage.touchDown((int) point.x, (int) point.y, 0, 0);
					stage.touchUp((int) point.x, (int) point.y, 0, 0);
					return;
				}
			}
		}
		throw new AssertionError("no visible button " + text);
	}

	/** Reads a private field of the screen under test. */
	public static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
