/*
 * Checks MyContactListener in a real Box2D world. Each test builds small bodies whose fixture user
 * data carries the names the listener matches on, steps the world, and then reads the listener's
 * flags, its deletion queue or the changed velocities.
 */
package com.jalnetor.skateboygoal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Before;
import org.junit.Test;

public class MyContactListenerTest {

	private World world;
	private MyContactListener listener;

	@Before
	public void setUp() {
		// Box2D's native code must be loaded before a World is made. The bounce test calls setUp
		// again for each part, so each part gets a fresh world and listener.
		Box2D.init();
		world = new World(new Vector2(0, -10), true);
		listener = new MyContactListener();
		world.setContactListener(listener);
	}

	private Body body(BodyDef.BodyType type, float x, float y, Shape shape, boolean sensor, String name) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.isSensor = sensor;
		fixture.density = 1;
		body.createFixture(fixture).setUserData(name);
		// Box2D copies the shape into the fixture, so the shape can be freed right after
		// createFixture.
		shape.dispose();
		return body;
	}

	private Shape box() {
		PolygonShape box = new PolygonShape();
		// Half sizes, so the box is 0.4 wide and 0.6 tall.
		box.setAsBox(0.2f, 0.3f);
		return box;
	}

	private Shape circle() {
		CircleShape circle = new CircleShape();
		circle.setRadius(0.2f);
		return circle;
	}

	private void step() {
		world.step(1 / 60f, 6, 2);
	}

	@Test
	public void shipRemembersTheLastWallItTouched() {
		Body ship = body(BodyDef.BodyType.DynamicBody, 5, 0, box(), true, "Ship");
		// Without gravity the sensor ship stays where it is put. At x 5 it spans 4.8 to 5.2, which
		// overlaps the right wall's 5.1 to 5.5.
		ship.setGravityScale(0);
		body(BodyDef.BodyType.StaticBody, 5.3f, 0, box(), false, "Right_Wall");
		body(BodyDef.BodyType.StaticBody, 0, 0, box(), false, "Left_Wall");
		step();
		assertTrue(listener.isShipHitRightWall());
		// At x 0.3 the ship spans 0.1 to 0.5, which overlaps only the left wall's 0.2 edge.
		ship.setTransform(0.3f, 0, 0);
		step();
		step();
		assertFalse(listener.isShipHitRightWall());
	}

	@Test
	public void groundQueuesTheBallAndAsksForANewOne() {
		body(BodyDef.BodyType.StaticBody, 0, 0, box(), false, "Ground");
		// The ball's bottom starts at 0.35, which is 0.05 above the ground's top, so it touches
		// within a few steps at 3 per second.
		Body ball = body(BodyDef.BodyType.DynamicBody, 0, 0.55f, circle(), false, "Ball");
		ball.setLinearVelocity(0, -3);
		for (int i = 0; i < 10 && !listener.isBallLost(); i++) step();
		assertTrue(listener.getBallDeletionList().contains(ball));
		assertTrue(listener.isNewCircle());
	}

	@Test
	public void headAndBodyBounceTheBallUpAndRight() {
		for (String part : new String[] {"Boy_Head", "Helper_Guys"}) {
			setUp();
			body(BodyDef.BodyType.StaticBody, 0, 0, part.equals("Boy_Head") ? circle() : box(), false, part);
			// Starting 0.1 to the right of the part's centre gives the contact a rightward side.
			Body ball = body(BodyDef.BodyType.DynamicBody, 0.1f, 0.55f, circle(), false, "Ball");
			ball.setLinearVelocity(0, -3);
			for (int i = 0; i < 10 && !listener.isBounce(); i++) step();
			assertTrue(part, listener.isBounce());
			assertTrue(part, ball.getLinearVelocity().x > 0 && ball.getLinearVelocity().y > 1);
		}
	}

	@Test
	public void headPushesTheParrotUp() {
		body(BodyDef.BodyType.StaticBody, 0, 0, circle(), false, "Boy_Head");
		// The two 0.2 circles are 0.39 apart, so they already overlap and the first step begins
		// the contact.
		Body parrot = body(BodyDef.BodyType.DynamicBody, 0, 0.39f, circle(), false, "Parrot");
		step();
		assertTrue(listener.isParrotFly());
		assertTrue(parrot.getLinearVelocity().y > 1);
	}
}
