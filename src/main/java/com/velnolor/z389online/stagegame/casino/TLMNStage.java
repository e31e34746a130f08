package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;

public class TLMNStage extends HasMasterStage {

	public TLMNStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		initPos();
		initGhe();
		players = new ABSUser[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new ABSUser(i, this);
			addActor(players[i]);
		}
	}
}
