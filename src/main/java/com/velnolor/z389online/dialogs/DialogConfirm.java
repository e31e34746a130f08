/*
 * One message dialog is reused for notices, questions with a cancel option, and invitations. Each
 * show resets the listener, type, text and scroll position, then chooses which of the three
 * buttons appear. OK hides the dialog and then runs the listener. Cancel only hides. Reject-all
 * sets BaseInfo.isTuChoiAll and hides. setType, called after a show, adds the reject-all button or
 * removes it.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

public class DialogConfirm extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private ChildScrListener lis;
	private int type;
	private Label lbl;
	private ScrollPane scroll;
	private MyButton btnOK, btnCancel, btnTuChoi;

	public DialogConfirm(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		ResourceManager rm = ResourceManager.shared();
		initPanel("THÔNG BÁO", 640, 360);

		lbl = new Label("", new Label.LabelStyle(rm.font, Color.WHITE));
		lbl.setWrap(true);
		lbl.setAlignment(Align.center);
		scroll = new ScrollPane(lbl);
		scroll.setScrollingDisabled(true, false);
		scroll.setSize(groupDialog.getWidth() - 60, groupDialog.getHeight() - 190);
		scroll.setPosition(30, 95);
		lbl.setSize(scroll.getWidth(), scroll.getHeight());
		groupDialog.addActor(scroll);

		btnOK = new MyButton(rm.atlasMain.findRegion("button1"), "Đồng ý", rm.font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				// The listener is captured before hiding. The callback therefore belongs to the
				// message that was answered, even if it shows this dialog again and replaces lis.
				ChildScrListener l = lis;
				onHide();
				if (l != null)
					l.onChildScrDismiss();
			}
		};
		btnCancel = new MyButton(rm.atlasMain.findRegion("button2"), "Hủy", rm.font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		btnTuChoi = new MyButton(rm.atlasMain.findRegion("button2"), "Từ chối tất cả", rm.font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				BaseInfo.gI().isTuChoiAll = true;
				onHide();
			}
		};
		for (MyButton b : new MyButton[] { btnOK, btnCancel, btnTuChoi }) {
			b.setSize(180, 55);
			groupDialog.addActor(b);
		}
		// The dialog starts with a single OK button.
		datNut(btnOK);
	}

	// Shows only the given buttons, centred in one row.
	private void datNut(MyButton... bs) {
		// All buttons are hidden first, so none left over from the previous show stays on screen.
		btnOK.setVisible(false);
		btnCancel.setVisible(false);
		btnTuChoi.setVisible(false);
		// Each button is 180 px wide with a 20 px gap, so the row is n*200-20 wide and x centres
		// it. For a 640 px dialog with two buttons: x = (640-400+20)/2 = 130, and the buttons sit
		// at 130 and 330.
		float x = (groupDialog.getWidth() - bs.length * 200 + 20) / 2;
		for (MyButton b : bs) {
			b.setVisible(true);
			b.setPosition(x, 25);
			x += 200;
		}
	}

	private void hienThi(String s, ChildScrListener l, boolean coHuy) {
		lis = l;
		type = 0;
		lbl.setText(s);
		// Each new message starts scrolled to the top.
		scroll.setScrollY(0);
		if (coHuy)
			datNut(btnOK, btnCancel);
		else
			datNut(btnOK);
		super.onShow();
	}

	public void onShow(String s) {
		// A plain notice: OK only, and no callback.
		hienThi(s, null, false);
	}

	public void onShow(String s, ChildScrListener l) {
		// The listener runs only on OK; Cancel just hides the dialog.
		hienThi(s, l, true);
	}

	// Disconnect notice: OK only, the listener always runs.
	public void onShowDCN(String s, ChildScrListener l) {
		// Same single OK button as the plain notice, but keeps the listener.
		hienThi(s, l, false);
	}

	// Call after onShow; type 1 adds "reject all invites".
	public void setType(int t) {
		type = t;
		// Any type other than 1 removes reject-all only if it is showing. This way an OK-only
		// notice is not turned into an OK plus Cancel pair.
		if (t == 1)
			datNut(btnOK, btnCancel, btnTuChoi);
		else if (btnTuChoi.isVisible())
			datNut(btnOK, btnCancel);
	}
}
