package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.InfoWin;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

/**
 * The last game's results at the table (BaseInfo.infoWin): place, player, money won or lost; the
 * player's own row in yellow.
 */
public class DialogKetQua extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Table list;

	public DialogKetQua(Window.WindowStyle windowStyle, MainGame game) {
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
		bkg.setSize(640, 420);
		groupDialog.addActor(bkg);
		groupDialog.setSize(bkg.getWidth(), bkg.getHeight());
		groupDialog.setOrigin(bkg.getWidth() / 2, bkg.getHeight() / 2);

		Label title = new Label("KẾT QUẢ", new Label.LabelStyle(rm.fontbutton, Color.WHITE));
		title.setWidth(bkg.getWidth() - 30);
		title.setPosition(15, bkg.getHeight() - 60);
		title.setAlignment(Align.center);
		groupDialog.addActor(title);

		list = new Table();
		list.top();
		list.defaults().padBottom(12);
		list.setBounds(40, 30, bkg.getWidth() - 80, bkg.getHeight() - 120);
		groupDialog.addActor(list);

		MyButton btnCancel = new MyButton(rm.atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		btnCancel.setPosition(bkg.getWidth() - btnCancel.getWidth(), bkg.getHeight() - btnCancel.getHeight());
		groupDialog.addActor(btnCancel);
	}

	@Override
	public void onShow() {
		list.clear();
		for (InfoWin w : BaseInfo.gI().infoWin) {
			Color c = w.isMe ? Color.YELLOW : Color.WHITE;
			list.add(label(w.stt, c)).width(80);
			list.add(label(w.name, c)).width(300);
			list.add(label((w.money < 0 ? "-" : "+") + BaseInfo.formatMoneyDetail(Math.abs(w.money)), w.money < 0 ? Color.RED : Color.GREEN))
					.width(180).row();
		}
		if (BaseInfo.gI().infoWin.isEmpty())
			list.add(label("Chưa có kết quả ván nào", Color.WHITE));
		super.onShow();
	}

	private Label label(String text, Color color) {
		return new Label(text, new Label.LabelStyle(ResourceManager.shared().font, color));
	}
}
