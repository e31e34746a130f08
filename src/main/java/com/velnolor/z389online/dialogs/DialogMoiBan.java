package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

/**
 * The players free to invite to the table: name, money and an invite button, which sends the
 * invitation once and marks him invited.
 */
public class DialogMoiBan extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Table list;

	public DialogMoiBan(Window.WindowStyle windowStyle, MainGame game) {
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
		bkg.setSize(760, 480);
		groupDialog.addActor(bkg);
		groupDialog.setSize(bkg.getWidth(), bkg.getHeight());
		groupDialog.setOrigin(bkg.getWidth() / 2, bkg.getHeight() / 2);

		Label title = new Label("MỜI CHƠI", new Label.LabelStyle(rm.fontbutton, Color.WHITE));
		title.setWidth(bkg.getWidth() - 30);
		title.setPosition(15, bkg.getHeight() - 60);
		title.setAlignment(Align.center);
		groupDialog.addActor(title);

		list = new Table();
		list.top();
		ScrollPane scroll = new ScrollPane(list);
		scroll.setScrollingDisabled(true, false);
		scroll.setBounds(30, 30, bkg.getWidth() - 60, bkg.getHeight() - 110);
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

	public void onShow(ArrayList<InProfile> profiles) {
		ResourceManager rm = ResourceManager.shared();
		list.clear();
		for (final InProfile in : profiles) {
			list.add(new Label(in.full_name, new Label.LabelStyle(rm.font, Color.WHITE))).width(340).left();
			list.add(new Label(in.value, new Label.LabelStyle(rm.font, Color.YELLOW))).width(170);
			MyButton b = new MyButton(rm.atlasMain.findRegion("button1"), "Mời", rm.font, Color.WHITE, 0.9f) {
				@Override
				public void precessClicked() {
					SendData.onInviteFriend(in.name);
					in.isDaMoi = true;
					daMoi(this);
				}
			};
			if (in.isDaMoi)
				daMoi(b);
			list.add(b).size(160, 55).padBottom(10).row();
		}
		super.onShow();
	}

	private void daMoi(MyButton b) {
		b.setText("Đã mời");
		b.setTouchable(Touchable.disabled);
		b.setColor(Color.GRAY);
	}
}
