/*
 * Displays GroupThongTin and then passes it the MainInfo to show.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.MainInfo;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupThongTin;

public class DialogThongTin extends BaseDialog {

	public DialogThongTin(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupThongTin(mainGame, this);
	}

	public void onShow(MainInfo info) {
		// The dialog is displayed before the group is given the info.
		super.onShow();
		((GroupThongTin) groupDialog).show(info);
	}
}
