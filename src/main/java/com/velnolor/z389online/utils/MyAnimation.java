/*
 * Actor that plays a looping atlas animation: act adds up the elapsed time and draw takes the
 * frame for that time. The frame is drawn with the actor's position, origin, size, scale and
 * rotation, tinted by its color with alpha multiplied by the parent's.
 */
package com.velnolor.z389online.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyAnimation extends Actor {
	private Animation<TextureRegion> animation;
	private float time;

	public MyAnimation(TextureAtlas atlas, String regionName, float frameDuration) {
		animation = new Animation<TextureRegion>(frameDuration, atlas.findRegions(regionName), Animation.PlayMode.LOOP);
		TextureRegion first = animation.getKeyFrame(0);
		setSize(first.getRegionWidth(), first.getRegionHeight());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// time is never reset; LOOP play mode wraps it back onto the frames.
		time += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(animation.getKeyFrame(time), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
