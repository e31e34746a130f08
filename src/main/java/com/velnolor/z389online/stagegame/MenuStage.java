package com.velnolor.z389online.stagegame;

import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.GameInfo;
import com.velnolor.z389online.group.ChooseGame;
import com.velnolor.z389online.group.CommonGroup;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.GameStage;

import java.util.ArrayList;

public class MenuStage extends GameStage {
	public CommonGroup commonGroup;
	public ChooseGame chooseGame;

	public MenuStage(MainScreen screen) {
		super(screen);
		commonGroup = new CommonGroup(this);
		addActor(commonGroup);
		chooseGame = new ChooseGame(screen.game);
		chooseGame.setPosition(0, MainGame._HEIGHT / 2 - chooseGame.getHeight() / 2 - 60);
		addActor(chooseGame);
	}

	public void initIOSReview() {
	}

	public void initListGame(ArrayList<GameInfo> infos) {
		chooseGame.initListGame(infos);
	}
}
