package com.velnolor.z389online.player;

import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.stagegame.base.CasinoStage;

// A Chắn seat, at two or four: up to twenty cards (nineteen dealt, one taken).
public class ChanPlayer2 extends ABSUser {

	public ChanPlayer2(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	// The player's spread; the others stacked, laid out towards the middle at the end.
	@Override
	protected void initCardHand() {
		boolean right = casinoStage.posPlayer[pos].x > MainGame._WIDGTH / 2;
		cardHand = new ArrayCard(pos == 0 ? 0 : right ? 2 : 1, pos == 0 ? 800 : 300, pos != 0, 20, pos != 0, pos == 0,
				casinoStage.screen.game);
	}
}
