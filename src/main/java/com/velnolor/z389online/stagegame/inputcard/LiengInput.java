package com.velnolor.z389online.stagegame.inputcard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.stagegame.base.CasinoStage;

// Touch handling for the local Liêng / Ba Cây hand: the backs (cardHand) lie over the player's real cards
// (cardHand3Cay). A card dragged aside follows the finger; on release, or on a tap, the backs go and the
// points show.
public class LiengInput extends InputListener {
	ArrayCard cardHand;
	Card card;
	CasinoStage stage;
	private float dx, dy;

	public LiengInput(ArrayCard cardHand, Card card, CasinoStage stage) {
		this.cardHand = cardHand;
		this.card = card;
		this.stage = stage;
	}

	private Vector2 at(InputEvent event) {
		return cardHand.stageToLocalCoordinates(new Vector2(event.getStageX(), event.getStageY()));
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		dx = card.getX() - at(event).x;
		dy = card.getY() - at(event).y;
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		card.setPosition(at(event).x + dx, at(event).y + dy);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		cardHand.removeAllCard();
		stage.players[0].img_hand.setVisible(false);
		stage.showMyScore();
	}
}
