/*
 * Shows GroupSMS9029 after giving it the SMS info, the message text and type 0 on every show.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.SMSInfo;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.groups.GroupSMS9029;

public class DialogSMS9029 extends BaseDialog {

	public DialogSMS9029(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupSMS9029(mainGame, this);
	}

	public void onShow(String mess, SMSInfo info) {
		GroupSMS9029 g = (GroupSMS9029) groupDialog;
		g.smsInfo = info;
		g.setText(mess);
		// The type is reset to 0 on every show, so a type left from an earlier use does not carry
		// over.
		g.setType(0);
		super.onShow();
	}
}
