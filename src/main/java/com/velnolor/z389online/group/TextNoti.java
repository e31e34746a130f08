/*
 * Clips one label to the strip's bounds and moves it left at 80 pixels per second. setText
 * restarts it at the right edge, and once its right end passes 0 it wraps back there.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.manager.ResourceManager;

// A clipped strip whose text scrolls right to left in a loop.
public class TextNoti extends Group {
	private Label label;

	public TextNoti(float x, float y, float height, float width) {
		setBounds(x, y, width, height);
		// Taps fall through to the strip's background, which opens the events.
		setTouchable(Touchable.disabled);
		label = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		label.setHeight(height);
		addActor(label);
	}

	public void setText(String text) {
		label.setText(text);
		label.setWidth(label.getPrefWidth());
		label.setX(getWidth());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		label.setX(label.getX() - 80 * delta);
		if (label.getRight() < 0)
			label.setX(getWidth());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Applies the group's transform and flushes before clipping, so the scissor covers only
		// the children drawn here.
		applyTransform(batch, computeTransform());
		batch.flush();
		if (clipBegin(0, 0, getWidth(), getHeight())) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
