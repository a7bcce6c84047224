package com.jalnetor.skateboygoal;

import com.badlogic.gdx.Game;
import com.jalnetor.skateboygoal.Screens.Menu;

/**
 * The application listener the screens cast to when they change screens. It opens on the menu
 * built with the platform's request handler.
 */
public class SkateBoyGoalGame extends Game {

	private IActivityRequestHandler handler;

	public SkateBoyGoalGame(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		setScreen(new Menu(handler));
	}
}
