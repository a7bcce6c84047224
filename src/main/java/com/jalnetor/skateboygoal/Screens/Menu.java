/*
 * Main menu screen built on a scene2d Stage. show creates a background image and three tables
 * (main buttons, volume slider, saved score). The button listeners switch which table is visible,
 * one at a time, and drop it in with a bounce animation. Volume changes go straight into a
 * GameSettings object, which also supplies the displayed score and the volume for the sound the
 * no-argument constructor plays. Play and Exit call dispose before leaving, and dispose relies on
 * show having run, because the atlas, skin, stage and texture are only created there. render
 * clears the screen, then advances and draws the stage each frame.
 */
package com.jalnetor.skateboygoal.Screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.jalnetor.skateboygoal.GameVars;
import com.jalnetor.skateboygoal.IActivityRequestHandler;
import com.jalnetor.skateboygoal.Settings.GameSettings;
import com.jalnetor.skateboygoal.SkateBoyGoal;

/**
 * Extends GameVars, which holds only static constants.
 */
public class Menu extends GameVars implements Screen{

	private Stage stage;
	private TextureAtlas atlas;
	private Skin skin;
	private Table table , tableOption , tableScore;
	private Button buttonPlay, buttonExit , buttonSettings , buttonHighScore ,buttonBack , buttonScoreBack;
	private Image image;
	private Texture spTex;
	private BitmapFont white;
	private Slider soundVolume;
	/**
	 * Created per Menu instance; the slider writes to it, and show and LostMusic read volume and
	 * score from it.
	 */
	GameSettings gameSettings = new GameSettings();
	/**
	 * Stays null when the handler constructor is used, which is why dispose checks it.
	 */
	Music musicLost;
	/*
	 * ****************************
	 * Empty Constructor
	 * ****************************
	 * */
	public Menu() {
		// Only this constructor plays the sound; the handler constructor never does.
		LostMusic();
	}
	private IActivityRequestHandler myRequestHandler;

	   /**
	    * handler must not be null, since showAds is called on it right away.
	    */
	   public Menu(IActivityRequestHandler handler){
	       myRequestHandler = handler;
	       myRequestHandler.showAds(true);
	}

