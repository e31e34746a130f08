package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.player.BaCayPlayer9;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;

public class BaCayStage9 extends BaCayStage5 {

	public BaCayStage9(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 9;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new BaCayPlayer9[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new BaCayPlayer9(i, this);
			addActor(players[i]);
		}
	}
}
