/*
 * Tests the account dialogs against a Peer that plays the server. The areas covered are the
 * profile (own and another player's), the name, phone and gift-code forms that all use
 * dialogForgetPass and the txtUsername2 field, SMS activation and password reset, avatar change,
 * password change and its rules, and the mailbox. logIn runs the login exchange with a chosen
 * account type and name-edited flag and reports 2 unread mails. run and awaitShown keep every
 * scene access on the render thread and make the tests wait until a dialog has finished growing
 * before tapping it.
 */
package com.velnolor.z389online.dialogs;

import static com.velnolor.z389online.TestGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import java.io.DataInputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.velnolor.z389online.MyPref;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyTextField;

public class AccountTest {
	private MainScreen screen;
	/**
	 * A single text field from ResourceManager serves every dialogForgetPass form, so the tests
	 * set its text directly.
	 */
	private final MyTextField field = ResourceManager.shared().txtUsername2;

	@Before
	public void setUp() throws Exception {
		screen = reset();
	}

	/** Play now up to the menu: type 0/1 accounts are not activated yet, 2 is; 2 unread mails. */
	private Peer logIn(int type, boolean editedName) throws Exception {
		// The caller owns the returned Peer and closes it with try-with-resources.
		Peer peer = new Peer();
		run(() -> tap(get(screen.login, "btnPlaynow")));
		peer.read(-1);
		// The last field of reply 0 says whether the display name was already edited. Passing
		// false makes the name form open right after login, which the name test relies on.
		peer.send(0, (byte) 1, "", (byte) 1, 0, editedName);
		Object[] p = { "tester1", 5000, "Tester One", (byte) 1, 2, 3, 9000, 4, "hom qua", "", type, "ON tester1", "ON VT tester1", "8076", "Kich hoat" };
		// Types 0 and 1 carry four extra fields (two syntaxes, a short number and a caption); type
		// 2 ends at the type field, so Arrays.copyOf keeps the first 11.
		peer.send(12, type < 2 ? p : Arrays.copyOf(p, 11));
		// Command 55 gives the unread count, 2, which the mail badge shows.
		peer.send(55, 2);
		await(() -> screen.currenStage == screen.menu && BaseInfo.gI().mainInfo.type == type);
		return peer;
	}

	/**
	 * Lets taps and assertions throw checked exceptions inside the render-thread callable.
	 */
	interface Step {
		void run() throws Exception;
	}

	/**
	 * Wraps the step as a Callable that returns null so onRender can run it and pass on its
	 * exceptions.
	 */
	private static void run(Step r) throws Exception {
		onRender(() -> {
			r.run();
			return null;
		});
	}

	/** Shown and done growing, so a tap lands on it. */
	private static void awaitShown(BaseDialog d) throws Exception {
		await(() -> d.isShowing && TestGame.<Group>get(d, "groupDialog").getScaleX() == 1);
	}

	private void openProfile() throws Exception {
		run(() -> tap(screen.menu.commonGroup.avata));
		awaitShown(screen.dialogThongTin);
	}

	/**
	 * Taps the dialog's confirm button and waits for the confirm dialog to show exactly this text.
	 */
	private void ok(BaseDialog d, String text) throws Exception {
		run(() -> tap(button(d, "Đồng ý")));
		await(() -> text.equals(confirmText()));
	}

	private static String text(Object o, String label) throws Exception {
		return TestGame.<Label>get(o, label).getText().toString();
	}

	@Test
	public void ownProfileFromTheTopBarThenAnotherPlayersFromTheServer() throws Exception {
		try (Peer peer = logIn(1, true)) {
			openProfile();
			Group g = get(screen.dialogThongTin, "groupDialog");
			run(() -> {
				assertEquals("Tester One", text(g, "lblName"));
				assertEquals("ID: tester1", text(g, "lb_id"));
				// On one's own profile these controls are visible and are direct children of the
				// dialog group.
				for (String b : new String[] { "btnChangAva", "btn_editSDT", "btnActive" })
					assertTrue(b, TestGame.<Actor>get(g, b).isVisible() && TestGame.<Actor>get(g, b).getParent() == g);
			});
			// Command 104 is another player's profile. The same dialog is refilled with it, and
			// the controls for one's own account are hidden.
			peer.send(104, "other1", 7000, "Other One", (byte) 3, 1, 2, 8000, 0, "hom nay");
			await(() -> "ID: other1".equals(text(g, "lb_id")));
			run(() -> {
				assertEquals("Other One", text(g, "lblName"));
				for (String b : new String[] { "btnChangAva", "btn_editSDT", "btnActive", "btnChangPass", "lb_sodienthoai" })
					assertFalse(b, TestGame.<Actor>get(g, b).isVisible());
			});
		}
	}

