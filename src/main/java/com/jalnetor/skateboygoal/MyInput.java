package com.jalnetor.skateboygoal;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor with the one-argument scroll form; libGDX's scroll is passed on to it.
 */
public abstract class MyInput extends InputAdapter {

	public abstract boolean scrolled(int amount);

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return scrolled((int) amountY);
	}
}
