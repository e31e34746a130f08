/*
 * Drives the login stage through taps and typed fields while a Peer answers as the server. Each
 * test starts from reset, and the helpers tap a field by name, fill the three text fields and wait
 * for the confirm dialog's text, with scene work going through onRender. answerLogin is also used
 * by the lobby tests to get past login: it sends the login reply and then the profile. Tests that
 * change saved preferences put them back before they end.
 */
package com.velnolor.z389online.stagegame;

import static com.velnolor.z389online.TestGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import java.io.DataInputStream;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.velnolor.z389online.MyPref;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.Res;

public class LoginStageTest {
	private MainScreen screen;
	private LoginStage login;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		login = screen.login;
	}

	private void tapOn(String field) throws Exception {
		onRender(() -> {
			// The actor is looked up by its field name on the login stage, so renaming the field
			// breaks the test at this lookup.
			tap(TestGame.<Actor>get(login, field));
			return null;
		});
	}

	private void type(String user, String pass, String repass) throws Exception {
		onRender(() -> {
			// All three fields are set together, so no text from an earlier step carries over.
			login.txtUsername.setText(user);
			login.txtPassword.setText(pass);
			login.txtRePassword.setText(repass);
			return null;
		});
	}

	private void awaitConfirm(String text) throws Exception {
		await(() -> text.equals(confirmText()));
	}

	/** The login reply, then the profile: the client reads on after the dispatcher's first byte. */
	static void answerLogin(Peer peer, String nick) throws Exception {
		// The forum link here ends up in Res.linkForum, and the nick in the profile (12) ends up
		// in mainInfo.nick, as the login test checks.
		peer.send(0, (byte) 1, "http://forum", (byte) 1, 0, true);
		peer.send(12, nick, 5000, nick, (byte) 1, 0, 0, 5000, 0, "", "", 2);
	}

	@Test
	public void registerRefusesBadInputThenSendsTheAccount() throws Exception {
		try (Peer peer = new Peer()) {
			tapOn("btnRegister");
			// Empty fields give the username prompt first; then a '#' in the name, a 3-character
			// password and two passwords that differ each stop the request with their own message.
			type("", "", "");
			tapOn("btnRegister");
			awaitConfirm("Nhập vào tên đăng nhập");
			type("bad#name", "secret9", "secret9");
			tapOn("btnRegister");
			awaitConfirm("Tên không được chứa ký tự đặc biệt!");
			type("newuser", "abc", "abc");
			tapOn("btnRegister");
			awaitConfirm("Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự");
			type("newuser", "secret9", "secret8");
			tapOn("btnRegister");
			awaitConfirm("Mật khẩu không giống nhau");
			type("newuser", "secret9", "secret9");
			tapOn("btnRegister");
			// Only valid input reaches the server: 38 carries the username and then the password.
			DataInputStream r = peer.read(38);
			assertEquals("newuser", r.readUTF());
			assertEquals("secret9", r.readUTF());
			// A refusal (byte 0) shows the server's text, and tapping again sends 38 once more.
			peer.send(38, (byte) 0, "Tên đăng nhập đã được sử dụng");
			awaitConfirm("Tên đăng nhập đã được sử dụng");
			tapOn("btnRegister");
			peer.read(38);
			// Success (byte 1) shows its text, hides the re-password field and keeps the new name
			// in the username field.
			peer.send(38, (byte) 1, "Đăng ký thành công");
			awaitConfirm("Đăng ký thành công");
			onRender(() -> {
				assertFalse(login.txtRePassword.isVisible());
				assertEquals("newuser", login.txtUsername.getText());
				return null;
			});
		}
	}

	@Test
	public void loginShowsTheServersRefusalThenReachesTheMenu() throws Exception {
		try (Peer peer = new Peer()) {
			type("player1", "wrong1", "");
			tapOn("btnLogin");
			// The login request 0 holds the username, the password and Res.version, in this order.
			DataInputStream r = peer.read(0);
			assertEquals("player1", r.readUTF());
			assertEquals("wrong1", r.readUTF());
			assertEquals(Res.version, r.readUTF());
			peer.send(0, (byte) 0, "Sai mật khẩu");
			awaitConfirm("Sai mật khẩu");
			type("player1", "right1", "");
			tapOn("btnLogin");
			peer.read(0);
			answerLogin(peer, "player1");
			await(() -> screen.currenStage == screen.menu && "player1".equals(BaseInfo.gI().mainInfo.nick));
			assertEquals("http://forum", Res.linkForum);
			// After reaching the menu the client sends 113 and then 107, read here in that order.
			peer.read(113);
			peer.read(107);
		}
	}

	@Test
	public void playNowAndFacebookLogInWithTheDeviceAndTheSignInToken() throws Exception {
		for (String button : new String[] { "btnPlaynow", "btnFB" }) {
			// Each button needs a fresh login screen and its own peer.
			screen = reset();
			try (Peer peer = new Peer()) {
				tapOn(button);
				String token = peer.read(-1).readUTF();
				// Play-now sends the device id from ui as the token, and Facebook sends the same
				// id with "fb-" in front.
				assertEquals(button.equals("btnFB") ? "fb-" + ui.getImei() : ui.getImei(), token);
				answerLogin(peer, "guest");
				await(() -> screen.currenStage == screen.menu);
			}
		}
	}

	@Test
	public void forgotPasswordSendsTheServersSmsOnceConfirmed() throws Exception {
		try (Peer peer = new Peer()) {
			type("player1", "", "");
			tapOn("btnForgetPass");
			onRender(() -> {
				assertTrue(screen.dialogForgetPass.isShowing);
				// The dialog takes over the username already typed.
				assertEquals("player1", ResourceManager.shared().txtUsername2.getText());
				tap(button(screen.dialogForgetPass, "Đồng ý"));
				return null;
			});
			assertEquals("player1", peer.read(111).readUTF());
			// The reply carries the SMS text and then the number; a confirm is shown before
			// anything is sent.
			peer.send(111, "MK player1", "8079");
			await(() -> confirmText() != null && confirmText().startsWith("Chương trình sẽ gửi tin nhắn"));
			onRender(() -> {
				tap(button(screen.dialogConfirm, "Đồng ý"));
				return null;
			});
			// timeout lets the SMS call arrive up to five seconds after the tap.
			verify(ui, timeout(5000)).onSendSMS("MK player1", "8079");
		}
	}

	@Test
	public void newVersionAndIntroduceAFriendPrompts() throws Exception {
		try (Peer peer = new Peer()) {
			tapOn("btnUpdate");
			// Update asks with -93 and byte 3, and the link in the reply leads to the update
			// prompt.
			assertEquals(3, peer.read(-93).readByte());
			peer.send(-93, "http://download");
			awaitConfirm("Cập nhập phiên bản?");
			tapOn("btnInvent");
			peer.read(-118);
			peer.send(-118, "Chơi cùng mình", "http://link");
			awaitConfirm("Nhập số điện thoại, bạn có đồng ý không?");
			onRender(() -> {
				tap(button(screen.dialogConfirm, "Đồng ý"));
				return null;
			});
			// The invite's text and link are joined by a line break and sent with an empty number.
			verify(ui, timeout(5000)).onSendSMS("Chơi cùng mình\nhttp://link", "");
		}
	}

	@Test
	public void aLoginWithRememberUncheckedLeavesNoSavedAccount() throws Exception {
		// The saved account is read first so that finally can restore it.
		MyPref saved = new MyPref(PREFS);
		String user = saved.getUsername(), pass = saved.getPassword();
		CheckBox remember = get(login, "cbGhiNho");
		try (Peer peer = new Peer()) {
			onRender(() -> {
				// This tap unchecks remember, which finally sets back to checked.
				tap(remember);
				return null;
			});
			type("player2", "secret2", "");
			tapOn("btnLogin");
			assertEquals("player2", peer.read(0).readUTF());
			// Joining the three values checks in one assert that the saved name, the saved
			// password and the username field are all empty after the login is sent.
			assertEquals("", saved.getUsername() + saved.getPassword() + login.txtUsername.getText());
		} finally {
			onRender(() -> {
				remember.setChecked(true);
				saved.putUsername(user);
				saved.putPassword(pass);
				return null;
			});
		}
	}

	@Test
	public void aSettingIsKeptForTheNextStart() throws Exception {
		tapOn("btnSetting");
		onRender(() -> {
			assertTrue(screen.dialogSetting.isShowing);
			CheckBox sound = get(get(screen.dialogSetting, "groupDialog"), "cbAmthanh");
			// The music checkbox must also sit inside the settings dialog.
			assertTrue(TestGame.<CheckBox>get(get(screen.dialogSetting, "groupDialog"), "cbNhacnen").isDescendantOf(screen.dialogSetting));
			boolean was = BaseInfo.gI().isAmThanh;
			tap(sound);
			// One tap flips the sound flag and stores it in the preferences at once, and the
			// second tap restores the earlier value.
			assertEquals(!was, BaseInfo.gI().isAmThanh);
			assertEquals(!was, new MyPref(PREFS).getAmthanh());
			tap(sound);
			assertEquals(was, new MyPref(PREFS).getAmthanh());
			return null;
		});
	}

	@Test
	public void aLostServerShowsTheNoticeAndOkReturnsToLogin() throws Exception {
		// The peer is kept out of try-with-resources because closing it during the test is what
		// loses the connection.
		Peer peer = new Peer();
		type("player1", "right1", "");
		tapOn("btnLogin");
		peer.read(0);
		answerLogin(peer, "player1");
		await(() -> screen.currenStage == screen.menu);
		peer.close();
		awaitConfirm("Mất kết nối!");
		onRender(() -> {
			tap(button(screen.dialogConfirm, "Đồng ý"));
			// Đồng ý switches back to login within the same frame.
			assertSame(screen.login, screen.currenStage);
			return null;
		});
	}

	@Test
	public void aLengthThatFitsNoMessageLosesTheConnection() throws Exception {
		try (Peer peer = new Peer()) {
			tapOn("btnUpdate");
			peer.read(-93);
			// Command -93 with a declared length of -5 and no body makes the client drop the
			// connection instead of reading on.
			peer.sendRaw(-93, -5, new byte[0]);
			awaitConfirm("Mất kết nối!");
		}
	}
}
