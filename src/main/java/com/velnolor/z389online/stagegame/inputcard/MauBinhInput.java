package com.velnolor.z389online.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.stagegame.casino.MauBinhStage;

// Drag handling for the local Mậu Binh rows.
public class MauBinhInput extends InputListener {
	Card card;
	MauBinhStage stage;

	public MauBinhInput(Card card, MauBinhStage stage) {
		this.card = card;
		this.stage = stage;
	}
}
