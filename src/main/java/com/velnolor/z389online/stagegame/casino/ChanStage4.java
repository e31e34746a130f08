package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.player.ChanPlayer2;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

public class ChanStage4 extends HasMasterStage {
	public String[] rules = { "Cơ bản", "Nâng cao" };
	public MyButton btn_doiluat;
	public ArrayCard[] cardDrop;

	public ChanStage4(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		players = new ChanPlayer2[nUsers];
		initPos();
		initGhe();
		initChan();
		for (int i = 0; i < nUsers; i++) {
			players[i] = new ChanPlayer2(i, this);
			addActor(players[i]);
		}
	}

	// One discard pile per seat, half way from the seat to the centre.
	public void initChan() {
		cardDrop = new ArrayCard[nUsers];
		for (int i = 0; i < nUsers; i++) {
			cardDrop[i] = new ArrayCard(1, 200, true, 10, false, false, screen.game);
			cardDrop[i].setPosition((posPlayer[i].x + MainGame._WIDGTH / 2) / 2, (posPlayer[i].y + MainGame._HEIGHT / 2) / 2);
			addActor(cardDrop[i]);
		}
	}

	@Override
	protected void addButton() {
		super.addButton();
		btn_doiluat = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Đổi luật",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
			}
		};
		btn_batdau.setX(MainGame._WIDGTH / 2 + 5);
		btn_doiluat.setPosition(MainGame._WIDGTH / 2 - btn_doiluat.getWidth() - 5, btn_batdau.getY());
		btn_doiluat.setVisible(false);
		addActor(btn_doiluat);
	}

	@Override
	protected void initBan() {
		super.initBan();
		table.setDrawable(new TextureRegionDrawable(ResourceManager.shared().banchan));
	}

	public void onBocCaiChan(byte type, String name, int time) {
	}

	public void onBaoUChan(byte type, String nick, int time) {
	}

	public void onBaoUChanUde(String nick, int time, String cardName) {
	}

	public void onAllCardFinishChan(int[] hand, int[] noc) {
	}

	public void onLoiChan(byte type, String des, String name) {
	}
}
