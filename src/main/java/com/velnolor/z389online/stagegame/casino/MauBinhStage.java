package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.player.MauBinhPlayer;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;

public class MauBinhStage extends HasMasterStage {

	public MauBinhStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		initPos();
		initGhe();
		players = new MauBinhPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new MauBinhPlayer(i, this);
			addActor(players[i]);
		}
	}

	public void setCardHand(int[] cards, int type, boolean isDearling) {
	}
}
