/*
 * Adds a declaration prompt to the Tiến Lên table. initOther builds the prompt hidden: a label
 * over two buttons. onHoiBaoXam shows it and runs a one-second countdown. The player's answer,
 * another's declaration or disableAllBtnTable each hide it and drop its pending countdown.
 */
package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

// Sâm: Tiến Lên's table with ten cards each; after the deal each player may declare Sâm (báo Sâm).
public class XamStage extends TLMNStage {
	// Built in initOther (inside the super constructor): no initialisers.
	public Group grBaoXam;
	public Label lblBaoXam;
	public MyButton btn_baoxam, btn_khongbao;

	public XamStage(MainScreen screen) {
		super(screen);
	}

	@Override
	protected int soQuan() {
		// TLMNStage.onStartForView uses this count for the backs given to each playing seat.
		return 10;
	}

	@Override
	protected void initOther() {
		super.initOther();
		ResourceManager rm = ResourceManager.shared();
		grBaoXam = new Group();
		lblBaoXam = new Label("", new Label.LabelStyle(rm.fontBold, Color.YELLOW));
		lblBaoXam.setSize(340, 40);
		lblBaoXam.setAlignment(Align.center);
		lblBaoXam.setPosition(0, 70);
		btn_baoxam = new MyButton(rm.atlasMain.findRegion("button1"), "Báo Sâm", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				traLoi(true);
			}
		};
		btn_khongbao = new MyButton(rm.atlasMain.findRegion("button2"), "Không báo", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				traLoi(false);
			}
		};
		// btn_baoxam keeps the group's origin, and the label sits 70 above both buttons.
		btn_khongbao.setPosition(180, 0);
		grBaoXam.addActor(lblBaoXam);
		grBaoXam.addActor(btn_baoxam);
		grBaoXam.addActor(btn_khongbao);
		// Half the 340-wide label, so the group is centred across the screen.
		grBaoXam.setPosition(MainGame._WIDGTH / 2 - 170, MainGame._HEIGHT / 2 - 70);
		grBaoXam.setVisible(false);
		addActor(grBaoXam);
	}

	// Asks whether to declare, counting down; no answer by then is no declaration.
	@Override
	public void onHoiBaoXam(byte time) {
		// A one-element array, so the lambda can count down. For example, a time of 3 shows 3,
		// then 2, 1 and 0 a second apart, then the group hides.
		final int[] t = { time };
		lblBaoXam.setText("Báo Sâm? " + t[0]);
		// Clearing first keeps a repeated question from running two countdowns on one label.
		grBaoXam.clearActions();
		grBaoXam.setVisible(true);
		grBaoXam.addAction(Actions.sequence(Actions.repeat(time, Actions.sequence(Actions.delay(1),
				Actions.run(() -> lblBaoXam.setText("Báo Sâm? " + --t[0])))), Actions.visible(false)));
		BaseInfo.gI().startCountDownAudio();
	}

	private void traLoi(boolean bao) {
		// Drops the countdown, so no later tick or hide acts on the prompt after the answer is
		// sent.
		grBaoXam.clearActions();
		grBaoXam.setVisible(false);
		SendData.onBaoXam(bao);
	}

	// Only one player declares: the question is over.
	@Override
	public void onNickBaoXam(String nick) {
		grBaoXam.clearActions();
		grBaoXam.setVisible(false);
		ABSUser p = getPlayerObject(nick);
		screen.toast.showToast((p == null ? nick : p.full_name) + " báo Sâm!");
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		grBaoXam.setVisible(false);
	}
}
