package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;

public class XitoStage extends CasinoToStage {

	public XitoStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new ABSUser[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new ABSUser(i, this);
			addActor(players[i]);
		}
	}
}
