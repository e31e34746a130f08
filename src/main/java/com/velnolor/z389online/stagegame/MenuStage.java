/*
 * Builds the lobby stage: the shared top bar, a game chooser centred a little below mid-height, a
 * reward-exchange entry at the bottom left and a rules button at the bottom right. The game list
 * and the review flag arrive after construction through initListGame and initIOSReview. Those two
 * only update the widgets built here, so the constructor must have run first.
 */
package com.velnolor.z389online.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.GameInfo;
import com.velnolor.z389online.group.ChooseGame;
import com.velnolor.z389online.group.CommonGroup;
import com.velnolor.z389online.group.DoiThuong;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.GameStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

/**
 * The menu: the top bar, the game grid, the reward exchange entry and the rules button.
 */
public class MenuStage extends GameStage {
	public CommonGroup commonGroup;
	public ChooseGame chooseGame;
	public DoiThuong doiThuong;
	public MyButton btnHuongDan;

	public MenuStage(final MainScreen screen) {
		super(screen);
		commonGroup = new CommonGroup(this);
		addActor(commonGroup);
		chooseGame = new ChooseGame(screen.game);
		chooseGame.setPosition(0, MainGame._HEIGHT / 2 - chooseGame.getHeight() / 2 - 60);
		addActor(chooseGame);

		// A tap asks for the gift list; its answer (-99) opens the reward exchange.
		doiThuong = new DoiThuong();
		doiThuong.setPosition(20, 20);
		doiThuong.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The wait dialog is shown before the request is sent, covering the time until the
				// server answers.
				screen.dialogWaitting.onShow();
				SendData.onGetInfoGift();
			}
		});
		addActor(doiThuong);

		btnHuongDan = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "LUẬT CHƠI",
				ResourceManager.shared().fontBold, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				screen.dialogHuongDan.onShow();
			}
		};
		// Right edge inset by 20, mirroring the reward entry's 20,20 at the left.
		btnHuongDan.setPosition(MainGame._WIDGTH - btnHuongDan.getWidth() - 20, 20);
		addActor(btnHuongDan);
	}

	/** The reward exchange is hidden while the client is in review. */
	public void initIOSReview() {
		// Read once per call, so this must be called again if the review state changes.
		doiThuong.setVisible(!BaseInfo.gI().iosReview.inReview());
	}

	public void initListGame(ArrayList<GameInfo> infos) {
		chooseGame.initListGame(infos);
	}
}
