package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

/**
 * The whole text of one mail, over the mailbox (which stays open). The mailbox has already sent the read.
 */
public class Dialog_DocThu extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Label lbl;
	private ScrollPane scroll;

	public Dialog_DocThu(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new BaseGroup(mainGame, this) {
			@Override
			public void initGroup() {
			}
		};
		ResourceManager rm = ResourceManager.shared();
		Image bkg = new Image(new NinePatch(rm.bkg_noti, 20, 20, 100, 20));
		bkg.setHeight(460);
		groupDialog.addActor(bkg);
		groupDialog.setSize(bkg.getWidth(), bkg.getHeight());
		groupDialog.setOrigin(bkg.getWidth() / 2, bkg.getHeight() / 2);

		Label title = new Label("ĐỌC THƯ", new Label.LabelStyle(rm.fontbutton, Color.WHITE));
		title.setWidth(bkg.getWidth() - 30);
		title.setPosition(15, bkg.getHeight() - 60);
		title.setAlignment(Align.center);
		groupDialog.addActor(title);

		Image bkg2 = new Image(new NinePatch(rm.atlasMain.findRegion("bkg2"), 10, 10, 10, 10));
		bkg2.setSize(bkg.getWidth() - 80, bkg.getHeight() - 130);
		bkg2.setPosition(40, 30);
		groupDialog.addActor(bkg2);

		lbl = new Label("", new Label.LabelStyle(rm.font, Color.WHITE));
		lbl.setWrap(true);
		lbl.setAlignment(Align.topLeft);
		scroll = new ScrollPane(lbl);
		scroll.setScrollingDisabled(true, false);
		scroll.setSize(bkg2.getWidth() - 20, bkg2.getHeight() - 20);
		scroll.setPosition(bkg2.getX() + 10, bkg2.getY() + 10);
		lbl.setSize(scroll.getWidth(), scroll.getHeight());
		groupDialog.addActor(scroll);

		MyButton btnCancel = new MyButton(rm.atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		btnCancel.setPosition(bkg.getWidth() - btnCancel.getWidth(), bkg.getHeight() - btnCancel.getHeight());
		groupDialog.addActor(btnCancel);
	}

	public void onShow(String noiDung) {
		lbl.setText(noiDung);
		scroll.setScrollY(0);
		super.onShow();
	}
}