	@Test
	public void theNameFormOpensAfterAFirstLoginAndTakesOnlyAValidName() throws Exception {
		try (Peer peer = logIn(2, false)) {
			// The name form opens without any tap because logIn passed editedName as false.
			await(() -> screen.dialogForgetPass.isShowing);
			run(() -> field.setText(""));
			ok(screen.dialogForgetPass, "Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
			run(() -> field.setText("newname1"));
			run(() -> tap(button(screen.dialogForgetPass, "Đồng ý")));
			// Command 45 is a kind byte and then a string: 1 for the display name here, 0 for the
			// phone number and 2 for the avatar in later tests.
			DataInputStream r = peer.read(45);
			assertEquals(1, r.readByte());
			assertEquals("newname1", r.readUTF());
			// The reply echoes the kind, a success byte of 1 and the value; after it the form
			// closes and the top bar shows the new name.
			peer.send(45, (byte) 1, (byte) 1, "newname1");
			await(() -> "Cập nhật tên hiển thị thành công".equals(confirmText()) && !screen.dialogForgetPass.isShowing
					&& "newname1".equals(text(screen.menu.commonGroup, "lblName")));
		}
	}

	@Test
	public void aPhoneNumberThenTheActivationPromptAndTheSmsPasswordResetSendTheirSms() throws Exception {
		try (Peer peer = logIn(1, true)) {
			openProfile();
			run(() -> tap(get(get(screen.dialogThongTin, "groupDialog"), "btn_editSDT")));
			await(() -> screen.dialogForgetPass.isShowing);
			run(() -> field.setText("0912345678"));
			run(() -> tap(button(screen.dialogForgetPass, "Đồng ý")));
			DataInputStream r = peer.read(45);
			assertEquals(0, r.readByte());
			assertEquals("0912345678", r.readUTF());
			peer.send(45, (byte) 0, (byte) 1, "0912345678");
			await(() -> "Cập nhật số điện thoại thành công".equals(confirmText()));
			assertEquals("0912345678", BaseInfo.gI().mainInfo.phoneNumber);
			// The activation prompt: the first carrier sends the VT syntax.
			peer.send(9, (byte) 0, "Soạn tin ON tester1 gửi 8076");
			// Command 9 with byte 0 opens the SMS dialog showing the given text.
			awaitShown(screen.dialogSMS9029);
			Group sms = get(screen.dialogSMS9029, "groupDialog");
			assertEquals("Soạn tin ON tester1 gửi 8076", text(sms, "lbl"));
			run(() -> tap(button(sms, "ĐỒNG Ý")));
			// The syntax and the number come from the type-1 login reply.
			verify(ui, timeout(5000)).onSendSMS("ON VT tester1", "8076");
			// An empty command 64 sets the account type to 9 and hides the top-bar warning.
			peer.send(64);
			await(() -> BaseInfo.gI().mainInfo.type == 9 && !TestGame.<Actor>get(screen.menu.commonGroup, "warning").isVisible());
			// Command 73 carries a plain syntax, a VT syntax and a short number; choosing
			// buttonVina picks the plain syntax.
			peer.send(73, "MK tester1", "MK VT tester1", (short) 8079);
			awaitShown(screen.dialogSMS9029);
			run(() -> {
				assertTrue(text(sms, "lbl").startsWith("Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu"));
				tap(get(sms, "buttonVina"));
				tap(button(sms, "ĐỒNG Ý"));
			});
			verify(ui, timeout(5000)).onSendSMS("MK tester1", "8079");
		}
	}

	@Test
	public void aGiftCodeFromTopUpRefusesAWrongCodeAndAddsTheMoney() throws Exception {
		try (Peer peer = logIn(2, true)) {
			run(() -> tap(screen.menu.commonGroup.btnnapxu));
			awaitShown(screen.dialogNapTien);
			// The gift-code entry is the giftcode group inside the top-up dialog, and it opens the
			// shared form.
			run(() -> tap(get(get(get(screen.dialogNapTien, "groupDialog"), "giftcode"), "mybutton")));
			await(() -> screen.dialogForgetPass.isShowing);
			run(() -> field.setText(""));
			ok(screen.dialogForgetPass, "Hãy nhập vào mã nhận thưởng!");
			for (String code : new String[] { "WRONG1", "Z389GIFT" }) {
				run(() -> field.setText(code));
				run(() -> tap(button(screen.dialogForgetPass, "Đồng ý")));
				// Each submitted code goes out as command 102 containing only the code.
				assertEquals(code, peer.read(102).readUTF());
				if (code.equals("WRONG1")) {
					peer.send(101, "Mã quà tặng không đúng", (byte) 0);
					await(() -> "Mã quà tặng không đúng".equals(confirmText()));
				}
			}
			// A fresh 12 sets the money to 55000, which the top-up button label shows as formatted
			// by formatMoneyDetail.
			peer.send(12, "tester1", 55000, "Tester One", (byte) 1, 2, 3, 55000, 4, "hom qua", "", 2);
			peer.send(101, "Bạn nhận được 50000$ từ mã quà tặng!", (byte) 0);
			await(() -> "Bạn nhận được 50000$ từ mã quà tặng!".equals(confirmText())
					&& screen.menu.commonGroup.btnnapxu.label.getText().toString().contains(BaseInfo.formatMoneyDetail(55000)));
		}
	}

	@Test
	public void aChosenAvatarShowsOnceTheServerConfirms() throws Exception {
		try (Peer peer = logIn(2, true)) {
			openProfile();
			run(() -> tap(button(screen.dialogThongTin, "Đổi avatar")));
			awaitShown(screen.dialogChangeAvatar);
			// avatars is a private Image array; tapping index 7 sends kind 2 with the string "7".
			run(() -> tap(TestGame.<Image[]>get(screen.dialogChangeAvatar, "avatars")[7]));
			DataInputStream r = peer.read(45);
			assertEquals(2, r.readByte());
			assertEquals("7", r.readUTF());
			// The avatar stays at 1 until the server confirms the change.
			assertEquals(1, BaseInfo.gI().mainInfo.avatar);
			peer.send(45, (byte) 2, (byte) 1, "7");
			// After the confirmation the top bar and the profile must both use the exact drawable
			// that ResourceManager returns for avatar 7.
			Image top = screen.menu.commonGroup.avata, own = get(get(screen.dialogThongTin, "groupDialog"), "avata");
			await(() -> !screen.dialogChangeAvatar.isShowing && screen.dialogThongTin.isShowing
					&& top.getDrawable() == ResourceManager.shared().getAvatar(7) && own.getDrawable() == top.getDrawable());
		}
	}

	@Test
	public void aPasswordChangeRefusedThenDoneSavesTheNewPassword() throws Exception {
		// The login field holds the old password first, so the final check shows it was replaced
		// by the new one.
		run(() -> screen.login.txtPassword.setText("oldpass1"));
		try (Peer peer = logIn(0, true)) {
			openProfile();
			run(() -> tap(button(screen.dialogThongTin, "Đổi mật khẩu")));
			await(() -> screen.dialogChangePass.isShowing);
			typePasswords("oldpass1", "newpass2", "newpass2");
			run(() -> tap(button(screen.dialogChangePass, "Đồng ý")));
			DataInputStream r = peer.read(65);
			assertEquals("oldpass1", r.readUTF());
			assertEquals("newpass2", r.readUTF());
			// The reply is a success byte and a message; 0 keeps the form open for another try.
			peer.send(65, (byte) 0, "Mật khẩu cũ không đúng");
			await(() -> "Mật khẩu cũ không đúng".equals(confirmText()) && screen.dialogChangePass.isShowing);
			run(() -> tap(button(screen.dialogChangePass, "Đồng ý")));
			// The retry resends from the same fields. Success closes the form and saves the new
			// password to the prefs and to the login field.
			peer.read(65);
			peer.send(65, (byte) 1, "Đổi mật khẩu thành công");
			await(() -> "Đổi mật khẩu thành công".equals(confirmText()) && !screen.dialogChangePass.isShowing);
			// A fresh MyPref over the test prefs file reads back what the client stored.
			assertEquals("newpass2", new MyPref(PREFS).getPassword());
			assertEquals("newpass2", screen.login.txtPassword.getText());
		}
	}

	private void typePasswords(String... p) throws Exception {
		ResourceManager rm = ResourceManager.shared();
		run(() -> {
			rm.txtOldPass.setText(p[0]);
			rm.txtNewPass.setText(p[1]);
			rm.txtConfirm.setText(p[2]);
		});
	}

	@Test
	public void thePasswordRulesOfTheRegisterForm() throws Exception {
		// No Peer is opened, so each case is judged by the client's own rules.
		run(() -> screen.dialogChangePass.onShow());
		String user = new MyPref(PREFS).getUsername();
		// Each row breaks one rule while passing the rules of the rows above it; for example, the
		// username row is six characters long with no special characters.
		String[][] cases = { { "", "newpass2", "newpass2", "Nhập vào mật khẩu cũ!" },
				{ "old", "abc", "abc", "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự" },
				{ "old", "bad#pass", "bad#pass", "Mật khẩu không được chứa ký tự đặc biệt!" },
				{ "old", user, user, "Mật khẩu không được trùng tên đăng nhập!" },
				{ "old", "aaaaaa", "aaaaaa", "Mật khẩu quá đơn giản" },
				{ "old", "newpass2", "newpass3", "Mật khẩu không giống nhau" } };
		for (String[] c : cases) {
			typePasswords(c);
			ok(screen.dialogChangePass, c[3]);
			// The confirm dialog is hidden after each case so every round starts without it.
			run(() -> screen.dialogConfirm.onHide());
		}
	}

	/** The mailbox rows, top to bottom. */
	private Group[] rows() throws Exception {
		ScrollPane pane = get(get(screen.dialogHomThu, "groupDialog"), "scrollPane");
		// Each mail row is a Group child of the scroll pane's content.
		return ((Group) pane.getActor()).getChildren().toArray(Group.class);
	}

	@Test
	public void theMailboxListsUnreadMailFirst() throws Exception {
		try (Peer peer = logIn(2, true)) {
			// Command 51 is a count and then, per mail, an id, sender, title, text and read byte.
			// Unread mails 2 and 4 must come first, and read mails 1 and 3 follow in their
			// original order.
			peer.send(51, (byte) 4, 1, "A", "t", "r1", (byte) 1, 2, "A", "t", "u2", (byte) 0, 3, "A", "t", "r3", (byte) 1, 4, "A", "t", "u4", (byte) 0);
			await(() -> screen.dialogHomThu.isShowing);
			int[] ids = BaseInfo.gI().allMess.stream().mapToInt(m -> m.id).toArray();
			assertEquals(0, BaseInfo.gI().allMess.get(0).isread + BaseInfo.gI().allMess.get(1).isread);
			assertEquals("[1, 3]", Arrays.toString(Arrays.copyOfRange(ids, 2, 4)));
			// An empty list shows the no-mail message instead.
			peer.send(51, (byte) 0);
			await(() -> "Bạn không có thư nào để đọc".equals(confirmText()));
		}
	}

	@Test
	public void readOneMailThenDeleteAnother() throws Exception {
		String whole = "Chào mừng bạn đến với game, đây là toàn bộ lá thư chào mừng.";
		try (Peer peer = logIn(2, true)) {
			Label badge = get(screen.menu.commonGroup, "lblNumMess");
			// The badge shows the 2 unread mails from logIn's command 55.
			await(() -> badge.isVisible() && "2".equals(badge.getText().toString()));
			run(() -> tap(get(screen.menu.commonGroup, "btnMessage")));
			// Tapping the mail button requests the list with 51.
			peer.read(51);
			peer.send(51, (byte) 2, 5, "Admin", "t5", whole, (byte) 0, 6, "Admin", "t6", "Qua tang", (byte) 0);
			awaitShown(screen.dialogHomThu);
			// The long mail (its preview is cut) is read whole. A row: background, 3 labels, trash, view.
			int read = BaseInfo.gI().allMess.get(0).id == 5 ? 0 : 1;
			// Tapping the row's first child, its background, opens the mail and sends 54 with its
			// id.
			run(() -> tap(rows()[read].getChildren().first()));
			assertEquals(5, peer.read(54).readInt());
			await(() -> screen.dialogDocThu.isShowing);
			assertEquals(whole, text(screen.dialogDocThu, "lbl"));
			// An empty 54 reply marks the mail read and drops the badge to 1.
			peer.send(54);
			await(() -> "1".equals(badge.getText().toString()));
			run(() -> {
				screen.dialogDocThu.onHide();
				// The Xem button on the same row opens the mail again.
				tap(button(rows()[read], "Xem"));
			});
			await(() -> screen.dialogDocThu.isShowing);
			run(() -> {
				screen.dialogDocThu.onHide();
				// Child 4, the trash button of the other row, asks for confirmation before
				// deleting.
				tap(rows()[1 - read].getChildren().get(4));
			});
			await(() -> "Bạn  muốn xóa tin nhắn này?".equals(confirmText()));
			run(() -> tap(button(screen.dialogConfirm, "Đồng ý")));
			// Deleting sends 53 with id 6, and the rebuilt list keeps only mail 5.
			assertEquals(6, peer.read(53).readInt());
			await(() -> screen.dialogHomThu.isShowing && rows().length == 1 && BaseInfo.gI().allMess.get(0).id == 5);
		}
	}
}
