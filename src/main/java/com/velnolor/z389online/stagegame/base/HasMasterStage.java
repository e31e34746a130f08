package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.utils.MyButton;

// Tables where the master starts the game and the others get ready.
public abstract class HasMasterStage extends CasinoStage {
	public MyButton btn_batdau, btn_sansang;

	public HasMasterStage(MainScreen screen) {
		super(screen);
	}

	@Override
	protected void addButton() {
		super.addButton();
		btn_batdau = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Bắt đầu",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
			}
		};
		btn_sansang = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Sẵn sàng",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
			}
		};
		btn_batdau.setPosition(MainGame._WIDGTH / 2 - btn_batdau.getWidth() / 2, MainGame._HEIGHT / 2 - btn_batdau.getHeight() / 2 - 40);
		btn_sansang.setPosition(btn_batdau.getX(), btn_batdau.getY());
		btn_batdau.setVisible(false);
		btn_sansang.setVisible(false);
		addActor(btn_batdau);
		addActor(btn_sansang);
	}
}
