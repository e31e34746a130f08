/*
 * Base for the content group a BaseDialog displays. The constructor stores the game and the owning
 * dialog, then calls the subclass's initGroup to build its actors. show and hide run 0.5 s tweens
 * of type 2 on this group through mainScreen's shared tweenManager, from 0,0 to 1,1 and back. The
 * completion callback of hide clears the dialog's isShowing flag.
 */
package com.velnolor.z389online.dialog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.velnolor.z389online.MainGame;

public abstract class BaseGroup extends Group{
	public MainGame mainGame;
	protected TweenManager tweenManager;
	public BaseDialog dialog;
	/**
	 * initGroup runs before any subclass field initialiser, so subclasses must build their actors
	 * without relying on their own fields.
	 */
	public BaseGroup(MainGame game, BaseDialog dialog){
		mainGame = game;
		this.dialog = dialog;
		initGroup();
	}
	public abstract void initGroup();
	public void show(){
		// Any tween still running on this group is killed first, so showing right after hiding
		// does not race the unfinished hide.
		mainGame.mainScreen.tweenManager.killTarget(this);
		Timeline
			.createSequence().push(Tween.set(this, 2).target(0, 0))
			.push(Tween.to(this, 2, 0.5f).target(1, 1).ease(TweenEquations.easeOutBack))
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
				}
			}).start(mainGame.mainScreen.tweenManager);
	}
	
	public void hide(){
		mainGame.mainScreen.tweenManager.killTarget(this);
		Timeline
			.createSequence().push(Tween.set(this, 2).target(1, 1))
			.push(Tween.to(this, 2, 0.5f).target(0, 0).ease(TweenEquations.easeInBack))
			.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					dialog.isShowing = false;				}
			}).start(mainGame.mainScreen.tweenManager);
	}
}
