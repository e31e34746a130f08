package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.player.LiengPlayer5;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;

public class BaCayStage5 extends CasinoToStage {

	public BaCayStage5(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new LiengPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new LiengPlayer5(i, this);
			addActor(players[i]);
		}
	}
}
