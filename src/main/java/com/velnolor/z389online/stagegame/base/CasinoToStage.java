package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.utils.MyButton;

// Betting tables. Subclasses allocate moneyInPot in initPlayer; the pots are filled here.
public abstract class CasinoToStage extends CasinoStage {
	public MoneyInPot[] moneyInPot;
	public MyButton btn_ruttien;

	public CasinoToStage(MainScreen screen) {
		super(screen);
		for (int i = 0; i < moneyInPot.length; i++) {
			moneyInPot[i] = new MoneyInPot();
			moneyInPot[i].setPosition(MainGame._WIDGTH / 2 + (i - (moneyInPot.length - 1) / 2f) * 110 - 20, MainGame._HEIGHT / 2 + 90);
			addActor(moneyInPot[i]);
		}
	}

	@Override
	protected void addButton() {
		super.addButton();
		btn_ruttien = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Rút tiền",
				ResourceManager.shared().font, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
			}
		};
		btn_ruttien.setPosition(btn_Ketqua.getX(), btn_Ketqua.getY() + btn_Ketqua.getHeight() + 5);
		btn_ruttien.setVisible(false);
		addActor(btn_ruttien);
	}

	public void baseSetturn(int money) {
	}

	public void showAllButton(boolean show, boolean theo, boolean to) {
	}

	public void setMoneyCuoc(int money) {
	}

	public void flyMoney() {
	}
}
