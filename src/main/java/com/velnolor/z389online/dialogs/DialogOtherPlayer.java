package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

/**
 * The players at a Xóc Đĩa table who have no seat shown (XocDiaStage's otherPlayer button): name and
 * money, one a row. Display only.
 */
public class DialogOtherPlayer extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Table list;

	public DialogOtherPlayer(Window.WindowStyle windowStyle, MainGame game) {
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
		bkg.setSize(560, 440);
		groupDialog.addActor(bkg);
		groupDialog.setSize(bkg.getWidth(), bkg.getHeight());
		groupDialog.setOrigin(bkg.getWidth() / 2, bkg.getHeight() / 2);

		Label title = new Label("NGƯỜI CHƠI KHÁC", new Label.LabelStyle(rm.fontbutton, Color.WHITE));
		title.setWidth(bkg.getWidth() - 30);
		title.setPosition(15, bkg.getHeight() - 60);
		title.setAlignment(Align.center);
		groupDialog.addActor(title);

		list = new Table();
		list.top();
		list.defaults().padBottom(10);
		ScrollPane scroll = new ScrollPane(list);
		scroll.setBounds(30, 25, bkg.getWidth() - 60, bkg.getHeight() - 115);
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

	public void onShow(ArrayList<InProfile> players) {
		list.clear();
		for (InProfile p : players) {
			list.add(label(p.full_name == null || p.full_name.equals("") ? p.name : p.full_name, Color.WHITE)).width(300);
			list.add(label(p.value, Color.YELLOW)).width(180).row();
		}
		if (players.isEmpty())
			list.add(label("Không có người chơi nào khác", Color.WHITE));
		super.onShow();
	}

	private Label label(String text, Color color) {
		return new Label(text, new Label.LabelStyle(ResourceManager.shared().font, color));
	}
}
