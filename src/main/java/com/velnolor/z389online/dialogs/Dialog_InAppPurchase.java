/*
 * A dialog that puts a GroupInAppPurchase, built from the game and this dialog, into its inherited
 * groupDialog field when initGroup is called.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupInAppPurchase;

public class Dialog_InAppPurchase extends BaseDialog {

	public Dialog_InAppPurchase(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupInAppPurchase(mainGame, this);
	}
}
