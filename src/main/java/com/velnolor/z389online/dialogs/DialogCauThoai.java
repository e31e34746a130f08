/*
 * initGroup lays out the phrase list, the shared chat field and the send button once. onShow
 * attaches the current casino's chat log and rebuilds the phrase buttons for mainGame.gameID. All
 * three ways of sending go through gui, which sends the text, clears the field and hides the
 * dialog: keyboard dismissal, the send button and a phrase button.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.group.HistoryChat;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

import java.util.ArrayList;

/**
 * Chat at the table: the table's log on the left, the canned phrases of the current game on the
 * right, and a line typed with the on-screen keyboard; a phrase or a line goes to the table and
 * closes the dialog.
 */
public class DialogCauThoai extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Table list;
	/**
	 * This is the current casino's own history actor, not a copy. It is kept so it can be detached
	 * from this dialog before another one is attached.
	 */
	private HistoryChat log;
	public MyTextField txtChat;

	public DialogCauThoai(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		final ResourceManager rm = ResourceManager.shared();
		initPanel("CHAT", 1040, 520);

		list = new Table();
		list.top();
		ScrollPane scroll = new ScrollPane(list);
		scroll.setScrollingDisabled(true, false);
		scroll.setBounds(520, 95, 490, 350);
		groupDialog.addActor(scroll);

		// The field comes from ResourceManager, so the size, position, hint and listener set here
		// apply to that shared instance. Each run of initGroup adds one more click listener to it.
		txtChat = rm.txtChat;
		txtChat.setSize(760, 55);
		txtChat.setPosition(30, 25);
		txtChat.setMessageText("Nhập nội dung chat");
		txtChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The keyboard is added, bound to this field and shown with a send label, in that
				// order. Closing the keyboard sends the trimmed text, and gui drops it if it is
				// empty.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtChat, true, "");
				mainGame.mainScreen.keyboard.onShow("Gửi", false, groupDialog, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						gui(txtChat.getText().trim());
					}
				});
			}
		});
		groupDialog.addActor(txtChat);

		MyButton btnGui = new MyButton(rm.atlasMain.findRegion("button1"), "Gửi", rm.fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				gui(txtChat.getText().trim());
			}
		};
		btnGui.setSize(200, 55);
		btnGui.setPosition(810, 25);
		groupDialog.addActor(btnGui);

		addCloseButton();
	}

	// An empty line is not sent.
	private void gui(String text) {
		// After the trim, a line made only of spaces has length 0 and is not sent.
		if (text.length() == 0)
			return;
		SendData.onChat(text);
		// The field is cleared before hiding, so the next opening starts empty.
		txtChat.setText("");
		onHide();
	}

	@Override
	public void onShow() {
		// Without this, the previous casino's log would stay in the dialog next to the new one.
		if (log != null)
			log.remove();
		log = mainGame.mainScreen.curentCasino.historyChat;
		log.setPosition(30, 95);
		// Group.addActor removes the log from any parent it had, so while the dialog is open the
		// log is shown here.
		groupDialog.addActor(log);
		list.clear();
		// The phrases are keyed by game id. A null result (no phrases for this game) leaves the
		// right-hand list empty.
		ArrayList<String> cau = BaseInfo.gI().cauThoais.get(mainGame.gameID);
		if (cau != null)
			for (final String c : cau) {
				MyButton b = new MyButton(ResourceManager.shared().bkgrow1, c, ResourceManager.shared().font, Color.WHITE) {
					@Override
					public void precessClicked() {
						// A phrase is sent as it is, without trimming, but still passes the empty
						// check in gui.
						gui(c);
					}
				};
				b.setSize(470, 55);
				list.add(b).padBottom(8).row();
			}
		super.onShow();
	}
}
