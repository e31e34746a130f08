/*
 * Checks chat, invitations and player profiles at a Tiến Lên table, with the peer sending server
 * messages and the test tapping dialogs and keyboard keys. setUp enters the room with four places,
 * turns invitations on and reject-all off, and uses the TLMN handler. Each test either sits "me"
 * with botA through sitWithBotA or handles invitations without sitting. tapAll taps actors, or
 * keyboard keys named by string, in one onRender call, and bubble reads a player's chat bubble.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.clientserver.TLMNHandler;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** Chat, invitations and profiles at a Tiến Lên table, against a peer playing the server. */
public class TableSocialTest {
	private MainScreen screen;
	private TLMNStage tlmn;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		tlmn = screen.tlmnStage;
		peer = enterRoom(() -> {
			BaseInfo.gI().numberPlayer = 4;
			BaseInfo.gI().isTuChoiAll = false;
			BaseInfo.gI().isNhanLoiMoiChoi = true;
			screen.game.gameID = GameID.TLMN;
			ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	private void sitWithBotA() throws Exception {
		sit(peer, "me", "me", 0, "botA", 1);
		await(() -> screen.currenStage == tlmn);
	}

	private void tapAll(Object... actors) throws Exception {
		onRender(() -> {
			// A String names a key of the on-screen keyboard; anything else must be an Actor.
			for (Object a : actors)
				tap(a instanceof String ? button(screen.keyboard, (String) a) : (Actor) a);
			return null;
		});
	}

	private String bubble(ABSUser p) throws Exception {
		// Returns null while the bubble is hidden, so an await on the text waits for it to appear.
		return p.chat.isVisible() ? TestGame.<Label>get(p.chat, "lblContent").getText().toString() : null;
	}

	@Test
	public void aCannedPhraseAndATypedLineGoToTheTableAndComeBackInTheBubblesAndTheLog() throws Exception {
		// The canned phrases come on command 10 before sitting; the dialog's button is found by
		// its text.
		peer.send(10, (byte) 1, (byte) 1, (byte) 2, "Chao ca nha!", "Nhanh len!");
		sitWithBotA();
		tapAll(tlmn.btn_chat);
		await(() -> screen.dialogCauThoai.isShowing);
		tapAll(button(screen.dialogCauThoai, "Nhanh len!"));
		// Choosing a phrase sends it at once on command 24 and closes the dialog. It shows in a
		// bubble only after the server echoes it.
		assertEquals("Nhanh len!", peer.read(24).readUTF());
		assertFalse(onRender(() -> screen.dialogCauThoai.isShowing));
		peer.send(24, "me", "Nhanh len!");
		await(() -> "Nhanh len!".equals(bubble(tlmn.players[0])));
		tapAll(tlmn.btn_chat);
		// Tapping the text field first lets the keyboard keys type into it.
		tapAll(screen.dialogCauThoai.txtChat, "h", "i", "Gửi");
		assertEquals("hi", peer.read(24).readUTF());
		peer.send(24, "botA", "hi");
		await(() -> "hi".equals(bubble(tlmn.players[1])));
		ArrayList<Group> log = get(tlmn.historyChat, "listChat");
		// The log lists each line as display name, a colon and the text, in the order the echoes
		// came.
		assertEquals("Mr me: Nhanh len!", ((Label) log.get(0).getChild(0)).getText().toString());
		assertEquals("Mr botA: hi", ((Label) log.get(1).getChild(0)).getText().toString());
	}

	@Test
	public void anEmptySeatListsThePlayersFreeAndInvitingOneMarksHimInvited() throws Exception {
		sitWithBotA();
		tapAll(tlmn.players[2].btn_invite);
		peer.read(114);
		// The free-player list starts with a count (2), then name, money, a byte and display name
		// for each player.
		peer.send(114, (short) 2, "lan", 5000, (byte) 0, "Co Lan", "hoa", 7000, (byte) 0, "Co Hoa");
		await(() -> screen.dialogMoiBan.isShowing && !screen.dialogWaitting.isShowing);
		tapAll(button(screen.dialogMoiBan, "Mời"));
		assertEquals("lan", peer.read(34).readUTF());
		onRender(() -> {
			// After inviting lan, one row shows "Đã mời" while hoa's row still offers "Mời".
			assertNotNull(button(screen.dialogMoiBan, "Đã mời"));
			assertNotNull(button(screen.dialogMoiBan, "Mời"));
			return null;
		});
	}

	@Test
	public void anInvitationAcceptedSendsTheAnswerAndJoinsTheTableOfItsGame() throws Exception {
		// The accept reply below echoes the invitation's game byte 6, the two shorts 1 and 7, and
		// the last field, -1.
		peer.send(34, "bob", (byte) 6, (short) 1, (short) 7, 500, 5000, -1);
		await(() -> confirmText() != null && confirmText().startsWith("bob mời bạn đánh Game SÂM, mức cược là $500"));
		tapAll(TestGame.<Actor>get(screen.dialogConfirm, "btnOK"));
		DataInputStream r = peer.read(35);
		assertEquals("6 1 7 -1", r.readByte() + " " + r.readShort() + " " + r.readShort() + " " + r.readInt());
		peer.send(57, (byte) -99, (byte) 6, (byte) 1, "7");
		sit(peer, "bob", "bob", 0, "me", 1);
		// bob at server seat 0 with "me" at 1 shows at local 3 of the Sâm stage.
		await(() -> screen.currenStage == screen.xamStage && "bob".equals(screen.xamStage.players[3].getName()));
	}

	/** ListernerServer.onInvite: the invitation is dropped while a dialog is open or after "reject all". */
	@Test
	public void noPromptWhileADialogIsOpenOrAfterRejectAllAndARangeOpensTheMoneyPicker() throws Exception {
		onRender(() -> {
			screen.dialogSetting.onShow();
			return null;
		});
		invite(-1, "one");
		assertNull(confirmText());
		onRender(() -> {
			screen.dialogSetting.onHide();
			return null;
		});
		invite(-1, "two");
		assertNotNull(confirmText());
		tapAll(TestGame.<Actor>get(screen.dialogConfirm, "btnTuChoi"));
		invite(-1, "three");
		assertTrue(BaseInfo.gI().isTuChoiAll);
		assertNull(confirmText());
		onRender(() -> BaseInfo.gI().isTuChoiAll = false);
		onRender(() -> BaseInfo.gI().mainInfo.money = 20000);
		invite(50000, "four");
		tapAll(TestGame.<Actor>get(screen.dialogConfirm, "btnOK"));
		await(() -> screen.dialogRutTien.isShowing);
		// With a range of up to 50000 and 20000 in hand, accepting opens the money picker preset
		// to the invitation's 5000.
		assertEquals(5000, BaseInfo.gI().moneyNeedTable);
		tapAll(screen.dialogRutTien.btnOK);
		DataInputStream r = peer.read(35);
		// Here the last field carries the picked 5000 instead of the -1 sent when no range is
		// given.
		assertEquals("1 1 7 5000", r.readByte() + " " + r.readShort() + " " + r.readShort() + " " + r.readInt());
	}

	/** An invitation to TLMN table 7 with this most money, then a toast that shows it was handled. */
	private void invite(int max, String mark) throws Exception {
		peer.send(34, "bob", (byte) 1, (short) 1, (short) 7, 500, 5000, max);
		// The toast is sent after the invitation, so waiting for its mark means the invitation
		// came first and the prompt can be checked at once.
		peer.send(101, mark, (byte) 1);
		await(() -> mark.equals(TestGame.<Label>get(screen.toast, "lb_thongbao").getText().toString()));
	}

	@Test
	public void aTapOnAnotherPlayersSeatShowsHisProfileAndOnHisOwnNothing() throws Exception {
		sitWithBotA();
		// Only the tap on botA's avatar sends anything, so the first profile request read is for
		// botA.
		tapAll(tlmn.players[0].khung_avatar, tlmn.players[1].khung_avatar);
		assertEquals("botA", peer.read(104).readUTF());
		peer.send(104, "botA", 9000, "Mr botA", (byte) 2, 3, 4, 9000, 0, "hom nay");
		Object info = get(screen.dialogThongTin, "groupDialog");
		await(() -> screen.dialogThongTin.isShowing && "Mr botA".equals(TestGame.<Label>get(info, "lblName").getText().toString()));
	}
}
