package com.velnolor.z389online.player;

import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.stagegame.base.CasinoStage;

public class ChanPlayer2 extends ABSUser {

	public ChanPlayer2(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 800, pos != 0, 20, pos != 0, pos == 0, casinoStage.screen.game);
	}
}
