/*
 * Runs one round of a physics ball game as a libGDX Screen. show builds a Box2D world from the
 * object layers of a Tiled map, adds joints, a HUD stage, lights, key and touch input, animations
 * and music, and then creates the skateboarding boy. Each render steps the world and draws the
 * map, the light and the HUD. In one SpriteBatch pass it then spawns balls under the swinging
 * drum, applies the removals and flags queued by MyContactListener, and draws the sprite stored as
 * each body's user data. TimeLife then runs the 90-second life clock: five goals raise the ball
 * cap, and the third lost life opens the menu.
 */
package com.jalnetor.skateboygoal;

import box2dLight.Light;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.MotorJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.skateboygoal.Effects.GameEffects;
import com.jalnetor.skateboygoal.Screens.Menu;
import com.jalnetor.skateboygoal.Settings.GameSettings;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Nothing here is built until show runs, so every other method expects create, the GameEffects
 * construction and SkateBoy to have already run.
 */
public class SkateBoyGoal extends GameVars implements Screen {

	SpriteBatch batch;

	OrthographicCamera camMap;

	Body bodySkateBoy, bodyRightPole, bodyTree, bodyShip, bodyGoal, bodyDrum, bodyParrot, bodyPlane;
	private MyContactListener CL;

	GameEffects gameEffects;
	GameSettings gameSettings;

	private Stage stage;
	private Viewport viewport;
	World world;


	private TmxMapLoader mapLoader;
	private TiledMap map;
	private OrthogonalTiledMapRenderer tiledMapRenderer;
	private Skin skin;
	private TextureAtlas atlas;
	TextureAtlas textureAtlas;
	Box2DDebugRenderer renderer;

	Animation<TextureRegion> animation, animationParrot, animationShip, animationGoal;

	Sprite boxSprite, treeSprite, rightpoleSprite, planeSprite, goalSprite;
	Sprite drumSprite;
	Sprite ballSprite;
	Texture ballTexture;
	Sprite shipSprite, parrotSprite;

	private Label scoreLabel, timerLabel;

	private TextButton buttonLeft;
	private TextButton buttonRight;

	private int intScore, intLife;


	private Table tableScore, tableTimer;

	private Music music;
	private Music goalMusic, lifeMusic;

	private RayHandler rayHandler;
	private Image ball1;
	private Image ball2;
	private Image ball3;
	private int GoalLimite;
	private boolean isTouched;
	/**
	 * World-unit strips along the bottom: x 0.45–2.15 and 5.85–7.55, y 0.15–0.64. Their shared top
	 * edge matches the 0.64 limit used in touchDragged.
	 */
	Rectangle bleftBounds = new Rectangle(0.45F,0.15f,1.7f,0.49f);
	Rectangle brightBounds = new Rectangle(5.85F,0.15f,1.7f,0.49f);
	/**
	 * Reused buffers that render refills each frame with the world's bodies and joints.
	 */
	private Array<Body> tmpBodies = new Array<Body>();
	private Array<Joint> tmpJoints = new Array<Joint>();
	/**
	 * True while the green parrot atlas is loaded. TimeLife changes it, and parrotColor swaps the
	 * atlas to match.
	 */
	private boolean isParrotGreen = true;
	private boolean shipLeft;
	/**
	 * Set by drags and true when the finger is right of the boy. While the screen is touched, true
	 * pushes +50 on x and false pushes −50. True also mirrors the boy's sprite.
	 */
	private boolean MoveLeft = true;

