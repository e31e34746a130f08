package com.velnolor.z389online.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.stagegame.base.CasinoStage;

// Touch handling for the local Liêng / Ba Cây hand.
public class LiengInput extends InputListener {
	ArrayCard cardHand;
	Card card;
	CasinoStage stage;

	public LiengInput(ArrayCard cardHand, Card card, CasinoStage stage) {
		this.cardHand = cardHand;
		this.card = card;
		this.stage = stage;
	}
}
