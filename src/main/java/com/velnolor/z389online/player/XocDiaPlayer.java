package com.velnolor.z389online.player;

import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.stagegame.base.CasinoStage;

// Only seats 0-8 have a place on the table; the others are counted on the otherPlayer button.
public class XocDiaPlayer extends ABSUser {

	public XocDiaPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		setVisible(pos < 9);
	}

	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 0, true, 0, true, false, casinoStage.screen.game);
	}
}
