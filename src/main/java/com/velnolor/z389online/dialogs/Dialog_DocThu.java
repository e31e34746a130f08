/*
 * initGroup builds a nine-patch background with a wrapping label in a scroll pane inset inside it.
 * onShow replaces the text and scrolls back to the top each time.
 */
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
import com.velnolor.z389online.manager.ResourceManager;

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
		ResourceManager rm = ResourceManager.shared();
		initPanel("ĐỌC THƯ", 0, 460);

		// The 10 px borders keep the frame's corners at their size when the image is stretched.
		Image bkg2 = new Image(new NinePatch(rm.atlasMain.findRegion("bkg2"), 10, 10, 10, 10));
		// The background keeps a 40 px margin on each side, 30 px at the bottom and 100 px at the
		// top.
		bkg2.setSize(groupDialog.getWidth() - 80, groupDialog.getHeight() - 130);
		bkg2.setPosition(40, 30);
		groupDialog.addActor(bkg2);

		lbl = new Label("", new Label.LabelStyle(rm.font, Color.WHITE));
		lbl.setWrap(true);
		lbl.setAlignment(Align.topLeft);
		scroll = new ScrollPane(lbl);
		scroll.setScrollingDisabled(true, false);
		// The pane sits 10 px inside the background on every side.
		scroll.setSize(bkg2.getWidth() - 20, bkg2.getHeight() - 20);
		scroll.setPosition(bkg2.getX() + 10, bkg2.getY() + 10);
		// Giving the label the pane's width lets it wrap. Its top-left alignment starts short text
		// at the top.
		lbl.setSize(scroll.getWidth(), scroll.getHeight());
		groupDialog.addActor(scroll);

		addCloseButton();
	}

	public void onShow(String noiDung) {
		lbl.setText(noiDung);
		// Each mail starts scrolled to the top.
		scroll.setScrollY(0);
		super.onShow();
	}
}
