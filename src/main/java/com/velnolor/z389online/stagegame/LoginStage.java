/*
 * Builds the login/registration screen as scene2d actors and switches it between a login mode and
 * a register mode, using the two from* flags to decide what the shared login and register buttons
 * do. Pressing a button in its own mode submits. Pressing the other button only switches modes,
 * toggling which widgets are visible and resetting the text fields. Input is checked locally by
 * checkName and the getInfo* helpers, whose messages appear in label_bug. Login, Facebook/OpenID,
 * username-check, register, update and invite requests are built as Message objects and sent
 * through NetworkUtil. Saved credentials and sound settings are read from myPref when the stage is
 * built.
 */
package com.velnolor.z389online.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.GameStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.CMDClient;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

import java.io.IOException;

public class LoginStage extends GameStage {
	/**
	 * True while login mode is showing; it starts true, so the first press of the login button
	 * submits credentials instead of switching modes. Each mode switch sets this flag and
	 * fromLoginToRegister to opposite values.
	 */
	public boolean fromRegisterToLogin = true;
	private boolean fromLoginToRegister = false;
	/**
	 * Gates the login, register, Facebook, update and invite handlers. The click handlers set it
	 * false before a mode switch, and both switch methods set it back to true before returning, so
	 * the handlers are enabled again once the switch ends.
	 */
	private boolean finishTween = true;
	/**
	 * groupLogin holds the logo, the girl image and groupLG, the group with the form widgets;
	 * groupLogin is also the group handed to the on-screen keyboard when a field is edited.
	 */
	private Group groupLogin = new Group();
	private Group groupLG = new Group();
	private Image logo;
	private Label lblversion;
	public MyTextField txtUsername;
	public MyTextField txtPassword;
	public MyTextField txtRePassword;
	private MyButton btnLogin, btnRegister, btnFB, btnPlaynow, btnPhone,
			btnSetting;
	private MyButton btnForgetPass;
	private Label btnUpdate, btnInvent;
	private Label label_bug;
	private CheckBox cbGhiNho;
	/**
	 * Vertical step between stacked text fields: field height plus a 10 px gap, set once the
	 * fields are sized.
	 */
	private float hEdittext;

