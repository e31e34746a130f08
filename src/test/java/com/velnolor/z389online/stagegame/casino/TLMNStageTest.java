/*
 * Checks the Tiến Lên stage against server messages sent from the peer: seating, readying,
 * arrivals and leaving, playing and passing, the end results, and rejoining a game already under
 * way. setUp enters the room with the TLMN handler and four places but seats no one, so each test
 * calls sit itself with its own seating. name and choose read player names and tap cards once the
 * deal animation is over. await polls for the client to react, and grouped assertions run inside
 * onRender.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.velnolor.z389online.Peer;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.clientserver.TLMNHandler;
import com.velnolor.z389online.components.InfoWin;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** A Tiến Lên table against a peer playing the server; each test starts in the TLMN room as "me". */
public class TLMNStageTest {
	/**
	 * Cards 2, 4 and 17 are the ones the play test uses.
	 */
	static final int[] HAND = { 2, 15, 28, 4, 17, 5, 6, 7, 8, 9, 10, 11, 12 };
	private MainScreen screen;
	private TLMNStage tlmn;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		tlmn = screen.tlmnStage;
		peer = enterRoom(() -> {
			BaseInfo.gI().nameTale = "TLMN";
			BaseInfo.gI().numberPlayer = 4;
			BaseInfo.gI().isTuDongSS = false;
			screen.game.gameID = GameID.TLMN;
			ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	private String name(int seat) throws Exception {
		return onRender(() -> tlmn.players[seat].getName());
	}

	/** Taps these cards of the hand once the deal is over. */
	private void choose(int... ids) throws Exception {
		// Only the first requested card is checked for deal actions, on the assumption that the
		// hand settles as a whole.
		await(() -> !tlmn.players[0].cardHand.getCardbyID(ids[0]).hasActions());
		onRender(() -> {
			for (int id : ids)
				tap(tlmn.players[0].cardHand.getCardbyID(id));
			return null;
		});
	}

	@Test
	public void theSeatsFollowTheServersOrderThenReadyArrivalsAndLeavingBackToTheRoom() throws Exception {
		// The server seats bot1 at 0, "me" at 2 and bot3 at 3. The client turns the table so "me"
		// is local 0: local index = (server seat − 2 + 4) % 4, so bot3 at 3 becomes 1 and bot1 at
		// 0 becomes 2.
		sit(peer, "bot1", "bot1", 0, "me", 2, "bot3", 3);
		await(() -> screen.currenStage == tlmn);
		assertEquals("me", name(0));
		assertEquals("bot3", name(1));
		assertEquals("bot1", name(2));
		onRender(() -> {
			assertEquals("TLMN - Bàn 7\nCược: 500 Xu", tlmn.lblTableName.getText().toString());
			assertEquals(500, BaseInfo.gI().moneyTable);
			// The master's crown follows bot1, the first name given to sit, and the start button
			// stays hidden because "me" is not the master.
			assertTrue(tlmn.players[2].img_master.isVisible());
			assertTrue(tlmn.players[3].btn_invite.isVisible());
			assertFalse(tlmn.btn_batdau.isVisible());
			assertEquals(-1, tlmn.getPlayer("nobody"));
			return null;
		});
		tapShown(tlmn.btn_sansang);
		peer.read(25);
		// Command 25 replies with table 7 and each player's ready flag; "me" is ready, so his
		// ready image shows and the ready button hides.
		peer.send(25, (short) 7, (byte) 3, "bot1", false, "me", true, "bot3", true);
		await(() -> tlmn.players[0].img_ready.isVisible() && !tlmn.btn_sansang.isVisible());
		peer.send(-96, (byte) 5);
		await(() -> tlmn.lblAutoStart.isVisible() && tlmn.lblAutoStart.getText().toString().contains("5"));
		// bot4 takes server seat 1, which maps to local (1 − 2 + 4) % 4 = 3, the one empty seat;
		// its invite button then hides.
		peer.send(19, (short) 7, "bot4", (byte) 1, 9000, (byte) 2, 9000, "Mr bot4");
		await(() -> "bot4".equals(tlmn.players[3].getName()) && !tlmn.players[3].btn_invite.isVisible());
		// On command 16 the second name leaves and the first becomes master: bot1 leaves local 2
		// and the crown moves to bot3 at local 1.
		peer.send(16, (short) 7, "bot3", "bot1");
		await(() -> !tlmn.players[2].isSit() && tlmn.players[1].img_master.isVisible() && tlmn.players[2].btn_invite.isVisible());
		tapShown(tlmn.btnExit);
		await(() -> "Bạn có muốn rời bàn không?".equals(confirmText()));
		tapShown(get(screen.dialogConfirm, "btnOK"));
		peer.read(16);
		// The same command with "me" as the leaver takes the client back to the room.
		peer.send(16, (short) 7, "bot3", "me");
		await(() -> screen.currenStage == screen.room);
	}

	@Test
	public void theMasterStartsPlaysACardPassesIsRefusedAndPlaysAPair() throws Exception {
		sit(peer, "me", "me", 0, "botA", 1, "botB", 2);
		// As master he sees the start button instead of the ready button.
		await(() -> screen.currenStage == tlmn && tlmn.btn_batdau.isVisible() && !tlmn.btn_sansang.isVisible());
		tapShown(tlmn.btn_batdau);
		peer.read(15);
		peer.send(15, (byte) 1, cards(HAND), (byte) 3, "me", "botA", "botB");
		peer.send(22, "me");
		await(() -> tlmn.players[0].cardHand.getSize() == 13 && tlmn.players[1].cardHand.getSize() == 13 && tlmn.btn_danh.isVisible());
		assertFalse(onRender(() -> tlmn.btn_batdau.isVisible() || tlmn.btn_boluot.isVisible()));
		choose(2);
		tapShown(tlmn.btn_danh);
		assertArrayEquals(new int[] { 2 }, sent(peer.read(4)));
		peer.send(4, (byte) 1, "me", "botA", cards(2));
		peer.send(4, (byte) 1, "botA", "botB", cards(30));
		peer.send(48, "botB", "me");
		// botB's pass on command 48 greys his hand (isAllMo). botA's count label follows his hand
		// to 12, and the newest play, 30, is in tableArrCard2 while the play before it stays in
		// tableArrCard1.
		await(() -> tlmn.players[0].cardHand.getSize() == 12 && tlmn.players[1].cardHand.getSize() == 12
				&& "12".equals(tlmn.players[1].soBai.getText().toString()) && tlmn.players[2].cardHand.isAllMo
				&& Arrays.equals(tlmn.tableArrCard2.getArrCardAll(), new int[] { 30 }) && tlmn.btn_boluot.isVisible());
		assertArrayEquals(new int[] { 2 }, onRender(() -> tlmn.tableArrCard1.getArrCardAll()));
		choose(4);
		tapShown(tlmn.btn_danh);
		sent(peer.read(4));
		// A reply byte of 0 refuses the play; card 4 stays chosen in the hand.
		peer.send(4, (byte) 0);
		await(() -> "Bài đánh không hợp lệ!".equals(toast()));
		tapShown(tlmn.btn_boluot);
		peer.read(48);
		peer.send(48, "me", "botA");
		// Command 71 clears the table and un-greys botB, and the turn has passed to botA, so the
		// play button hides.
		peer.send(71);
		await(() -> tlmn.tableArrCard2.getSize() == 0 && !tlmn.players[2].cardHand.isAllMo && !tlmn.btn_danh.isVisible());
		peer.send(4, (byte) 1, "botA", "me", cards(31));
		choose(17);
		tapShown(tlmn.btn_danh);
		// Card 4, still chosen from the refused play, goes out with 17 as a pair.
		assertArrayEquals(new int[] { 4, 17 }, sent(peer.read(4)));
		peer.send(4, (byte) 1, "me", "botA", cards(4, 17));
		// 13 − 1 − 2 leaves 10, and nothing stays chosen after the echo.
		await(() -> tlmn.players[0].cardHand.getSize() == 10 && tlmn.players[0].cardHand.getArrCardChoose() == null);
	}

	@Test
	public void theEndShowsCardsMoneyRanksAndResultsThenGetsReadyBySetting() throws Exception {
		// Here "me" is at server seat 1, so botB (server 2) is local 1 and botA (server 0) is
		// local 3.
		sit(peer, "botA", "botA", 0, "me", 1, "botB", 2);
		peer.send(15, (byte) 1, cards(HAND), (byte) 3, "botA", "me", "botB");
		await(() -> screen.currenStage == tlmn && tlmn.players[0].cardHand.getSize() == 13);
		// Turning automatic readying on during the game is what makes the client send command 25
		// by itself after the results, read below.
		onRender(() -> BaseInfo.gI().isTuDongSS = true);
		peer.send(32, "botB", cards(5, 6));
		peer.send(58, (byte) 3, "me", 1000, 6000, "botA", -500, 4500, "botB", -500, 4500);
		peer.send(-101, (byte) 3, "me", 6000, (byte) 0, (byte) 0, (byte) 0, "botA", 4500, (byte) 0, (byte) 0, (byte) 0, "botB",
				4500, (byte) 0, (byte) 0, (byte) 0);
		peer.send(109, "me", 6000);
		peer.read(25);
		await(() -> BaseInfo.gI().mainInfo.money == 6000);
		onRender(() -> {
			ABSUser me = tlmn.players[0], a = tlmn.players[3];
			assertArrayEquals(new int[] { 5, 6 }, tlmn.players[1].cardHand.getArrCardAll());
			// 6000 in the player's money label reads as "6K Xu", while the change labels show the
			// full signed amount with a thousands separator.
			assertEquals("6K Xu", me.lblMoney.getText().toString());
			assertEquals("+1,000 Xu", me.text_MD_small_duong.getText().toString());
			assertEquals("-500 Xu", a.text_MD_small_am.getText().toString());
			// Both players get a result image, but the spinning image shows only for "me".
			assertTrue(me.ani_thang.isVisible() && me.img_xoay.isVisible() && a.ani_thang.isVisible() && !a.img_xoay.isVisible());
			assertTrue(tlmn.btn_sansang.isVisible() && !tlmn.isStart);
			tap(tlmn.btn_Ketqua);
			return null;
		});
		await(() -> screen.dialogKetQua.isShowing);
		assertEquals(3, BaseInfo.gI().infoWin.size());
		InfoWin w = BaseInfo.gI().infoWin.get(0);
		// The first results row is rank 1 for "me" with +1000, shown by display name.
		assertEquals("1 Mr me 1000 true", w.stt + " " + w.name + " " + w.money + " " + w.isMe);
	}

	@Test
	public void aGameUnderWayIsWatchedThenRejoinedWithTheTableHisCardsAndHisTurn() throws Exception {
		sit(peer, "botA", "botA", 0, "me", 1, "botB", 2);
		// Command -55 reports a game already under way between botA and botB, so "me" only
		// watches: the stage is started but he is not playing.
		peer.send(-55, (byte) 2, "botA", "botB");
		await(() -> screen.currenStage == tlmn && tlmn.players[3].cardHand.getSize() == 13);
		onRender(() -> {
			assertTrue(tlmn.isStart && !tlmn.isPlaying && tlmn.players[1].isPlaying() && !tlmn.players[0].isPlaying());
			assertFalse(tlmn.btn_sansang.isVisible() || tlmn.btn_danh.isVisible());
			return null;
		});
		// Command -100 gives each player's card count and the current table cards. Command -88
		// then gives "me" his own cards and the turn, so he can play again.
		peer.send(-100, "me", 20, (byte) 3, "botA", (byte) 7, "me", (byte) 5, "botB", (byte) 9, cards(40, 41));
		peer.send(-88, cards(1, 2, 3, 4, 5), "me", 20);
		await(() -> tlmn.players[0].cardHand.getSize() == 5 && tlmn.btn_danh.isVisible());
		onRender(() -> {
			assertTrue(tlmn.isStart && tlmn.isPlaying && !tlmn.btn_sansang.isVisible());
			assertEquals(7, tlmn.players[3].cardHand.getSize());
			assertEquals("9", tlmn.players[1].soBai.getText().toString());
			assertArrayEquals(new int[] { 40, 41 }, tlmn.tableArrCard2.getArrCardAll());
			assertTrue(tlmn.btn_boluot.isVisible() && tlmn.players[0].grTime.isVisible());
			return null;
		});
	}
}
