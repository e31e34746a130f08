/*
 * Builds a single-field dialog whose mode, set by setType, makes it ask for a login name for
 * password recovery, a phone number, a new display name or a gift code. initGroup must run before
 * setType, because setType rewrites the title, prompt, placeholder and cancel-button visibility of
 * widgets that initGroup creates. Tapping the field opens the on-screen keyboard bound to it. The
 * OK button reads the same field and, based on the stored mode, either sends a request and shows
 * the waiting dialog or shows an error in the confirm dialog.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.stagegame.LoginStage;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

public class GroupForgetPass extends BaseGroup {
	Label labelTitle;
	public MyTextField txtUsername;
	private MyButton btnOK, btnCancel;
	private Label lblUsername;
	/**
	 * Mode read by the OK handler. Values 0 to 3 select password recovery, phone number, display
	 * name and gift code. Any other value leaves the texts as they were and makes OK do nothing.
	 */
	private int type;

	public GroupForgetPass(final MainGame mainGame, final BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Mode 1 leaves the title untouched, so it keeps whatever text initGroup or the previous mode
	 * set. Mode 2 hides the cancel button, and its OK path never hides the dialog itself.
	 */
	public void setType(int type) {
		this.type = type;
		switch (type) {
		case 0:
			labelTitle.setText("Quên Mật Khẩu".toUpperCase());
			lblUsername
					.setText("Hãy nhập vào tên đăng nhập của bạn để lấy lại mật khẩu!");
			txtUsername.setMessageText("Tên đăng nhập");
			btnCancel.setVisible(true);
			break;
		case 1:
			lblUsername.setText("Hãy nhập vào số điện thoại của bạn vào bên dưới.");
			txtUsername.setMessageText("Số điện thoại");
			btnCancel.setVisible(true);
			break;
		case 2:
			labelTitle.setText("Cập Nhật Tên Hiển Thị".toUpperCase());
			lblUsername
					.setText("* Chú ý: tên hiển không được có dấu và trùng với tên đăng nhập. Tối thiểu 6 - 15 ký tự");
			txtUsername.setMessageText("Tên hiển thị");
			btnCancel.setVisible(false);
			break;
		case 3:
			labelTitle.setText("Phần Thưởng".toUpperCase());
			lblUsername
					.setText("Bạn hãy nhập mã phần thưởng vào bên dưới.");
			txtUsername.setMessageText("gift code");
			btnCancel.setVisible(true);
		// Mode 3 has no break and falls into default, which only breaks, so nothing extra runs.
		default:
			break;
		}
	}

	@Override
	public void initGroup() {
		// The group takes its size from this background, so every later position is measured
		// against the background's width and height.
		Image bkg = new Image(new NinePatch(
				ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		// Centering the origin makes any scaling or rotation of the group happen around its
		// middle.
		setOrigin(getWidth() / 2, getHeight() / 2);

		labelTitle = new Label("THÔNG TIN", new Label.LabelStyle(
				ResourceManager.shared().fontbutton, Color.WHITE));
		labelTitle.setWidth(getWidth() - 30);
		labelTitle.setPosition(15, getHeight() - 60);
		labelTitle.setAlignment(Align.center);
		addActor(labelTitle);

		lblUsername = new Label("Tên đăng nhập:", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lblUsername.setPosition(25, getHeight() / 2 + 40);
		addActor(lblUsername);

		lblUsername.setWidth(getWidth() - 50);
		lblUsername.setWrap(true);
		lblUsername.setAlignment(Align.center);

		// The field is a shared instance from the resource manager, not a new widget. The width,
		// position, placeholder and listener set here change that shared object, and each call of
		// initGroup adds one more click listener to it.
		txtUsername = ResourceManager.shared().txtUsername2;
		// The field is two thirds of the group width and centered. For a 600-wide group it is 400
		// wide at x = 100, one third of the way up.
		txtUsername.setWidth(2 * getWidth() / 3);
		txtUsername.setPosition(getWidth() / 2 - txtUsername.getWidth() / 2,
				getHeight() / 3);
		txtUsername.setMessageText("Tên đăng nhập");
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Order matters: the keyboard is attached, bound to this field, then shown with
				// this group as parent and a dismiss callback that does nothing.
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtUsername, true,
						"");
				mainGame.mainScreen.keyboard.onShow("", false, GroupForgetPass.this,
						new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
							}
						});
			}
		});
		addActor(txtUsername);

		btnOK = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("button1"),
				"Đồng ý", ResourceManager.shared().fontBold, Color.WHITE) {

			@Override
			public void precessClicked() {
				switch (type) {
				case 0:
					// A non-empty name goes through NetworkUtil.connect with the message built by
					// SendData, unlike the other modes, which call SendData directly. The dialog
					// is then replaced by the waiting dialog.
					if (txtUsername.getText().toString() != null
							&& !txtUsername.getText().toString().equals("")) {
						NetworkUtil
								.GI()
								.connect(
										SendData.onGetMessagePass(txtUsername.getText()
												.toString()));
						mainGame.mainScreen.dialogWaitting.onShow();
						dialog.onHide();
					} else
						mainGame.mainScreen.dialogConfirm
								.onShow("Nhập vào tên đăng nhập!");
					break;
				case 1:
					// LoginStage.checkPhoneNumber decides validity, and a valid number is sent as
					// profile field 0.
					if (LoginStage.checkPhoneNumber(txtUsername.getText()
							.toString())) {
						SendData.onUpdateProfile(0, txtUsername.getText()
								.toString());
						mainGame.mainScreen.dialogWaitting.onShow();
						dialog.onHide();
					}else
						mainGame.mainScreen.dialogConfirm
						.onShow("Số điện thoại không hợp lệ");
					break;
				case 2:
					// checkName is called separately for each comparison. Only -1 and -3 produce
					// an error message; any other result sends the name as profile field 1 and
					// keeps this dialog open behind the waiting dialog.
					if (LoginStage.checkName(txtUsername.getText().toString()) == -1) 
						mainGame.mainScreen.dialogConfirm
						.onShow("Tên không được chứa ký tự đặc biệt!");
					else if (LoginStage.checkName(txtUsername.getText()
							.toString()) == -3) {
						mainGame.mainScreen.dialogConfirm
								.onShow("Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
					}else{
						SendData.onUpdateProfile(1, txtUsername.getText().toString());
						mainGame.mainScreen.dialogWaitting.onShow();
					}
					break;
				case 3:
					// Gift codes need only be non-empty. The dialog stays open while the waiting
					// dialog shows.
					if (txtUsername.getText().toString() != null
							&& !txtUsername.getText().toString().equals("")) {
						SendData.onSendGiftCode(txtUsername.getText()
								.toString());
						mainGame.mainScreen.dialogWaitting.onShow();
					} else
						mainGame.mainScreen.dialogConfirm
								.onShow("Hãy nhập vào mã nhận thưởng!");
				default:
					break;
				}
			}
		};
		// OK is centered horizontally, 20 px above the bottom edge.
		btnOK.setPosition(getWidth() / 2 - btnOK.getWidth() / 2, 20);
		addActor(btnOK);

		btnCancel = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// The close button sits three quarters inside the top-right corner. With a 600x400 group
		// and an 80x80 button it lands at (540, 340), so its last 20 px stick out past the right
		// and top edges.
		btnCancel.setPosition(getWidth() - 3*btnCancel.getWidth()/4, getHeight() - 3*btnCancel.getHeight()/4);
		addActor(btnCancel);
	}
}
