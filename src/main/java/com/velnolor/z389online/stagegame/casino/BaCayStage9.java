/*
 * Ba Cây at nine seats: BaCayStage5's play unchanged, with BaCayPlayer9 seats and one pot slot per
 * seat.
 */
package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.player.BaCayPlayer9;
import com.velnolor.z389online.screen.MainScreen;

public class BaCayStage9 extends BaCayStage5 {

	public BaCayStage9(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		initPlayers(new BaCayPlayer9[9], i -> new BaCayPlayer9(i, this));
		moneyInPot = new MoneyInPot[nUsers];
	}
}
