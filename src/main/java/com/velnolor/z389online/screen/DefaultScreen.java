/*
 * Base for the game's screens. The constructor fixes the world width, derives the height from the
 * device aspect ratio, and builds a tween manager, a camera and a stretch viewport over that
 * world. Each frame, render clears the screen and then calls update and draw. Subclasses implement
 * draw and, when they override update, call super so tweens keep advancing.
 */
package com.velnolor.z389online.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.velnolor.z389online.MainGame;

public abstract class DefaultScreen implements Screen {
	public MainGame game;
	public TweenManager tweenManager;
    protected OrthographicCamera camera;
	public Viewport viewport;
    public DefaultScreen(MainGame game) {
        this.game=game;
        // Dividing as floats before the cast keeps the ratio: a 1280x720 device with a world width
        // of 800 gives 720/1280*800 = 450. Because the height is static, every screen built later
        // recomputes it for all screens.
        MainGame._HEIGHT = (int)((float) Gdx.graphics.getHeight()/ Gdx.graphics.getWidth()* MainGame._WIDGTH);
        tweenManager = new TweenManager();
	    camera = new OrthographicCamera();
		camera.setToOrtho(false, MainGame._WIDGTH, MainGame._HEIGHT);
		camera.position.set(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2, 0f);
		camera.update();
		viewport = new StretchViewport(MainGame._WIDGTH, MainGame._HEIGHT, camera);
    }
	@Override
	public void resize(int width, int height) {
		camera.update();
		// Resetting the world size picks up the current static height. The stretch viewport then
		// scales the world to fill the whole window without bars.
		viewport.setWorldSize(MainGame._WIDGTH, MainGame._HEIGHT);
		viewport.update(width, height);
	}

	
	
	@Override
	public void render(float delta) {
		// getGL30() is null without GL ES 3.0, so fall back to GL20
		try {
			Gdx.graphics.getGL30().glClearColor(1, 0, 0, 1);
			Gdx.graphics.getGL30().glClear(GL30.GL_COLOR_BUFFER_BIT | GL30.GL_DEPTH_BUFFER_BIT);
		} catch (Exception e) {
			// If the GL30 path throws, the screen falls back to a GL20 black clear. Errors there
			// are swallowed so update and draw still run.
			try {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			} catch (Exception e2) {				
			}
		}
		
		// Update runs before draw so the frame shows this tick's tween and actor state.
		update(delta);
		draw(delta);
	}
    

    protected void update(float delta) {
    	tweenManager.update(delta);
    }


    protected abstract void draw(float delta);

}
