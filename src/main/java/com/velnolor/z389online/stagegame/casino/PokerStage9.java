/*
 * Same table as PokerStage5 but with nine seats. initPlayer is replaced whole, without calling
 * super, so only PokerPlayer9 seats and a nine-entry moneyInPot are built.
 */
package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.player.PokerPlayer9;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;

public class PokerStage9 extends PokerStage5 {
	public PokerStage9(MainScreen screen) {
		super(screen);
	}
	
	@Override
	public void initPlayer() {
		nUsers = 9;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new PokerPlayer9[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new PokerPlayer9(i, this);
			addActor(players[i]);
		}
	}
}
