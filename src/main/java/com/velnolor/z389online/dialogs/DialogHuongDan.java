/*
 * Displays GroupHuongDan as its whole content. It has no state or show parameters of its own, so
 * it is opened with BaseDialog.onShow.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupHuongDan;

public class DialogHuongDan extends BaseDialog {

	public DialogHuongDan(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHuongDan(mainGame, this);
	}
}
