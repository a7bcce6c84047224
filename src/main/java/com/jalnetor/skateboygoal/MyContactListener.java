package com.jalnetor.skateboygoal;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

/**
 * Box2D contact callback that turns fixture pairs into flags and queued ball bodies. Bodies cannot
 * be destroyed inside a world step callback, so the game reads and acts on these afterwards.
 */
public class MyContactListener implements ContactListener{
	
	/**
	 * Nothing in this class removes bodies from this list; its reader must drain it.
	 */
	ArrayList<Body> ballDeletionList = new ArrayList<Body>();
	private boolean shipHitRightWall;
	private boolean newCircle;
	private boolean ballLost;
	private boolean goalFireWork;
	private boolean bounce;
	private boolean parrotFly;
	public boolean isShipHitRightWall() {
		return shipHitRightWall;
	}
	public void setShipHitRightWall(boolean shipHitRightWall) {
		this.shipHitRightWall = shipHitRightWall;
	}
	public boolean isParrotFly() {
		return parrotFly;
	}
	public void setParrotFly(boolean parrotFly) {
		this.parrotFly = parrotFly;
	}
	
	public boolean isBallLost() {
		return ballLost;
	}
	public void setBallLost(boolean ballLost) {
		this.ballLost = ballLost;
	}
	public boolean isGoalFireWork() {
		return goalFireWork;
	}
	public void setGoalFireWork(boolean goalFireWork) {
		this.goalFireWork = goalFireWork;
	}
	
	public boolean isNewCircle() {
		return newCircle;
	}
	public boolean isBounce() {
		return bounce;
	}
	
	
	public ArrayList<Body> getBallDeletionList() {
		return ballDeletionList;
	}
	public void setBallDeletionList(ArrayList<Body> ballDeletionList) {
		this.ballDeletionList = ballDeletionList;
	}
	@Override
	public void beginContact(Contact contact) {

		Fixture fa = contact.getFixtureA();
		Fixture fb = contact.getFixtureB();
		/**
		 * Check for collision between ship and the walls
		 * and sets shipHitRightWall to the appropriate wall
		 */
		if(fa.getUserData() == "Ship" && fb.getUserData() == "Right_Wall"||
				fa.getUserData() == "Right_Wall" && fb.getUserData() == "Ship")
		{
			// Stays true until the ship touches the left wall, so it records the last wall hit.
			shipHitRightWall = true;
		}
		if(fa.getUserData() == "Ship" && fb.getUserData() == "Left_Wall"||
				fa.getUserData() == "Left_Wall" && fb.getUserData() == "Ship")
		{
			shipHitRightWall = false;
		}
		/**
		 * Ground line and a ball
		 * Queue the ball for deletion
		 * and make new Ball
		 */
		if(fa.getUserData() == "Ground" && fb.getUserData() == "Ball"||
				fa.getUserData() == "Ball" && fb.getUserData() == "Ground")
		{
			// Fixture order in a contact is arbitrary, so pick whichever side carries "Ball".
			Body bd = fa.getUserData() == "Ball" ? fa.getBody() : fb.getBody();
			ballDeletionList.add(bd);
			newCircle = true;
			ballLost = true;
		}
		else {
			// Any other contact clears these, so they hold only until the next callback.
			newCircle = false;
			ballLost = false;
		}
		/**
		 * Goal and a ball
		 * Queue the ball for deletion
		 * and make new Ball
		 */
		if(fa.getUserData() == "Goal_Back" && fb.getUserData() == "Ball"||
				fa.getUserData() == "Ball" && fb.getUserData() == "Goal_Back")
		{
			// As with the ground, take the body from whichever fixture is the ball.
			Body bd = fa.getUserData() == "Ball" ? fa.getBody() : fb.getBody();
			ballDeletionList.add(bd);
			newCircle = true;
			goalFireWork = true;
		}
		else {
			goalFireWork = false;
		}
		/**
		 * Apply force when ball collides with helper guys
		 * 
		 */
		if(fa.getUserData() == "Helper_Guys" && fb.getUserData() == "Ball"||
				fa.getUserData() == "Ball" && fb.getUserData() == "Helper_Guys")
		{
			bounce = true;
			Body bd = fa.getUserData() == "Ball" ? fa.getBody() : fb.getBody();
			// Zeroing velocity first makes the kick the same whatever the incoming speed. The
			// force acts for one step only, since Box2D clears forces after each step. true wakes
			// a sleeping body.
			bd.setLinearVelocity(0, 0);
			 bd.applyForceToCenter(new Vector2(25, 99), true);
		}
		/**
		 * Apply force when ball collides with guy's head
		 * 
		 */
		if(fa.getUserData() == "Boy_Head" && fb.getUserData() == "Ball"||
				fb.getUserData() == "Boy_Head" && fa.getUserData() == "Ball")
		{
			bounce = true;
			//SetLinerVelocity is too set the current velocity to 0
			if(fa.getUserData() == "Ball")
			{
				Body bd = fa.getBody();
				bd.setLinearVelocity(0, 0);
				bd.applyForceToCenter(new Vector2(20, 95), true);
			}
			if(fb.getUserData() == "Ball")
			{
				Body bd = fb.getBody();
				bd.setLinearVelocity(0, 0);
				bd.applyForceToCenter(new Vector2(20, 95), true);
			}
		}
		/**
		 * if parrot collides with top of the guy's head
		 * push the parrot up
		 */
		if(fa.getUserData() == "Parrot" && fb.getUserData() == "Boy_Head" ||
				fa.getUserData() == "Boy_Head" && fb.getUserData() == "Parrot")
		{
			parrotFly = true;
			if(fa.getUserData() == "Parrot"){
				Body bd = fa.getBody();
				// The parrot gets a purely vertical push of (0, 100).
				bd.setLinearVelocity(0, 0);
				 bd.applyForceToCenter(new Vector2(0, 100), true);
			}else if(fb.getUserData() == "Parrot"){
				Body bd = fb.getBody();
				bd.setLinearVelocity(0, 0);
				 bd.applyForceToCenter(new Vector2(0, 100), true);
			}
			
		}
	}

	@Override
	public void endContact(Contact contact) {
		// Any contact ending clears these, whatever bodies were involved.
		newCircle = false;
		ballLost = false;
	}


	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		// Called before solving the contact
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		//Called after the Contact between the two fixtures is solved(The impulses and other has finished updating)
		
	}
 
}
