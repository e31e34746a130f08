/*
 * A speech bubble that shows a short chat line over a skin background and then hides itself.
 * setText trims the message, shows the group and plays a timed animation: grow in, hold, shrink,
 * then hide. Input is disabled, so the bubble never catches touches meant for actors under it.
 */
package com.velnolor.z389online.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.manager.ResourceManager;

public class Chat extends Group {
	private Label lblContent;

	public Chat() {
		Image bkg = new Image(ResourceManager.shared().skinMain.getDrawable("chat_bkg"));
		setWidth(bkg.getWidth());
		bkg.setOriginX(bkg.getWidth() / 2);
		setHeight(bkg.getHeight());
		bkg.setOriginY(bkg.getHeight() / 2);
		addActor(bkg);
		// Only the X origin is centred, so the scaling in setText grows from the middle
		// horizontally; the Y origin stays at 0, so the bubble grows from its bottom edge.
		setOriginX(getWidth() / 2);

		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
		lblContent = new Label("noi dung chat", style);
		lblContent.setPosition(5, 10);
		// With the label at x 5 and 10 px narrower than the background, there is a 5 px margin on
		// each side. At y 10 with 10 px less height, its top meets the bubble's top.
		lblContent.setSize(bkg.getWidth() - 10, bkg.getHeight() - 10);
		lblContent.setWrap(true);
		lblContent.setAlignment(Align.center);
		addActor(lblContent);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public void setText(String content) {
		// A 30-character message keeps its first 25 characters plus "..", giving 27 characters in
		// all. A message of exactly 25 characters is shown unchanged.
		if (content.length() > 25) {
			lblContent.setText(content.substring(0, 25) + "..");
		} else {
			lblContent.setText(content);
		}

		setVisible(true);
		// Clearing first restarts the timeline for a new message, so the hide step of an older
		// sequence cannot fire while the new one is showing.
		clearActions();
		// The bubble snaps to 0.1 scale, grows to full size in 0.2 s, holds for 3 s and shrinks
		// over 0.2 s. The last action hides the group and returns true, which ends the sequence.
		addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1, 1, 0.2f), Actions.delay(3),
				Actions.scaleTo(0.1f, 0.1f, 0.2f), new Action() {
					@Override
					public boolean act(float delta) {
						setVisible(false);
						return true;
					}
				}));

	}
}
