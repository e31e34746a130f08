/*
 * Clickable group of an Image and an optional centred Label. Every public constructor wraps its
 * region or nine-patch in an Image and passes it to the private constructor. Clicks go to
 * precessClicked, which does nothing here, so a caller overrides it to react. Resizing the group
 * resizes both children.
 */
package com.velnolor.z389online.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

// Keep member names off the callers' shadowing list (anonymous subclasses use their own names).
public class MyButton extends Group {
	public Label label;
	public Image image;

	public MyButton(TextureRegion region) {
		this(new Image(region), null, null, null, 1);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font, Color color) {
		this(new Image(region), text, font, color, 1);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font, Color color, float scale) {
		this(new Image(region), text, font, color, scale);
	}

	public MyButton(NinePatch patch, String text, BitmapFont font, Color color) {
		this(new Image(patch), text, font, color, 1);
	}

	private MyButton(Image img, String text, BitmapFont font, Color color, float scale) {
		image = img;
		// The image and the label ignore touches, so a hit falls through to the group, where the
		// ClickListener sees it.
		image.setTouchable(Touchable.disabled);
		addActor(image);
		if (text != null) {
			label = new Label(text, new Label.LabelStyle(font, color));
			label.setFontScale(scale);
			label.setAlignment(Align.center);
			label.setTouchable(Touchable.disabled);
			addActor(label);
		}
		// setSize fires sizeChanged, which stretches the label over the image's area, so its
		// centre alignment centres the text on the button.
		setSize(image.getWidth(), image.getHeight());
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				precessClicked();
			}
		});
	}

	public void precessClicked() {
	}

	/**
	 * Buttons built without text keep label null, so this does nothing for them.
	 */
	public void setText(String text) {
		if (label != null)
			label.setText(text);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		image.setSize(getWidth(), getHeight());
		if (label != null)
			label.setSize(getWidth(), getHeight());
	}
}