	/**
	 * Builds everything except the boy and the effects. MapObjectsD needs the world and the loaded
	 * map, and the bodies it creates are the ones WorldJoints, AniUpdate and render use later.
	 */
	public void create() {


		gameSettings = new GameSettings();
		batch = new SpriteBatch();
		camMap = new OrthographicCamera();
		// camMap spans the game size divided by PPM, so the camera, map renderer, lights and
		// sprites all work in Box2D units. The stage below keeps pixel units.
		camMap.setToOrtho(false, GAME_WIDTH / PPM, GAME_HEIGHT / PPM);
		viewport = new FitViewport(GAME_WIDTH / PPM, GAME_HEIGHT / PPM, camMap);
		viewport.apply();
		// world
		world = new World(new Vector2(0, -10), true);
		// The listener queues balls for removal and sets the goal, lost-ball and ship flags that
		// AniUpdate and render read after each step.
		CL = new MyContactListener();
		world.setContactListener(CL);

		stage = new Stage(new FitViewport(GAME_WIDTH, GAME_HEIGHT));
		// map
		mapLoader = new TmxMapLoader();
		map = mapLoader.load("skateboymap.tmx");
		// Using WORLD_TO_BOX as the unit scale makes the tiles draw in the same units as camMap.
		tiledMapRenderer = new OrthogonalTiledMapRenderer(map, WORLD_TO_BOX);
		// body
		MapObjectsD();
		// images
		ball1 = new Image(new Texture(Gdx.files.internal("lifeball.png")));
		ball2 = new Image(new Texture(Gdx.files.internal("lifeball.png")));
		ball3 = new Image(new Texture(Gdx.files.internal("lifeball.png")));
		// These bounds are stage pixels, not world units.
		ball1.setBounds(105, 435, 30, 30);
		ball2.setBounds(130, 435, 25, 25);
		ball3.setBounds(150, 435, 20, 20);

		// TimeLife removes lifeList.get(intLife), so this order decides what goes first. The 30 px
		// ball1 goes with the first lost life and ball3 with the third.
		lifeList.add(ball1);
		lifeList.add(ball2);
		lifeList.add(ball3);
		ballTexture = new Texture("ball.png");


		// table, atlas, skin
		atlas = new TextureAtlas(Gdx.files.internal("ui/ui.pack"));
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"), atlas);

		// table

		tableScore = new Table(skin);
		tableTimer = new Table(skin);

		// 433 − 143 = 290, so the score table sits at (400, 290) in stage pixels.
		tableScore.setBounds(400, 433-143, 0, 0);
		tableTimer.setBounds(105, 470, 0, 0);



		scoreLabel = new Label("0", skin, "default-font", Color.WHITE);
		// Changing alpha on the actor's own colour leaves the label 70% opaque.
		scoreLabel.getColor().a = 0.7f;

		timerLabel = new Label("0", skin, "default-font", Color.YELLOW);
		timerLabel.getColor().a = 0.7f;
		timerLabel.setFontScale(0.15f);
		timerLabel.setRotation(45);

		// table contents

		tableScore.row();

		tableScore.add(scoreLabel).pad(10).fill();

		tableTimer.row();

		tableTimer.add(timerLabel).pad(0).width(10);


		stage.addActor(tableScore);
		stage.addActor(tableTimer);

		stage.addActor(ball1);
		stage.addActor(ball2);
		stage.addActor(ball3);

		// light
		rayHandler = new RayHandler(world);
		// Three blur passes soften the edges of the light over a dim grey ambient.
		rayHandler.setBlur(true);
		rayHandler.setBlurNum(3);
		rayHandler.setAmbientLight(new Color(0.1f, 0.1f, 0.1f, 0.9f));


		// Half the world width puts the light at x=4.0, whatever the window size.
		Light sun1 = new PointLight(rayHandler, 10, Color.YELLOW, 1f,
				camMap.viewportWidth / 2, 4.0f);
		// Ten rays with a 1 m reach. Marked static, so box2dlights does not recompute it every
		// frame.
		sun1.setStaticLight(true);



		// input
		Gdx.input.setCatchBackKey(true);

		// Every callback returns true except touchDragged and scrolled, which return false.
		Gdx.input.setInputProcessor(new MyInput() {

			@Override
			public boolean keyDown(int keycode) {

				// Back, Q and Z all end the game. This screen is disposed first, then the
				// menu replaces it.
				switch (keycode) {

				case Keys.BACK:
				case Keys.Q:
				case Keys.Z:

					// Nothing of this screen may be used after this call, and dispose expects the
					// sprites AniUpdate creates, so at least one frame must have been rendered.
					SkateBoyGoal.this.dispose();
					((Game) Gdx.app.getApplicationListener())
							.setScreen(new Menu());
					break;
				default:
					break;
				}

				return true;
			}

			@Override
			public boolean keyUp(int keycode) {
				return true;
			}

			@Override
			public boolean keyTyped(char character) {
				return true;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
									 int button) {
				// touchDown and touchUp only toggle isTouched. The steady push itself is applied
				// every frame in AniUpdate while the finger stays down.
				isTouched = true;
				return true;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
								   int button) {
				isTouched = false;
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
					// unproject turns screen pixels into world units through camMap's FitViewport,
					// letterbox offsets included.
					Vector3 vec = new Vector3(screenX, screenY, 0);
					viewport.unproject(vec);
					System.out.println("VECTOR-M-Move X "+vec.x * PPM + " Y " + vec.y * PPM);
					System.out.println("Screen-POS-boy-  " + bodySkateBoy.getPosition().x * PPM);
					// f is the horizontal gap between the finger and the boy, scaled back up by
					// PPM. Its sign picks the direction and its size is the force applied, so a
					// farther drag pushes harder.
					float f = ((vec.x * PPM) - (bodySkateBoy.getPosition().x * PPM));
					System.out.println("Force-  " + f);
					// Only drags in the bottom 0.64 m of the world, the band of bleftBounds and
					// brightBounds, steer the boy.
					if (vec.y <= 0.64f) {
						if (f > 0) {

							MoveLeft = true;
						} else {
							MoveLeft = false;
						}
						// This one-off force adds to the ±50 push that AniUpdate keeps applying
						// while the finger is held.
						bodySkateBoy.applyForceToCenter(f, 0, true);
					}
					return false;
				}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				return true;
			}

			@Override
			public boolean scrolled(int amount) {
				return false;
			}
		});

		// debugview
		renderer = new Box2DDebugRenderer();


		// textureAtlas is reassigned for each pack, so after this block it refers only to
		// goal.pack. Each animation keeps its own regions.
		textureAtlas = new TextureAtlas(Gdx.files.internal("boy.pack"));
		// At 0.05 s a frame the animation plays 20 frames a second. The goal animation, at 0.07 s,
		// plays about 14.
		animation = new Animation(0.05f, textureAtlas.getRegions());

		textureAtlas = new TextureAtlas(Gdx.files.internal("parrot.pack"));
		animationParrot = new Animation(0.05f, textureAtlas.getRegions());


		textureAtlas = new TextureAtlas(Gdx.files.internal("ship.pack"));
		animationShip = new Animation(0.05f, textureAtlas.getRegions());

		textureAtlas = new TextureAtlas(Gdx.files.internal("goal.pack"));
		animationGoal = new Animation(0.07f, textureAtlas.getRegions());
		// sound
		music = Gdx.audio.newMusic(Gdx.files.internal("sound/Game_Sound3.MP3"));
		// All three tracks take the volume stored in GameSettings when the screen is created.
		music.setVolume(gameSettings.getVolume());

		goalMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/Goal_Music.MP3"));
		goalMusic.setVolume(gameSettings.getVolume());
		goalMusic.setLooping(false);

		lifeMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/Life.MP3"));
		lifeMusic.setVolume(gameSettings.getVolume());

		// The later call wins, so the background track loops.
		music.setLooping(false);
		music.setLooping(true);
		music.play();
	}

