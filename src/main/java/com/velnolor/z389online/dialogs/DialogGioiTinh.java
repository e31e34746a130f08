/*
 * Shows GroupGioiTinh after storing two callbacks on it, one for each choice. The group decides
 * when they run.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupGioiTinh;

public class DialogGioiTinh extends BaseDialog {

	public DialogGioiTinh(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupGioiTinh(mainGame, this);
	}

	/**
	 * Both callbacks are replaced on every show, so earlier ones are dropped.
	 */
	public void onShow(ChildScrListener nam, ChildScrListener nu) {
		((GroupGioiTinh) groupDialog).clickNam = nam;
		((GroupGioiTinh) groupDialog).clickNu = nu;
		super.onShow();
	}
}
