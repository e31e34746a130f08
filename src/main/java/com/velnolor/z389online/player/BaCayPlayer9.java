/*
 * A seat that reuses LiengPlayer9 unchanged, passing pos and casinoStage straight through.
 */
package com.velnolor.z389online.player;

import com.velnolor.z389online.stagegame.base.CasinoStage;

public class BaCayPlayer9 extends LiengPlayer9 {

	public BaCayPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
}