//map objects
	public void MapObjectsD() {
		// fDef, fDefSensor and mbdef are shared by every loop and never reset. Each loop therefore
		// inherits any field that earlier loops set, and the comments below note where that
		// matters.
		Shape bShape;
		FixtureDef fDef, fDefSensor;
		fDef = new FixtureDef();
		fDefSensor = new FixtureDef();
		BodyDef mbdef = new BodyDef();
		PolygonShape polygonShape = new PolygonShape();

		// Placeholder so that the first loop can call bShape.dispose() like the later ones. Each
		// chain loop frees the previous chain before building its own.
		bShape = new Shape() {
			@Override
			public Type getType() {
				return null;
			}
		};
		// The three chain loops run before any loop sets mbdef.position, so their bodies sit at
		// the origin. This matters because createPolyline returns absolute world vertices; run
		// later, the chains would shift by the last rectangle's centre.
		for (MapObject object : map.getLayers().get(6).getObjects()
				.getByType(PolylineMapObject.class)) {
			mbdef.type = BodyDef.BodyType.StaticBody;
			Body mBody = world.createBody(mbdef);
			bShape.dispose();
			bShape = createPolyline((PolylineMapObject) object);
			// fDefSensor.isSensor is still false here, since only the later Goal_Front loop sets
			// it, so Goal_Back is a solid chain.
			fDefSensor.shape = bShape;
			// BIT_GROUND marks static scenery. Its mask lets it collide with the boy (BIT_BOX) and
			// with BIT_BALL bodies such as balls.
			fDefSensor.filter.categoryBits = BIT_GROUND;
			fDefSensor.filter.maskBits = BIT_BOX | BIT_BALL;
			// Box2D copies the shape into the fixture, which is why the next iteration can dispose
			// bShape right away.
			mBody.createFixture(fDefSensor).setUserData("Goal_Back");
		}
		for (MapObject object : map.getLayers().get(3).getObjects()
				.getByType(PolylineMapObject.class)) {
			mbdef.type = BodyDef.BodyType.StaticBody;
			Body mBody = world.createBody(mbdef);
			bShape.dispose();
			bShape = createPolyline((PolylineMapObject) object);
			fDef.shape = bShape;
			fDef.filter.categoryBits = BIT_GROUND;
			fDef.filter.maskBits = BIT_BOX | BIT_BALL;
			mBody.createFixture(fDef).setUserData("Right_Wall");

		}
		for (MapObject object : map.getLayers().get(4).getObjects()
				.getByType(PolylineMapObject.class)) {
			mbdef.type = BodyDef.BodyType.StaticBody;
			Body mBody = world.createBody(mbdef);
			bShape.dispose();
			bShape = createPolyline((PolylineMapObject) object);
			fDefSensor.shape = bShape;
			// fDefSensor stays a sensor from here until the parrot loop resets it.
			fDefSensor.isSensor = true;
			fDefSensor.filter.categoryBits = BIT_GROUND;
			fDefSensor.filter.maskBits = BIT_BOX | BIT_BALL;
			mBody.createFixture(fDefSensor).setUserData("Goal_Front");
		}
		for (MapObject object : map.getLayers().get(1).getObjects()
				.getByType(RectangleMapObject.class)) {
			// A Tiled rectangle gives its bottom-left corner and size in map pixels, while a Box2D
			// box is placed by its centre and built from half extents.
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.StaticBody;
			// For a 128×64 rectangle at (64, 32), the centre is (128, 64) pixels, each divided by
			// PPM. setAsBox then gets half extents of 64 and 32 pixels over PPM.
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			Body mBody = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			fDef.filter.categoryBits = BIT_GROUND;
			fDef.filter.maskBits = BIT_BOX | BIT_BALL;
			// Fixture user data strings tag what was hit. Body user data stays null, so render
			// draws nothing for the ground and the walls.
			mBody.createFixture(fDef).setUserData("Ground");
		}
		for (MapObject object : map.getLayers().get(2).getObjects()
				.getByType(RectangleMapObject.class)) {
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.StaticBody;
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			Body mBody = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			fDef.filter.categoryBits = BIT_GROUND;
			fDef.filter.maskBits = BIT_BOX | BIT_BALL;
			mBody.createFixture(fDef).setUserData("Left_Wall");
		}

		for (MapObject object : map.getLayers().get(5).getObjects()
				.getByType(RectangleMapObject.class)) {
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.DynamicBody;
			// This fixedRotation stays true in mbdef for the parrot and the ship as well, until
			// the plane loop turns it off.
			mbdef.fixedRotation = true;
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			// If a layer has several objects, bodyDrum keeps only the last one, and likewise for
			// the parrot, ship, tree, pole, plane and goal. The joints and render use that body.
			bodyDrum = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			fDef.density = 2f;
			fDef.friction = 0.5f;
			// Restitution 1 sends the drum back with its full speed after a contact.
			fDef.restitution = 1.0f;
			fDef.filter.categoryBits = BIT_GROUND;
			fDef.filter.maskBits = BIT_BOX | BIT_BALL;
			bodyDrum.createFixture(fDef).setUserData("Drum");

			// The sprite size is fixed in world units rather than taken from the rectangle. render
			// draws the body's user data sprite centred on the body.
			drumSprite = new Sprite(new Texture("drum.png"));
			drumSprite.setSize(0.69f, 0.71f);
			drumSprite
					.setOrigin(drumSprite.getWidth() / 2, drumSprite.getHeight() / 2);
			bodyDrum.setUserData(drumSprite);
		}

		for (MapObject object : map.getLayers().get(7).getObjects()
				.getByType(EllipseMapObject.class)) {
			Ellipse circle = ((EllipseMapObject) object).getEllipse();
			CircleShape circleShape = new CircleShape();
			mbdef.position.set((circle.x / PPM) + ((circle.width / 2) / PPM),
					(circle.y / PPM) + ((circle.height / 2) / PPM));
			mbdef.type = BodyDef.BodyType.DynamicBody;
			mbdef.fixedRotation = true;
			bodyParrot = world.createBody(mbdef);
			// The radius comes from the ellipse width only, so a non-circular ellipse becomes a
			// circle as wide as the ellipse.
			circleShape.setRadius((circle.width / 2) / PPM);
			fDefSensor.shape = circleShape;
			// Reset here because the Goal_Front loop left fDefSensor as a sensor.
			fDefSensor.isSensor = false;
			fDefSensor.density = 5f;
			fDefSensor.friction = 1f;
			fDefSensor.restitution = 0.5f;
			fDefSensor.filter.categoryBits = BIT_BALL;
			// The parrot (BIT_BALL) masks only the boy (BIT_BOX), so it passes through scenery and
			// balls.
			fDefSensor.filter.maskBits = BIT_BOX;
			// The parrot gets no sprite here. AniUpdate attaches a fresh animated sprite every
			// frame.
			bodyParrot.createFixture(fDefSensor).setUserData("Parrot");

			circleShape.dispose();

		}

		for (MapObject object : map.getLayers().get(8).getObjects()
				.getByType(RectangleMapObject.class)) {
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.DynamicBody;
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			bodyShip = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			// As a sensor, the ship reports contacts with scenery and the boy but
			// does not push them.
			fDef.isSensor = true;
			// The ship also inherits fixedRotation true through mbdef. Its sprite, like the
			// parrot's, comes from AniUpdate.
			fDef.filter.categoryBits = BIT_BALL;
			fDef.filter.maskBits = BIT_GROUND | BIT_BOX;
			fDef.density = 15f;
			fDef.friction = 0.5f;
			fDef.restitution = 1.0f;
			bodyShip.createFixture(fDef).setUserData("Ship");

		}
		for (MapObject object : map.getLayers().get(9).getObjects()
				.getByType(RectangleMapObject.class)) {
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.StaticBody;
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			bodyTree = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			// The tree keeps density 15, friction 0.5 and restitution 1 from the ship loop. None
			// of these affect a static sensor.
			fDef.isSensor = true;
			fDef.filter.categoryBits = BIT_GROUND;
			fDef.filter.maskBits = BIT_BOX | BIT_BALL;
			bodyTree.createFixture(fDef).setUserData("Tree");

			treeSprite = new Sprite(new Texture("tree.png"));
			treeSprite.setSize(3.05f, 3.61f);
			treeSprite.setOrigin((rect.x / 2) / PPM, (rect.y / 2) / PPM);
			bodyTree.setUserData(treeSprite);
		}

		for (MapObject object : map.getLayers().get(10).getObjects()
				.getByType(RectangleMapObject.class)) {
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.StaticBody;
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			// All four joints in WorldJoints anchor to this static body, so its layer must contain
			// an object.
			bodyRightPole = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			fDef.isSensor = true;
			fDef.filter.categoryBits = BIT_BALL;
			fDef.filter.maskBits = BIT_GROUND | BIT_BOX;
			bodyRightPole.createFixture(fDef).setUserData("Right_Pole");

			rightpoleSprite = new Sprite(new Texture("right_pole.png"));
			rightpoleSprite.setSize(0.53f, 4.39f);
			rightpoleSprite.setOrigin((rect.x / 2) / PPM, (rect.y / 2) / PPM);
			bodyRightPole.setUserData(rightpoleSprite);
		}

		for (MapObject object : map.getLayers().get(11).getObjects()
				.getByType(EllipseMapObject.class)) {
			Ellipse circle = ((EllipseMapObject) object).getEllipse();
			CircleShape circleShape = new CircleShape();
			mbdef.position.set((circle.x / PPM) + ((circle.width / 2) / PPM),
					(circle.y / PPM) + ((circle.height / 2) / PPM));
			mbdef.type = BodyDef.BodyType.DynamicBody;
			// The plane is the only dynamic map body allowed to rotate. Its revolute joint can
			// therefore turn it, and render copies that angle onto the sprite.
			mbdef.fixedRotation = false;
			bodyPlane = world.createBody(mbdef);
			circleShape.setRadius((circle.width / 2) / PPM);
			fDefSensor.shape = circleShape;
			fDefSensor.isSensor = false;
			fDefSensor.density = 5f;
			fDefSensor.friction = 1f;
			fDefSensor.restitution = 0.5f;
			fDefSensor.filter.categoryBits = BIT_BALL;
			fDefSensor.filter.maskBits = BIT_BOX;
			bodyPlane.createFixture(fDefSensor).setUserData("Plane");

			circleShape.dispose();
			planeSprite = new Sprite(new Texture("plane.png"));
			planeSprite.setSize(0.6f, 0.34f);
			planeSprite.setOrigin(planeSprite.getWidth() / 2,planeSprite.getHeight() / 2	);
			bodyPlane.setUserData(planeSprite);

			// Flipping both axes looks like a half turn. The centred origin makes the sprite
			// rotate about its middle.
			planeSprite.flip(true,true);


		}
		for (MapObject object : map.getLayers().get(12).getObjects()
				.getByType(RectangleMapObject.class)) {
			Rectangle rect = ((RectangleMapObject) object).getRectangle();
			mbdef.type = BodyDef.BodyType.StaticBody;
			mbdef.position.set((rect.getX() / PPM)
					+ ((rect.getWidth() / 2) / PPM), (rect.getY() / PPM)
					+ ((rect.getHeight() / 2) / PPM));
			bodyGoal = world.createBody(mbdef);
			polygonShape.setAsBox((rect.getWidth() / 2) / PPM,
					(rect.getHeight() / 2) / PPM);
			fDef.shape = polygonShape;
			// Goal_Help takes every other fDef field as the pole loop left it: sensor, BIT_BALL,
			// mask BIT_GROUND | BIT_BOX.
			bodyGoal.createFixture(fDef).setUserData("Goal_Help");
		}
		// Frees the last chain and the shared box shape; the fixtures already hold copies.
		bShape.dispose();
		polygonShape.dispose();

		// The joints use bodyShip, bodyRightPole, bodyParrot, bodyPlane and bodyDrum, so this call
		// must stay after every loop.
		WorldJoints();

	}

