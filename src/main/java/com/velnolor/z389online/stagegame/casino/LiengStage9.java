/*
 * Same table as LiengStage5 but with nine seats. initPlayer is replaced whole, without calling
 * super, so only LiengPlayer9 seats and a nine-entry moneyInPot are built.
 */
package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.player.LiengPlayer9;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;

public class LiengStage9 extends LiengStage5 {
	public LiengStage9(MainScreen screen) {
		super(screen);
	}
	
	@Override
	public void initPlayer() {
		nUsers = 9;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new LiengPlayer9[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new LiengPlayer9(i, this);
			addActor(players[i]);
		}
	}
}
