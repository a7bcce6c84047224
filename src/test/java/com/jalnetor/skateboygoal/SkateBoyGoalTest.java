/*
 * Exercises the SkateBoyGoal game screen through the harness. play() resets the stored score,
 * shows a new screen on the render thread and renders one frame. It then hands the screen to a
 * test that drops balls, sets the clock or sends input, and that test checks the score, lives,
 * ball limit, textures, parrot image or screen change.
 */
package com.jalnetor.skateboygoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jalnetor.skateboygoal.Screens.Menu;
import com.jalnetor.skateboygoal.Settings.GameSettings;

import org.junit.Test;

public class SkateBoyGoalTest {

	/** Shows a new game screen, with the stored score at 0, and runs the call on it. */
	private <T> T play(final Screenplay<T> call) throws Exception {
		return GameHarness.onRenderThread(() -> {
			// All tests share one preferences file, so the score is reset and every test counts
			// goals from 0.
			new GameSettings().setScore(0);
			SkateBoyGoal screen = new SkateBoyGoal();
			GameHarness.game().setScreen(screen);
			screen.render(1 / 60f);
			return call.run(screen);
		});
	}

	interface Screenplay<T> {
		T run(SkateBoyGoal screen) throws Exception;
	}

	/** Drops a new ball at (x, y) and renders frames until it is gone, at most two seconds' worth. */
	private boolean dropUntilRemoved(SkateBoyGoal screen, float x, float y) {
		screen.AddBall();
		// AddBall appends, so the new ball is the last entry in ballList.
		Body ball = screen.ballList.get(screen.ballList.size() - 1);
		ball.setTransform(x, y, 0);
		ball.setLinearVelocity(0, -2);
		// 120 frames at 1/60 second each is two seconds. The loop stops early once the screen has
		// removed the ball.
		for (int frame = 0; frame < 120 && screen.ballList.contains(ball); frame++) {
			screen.render(1 / 60f);
		}
		return !screen.ballList.contains(ball);
	}

	@Test
	public void groundLosesBallAndGoalScoresIt() throws Exception {
		play(screen -> {
			int textures = Texture.getNumManagedTextures();
			// A ball dropped at x 4.5 falls onto the ground, is lost and leaves the score at 0. A
			// ball dropped at x 6.5 lands in the goal and raises the score to 1. Adding and
			// removing these balls must leave the count of managed textures unchanged.
			assertTrue(dropUntilRemoved(screen, 4.5f, 0.6f));
			assertEquals(0, screen.gameSettings.getScore());
			assertTrue(dropUntilRemoved(screen, 6.5f, 1f));
			assertEquals(1, screen.gameSettings.getScore());
			assertEquals(textures, Texture.getNumManagedTextures());
			return null;
		});
	}

	@Test
	public void dragAlongTheBottomOfA480PixelWindowSteersTheBoy() throws Exception {
		// An 800x480 window makes y 470 lie 10 pixels above the bottom edge. The finally block
		// puts back the 1000x600 launcher size for later tests.
		GameHarness.onRenderThread(() -> Gdx.graphics.setWindowedMode(800, 480));
		try {
			play(screen -> {
				Gdx.input.getInputProcessor().touchDragged(0, 470, 0);
				assertFalse((Boolean) GameHarness.field(screen, "MoveLeft"));
				return null;
			});
		} finally {
			GameHarness.onRenderThread(() -> Gdx.graphics.setWindowedMode(1000, 600));
		}
	}

	@Test
	public void clockAtZeroTakesLifeAndRestarts() throws Exception {
		play(screen -> {
			// With half a second left, one frame of 1/60 second is expected to run the clock out.
			// The clock then restarts at 90, the first life icon leaves the stage and the second
			// stays.
			screen.countTime = 0.5f;
			screen.render(1 / 60f);
			assertEquals(90f, screen.countTime, 0f);
			Stage stage = (Stage) GameHarness.field(screen, "stage");
			assertFalse(stage.getActors().contains(screen.lifeList.get(0), true));
			assertTrue(stage.getActors().contains(screen.lifeList.get(1), true));
			return null;
		});
	}

	@Test
	public void fiveGoalsRaiseBallLimit() throws Exception {
		play(screen -> {
			// The clock starts at 50, so the test can check that five goals set it back to 90 and
			// raise BallsCount to 2.
			screen.countTime = 50;
			for (int goal = 0; goal < 5; goal++) {
				assertTrue(dropUntilRemoved(screen, 6.5f, 1f));
			}
			assertEquals(5, screen.gameSettings.getScore());
			assertEquals(2, GameHarness.field(screen, "BallsCount"));
			assertEquals(90f, screen.countTime, 0f);
			return null;
		});
	}

	@Test
	public void threeLivesLostShowMenu() throws Exception {
		boolean menu = play(screen -> {
			// Each pass runs the clock out once, so three passes use up all three lives. The extra
			// frame afterwards lets the screen switch to the Menu.
			for (int life = 0; life < 3; life++) {
				screen.countTime = 0.5f;
				screen.render(1 / 60f);
			}
			screen.render(1 / 60f);
			return GameHarness.game().getScreen() instanceof Menu;
		});
		assertTrue(menu);
	}

	@Test
	public void qKeyShowsMenu() throws Exception {
		boolean menu = play(screen -> {
			// The key goes to the screen's input processor directly, just as a real key press
			// would.
			Gdx.input.getInputProcessor().keyDown(Input.Keys.Q);
			return GameHarness.game().getScreen() instanceof Menu;
		});
		assertTrue(menu);
	}

	private String parrotPage(SkateBoyGoal screen) {
		// Gives the file name of the texture behind the animation's first frame, which tells which
		// parrot image is in use.
		FileTextureData page = (FileTextureData) screen.animationParrot.getKeyFrame(0).getTexture().getTextureData();
		return page.getFileHandle().name();
	}

	@Test
	public void parrotTurnsOrangeUnderTwentySeconds() throws Exception {
		play(screen -> {
			// At 19 seconds, below 20, the parrot should use the orange image. Running the clock
			// out from 0.5 restarts it at 90, so the plain image comes back.
			screen.countTime = 19;
			screen.render(1 / 60f);
			assertEquals("parrot_orange.png", parrotPage(screen));
			screen.countTime = 0.5f;
			screen.render(1 / 60f);
			assertEquals("parrot.png", parrotPage(screen));
			return null;
		});
	}
}
