package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupWaiting;

public class DialogWaiting extends BaseDialog {

	public DialogWaiting(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupWaiting(mainGame, this);
		// The spinner is placed in screen coordinates, so the group covers the screen and scales from its centre.
		groupDialog.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		groupDialog.setOrigin(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2);
	}
}
