package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnolor.z389online.manager.ResourceManager;

// Ids 0-51 are faces, 52 the back, 53 an empty slot that draws nothing.
public class Card extends Actor {
	private static int cardType;
	private int id = 53;
	public boolean isChoose;
	private boolean isMo, isUp;

	// A tap chooses the card or puts it back (the hand's cards are touchable only where the player picks).
	public Card() {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setChoose(!isChoose);
			}
		});
	}

	public static float _W() {
		TextureRegion[] card = ResourceManager.shared().card;
		return card == null ? 100 : card[0].getRegionWidth();
	}

	public static float _H() {
		TextureRegion[] card = ResourceManager.shared().card;
		return card == null ? 140 : card[0].getRegionHeight();
	}

	// Both types map id to sheet index the same way.
	public static void setCardType(int type) {
		cardType = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		if (this.id != id)
			isUp = false;
		this.id = id;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}

	public void setMo(boolean mo) {
		isMo = mo;
	}

	public void setUp(boolean up) {
		isUp = up;
	}

	public void openCard() {
		addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.1f), Actions.run(() -> isUp = false), Actions.scaleTo(1, 1, 0.1f)));
	}

	@Override
	protected void sizeChanged() {
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion[] card = ResourceManager.shared().card;
		if (card == null || id < 0 || id > 52)
			return;
		Color c = getColor();
		float k = isMo ? 0.5f : 1;
		batch.setColor(c.r * k, c.g * k, c.b * k, c.a * parentAlpha);
		// A chosen card is drawn raised by a fifth of its height.
		batch.draw(card[isUp ? 52 : id], getX(), getY() + (isChoose ? getHeight() / 5 : 0), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
