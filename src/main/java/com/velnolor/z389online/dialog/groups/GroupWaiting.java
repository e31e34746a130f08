/*
 * Shows a spinning wait indicator centred on the screen while its dialog is open, and closes that
 * dialog by itself after 15 seconds. show resets the timer and hides the keyboard. act advances
 * the timer and the rotation on each frame, and hide runs a tween sequence that clears the
 * dialog's showing flag when it finishes.
 */
package com.velnolor.z389online.dialog.groups;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;

public class GroupWaiting extends BaseGroup {

	Sprite xoay2;
	private float count = 0;

	public GroupWaiting(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);

	}

	public void initGroup() {
		xoay2 = new Sprite(ResourceManager.shared().atlasMain
				.findRegion("xoay2"));
		xoay2.setPosition(MainGame._WIDGTH / 2 - xoay2.getWidth() / 2,
				MainGame._HEIGHT / 2 - xoay2.getHeight() / 2);

	}

	/**
	 * The sprite is not an actor, so it is drawn here by hand and only while the dialog is
	 * showing.
	 */
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (dialog.isShowing)
			xoay2.draw(batch);
	}

	public void act(float delta) {
		super.act(delta);
		count += delta;
		// Close automatically after 15 seconds of waiting
		if (count >= 15)
			dialog.onHide();
		// Rotates a fixed 5 degrees per frame, so the spin speed follows the frame rate.
		xoay2.rotate(-5);
	}

	public void show() {
		super.show();
		mainGame.mainScreen.keyboard.onHide();
		count = 0;

	}

	public void hide() {
		// Killing earlier tweens on this group first keeps an older animation from running over
		// the hide sequence.
		mainGame.mainScreen.tweenManager.killTarget(this);
		Timeline.createSequence()
		.push(Tween.set(this, 2).target(1,1))
		.push(Tween.to(this, 2, 0).target(0f, 0f).ease(TweenEquations.easeInBack))
		.setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				dialog.isShowing = false;
			}
		}).start(mainGame.mainScreen.tweenManager);
	}
}
