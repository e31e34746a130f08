/*
 * initGroup configures the three shared password fields and the OK button once, and onShow empties
 * the fields on every show. OK runs kiemTra. If a check fails, the first failing message is shown
 * in dialogConfirm and nothing is sent. Otherwise the new password is stored, the request goes out
 * and the waiting dialog is shown.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.LoginStage;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

/**
 * Old, new and repeated password (ResourceManager.txtOldPass, txtNewPass, txtConfirm), checked with the
 * register form's rules (LoginStage.checkName), then sent (65). ListernerServer.onUpdateProfile takes the
 * answer: on success it saves matKhauMoi and closes this.
 */
public class DialogChangePass extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private MyTextField[] txt;
	/**
	 * Set only after validation passes, just before the request is sent.
	 */
	public String matKhauMoi;

	public DialogChangePass(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		ResourceManager rm = ResourceManager.shared();
		initPanel("ĐỔI MẬT KHẨU", 0, 440);

		// These field instances are shared through ResourceManager, so the password mode, hints
		// and listeners set here stay on them.
		txt = new MyTextField[] { rm.txtOldPass, rm.txtNewPass, rm.txtConfirm };
		String[] hint = { "Mật khẩu cũ", "Mật khẩu mới", "Nhập lại mật khẩu mới" };
		for (int i = 0; i < 3; i++) {
			final MyTextField t = txt[i];
			t.setPasswordCharacter('*');
			t.setPasswordMode(true);
			t.setMessageText(hint[i]);
			t.setWidth(2 * groupDialog.getWidth() / 3);
			// The rows are 75 px apart, centred and two-thirds of the dialog wide: their y values
			// are h-150, h-225 and h-300.
			t.setPosition(groupDialog.getWidth() / 2 - t.getWidth() / 2, groupDialog.getHeight() - 150 - i * 75);
			t.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					mainGame.mainScreen.keyboard.onAddKeyBoard();
					mainGame.mainScreen.keyboard.onSetTextField(t, true, "");
					// The dismiss listener does nothing, so closing the keyboard only leaves the
					// text in the field until OK is pressed.
					mainGame.mainScreen.keyboard.onShow("", false, groupDialog, new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
						}
					});
				}
			});
			groupDialog.addActor(t);
		}

		MyButton btnOK = new MyButton(rm.atlasMain.findRegion("button1"), "Đồng ý", rm.fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				String loi = kiemTra(txt[0].getText(), txt[1].getText(), txt[2].getText());
				if (loi != null) {
					mainGame.mainScreen.dialogConfirm.onShow(loi);
					return;
				}
				matKhauMoi = txt[1].getText();
				SendData.onChangePass(txt[0].getText(), matKhauMoi);
				mainGame.mainScreen.dialogWaitting.onShow();
			}
		};
		btnOK.setPosition(groupDialog.getWidth() / 2 - btnOK.getWidth() / 2, 20);
		groupDialog.addActor(btnOK);

		addCloseButton();
	}

	/** The register form's password rules; null when the passwords may be sent. */
	private String kiemTra(String cu, String moi, String lai) {
		// checkName runs first, but its codes are tested in a fixed order and the first failure
		// wins. The order is: empty old password, -3 (length), -1 (characters), same as the
		// username, -4 (too simple), mismatch. Any other code passes. For example, an empty old
		// password together with a short new one yields the old-password message.
		int ma = LoginStage.checkName(moi);
		if (cu.length() == 0)
			return "Nhập vào mật khẩu cũ!";
		if (ma == -3)
			return "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
		if (ma == -1)
			return "Mật khẩu không được chứa ký tự đặc biệt!";
		// Compares exactly against the username stored in preferences, so case matters.
		if (moi.equals(mainGame.myPref.getUsername()))
			return "Mật khẩu không được trùng tên đăng nhập!";
		if (ma == -4)
			return "Mật khẩu quá đơn giản";
		if (!moi.equals(lai))
			return "Mật khẩu không giống nhau";
		return null;
	}

	@Override
	public void onShow() {
		// All three fields are emptied on every show, so typed passwords do not survive closing
		// the dialog.
		for (MyTextField t : txt)
			t.setText("");
		super.onShow();
	}
}
