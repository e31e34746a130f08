/*
 * Adds a start button for the master and a ready button for the others to the casino table. Both
 * sit at one spot just below the centre, but at most one shows. Both start hidden. showReady picks
 * one when a master is set outside a game, and after each finished game once every player's ready
 * flag is cleared. disableAllBtnTable hides both.
 */
package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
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
				// Hidden at once so a second click cannot send another start request; showReady
				// shows it again after the game.
				setVisible(false);
				SendData.onStartGame();
			}
		};
		btn_sansang = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Sẵn sàng",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				SendData.onReady();
			}
		};
		btn_batdau.setPosition(MainGame._WIDGTH / 2 - btn_batdau.getWidth() / 2, MainGame._HEIGHT / 2 - btn_batdau.getHeight() / 2 - 40);
		// Both buttons share a spot, which works because showReady shows the start button only to
		// the master and the ready button only to the others.
		btn_sansang.setPosition(btn_batdau.getX(), btn_batdau.getY());
		btn_batdau.setVisible(false);
		btn_sansang.setVisible(false);
		addActor(btn_batdau);
		addActor(btn_sansang);
	}

	@Override
	public void setMaster(String nick) {
		super.setMaster(nick);
		if (!isStart)
			showReady();
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_batdau.setVisible(false);
		btn_sansang.setVisible(false);
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		// Cleared before showReady so that players[0].isReady() is false and every non-master gets
		// the ready button back for the next game.
		for (ABSUser p : players)
			p.setReady(false);
		showReady();
	}

	// Between games the master may start and the others get ready, by themselves if the setting says so.
	protected void showReady() {
		boolean master = masterID.equals(BaseInfo.gI().mainInfo.nick);
		btn_batdau.setVisible(master);
		// A non-master whose own seat is already ready sees neither button.
		btn_sansang.setVisible(!master && !players[0].isReady());
		// With the isTuDongSS setting on, the ready request goes out right away even though the
		// button is still shown.
		if (btn_sansang.isVisible() && BaseInfo.gI().isTuDongSS)
			SendData.onReady();
	}
}
