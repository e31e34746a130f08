/*
 * initGroup places a table directly in the panel, without a scroll pane. onShow rebuilds it as
 * three cells per result, or as a single placeholder line when there are no results yet.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.InfoWin;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;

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
		initPanel("KẾT QUẢ", 640, 420);

		list = new Table();
		list.top();
		// Every cell gets 12 px of padding below it.
		list.defaults().padBottom(12);
		list.setBounds(40, 30, groupDialog.getWidth() - 80, groupDialog.getHeight() - 120);
		groupDialog.addActor(list);

		addCloseButton();
	}

	@Override
	public void onShow() {
		list.clear();
		for (InfoWin w : BaseInfo.gI().infoWin) {
			Color c = w.isMe ? Color.YELLOW : Color.WHITE;
			list.add(label(w.stt, c)).width(80);
			list.add(label(w.name, c)).width(300);
			// The sign is chosen first and the amount is formatted from its absolute value. -5000
			// gives "-" plus the formatted 5000 in red; zero counts as a gain and shows "+" in
			// green.
			list.add(label((w.money < 0 ? "-" : "+") + BaseInfo.formatMoneyDetail(Math.abs(w.money)), w.money < 0 ? Color.RED : Color.GREEN))
					.width(180).row();
		}
		// Shown only when the result list is empty.
		if (BaseInfo.gI().infoWin.isEmpty())
			list.add(label("Chưa có kết quả ván nào", Color.WHITE));
		super.onShow();
	}

	private Label label(String text, Color color) {
		return new Label(text, new Label.LabelStyle(ResourceManager.shared().font, color));
	}
}
