/*
 * A poker seat identical to PokerPlayer5, passing pos and casinoStage straight through.
 */
package com.velnolor.z389online.player;

import com.velnolor.z389online.stagegame.base.CasinoStage;

public class PokerPlayer9 extends PokerPlayer5 {

	public PokerPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
}
