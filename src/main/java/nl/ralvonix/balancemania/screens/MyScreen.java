/*
 * Base for the game's screens. show() builds a 1280x800 camera, a sprite batch and a stage, and
 * sends input to that stage. render() clears the screen, draws the background, two drifting cloud
 * layers and an optional footer, then advances the stage; subclasses call super.render() and draw
 * the stage themselves. The cloud positions are static, so the drift carries on across screen
 * changes.
 */
package nl.ralvonix.balancemania.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import nl.ralvonix.balancemania.Assets;
import nl.ralvonix.balancemania.BalanceMania;

public abstract class MyScreen implements Screen {
	
	/**
	 * Shared by all screens. The first layer starts one texture width off the left edge and the
	 * second starts at 0.
	 */
	private static float clouds1PosX = 0 - Assets.textureBackgroundClouds.getWidth(), clouds2PosX = 0;

	BalanceMania mijnSpel;
	SpriteBatch batch;
	Stage stage;
	OrthographicCamera camera;
	/**
	 * When true, the clouds are drawn at y=140 with the footer texture; when false, they are drawn
	 * lower at y=-25 and no footer is drawn.
	 */
	boolean drawFooter = true;
	
	public MyScreen(BalanceMania mijnSpel) {
		this.mijnSpel = mijnSpel;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The opaque background is drawn without blending; blending is turned back on for the
		// clouds.
		batch.disableBlending();
		batch.begin();
		batch.draw(Assets.textureBackground, 0, 0);
		batch.enableBlending();
		
		float cloudsPosY;
		if(drawFooter) {
			cloudsPosY = 140;
		} else {
			cloudsPosY = -25;
		}
		// Each layer moves 0.5 units per frame, not scaled by delta. Past the right edge (1280) it
		// jumps back to one texture width left of 0.
		clouds1PosX += 0.5f;
		clouds2PosX += 0.5f;
		if(clouds1PosX > camera.viewportWidth) clouds1PosX = 0 - Assets.textureBackgroundClouds.getWidth();
		if(clouds2PosX > camera.viewportWidth) clouds2PosX = 0 - Assets.textureBackgroundClouds.getWidth();
		batch.draw(Assets.textureBackgroundClouds, clouds1PosX, cloudsPosY);
		batch.draw(Assets.textureBackgroundClouds, clouds2PosX, cloudsPosY);
		if(drawFooter) batch.draw(Assets.textureBackgroundFooter, 0, 0);
		batch.end();
		
		stage.act(delta);
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Music starts only when sound is enabled and it is not already playing.
		if(!Assets.musicBackground.isPlaying() && mijnSpel.isSoundEnabled()) Assets.musicBackground.play();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1280, 800);
		camera.update();
		
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
		// The stage shares the batch and the camera, so actors use the same 1280x800 coordinates
		// as the background.
		stage = new Stage(camera.viewportWidth, camera.viewportHeight, false, batch);
		stage.setCamera(camera);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// Detaches input so a hidden screen's stage gets no further events.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batch.dispose();
		stage.dispose();
	}

}