	public LoginStage(final MainScreen screen) {
		super(screen);
		groupLogin.addActor(groupLG);
		addActor(groupLogin);
		logo = new Image(ResourceManager.shared().atlasMain.findRegion("logo"));
		logo.setOrigin(logo.getWidth() / 2, logo.getHeight() / 2);
		logo.setPosition(10, MainGame._HEIGHT - logo.getHeight() - 10);

		Image loginGirl = new Image(ResourceManager.shared().atlasMain
				.findRegion("logingirl"));
		loginGirl.setOrigin(loginGirl.getWidth() / 2 + 70,
				loginGirl.getHeight() / 2);
		loginGirl.setPosition(MainGame._WIDGTH / 4 - loginGirl.getWidth() / 2
				+ 20, 0);
		
		groupLogin.addActor(logo);
		groupLogin.addActor(loginGirl);
		
		lblversion = new Label("version 1.0.1",ResourceManager.shared().skinMain);
		lblversion.setPosition(10,  10);
		lblversion.setColor(lblversion.getColor().r, lblversion.getColor().g, lblversion.getColor().b,0.75f);
		
		txtUsername = new MyTextField("", ResourceManager.shared().skinMain);
		txtUsername.setMessageText("  Tên đăng nhập");
		// Prefills the saved username; an empty saved value leaves the hint text showing.
		if (screen.game.myPref.getUsername().length() > 0) {
			txtUsername.setText(screen.game.myPref.getUsername());
		}
		txtUsername.getStyle().background.setLeftWidth(15f);
		txtUsername.getStyle().focusedBackground.setLeftWidth(15f);
		txtUsername.getStyle().background.setRightWidth(15f);
		txtUsername.getStyle().focusedBackground.setRightWidth(15f);
		txtUsername.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clickUserName();
			}
		});

		// The password fields are taken from ResourceManager instead of being built here, so the
		// mode, hint and listener set below are applied to those shared instances.
		txtPassword = ResourceManager.shared().txtPassword;
		txtPassword.setPasswordCharacter('*');
		txtPassword.setPasswordMode(true);
		txtPassword.setMessageText("  Mật khẩu");
		if (screen.game.myPref.getPassword().length() > 0) {
			txtPassword.setText(screen.game.myPref.getPassword());
		}
		txtPassword.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clickPass();
			}
		});

		txtRePassword = ResourceManager.shared().txtRePassword;
		txtRePassword.setPasswordCharacter('*');
		txtRePassword.setPasswordMode(true);
		txtRePassword.setMessageText("  Nhập lại mật khẩu");
		txtRePassword.setVisible(false);
		txtRePassword.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clickRePass();
			}

		});

		btnLogin = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
				"Đăng nhập", ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				if (finishTween)
					clickButtonLogin();
			}
		};

		btnRegister = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"),
				"Đăng ký", ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {

				if (finishTween) {
					// On iOS the explanation dialog is shown, and the mode switch or registration
					// still runs right after it.
					if (CMDClient.isIOS()) {
						screen.dialogConfirm.onShow("Việc đăng ký sẽ giúp cho bạn có thể truy cập vào game ở bất kỳ thiết bị khác của bạn dựa vào tài khoản bạn đã đăng ký!");
					}
					clickButtonReg();
				}
			}
		};

		btnFB = new MyButton(ResourceManager.shared().atlasMain.findRegion("facebook")) {
			@Override
			public void precessClicked() {
				if (finishTween) {
					// Facebook login starts only once phone permission is granted; otherwise
					// permission is requested and the user has to press the button again.
					if (!screen.game.ui.checkPhonePermission()) {
						screen.game.ui.requestPhonePermission();
					}
					else {
						screen.game.ui.loginFaceBook();
					}
				}
			}
		};

		btnPlaynow = new MyButton(ResourceManager.shared().atlasMain.findRegion("button3"), "CHƠI THỬ", ResourceManager.shared().font, Color.WHITE, 0.8f) {
			
			@Override
			public void precessClicked() {
				clickButtonPlayNow();
			}
		};

		btnPhone = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("cskh1")) {
			@Override
			public void precessClicked() {
				screen.dialogConfirm
						.onShow("Gọi điện đến tổng đài chăm sóc khách hàng 0123456789?",
								new ChildScrListener() {
									@Override
									public void onChildScrDismiss() {
										screen.game.ui
												.onCallPhone("0123456789");
									}
								});
			}
		};

		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};

		// Setting sits in the top-right corner with a 10 px margin, and the phone button sits 5 px
		// to its left at the same top margin.
		btnSetting.setPosition(MainGame._WIDGTH - 10 - btnSetting.getWidth(),
				MainGame._HEIGHT - btnPhone.getHeight() - 10);
		btnPhone.setPosition(btnSetting.getX() - btnPhone.getWidth() - 5,
				MainGame._HEIGHT - btnSetting.getHeight() - 10);

		btnForgetPass = new MyButton(ResourceManager.shared().atlasMain.findRegion("quenmatkhau")) {
			@Override
			public void precessClicked() {
				screen.dialogForgetPass.onShow(0, txtUsername.getText());

			}
		};

		btnUpdate = new Label("Cập nhật version",
				new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		btnUpdate.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// No network check is made here, unlike the invite label; a waiting dialog is
				// shown and the update request is sent for this provider.
				if (finishTween) {
					screen.dialogWaitting.onShow();
					NetworkUtil.GI().connect(SendData.onGetMessageUpdateVersionNew(CMDClient.PROVIDER_ID));				
				}

			}
		});

		btnInvent = new Label("Giới thiệu bạn chơi",
				new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		btnInvent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (finishTween && checkNetWork()) {
					screen.dialogWaitting.onShow();
					NetworkUtil.GI().connect(SendData.onGetMessageIntroduceFriend(CMDClient.PROVIDER_ID));
				}

			}
		});

		// Shows validation and server messages in red, wrapped in a 375x70 box that is aligned to
		// the bottom and placed just above the username field; it is made visible only in register
		// mode.
		label_bug = new Label("", new LabelStyle(
				ResourceManager.shared().font, Color.RED));
		label_bug.setSize(375, 70);
		label_bug.setAlignment(Align.bottom);
		label_bug.setWrap(true);
		label_bug.setFontScale(0.8f);
		label_bug.setVisible(false);

		Label lblGhiNho = new Label("Ghi nhớ", new LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lblGhiNho.setFontScale(0.85f);
		cbGhiNho = new CheckBox("", ResourceManager.shared().skinMain);
		cbGhiNho.setChecked(true);
		// The label is a child of the checkbox, so tapping the text flips the box the same way
		// tapping the box does.
		lblGhiNho.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				cbGhiNho.setChecked(!cbGhiNho.isChecked());
			}
		});
		cbGhiNho.addActor(lblGhiNho);
		lblGhiNho.setPosition(cbGhiNho.getWidth() + 5, 0);

		txtUsername.setSize(340, 53);
		txtPassword.setSize(txtUsername.getWidth(), txtUsername.getHeight());
		txtRePassword.setSize(txtUsername.getWidth(), txtUsername.getHeight());
		// With a field height of 53 the step is 63, so the username field sits 63 px above the
		// password field and the repeat field 63 px below it.
		hEdittext = txtUsername.getHeight() + 10;

		// Anchors the form: the password field sits 100 px from the right edge and 20 px above the
		// vertical centre, and every other form widget is placed relative to it.
		txtPassword.setPosition(MainGame._WIDGTH - txtPassword.getWidth()
				- 100, MainGame._HEIGHT / 2 + 20);
		txtUsername.setPosition(txtPassword.getX(), txtPassword.getY()
				+ hEdittext);
		label_bug.setPosition(txtUsername.getX(), txtUsername.getY()
				+ txtUsername.getHeight() + 5);

		// The x_/y_ values keep the starting positions so that the mode switches can put the
		// buttons back in place.
		x_txtRePassword = txtPassword.getX();
		y_txtRePassword = txtPassword.getY() - hEdittext;
		txtRePassword.setPosition(x_txtRePassword, y_txtRePassword);
		x_txtPhoneNumber = txtRePassword.getX();
		y_txtPhoneNumber = txtRePassword.getY() - hEdittext;

		x_btnLogin = txtUsername.getX();
		// The login button sits two field steps plus 10 px below the password field, which is 136
		// px with a 63 px step, leaving room for the hidden repeat-password field.
		y_btnLogin = txtPassword.getY() - hEdittext * 2 - 10;
		btnLogin.setPosition(x_btnLogin, y_btnLogin);
		x_btnRegister = txtPassword.getX() + txtPassword.getWidth()
				- btnRegister.getWidth();
		y_btnRegister = y_btnLogin;
		btnRegister.setPosition(x_btnRegister, y_btnRegister);
		btnPlaynow.setPosition(btnLogin.getX(),
				btnLogin.getY() - btnPlaynow.getHeight() * 1.6f - 10);
		btnFB.setPosition(txtUsername.getX() + txtUsername.getWidth() / 2
				- btnFB.getWidth() / 2, btnLogin.getY() - btnFB.getHeight() - 30);
		x_btnForgetPass = btnRegister.getX();
		y_btnForgetPass = btnRegister.getY() + btnRegister.getHeight() + 30;
		btnForgetPass.setPosition(x_btnForgetPass, y_btnForgetPass);
		cbGhiNho.setPosition(btnLogin.getX() + 5,btnLogin.getY() + btnLogin.getHeight() + 25);
		
		btnUpdate.setFontScale(0.9f);
		x_btnUpdate = btnPlaynow.getX() + btnPlaynow.getWidth() - btnUpdate.getWidth() + 20;
		y_btnUpdate = btnFB.getY() - btnUpdate.getHeight()- 5;
		x_btnInvent = btnFB.getX() + 5;
		y_btnInvent = y_btnUpdate;
		btnInvent.setFontScale(0.9f);
		btnInvent.setPosition(x_btnInvent, y_btnInvent);
		btnUpdate.setPosition(x_btnUpdate, y_btnUpdate);

		groupLG.addActor(lblversion);
		groupLG.addActor(txtUsername);
		groupLG.addActor(txtPassword);
		groupLG.addActor(txtRePassword);
		groupLG.addActor(btnLogin);
		groupLG.addActor(btnRegister);
		groupLG.addActor(btnForgetPass);
		groupLG.addActor(label_bug);
		groupLG.addActor(cbGhiNho);
		// The customer-care call button is only added on platforms other than iOS.
		if (!CMDClient.isIOS()) {
			groupLG.addActor(btnPhone);
		}
		groupLG.addActor(btnSetting);
		groupLG.addActor(btnFB);
		groupLG.addActor(btnPlaynow);
		groupLG.addActor(btnUpdate);
		groupLG.addActor(btnInvent);

		// Sound and invite settings are copied from preferences into BaseInfo before background
		// audio is started.
		BaseInfo.gI().isNhacNen = screen.game.myPref.getNhacnen();
		BaseInfo.gI().isAmThanh = screen.game.myPref.getAmthanh();
		BaseInfo.gI().isNhanLoiMoiChoi = screen.game.myPref.getNhanloimoi();
		BaseInfo.gI().isTuDongSS = screen.game.myPref.getTuDongSS();
		BaseInfo.gI().startBkgAudio();
	}

	float x_txtRePassword, x_txtPhoneNumber, x_btnLogin, x_btnRegister,
			x_btnForgetPass, x_btnUpdate, x_btnInvent;
	float y_txtRePassword, y_txtPhoneNumber, y_btnLogin, y_btnRegister,
			y_btnForgetPass, y_btnUpdate, y_btnInvent;

	/**
	 * Enters register mode: login-only widgets are hidden and the error label is shown. The
	 * buttons are moved to their stored y minus an offset of zero, which leaves them at their
	 * constructor positions.
	 */
	public void fromLoginToRegister() {
		float deltaH = 0;
		btnForgetPass.setVisible(false);
		btnInvent.setVisible(false);
		btnUpdate.setVisible(false);
		btnFB.setVisible(false);
		btnPlaynow.setVisible(false);
		cbGhiNho.setVisible(false);
		label_bug.setVisible(true);
		fromLoginToRegister = true;
		finishTween = true;
		btnLogin.setPosition(btnLogin.getX(), y_btnLogin - deltaH);
		btnRegister.setPosition(btnRegister.getX(), y_btnRegister - deltaH);
	}

	/**
	 * Returns to login mode by showing the widgets that fromLoginToRegister hid, hiding the error
	 * label and putting the buttons back at their stored positions.
	 */
	public void fromRegisterToLogin() {
		cbGhiNho.setVisible(true);
		btnForgetPass.setVisible(true);
		btnInvent.setVisible(true);
		btnUpdate.setVisible(true);
		btnFB.setVisible(true);
		btnPlaynow.setVisible(true);
		label_bug.setVisible(false);
		fromRegisterToLogin = true;
		finishTween = true;
		btnLogin.setPosition(btnLogin.getX(), y_btnLogin);
		btnRegister.setPosition(btnRegister.getX(), y_btnRegister);
	}

	/**
	 * Writes the OpenID login message: token, client version, the integer 3 and the device IMEI,
	 * in that order. An IOException while writing is only printed, and the message is still sent.
	 */
	public void doLoginFB(String token) {

		    BaseInfo.gI().isLogin = false;
		    BaseInfo.gI().isPurchase = false;
		    final Message msg = new Message(CMDClient.CMD_LOGIN_OPENID);
		    try {
		        msg.writer().writeUTF(token);
		        msg.writer().writeUTF(Res.version);
		        msg.writer().writeInt(3);
		        msg.writer().writeUTF(screen.game.ui.getImei());
		    } catch (IOException ex) {
		        ex.printStackTrace();
		    }
		    NetworkUtil.GI().connect(msg);
		
	}
	/**
	 * Sends the typed username to the server for an availability check; the reply is shown by the
	 * byte overload of onCheckUsername.
	 */
	public void onCheckUsername(String name) {
		Message msg = new Message(CMDClient.CMD_CHECK_USERNAME);
        try {
        	msg.writer().writeUTF(name);
		} catch (IOException ex) {
           ex.printStackTrace();
		}
        NetworkUtil.GI().connect(msg);
	}
	
	/**
	 * Marks a password login in BaseInfo (doLoginFB sets isLogin to false) and sends username,
	 * password, version and the integer 3 in that order.
	 */
	public void doLogin(String username, String password) {

		BaseInfo.gI().isLogin = true;
		BaseInfo.gI().isPurchase = false;
		final Message msg = new Message(CMDClient.CMD_LOGIN);
		try {
			msg.writer().writeUTF(username);
			msg.writer().writeUTF(password);			
			msg.writer().writeUTF(Res.version);
			msg.writer().writeInt(3);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NetworkUtil.GI().connect(msg);

	}

	// register

	protected void doRegister() {
		
					// Registration needs phone permission, because the IMEI is sent; without it
					// the permission is only requested and nothing is validated.
					if (!screen.game.ui.checkPhonePermission()) {
						screen.game.ui.requestPhonePermission();
					}
					else {
						
						
			String _username = txtUsername.getText().toString();
			String _password = txtPassword.getText().toString();
			String _laipass = txtRePassword.getText().toString();
			String info = "";
			// Checks run in this order and only the first failure is reported. For the username
			// only the -1 and -3 results of checkName are rejected, so a name that scores -4 there
			// is accepted.
			if (_username.equals("")) {
				info = "Nhập vào tên đăng nhập";
			} else if (_password.equals("")) {
				info = "Nhập vào mật khẩu";
			} else if (_laipass.equals("")) {
				info = "Nhập vào nhập lại mật khẩu";
			} else if (checkName(_username) == -1) {
				info = "Tên không được chứa ký tự đặc biệt!";
			} else if (checkName(_username) == -3) {
				info = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
				screen.dialogConfirm.onShow(info);
				return;
			} else if (checkName(_password) == -3) {
				info = "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
				screen.dialogConfirm.onShow(info);
				return;
			}
			else {
				// Once the length checks pass: mismatch, then password equal to username, then a
				// too-simple password. The first of these is shown through the shared dialog call
				// at the end.
				if (!_password.equals(_laipass)) {
					info = "Mật khẩu không giống nhau";
				}
				else if (_username.equals(_password)) {
					info = "Mật khẩu không được trùng tên đăng nhập!";
				} else if (checkName(_password) == -4) {
					info = "Mật khẩu quá đơn giản";
					screen.dialogConfirm.onShow(info);
					return;
				} else if (!checkPhoneNumber("")) {
					info = "Số điện thoại không hợp lệ, bạn hãy nhập số điện thoại đúng để nhận được QUYỀN LỢI tối đa!";
					screen.dialogConfirm.onShow(info);
					return;
				} else if (_password.equals(_laipass)) {
					// Credentials are saved before the request is sent, whether or not the
					// remember box is checked.
					screen.game.myPref.putUsername(_username);
					screen.game.myPref.putPassword(_password);
					screen.dialogWaitting.onShow();
					NetworkUtil.GI().connect(SendData.onGetMessageRegister(_username, _password, screen.game.ui.getImei()));
					return;
				}
			}
			// Branches that did not return, such as an empty field or mismatched passwords, show
			// their message here.
			screen.dialogConfirm.onShow(info);
					}
		
	}

	/**
	 * Returns -3 for a length outside 6..15, -1 for any character that is not an ASCII letter or
	 * digit, -4 for a too-simple value, and 1 otherwise. Examples: "abc12" gives -3, "abc_12"
	 * gives -1, "abc123" gives 1.
	 */
	public static int checkName(String username) {
		if (username.length() > 15 || username.length() < 6)
			return -3; // tên đăng nhập phải từ 6 đến 15 ký tự
		for (int i = 0; i < username.length(); i++) {
			char c = username.charAt(i);
			if (!(('0' <= c && c <= '9')
					|| ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z'))) {
				return -1; // ky tu dac biet
			}
		}
		// Flags a string made of one repeated character, such as "aaaaaa", which returns -4.
		boolean isTrung = true;
		for (int i = 0; i < username.length() - 1; i++) {
			char current = username.charAt(i);
			char next = username.charAt(i + 1);
			if (current != next) {
				isTrung = false;
				break;
			}
		}

		if (isTrung) {
			return -4;
		}
		else {
			// a run of consecutive ascending digits starting with 0 or 1 is too simple
			boolean isLT = false;
			// Only strings that start with '0' or '1' are tested. "012345" and "123456" rise by
			// exactly one per digit and return -4, "124567" returns 1 after the 2-to-4 step, and
			// "234567" is not tested and returns 1.
			if (username.charAt(0) == '0' || username.charAt(0) == '1') {				
				isLT = true;
				for (int i = 0; i < username.length() - 1; i++) {
					char current = username.charAt(i);
					char next = username.charAt(i + 1);
					if (('0' <= current && current <= '9')) {
						if (('0' <= next && next <= '9')) {
							if (Integer.parseInt(current + "") != Integer.parseInt(next + "") - 1) {
								isLT = false;
								break;
							}
						} else {
							isLT = false;
							break;
						}
					} else {
						isLT = false;
						break;
					}
				}
			}
			if (isLT) {
				return -4;
			}
		}
		return 1;

	}

	/**
	 * The first press from register mode only restores login mode and refills the saved
	 * credentials. In login mode it sends a login only if both fields are non-empty and the
	 * network check passes.
	 */
	public void clickButtonLogin() {
		if (!fromRegisterToLogin) {
			btnLogin.setText("Đăng nhập");
			finishTween = false;
			fromRegisterToLogin();
			txtRePassword.setVisible(false);
			fromLoginToRegister = false;
			if (screen.game.myPref.getUsername().length() > 0) {
				txtUsername.setText(screen.game.myPref.getUsername());
			}
			if (screen.game.myPref.getPassword().length() > 0) {
				txtPassword.setText(screen.game.myPref.getPassword());
			}

		}

		else if (txtUsername.getText().length() > 0
				&& txtPassword.getText().length() > 0 && checkNetWork()) {

				screen.dialogWaitting.onShow();
				doLogin(txtUsername.getText(), txtPassword.getText());
				// Saved only when "Ghi nhớ" is checked; else what was saved is cleared.
				screen.game.myPref.putUsername(cbGhiNho.isChecked() ? txtUsername.getText() : "");
				screen.game.myPref.putPassword(cbGhiNho.isChecked() ? txtPassword.getText() : "");
				// When remembering is off the fields are also cleared after the request is sent,
				// so the next visit to the stage starts empty.
				if (!cbGhiNho.isChecked()) {
					txtUsername.setText("");
					txtPassword.setText("");
				}

		}
	}

	/**
	 * The first press switches to register mode, clears all three fields and relabels the login
	 * button so that it acts as a back button. Later presses register, after a network check.
	 */
	private void clickButtonReg() {
		if (!fromLoginToRegister) {
			btnLogin.setText("Quay lại");			
			txtUsername.setText("");
			txtPassword.setText("");
			txtRePassword.setText("");
			finishTween = false;
			fromLoginToRegister();
			txtRePassword.setVisible(true);
			fromRegisterToLogin = false;
			label_bug.setText("");
		} else {
			if (checkNetWork()) doRegister();
		}
	}

	@Override
	public void draw() {
		getBatch().begin();
		
		getBatch().end();
		super.draw();
	}

	@Override
	public void openStage() {
		super.openStage();
		// Reports this screen to the platform UI's screen tracking each time the stage opens.
		screen.game.ui.trackScreen("LoginScreen");
	}

	/**
	 * Shows a no-connection dialog and returns false when the platform reports no network.
	 */
	private boolean checkNetWork() {
		boolean ok = true;
		if (!screen.game.ui.onCheckNetwork()) {
			screen.dialogConfirm
					.onShow("Thiết bị chưa có kết nốt mạng, vui lòng kiểm tra lại!");
			ok = false;
		}
		return ok;
	}

	/**
	 * Starts the keyboard chain: closing the username keyboard validates the name, then opens the
	 * password keyboard, which in register mode then opens the repeat field.
	 */
	private void clickUserName() {
		screen.keyboard.onAddKeyBoard();
		screen.keyboard.onSetTextField(txtUsername, true, "  Tên đăng nhập");
		screen.keyboard.onShow("Next", false, groupLogin, new ChildScrListener() {
			@Override
			public void onChildScrDismiss() {
				// A local error is shown at once; only a name that passes the local checks is sent
				// to the server, and the label is cleared while the reply is awaited.
				if (getInfoUsername(txtUsername.getText()).length() != 0)
					label_bug.setText(getInfoUsername(txtUsername.getText()));
				else{
					onCheckUsername(txtUsername.getText());
					label_bug.setText("");
				}
				clickPass();
			}
		});
	}

	private void clickPass() {
		screen.keyboard.onAddKeyBoard();
		screen.keyboard.onSetTextField(txtPassword, true, "  Mật khẩu");
		// In register mode the password keyboard shows a "Next" key, and closing it checks the
		// password and moves on to the repeat field.
		if (fromLoginToRegister) {
			screen.keyboard.onShow("Next", false, groupLogin, new ChildScrListener() {
				@Override
				public void onChildScrDismiss() {
					if (fromLoginToRegister) {
						if (getInfoPass(txtPassword.getText(),
								txtUsername.getText()).length() != 0)
							label_bug.setText(getInfoPass(
									txtPassword.getText(),
									txtUsername.getText()));
						else
							label_bug.setText("");
						clickRePass();
					}
				}
			});
		} else {
			// In login mode the keyboard has no action label and closing it does nothing further.
			screen.keyboard.onShow("", false, groupLogin, new ChildScrListener() {
				@Override
				public void onChildScrDismiss() {

				}
			});
		}

	}

	/**
	 * Last step of the chain; closing it reports whether the two passwords match.
	 */
	private void clickRePass() {
		screen.keyboard.onAddKeyBoard();
		screen.keyboard.onSetTextField(txtRePassword, true, "  Mật khẩu");
		screen.keyboard.onShow("Done", false, groupLogin, new ChildScrListener() {
			@Override
			public void onChildScrDismiss() {
				if (getInfoRePass(txtPassword.getText(), txtRePassword.getText())
						.length() != 0)
					label_bug.setText(getInfoRePass(txtPassword.getText(),
							txtRePassword.getText()));
				else
					label_bug.setText("");

			}
		});
	}

	/**
	 * Turns the server's username-check code into a message: -1 invalid characters, -2 already
	 * taken, -3 bad length. Any other code leaves the label unchanged.
	 */
	public void onCheckUsername(byte type) {
		switch (type) {
		case -1:
			label_bug.setText("Tên đăng nhập không được chứa ký tự đặc biệt!");
			break;
		case -2:
			label_bug.setText("Tên đăng nhập này đã được sử dụng");
			break;
		case -3:
			label_bug.setText("Tên đăng nhập có độ dài không hợp lệ");
			break;

		default:
			break;
		}
		
	}
	/**
	 * Same rules as the username checks in doRegister, returning the message instead of showing
	 * it; an empty result means the name passed.
	 */
	private String getInfoUsername(String _username) {
		String info = "";
		if (_username.equals("")) {
			info = "Nhập vào tên đăng nhập";
		} else if (checkName(_username) == -1) {
			info = "Tên không được chứa ký tự đặc biệt!";
		} else if (checkName(_username) == -3) {
			info = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
		}
		return info;
	}

	/**
	 * Length is checked first, then equality with the username, then simplicity. A
	 * repeated-character password such as "aaaaaa" is reported as too simple, and any other
	 * checkName result passes.
	 */
	private String getInfoPass(String _pass, String _username) {
		String info = "";
		if (checkName(_pass) == -3) {
			info = "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
		} else if (_pass.equals(_username)) {
			info = "Mật khẩu không được trùng tên đăng nhập!";
		} 
		else if (checkName(_pass) == -4) {
			info = "Mật khẩu quá đơn giản";
		} 
		return info;
	}

	private String getInfoRePass(String _pass, String _repass) {
		String info = "";
		if (!_pass.equals(_repass)) {
			info = "Mật khẩu không trùng nhau!";	
		} 
		return info;
	}

	public static boolean checkPhoneNumber(String phonenumber) {

		return true;
	}

	/**
	 * Play-now logs in through the OpenID path, using the device IMEI as the token, after showing
	 * the waiting dialog.
	 */
	private void clickButtonPlayNow() {
		screen.dialogWaitting.onShow();
		doLoginFB(screen.game.ui.getImei());
	}

	
}
