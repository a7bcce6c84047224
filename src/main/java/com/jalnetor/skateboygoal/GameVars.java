/*
 * Constants shared across the game: pixel-to-physics scale factors, the fixed game size, and
 * collision category bits.
 */
package com.jalnetor.skateboygoal;

public class GameVars {
	public static final float PIX_TO_METER = 100f;
	
	//Game dimensions
	public static final float GAME_WIDTH = 800;
	public static final float GAME_HEIGHT = 480;
	
	/**
	 * This is the reciprocal of BOX_TO_WORLD: 250 times 0.01 gives 2.5, and 2.5 times 100 gives
	 * 250 again.
	 */
	public static final float WORLD_TO_BOX = 0.01f;
	public static final float BOX_TO_WORLD = 100f;
	public static final float PPM = 100.0f;
	
	public static final short BIT_GROUND = 2;
	public static final short BIT_BOX = 4 ;
	public static final short BIT_BALL = 8;
}
