/*
 * Displays GroupHomThu and then passes it the message list to show.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.MessInfo;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupHomThu;

import java.util.ArrayList;

public class DialogHomThu extends BaseDialog {

	public DialogHomThu(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupHomThu(mainGame, this);
	}

	public void onShow(ArrayList<MessInfo> list) {
		// The dialog is displayed first, and only then is the group filled.
		super.onShow();
		((GroupHomThu) groupDialog).show(list);
	}
}