	private void LostMusic(){
		  musicLost = Gdx.audio.newMusic(Gdx.files.internal("sound/airhorne.mp3"));
		  // The volume is read once here, so later slider changes do not reach this Music.
		  musicLost.setVolume(gameSettings.getVolume());
		  musicLost.play();
	 }
	@Override
	public void show() {
		
		// ScreenViewport maps one world unit to one pixel, so the pixel sizes from Gdx.graphics
		// below line up with the stage.
		stage = new Stage(new ScreenViewport());
		stage.getViewport().apply();
		// Without this the stage receives no touches and none of the button listeners ever fire.
		Gdx.input.setInputProcessor(stage);
		/*=====================
		 * Background Image
		 *=====================*/
		
		spTex = new Texture(Gdx.files.internal("background/TitleMenu.png"));
		image = new Image(spTex);
		// Sized to the window at show time; resize does not rescale it.
		image.setWidth(Gdx.graphics.getWidth());
		image.setHeight(Gdx.graphics.getHeight());
		
		atlas = new TextureAtlas(Gdx.files.internal("ui/ui.pack"));		
		// The skin takes its regions from atlas, so both are kept as fields and released together
		// in dispose.
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"), atlas);
		/* ========================
		 *         Tables
		 * ======================== */
		table = new Table(skin);//initiate the table
		tableOption = new Table(skin);//initiate the table
		tableScore = new Table(skin);
		/* ========================
		 *         Labels
		 * ======================== */
		Label settingLable = new Label("Volume" , skin , "title");
		Label scoreLableTitle = new Label("Score" , skin , "title");
		// The score text is read once here and is not refreshed while the menu stays open.
		Label highscoreLable = new Label(gameSettings.getScore()+"" , skin , "title");
		/* ========================
		 *         Sliders
		 * ======================== */
		soundVolume = new Slider(0f, 1f, 0.1f, false, skin);
		// Range 0 to 1 in steps of 0.1, so the volume takes values such as 0.0, 0.1 and so on up
		// to 1.0.
		soundVolume.setWidth(200);
		// The value is set before the listener is added, so this initial setting does not write
		// back to gameSettings.
		soundVolume.setValue(gameSettings.getVolume());
		soundVolume.addListener(new ChangeListener() {
			public void changed (ChangeEvent event, Actor actor) {				
				gameSettings.setVolume(soundVolume.getValue());
			}
		});			
		// The buttons must exist before the tables below add them.
		createButtons();		
		/* ========================
		 *         Set Bounds
		 * ======================== */
		table.setBounds(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2, 0, 0);
		// With zero size at the window centre, each table lays out its cells around that point.
		tableOption.setBounds(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2, 0, 0);
		tableScore.setBounds(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2, 0, 0);
		
		/* ========================
		 *        Table Options
		 * ======================== */
		table.add(buttonPlay).pad(10).fill();
		table.row();
		table.add(buttonHighScore).pad(10).fill();
		table.row();
		table.add(buttonSettings).pad(10).fill();
		table.row();
		table.add(buttonExit).pad(10).fill();
		/* ========================
		 *         Settings table
		 * ======================== */
		tableOption.add(settingLable).pad(10).fill();
		tableOption.add(soundVolume).minWidth(400).pad(10).fill();
		tableOption.row();
		tableOption.row();
		buttonBack.setWidth(10);
		buttonBack.setHeight(10);
		tableOption.add(buttonBack).pad(10);
		tableOption.row();
		/* ========================
		 *          Score
		 * ======================== */
		tableScore.add(scoreLableTitle).pad(10).fill();
		tableScore.add(highscoreLable).pad(10).fill();
		tableScore.row();
		tableScore.add(buttonScoreBack).pad(10);
		
		
		/* ================================
		 * Make the background fade in
		 * =============================== */
		
		image.getColor().a = 0f;
		// fadeIn with duration 0 raises alpha from 0 to 1 on the first stage.act, so the
		// background appears at once.
		image.addAction(sequence(fadeIn(0f, Interpolation.linear)));
		 /* Bounce Table
		 * ====================== */
		tableBounce(table);
		/* ===================
		 *               Visibilty
		 * ==================== */
		tableOption.setVisible(false);
		// Only the main table starts visible.
		tableScore.setVisible(false);
		/* ===================
		 *               add Actors to stage
		 * ==================== */
		
		stage.addActor(image);
		// Actors draw in the order they are added, so the image sits behind all three tables.
		stage.addActor(table);		
		stage.addActor(tableOption);
		stage.addActor(tableScore);

}
	/**
	 * Shows only the settings table and drops it in with tableBounce.
	 */
	private void settingOption(){
		tableOption.setVisible(true);
		table.setVisible(false);
		tableScore.setVisible(false);	
		tableBounce(tableOption);
	}
	private void viewHighScore(){
		tableOption.setVisible(false);
		table.setVisible(false);
		tableScore.setVisible(true);
		tableBounce(tableScore);
	}
	private void tableBounce(Table table){		
		// Jumps the table up by the screen height, then moves it back down over one second with a
		// bounce curve. The two moves cancel, so with a height of 480 the table goes from y to
		// y+480 and ends at y.
		table.addAction(sequence(moveBy(0, Gdx.graphics.getHeight()) , moveBy(0, -Gdx.graphics.getHeight(), 1f , Interpolation.bounce)));
	}
	private void createButtons(){
		/* ========================
		 *             Button Start
		 * ======================== */		
		buttonPlay = new TextButton("Play",skin);		
		buttonPlay.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {				
				// Releases this screen's resources before a new SkateBoyGoal screen replaces it.
				dispose();
			
				((Game)Gdx.app.getApplicationListener()).setScreen(new SkateBoyGoal());
			}
		});
		/* ========================
		 *             Button Exit
		 * ======================== */
		buttonExit = new TextButton("Exit", skin, "pink");	
		buttonExit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dispose();
				// Resources are freed first, then the application is asked to exit.
				Gdx.app.exit();
			}
		});
		/* ========================
		 *            Button Back
		 * ======================== */
		buttonBack = new TextButton("Back", skin, "pink");
		buttonBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both back buttons restore the main table, hide the other two and replay its
				// bounce.
				tableOption.setVisible(false);
				table.setVisible(true);
				tableScore.setVisible(false);
				tableBounce(table);				
			}
		});
		/* ========================
		 *            Button Back
		 * ======================== */
		buttonScoreBack = new TextButton("Back", skin, "pink");
		buttonScoreBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				tableOption.setVisible(false);
				table.setVisible(true);
				tableScore.setVisible(false);
				tableBounce(table);				
			}
		});
		/* ========================
		 *           Button Settings
		 * ======================== */
		buttonSettings = new TextButton("Settings", skin);
		buttonSettings.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {				
				settingOption();
			}
		});
		
		/*
		 * =====================
		 *        Button HighScore
		 * =====================
		 * */
		buttonHighScore = new TextButton("Score" , skin);
		buttonHighScore.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {				
				viewHighScore();
			}
		});
	}
	@Override
	public void render(float delta) {
		// Clears to opaque black so that no earlier frame shows through.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// act runs before draw so that the bounce and fade actions advance before this frame is
		// drawn.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Updates only the viewport; the table positions and image size set in show keep the
		// values computed then.
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Null when the handler constructor was used, because no sound was loaded.
		if(musicLost != null){
			musicLost.dispose();
		}
		atlas.dispose();
		skin.dispose();
		stage.dispose();
		spTex.dispose();
	}
}
