/*
 * Loads three particle effects from the internal effect folder once, at construction. Callers move
 * and start each effect on its own, while render draws all three every frame with the same batch
 * and delta, and dispose releases all three when the owner is finished with them.
 */
package com.jalnetor.skateboygoal.Effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.skateboygoal.GameVars;

public class GameEffects {
	
	private ParticleEffect particleEffectStars = new ParticleEffect();
	private ParticleEffect particleEffectBallLost = new ParticleEffect();
	private ParticleEffect particleEffectGoal = new ParticleEffect();
	/*
	 * *****************************
	 * Constructor
	 * *****************************
	 * */
	public GameEffects() {
		/*
		 * Star Effect
		 * */
		particleEffectStars.load(Gdx.files.internal("effect/star.p"),Gdx.files.internal("effect"));
		// Stars are scaled by WORLD_TO_BOX, which is 0.01. That is twice the 0.005 used for the
		// other two effects, so the star effect keeps double their relative size.
		particleEffectStars.scaleEffect(GameVars.WORLD_TO_BOX);
		/*
		 * Ball lost Effect
		 * */
		particleEffectBallLost.load(Gdx.files.internal("effect/balllost.p"), Gdx.files.internal("effect"));
		particleEffectBallLost.scaleEffect(0.005f);
		/*
		 * Goal Effect
		 * */
		particleEffectGoal.load(Gdx.files.internal("effect/goal.p"), Gdx.files.internal("effect"));
		particleEffectGoal.scaleEffect(0.005f);

	}
	public void render(SpriteBatch batch, float deltaTime){
		
		// draw both updates each effect by deltaTime and draws it, so render belongs once per
		// frame between the batch's begin and end.
		particleEffectStars.draw(batch,deltaTime);
		particleEffectGoal.draw(batch,deltaTime);
		particleEffectBallLost.draw(batch, deltaTime);
	}
	/*
	 * Start the effects
	 * */
	
	public void StartStars(){
		// Calling start again while the effect is still running restarts it from the beginning.
		particleEffectStars.start();
	}
	public void StartGoal(){
		particleEffectGoal.start();
	}
	public void StartLost(){
		particleEffectBallLost.start();
	}
	
	/*
	 * Change the postion of the effects
	 * */
	public void PositionStar(float x, float y){
		// setPosition moves every emitter of the effect, so call it before or during playback to
		// place where particles appear.
		particleEffectStars.setPosition(x, y);
	}
	public void PositionGoal(float x, float y){
		particleEffectGoal.setPosition(x, y);
	}
	public void PositionBallLost(float x, float y){
		particleEffectBallLost.setPosition(x, y);
	}
	
	/**
	 * After this none of the three effects may be drawn or started again.
	 */
	public void dispose(){
		particleEffectGoal.dispose();
		particleEffectBallLost.dispose();
		particleEffectStars.dispose();
	}
}
