/*
 * Asks the player's gender with two buttons. Each button calls its own public callback and then
 * hides the dialog. clickNam and clickNu must be assigned before either button is tapped, because
 * the handlers call them directly.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

public class GroupGioiTinh extends BaseGroup {
	private Label lbl;
	private MyButton btnNam, btnNu;
	/**
	 * ChildScrListener's dismiss method is used here as the signal for which choice was made.
	 */
	public ChildScrListener clickNam, clickNu;

	public GroupGioiTinh(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(ResourceManager.shared().bkg_noti);
		addActor(bkg);
		// The group is 30 px taller than its background, which leaves that strip empty above the
		// image.
		setSize(bkg.getWidth(), bkg.getHeight() + 30);
		setOrigin(getWidth() / 2, getHeight() / 2);

		lbl = new Label("Giới tính của bạn là gì?",
				ResourceManager.shared().skinMain);
		// The label width follows half the game width, not the group width, and wraps inside it.
		lbl.setWidth(0.5f * MainGame._WIDGTH);
		lbl.setPosition(50, 200);
		lbl.setAlignment(Align.center);
		lbl.setWrap(true);
		addActor(lbl);

		btnNam = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("button"),
				"Nam", ResourceManager.shared().fontBold, Color.WHITE) {

			@Override
			public void precessClicked() {
				// The callback runs before the dialog hides, so it sees the dialog still showing.
				clickNam.onChildScrDismiss();
				dialog.onHide();
			}
		};
		// The buttons sit 5 px to either side of center. With a 600-wide group and 150-wide
		// buttons, Nam starts at x = 145 and Nữ at x = 305, leaving a 10 px gap.
		btnNam.setPosition(getWidth() / 2 - btnNam.getWidth() - 5, 60);
		addActor(btnNam);

		btnNu = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("button"), "Nữ",
				ResourceManager.shared().fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				clickNu.onChildScrDismiss();
				dialog.onHide();
			}
		};
		btnNu.setPosition(getWidth() / 2 + 5, 60);
		addActor(btnNu);
	}

}
