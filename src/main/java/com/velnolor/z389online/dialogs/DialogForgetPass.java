/*
 * Uses GroupForgetPass as the dialog's whole content. onShow sets the group's type before
 * displaying it, and the two-argument form fills in the username first.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupForgetPass;

public class DialogForgetPass extends BaseDialog {

	public DialogForgetPass(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		// The group replaces the default content, so no initPanel is called here.
		groupDialog = new GroupForgetPass(mainGame, this);
	}

	public void onShow(int type) {
		((GroupForgetPass) groupDialog).setType(type);
		super.onShow();
	}

	// Prefills the (shared) username field.
	public void onShow(int type, String s) {
		((GroupForgetPass) groupDialog).txtUsername.setText(s);
		onShow(type);
	}
}