//world joints

	private void WorldJoints(){
		// Uses the default axis (1, 0), so the ship slides horizontally relative to the pole
		// within a translation of −0.2 to 7.2 m. render sets the motor to +0.2 or −0.2 m/s each
		// frame from the listener's ship flag.
		PrismaticJointDef prismaticJointDef = new PrismaticJointDef();
		prismaticJointDef.bodyA = bodyShip;
		prismaticJointDef.bodyB = bodyRightPole;
		prismaticJointDef.localAnchorA.set(new Vector2(0,0));
		prismaticJointDef.localAnchorB.set(new Vector2(-0.2f,-0.2f));
		prismaticJointDef.collideConnected = false;
		prismaticJointDef.enableMotor = true;
		prismaticJointDef.motorSpeed = -0.2f;
		// Caps the force the motor may use to hold its speed at 5 N.
		prismaticJointDef.maxMotorForce = 5.0f;
		prismaticJointDef.enableLimit = true;
		prismaticJointDef.lowerTranslation = -0.2f;
		prismaticJointDef.upperTranslation = 7.2f;
	    world.createJoint(prismaticJointDef);
		MotorJointDef motorJointDef = new MotorJointDef();
		// 2 rad is about 114.6°.
		motorJointDef.angularOffset = 2.0f;
		motorJointDef.collideConnected = false;
		motorJointDef.correctionFactor = 0.1f;
		motorJointDef.maxForce = 6.0f;
		motorJointDef.maxTorque = 2.0f;
		// initialize takes the current offset between parrot and pole as the target. The joint
		// then pulls the parrot back toward that offset, correcting 10% of the error per step with
		// at most 6 N and 2 N·m.
		motorJointDef.initialize(bodyParrot,bodyRightPole);
		world.createJoint(motorJointDef);

		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.bodyB = bodyPlane;
		revoluteJointDef.bodyA = bodyRightPole;
		// The pivot is 10.2 m above the pole's centre. The plane's anchor at (−2, −10) puts its
		// centre about √(2² + 10²) ≈ 10.2 m from the pivot. The motor's −0.09 rad/s turns it
		// clockwise, one lap in about 70 s.
		revoluteJointDef.localAnchorA.set(new Vector2(0,10.2f));
		revoluteJointDef.localAnchorB.set(new Vector2(-2.0f,-10.0f));
		revoluteJointDef.collideConnected = false;
		revoluteJointDef.enableMotor = true;
		revoluteJointDef.maxMotorTorque = 50.0f;
		revoluteJointDef.motorSpeed = -0.09f;
		world.createJoint(revoluteJointDef);

		DistanceJointDef distanceJointDef = new DistanceJointDef();
		distanceJointDef.bodyA = bodyDrum;
		distanceJointDef.bodyB = bodyRightPole;
		distanceJointDef.localAnchorA.set(new Vector2(0,0));
		// The drum hangs from a point 7.1 m left of and 3.5 m above the pole's centre, on a 1 m
		// springy link at 5 Hz with damping 0.5, so it swings and bobs there. AddBall reads its
		// position.
		distanceJointDef.localAnchorB.set(new Vector2(-7.1f,3.5f));
		distanceJointDef.dampingRatio = 0.5f;
		distanceJointDef.frequencyHz = 5.0f;
		distanceJointDef.length = 1.0f;
		distanceJointDef.collideConnected = false;
		world.createJoint(distanceJointDef);

	}

	/**
	 * Converts a Tiled polyline into a Box2D chain in world units. getTransformedVertices returns
	 * x,y pairs with the object's position applied, so [32, 64, 96, 64] becomes the vertices
	 * (32/PPM, 64/PPM) and (96/PPM, 64/PPM). The caller owns the returned shape and disposes it.
	 */
	private static ChainShape createPolyline(PolylineMapObject polyline) {
		float[] vertices = polyline.getPolyline().getTransformedVertices();
		Vector2[] worldVertices = new Vector2[vertices.length / 2];
		for (int i = 0; i < worldVertices.length; i++) {
			worldVertices[i] = new Vector2(vertices[i * 2] / PPM,
					vertices[i * 2 + 1] / PPM);
		}
		ChainShape cs = new ChainShape();
		cs.createChain(worldVertices);
		return cs;

	}

	/**
	 * Spawns one ball unless the drum has swung above y 5.2 or left of x 0.5. In that case nothing
	 * is made, and render tries again at its next spawn tick. Gravity scale 0.1 makes the ball
	 * fall slowly, and restitution 1 keeps it bouncing. Each ball joins ballList, which render
	 * counts against BallsCount.
	 */
	public void AddBall() {



		if (bodyDrum.getPosition().y > 5.2) {
			return;
		} else if (bodyDrum.getPosition().x < 0.5f) {
			return;
		} else {

			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			// The ball appears 0.3 m below the drum's centre.
			bodyDef.position.set(bodyDrum.getPosition().x, bodyDrum.getPosition().y  - 0.3f);
			Body bodyBall = world.createBody(bodyDef);
			bodyBall.setGravityScale(0.1f);
			CircleShape circle = new CircleShape();
			circle.setRadius(0.18f);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = circle;
			fixtureDef.density = 5f;
			fixtureDef.friction = 0.5f;
			fixtureDef.restitution = 1f;
			fixtureDef.filter.categoryBits = BIT_BALL;
			// Balls (BIT_BALL) collide with scenery and the boy but not with each
			// other, nor with the parrot, ship or plane.
			fixtureDef.filter.maskBits = BIT_GROUND | BIT_BOX;

			bodyBall.createFixture(fixtureDef).setUserData("Ball");

			// Every ball sprite shares ballTexture, so dispose frees that one texture rather than
			// one per ball.
			ballSprite = new Sprite(ballTexture);
			ballSprite.setSize(0.32f, 0.32f);
			ballSprite.setOrigin(ballSprite.getWidth() / 2,
					ballSprite.getHeight() / 2);

			bodyBall.setUserData(ballSprite);
			circle.dispose();

			ballList.add(bodyBall);
		}
	}

	/**
	 * Builds the boy as one dynamic body at (1.0, 1.5) with a head circle, a 0.32 × 0.8 m torso
	 * and a 0.9 × 0.08 m board centred 0.4 m down. The masses come to about 0.23 + 2.18 + 0.18 ≈
	 * 2.58 kg, so the held 50 N push gives roughly 19 m/s² before friction.
	 */
	public void SkateBoy() {

		// skate
		BodyDef bodyDefBB = new BodyDef();
		bodyDefBB.type = BodyDef.BodyType.DynamicBody;
		bodyDefBB.position.set(1.0f, 1.5f);
		bodySkateBoy = world.createBody(bodyDefBB);

		// head

		BodyDef bodyDefHead = new BodyDef();
		bodyDefHead.type = BodyDef.BodyType.DynamicBody;

		CircleShape shapeHead = new CircleShape();
		shapeHead.setRadius(0.22f);
		// With its centre 0.64 m up and radius 0.22, the head's bottom is at 0.42, just above the
		// torso top at 0.4.
		shapeHead.setPosition(new Vector2(0.009999998f, 0.64f));

		FixtureDef fixtureDefHead = new FixtureDef();
		fixtureDefHead.shape = shapeHead;
		fixtureDefHead.density = 1.5f;
		fixtureDefHead.friction = 0.1f;
		fixtureDefHead.restitution = 0.0f;
		fixtureDefHead.filter.categoryBits = BIT_BOX;
		// The boy (BIT_BOX) collides with scenery and BIT_BALL bodies.
		fixtureDefHead.filter.maskBits = BIT_GROUND | BIT_BALL;

		// skate

		BodyDef bodyDefSkate = new BodyDef();
		bodyDefSkate.type = BodyDef.BodyType.DynamicBody;
		PolygonShape shapeSkate = new PolygonShape();
		shapeSkate.setAsBox(0.45f, 0.04f, new Vector2(0, -0.4f), 0);

		FixtureDef fixtureDefSkate = new FixtureDef();
		fixtureDefSkate.shape = shapeSkate;
		fixtureDefSkate.density = 2.5f;
		fixtureDefSkate.friction = 0.5f;
		fixtureDefSkate.restitution = 0.5f;
		fixtureDefSkate.filter.categoryBits = BIT_BOX;
		fixtureDefSkate.filter.maskBits = BIT_GROUND | BIT_BALL;

		// body

		PolygonShape rShapeBoy = new PolygonShape();
		rShapeBoy.setAsBox(0.16f, 0.4f);

		FixtureDef fixtureDefBoy = new FixtureDef();
		fixtureDefBoy.shape = rShapeBoy;
		fixtureDefBoy.density = 8.5f;
		fixtureDefBoy.friction = 0.1f;
		fixtureDefBoy.restitution = 0.5f;
		fixtureDefBoy.filter.categoryBits = BIT_BOX;
		fixtureDefBoy.filter.maskBits = BIT_GROUND | BIT_BALL;

		// Only the head has its own tag. The torso and the board share "Helper_Guys", so contacts
		// on them carry the same tag.
		bodySkateBoy.createFixture(fixtureDefHead).setUserData("Boy_Head");
		bodySkateBoy.createFixture(fixtureDefBoy).setUserData("Helper_Guys");
		bodySkateBoy.createFixture(fixtureDefSkate).setUserData("Helper_Guys");
		// Fixed rotation keeps him upright whatever the ground does to the board.
		bodySkateBoy.setFixedRotation(true);

		// Safe to free because the fixtures hold their own copies of the shapes.
		rShapeBoy.dispose();
		shapeHead.dispose();
		shapeSkate.dispose();

	}

	/**
	 * Life images in the order they are lost.
	 */
	ArrayList<Image> lifeList = new ArrayList<Image>();
	/**
	 * Live ball bodies, counted against BallsCount to cap spawning.
	 */
	ArrayList<Body> ballList = new ArrayList<Body>();
	/**
	 * Cap on balls in play. It starts at 1 and rises by one every five goals in TimeLife.
	 */
	private int BallsCount = 1;
	/**
	 * elapsedTime only grows and selects animation frames. dTime climbs to just over a second and
	 * then snaps to 0, and that exact 0 is render's cue to try a spawn.
	 */
	float elapsedTime = 0.0f, dTime = 0.0f;

	/**
	 * Seconds left in the current life. TimeLife refills it to 90.
	 */
	float countTime = 90;
	int minute;
	int seconds;
	int milliseconds;

	/**
	 * Per-frame game update, run while the batch is open. It removes the balls the listener
	 * queued, scores goals and starts effects, rebuilds the animated sprites, applies the held
	 * push and counts the clock down.
	 */
	public void AniUpdate() {

		elapsedTime += Gdx.graphics.getDeltaTime();
		dTime += Gdx.graphics.getDeltaTime();
		Iterator<Body> i = CL.getBallDeletionList().iterator();
			// Bodies may only be destroyed while the world is not stepping. render calls this
			// after world.step has returned.
			if (!world.isLocked()) {
				while (i.hasNext()){
					Body b = i.next();
				// Both flags come from the listener rather than from b, so every ball queued this
				// frame gets the same treatment. A goal raises intScore and GoalLimite by one and
				// stores the score in GameSettings.
				if (CL.isGoalFireWork()) {

					gameEffects.PositionGoal(b.getPosition().x, b.getPosition().y);
					gameEffects.StartGoal();
					gameEffects.PositionStar(4f, 2.9f);
					gameEffects.StartStars();
					intScore++;
					GoalLimite++;
					scoreLabel.setText("" + intScore);
					gameSettings.setScore(intScore);
				}
				if (CL.isBallLost()) {
					gameEffects.PositionBallLost(b.getPosition().x,
							b.getPosition().y);
					gameEffects.StartLost();

				}
					// Destroying the body, removing it through the iterator and dropping it from
					// ballList keep the three in step. A body left in ballList would keep blocking
					// new spawns.
					world.destroyBody(b);
					i.remove();
					ballList.remove(b);

			}
		}


		gameEffects.render(batch, Gdx.graphics.getDeltaTime());
		// A new sprite each frame from the looping frame at elapsedTime. The body's user data is
		// what render draws.
		parrotSprite = new Sprite(animationParrot.getKeyFrame(elapsedTime, true));
		parrotSprite.setSize(0.8f, 0.8f);
		bodyParrot.setUserData(parrotSprite);

		shipSprite = new Sprite(animationShip.getKeyFrame(elapsedTime, true));
		shipSprite.setSize(0.4f, 0.6f);
		bodyShip.setUserData(shipSprite);
		// The ship faces the other way after a right-wall hit, matching the motor direction render
		// sets.
		shipSprite.setFlip(CL.isShipHitRightWall(), false);

		boxSprite = new Sprite(animation.getKeyFrame(elapsedTime, true));
		boxSprite.setSize(1.3f, 1.8f);
		boxSprite.flip(MoveLeft, false);

		bodySkateBoy.setUserData(boxSprite);

		// The goal animation shows only until the first score. After that bodyGoal is destroyed,
		// bgoal prevents a second destroy, and the Goal_Help sensor is gone for the rest of the
		// session.
		if(intScore == 0) {
			goalSprite = new Sprite(animationGoal.getKeyFrame(elapsedTime, true));
			goalSprite.setSize(1.2f, 1.2f);

			bodyGoal.setUserData(goalSprite);
		}else if(!bgoal){

			world.destroyBody(bodyGoal);
			bgoal=true;
		}


		// While the screen is held, a steady 50 N each frame pushes in the last drag direction.
		if(isTouched){
			if (!MoveLeft)
				bodySkateBoy.applyForceToCenter(-50, 0, true);
			else
				bodySkateBoy.applyForceToCenter(50, 0, true);
		}



		float deltaTime = Gdx.graphics.getDeltaTime();
		countTime -= deltaTime;
		// The int cast applies to countTime before the division: 75.4 s gives minute 1 and seconds
		// 15.
		minute = (int) countTime / 60;
		seconds = (int) countTime % 60;
		milliseconds = (int) System.currentTimeMillis() / 10000000;

		// Prints two decimals, so a full clock shows as "time: 90.00".
		timerLabel.setText(String.format("time: %,.2f", countTime));

		// dTime resets on the first frame that carries it past 1 s, so a spawn check comes roughly
		// once a second.
		if (dTime > 1.0f)
			dTime = 0.0f;




	}

	/**
	 * Set once bodyGoal has been destroyed.
	 */
	private boolean bgoal = false;

	/**
	 * Uses a fixed 1/60 s step whatever delta is, so at other frame rates the physics runs faster
	 * or slower than real time. After drawing, render either leaves for the menu or runs TimeLife.
	 */
	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// step the physics simulation

		world.step(1 / 60f, 6, 2);
		// Setting the projection and view separately gives the same transform as camMap.combined.
		batch.setProjectionMatrix(camMap.projection);
		batch.setTransformMatrix(camMap.view);

		// render the map

		tiledMapRenderer.setView(camMap);
		tiledMapRenderer.render();
		// draw the light
		rayHandler.setCombinedMatrix(camMap);
		// Anything drawn after this, the HUD and the body sprites, is not darkened by the light
		// map.
		rayHandler.updateAndRender();

		// draw the actors
		stage.act(delta);
		stage.draw();


		// Plays on every frame the listener's goal flag is set; the goal track does not loop.
		if(CL.isGoalFireWork()) {
			goalMusic.play();

		}
		batch.begin();

 		// True on the first frame and on the frame after each dTime reset, and only while
 		// ballList.size() < BallsCount. With BallsCount at 1, one ball is in play at a time.
 		if (dTime == 0.0f && ballList.size() + 1 <= BallsCount) {

			AddBall();

		}
		// Must run inside begin/end because it passes batch to gameEffects.render, and before the
		// draw loop so that the new sprites are attached.
		AniUpdate();

		// move the scenery bodies to the front of the list so they are drawn first
		world.getBodies(tmpBodies);
		// All six bodies must be in the world, since indexOf gives -1 for a missing one and
		// removeIndex(-1) throws. Moving them to the front draws them before the boy and the balls.
		tmpBodies.removeIndex(tmpBodies.indexOf(bodyDrum, true));
		tmpBodies.removeIndex(tmpBodies.indexOf(bodyShip, true));
		tmpBodies.removeIndex(tmpBodies.indexOf(bodyPlane, true));
		tmpBodies.removeIndex(tmpBodies.indexOf(bodyRightPole, true));
		tmpBodies.removeIndex(tmpBodies.indexOf(bodyTree, true));
		tmpBodies.removeIndex(tmpBodies.indexOf(bodyParrot, true));
		// The inserts put ship, plane, drum, tree, pole and parrot first, so the boy, the balls
		// and the goal are painted over them.
		tmpBodies.insert(0, bodyShip);
		tmpBodies.insert(1, bodyPlane);
		tmpBodies.insert(2, bodyDrum);
		tmpBodies.insert(3, bodyTree);
		tmpBodies.insert(4, bodyRightPole);
		tmpBodies.insert(5, bodyParrot);

		for (Body body : tmpBodies) {
			// Ground and walls have null body user data and are skipped.
			if (body.getUserData() == null) continue;
			if (body.getUserData() instanceof Sprite) {
				Sprite sprite = (Sprite) body.getUserData();
				// A sprite is positioned by its bottom-left corner, so half its size is subtracted
				// to centre it on the body. Box2D radians are converted to the degrees Sprite
				// expects.
				sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2,
						body.getPosition().y - sprite.getHeight() / 2);
				sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
				sprite.draw(batch);

			}
		}
		world.getJoints(tmpJoints);
		for (Joint joint : tmpJoints) {
			// The ship's joint is the only prismatic one. Its motor direction is chosen every
			// frame: +0.2 m/s after a right-wall hit, −0.2 otherwise.
			if(joint.getType().toString() == "PrismaticJoint") {
				PrismaticJoint prismaticJoint = (PrismaticJoint) joint;
				if (CL.isShipHitRightWall()) {
					prismaticJoint.setMotorSpeed(0.2f);
				}else {
					prismaticJoint.setMotorSpeed(-0.2f);
				}
			}
		}

		batch.end();

	// TimeLife runs only below three lost lives, so its lifeList.get(intLife) always reads index
	// 0, 1 or 2.
	if(intLife >=3) { // back to the menu

			dispose();
			((Game) Gdx.app.getApplicationListener())
					.setScreen(new Menu());


	}else TimeLife();
	}

	/**
	 * Applies the clock and goal rules once per frame, after drawing. Five goals since the last
	 * reset raise the ball cap, refill the clock and restore normal colours and music. Under 20 s
	 * the labels turn to warning colours, the life track replaces the background track and the
	 * parrot turns orange.
	 */
	private void TimeLife(){

		// Remembering the old colour lets parrotColor run only on a change.
		boolean wasParrotGreen = isParrotGreen;
		if(GoalLimite >=5  ){
			GoalLimite = 0;
			BallsCount++;
			countTime =90;
			scoreLabel.setColor(Color.WHITE);
			scoreLabel.getColor().a = 0.7f;
			timerLabel.setColor(Color.YELLOW);
			timerLabel.getColor().a = 0.7f;
			isParrotGreen = true;


			if(!music.isPlaying())
			music.play();

		}


		// The int cast truncates toward zero, so any countTime below 1 and above −1 counts: at
		// 0.98 s a life is lost.
		if((int) countTime == 0 ){

			// Removing the image from the stage hides it. lifeList keeps it so dispose can still
			// free its texture.
			stage.getActors().removeValue(lifeList.get(intLife), true);

			scoreLabel.setColor(Color.WHITE);
			scoreLabel.getColor().a = 0.7f;
			timerLabel.setColor(Color.YELLOW);
			timerLabel.getColor().a = 0.7f;
			// Incrementing after the removal makes the next loss take the next image. At 3, render
			// leaves for the menu.
			intLife++;
			countTime = 90;

			if(!music.isPlaying()) {
				music.play();


				lifeMusic.stop();

			}
			isParrotGreen = true;
		}else if(countTime <= 20 ){

			// This branch repeats every frame under 20 s. The isPlaying check keeps the tracks
			// from restarting.
			scoreLabel.setColor(Color.PINK);
			scoreLabel.getColor().a = 0.7f;
			timerLabel.setColor(Color.RED);
			timerLabel.getColor().a = 0.7f;

			if(!lifeMusic.isPlaying()){
				music.stop();
				lifeMusic.play();

			}
			isParrotGreen = false;
	}
		// parrotColor loads an atlas, so it runs only when the colour changes.
		if(wasParrotGreen != isParrotGreen)
			parrotColor();

	}
	/**
	 * Frees the texture behind frame 0 of the current parrot animation, then loads the green or
	 * orange pack into textureAtlas. parrotSprite keeps the old region until the next AniUpdate,
	 * which rebuilds it before render draws again, since TimeLife runs after batch.end.
	 */
	private void parrotColor(){
		animationParrot.getKeyFrame(0).getTexture().dispose();

		if(isParrotGreen){


			textureAtlas = new TextureAtlas(Gdx.files.internal("parrot.pack"));
			animationParrot = new Animation(0.05f, textureAtlas.getRegions());



		}else {

			textureAtlas = new TextureAtlas(Gdx.files.internal("parrot_orange.pack"));
			animationParrot = new Animation(0.05f, textureAtlas.getRegions());

		}
	}

	/**
	 * The order matters: create makes the world, then gameEffects and the boy are added. AniUpdate
	 * needs both of those before the first render.
	 */
	@Override
	public void show() {
		// called when this screen becomes the current screen for a Game
		create();
		 gameEffects = new GameEffects();
		SkateBoy();


	}

	@Override
	public void pause() {
		// called when the application is paused
	}

	@Override
	public void resume() {
		// called when the application is resumed
	}

	@Override
	public void hide() {
		// called when this screen is no longer the current screen
	}

	/**
	 * Frees textures through the sprites made by MapObjectsD and AniUpdate, so every sprite field
	 * must already hold a sprite. The world is disposed last.
	 */
	@Override
	public void dispose() {

		tiledMapRenderer.dispose();
		boxSprite.getTexture().dispose();
		parrotSprite.getTexture().dispose();
		shipSprite.getTexture().dispose();
		goalSprite.getTexture().dispose();
		drumSprite.getTexture().dispose();
		treeSprite.getTexture().dispose();
		rightpoleSprite.getTexture().dispose();
		planeSprite.getTexture().dispose();
		ballTexture.dispose();
		// Each life image got its own Texture in create, and each is freed through its drawable,
		// including images already removed from the stage.
		for (Image ball : lifeList)
			((TextureRegionDrawable) ball.getDrawable()).getRegion().getTexture().dispose();
		rayHandler.dispose();
		renderer.dispose();
		music.dispose();
		goalMusic.dispose();
		lifeMusic.dispose();
		// Only the most recently loaded atlas is still referenced here.
		textureAtlas.dispose();
		stage.dispose();
		gameEffects.dispose();



		map.dispose();

		atlas.dispose();
		skin.dispose();
		batch.dispose();
		world.dispose();

	}

	@Override
	public void resize(int width, int height) {
		// The stage keeps pixel units and viewport keeps world units. Both are fitted to the new
		// window size.
		stage.getViewport().update(width, height);
		viewport.update(width, height);
	}
}
