/*
 * Plays Ba Cây at five and nine seats and Xì Dzách at four seats through whole rounds. Each round
 * test sends messages from the peer, waits with await until the stage widgets reach the expected
 * state, taps buttons, and reads the client's replies back off the peer. setUp resets the screen
 * and enters a room with isTuDongSS off. tearDown closes both the client connection and the peer,
 * so every test starts on a new link. The last test calls the two static getDiem functions
 * directly, with no network.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.clientserver.TLMNHandler;
import com.velnolor.z389online.clientserver.XiToHandler;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.player.BaCayPlayer9;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** Ba Cây (bet against the master, flip) and Xì Dzách (draw, stand, the dealer's reveal) against a peer playing the server. */
public class BaCayXiZachTest {
	private MainScreen screen;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		peer = enterRoom(() -> BaseInfo.gI().isTuDongSS = false);
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	/** Joins game gameId (table bet 100) with this master: {nick, server seat}, 1000 at the table each. */
	private <T extends CasinoStage> T sit(int gameId, int seats, T stage, String master, Object... s) throws Exception {
		// Game id, seat count and second handler are all set before join, so the stage chosen on
		// joining matches them. Ba Cây gets TLMNHandler and any other game id gets XiToHandler.
		onRender(() -> {
			screen.game.gameID = gameId;
			BaseInfo.gI().numberPlayer = seats;
			ProcessHandler.setSecondHandler(gameId == GameID.BACAY ? TLMNHandler.getInstance() : XiToHandler.getInstance());
			return null;
		});
		// Table 7, bet 100, rule 0 and 1000 at the table for every seat. The wait hands the stage
		// back only once it has become the current one.
		join(peer, 7, 100, master, 0, 1000, s);
		await(() -> screen.currenStage == stage);
		return stage;
	}

	/**
	 * Holds only when the point label is visible and its text equals text exactly, such as "7
	 * điểm"; a hidden label with matching text fails.
	 */
	private static boolean diem(ABSUser p, String text) {
		return p.lb_diemBacay.isVisible() && text.equals(p.lb_diemBacay.getText().toString());
	}

	@Test
	public void baCayAtFiveSeatsBetsAgainstTheMasterTurnsUpByATouchAndIsPaid() throws Exception {
		// No master is named at join; botA becomes master from the -87 message, which the masterID
		// check confirms.
		BaCayStage5 t = sit(GameID.BACAY, 5, screen.bacayStage5, "", "me", 0, "botA", 1, "botB", 2);
		ABSUser me = t.players[0], a = t.players[1], b = t.players[2];
		peer.send(15, (byte) 1, cards(6, 10, 25), (byte) 3, "me", "botA", "botB");
		peer.send(-87, "botA", (byte) 10, 100, 1000);
		await(() -> t.grTo.isVisible() && me.grTime.isVisible() && !a.grTime.isVisible() && b.cardHand.getSize() == 3);
		onRender(() -> {
			assertEquals("botA", t.masterID);
			assertEquals(1000, (int) t.sliderTo.getMaxValue());
			// 52 in every slot is the face-down card, so the player's own hand stays hidden and
			// untouchable until the bets are in.
			assertArrayEquals(new int[] { 52, 52, 52 }, me.cardHand.getArrCardAll2());
			assertTrue(me.cardHand.getTouchable() == Touchable.disabled && !me.img_hand.isVisible());
			// A stake of 300 out of the slider's 1000 maximum, which is the player's table money;
			// the int the client sends is read back below.
			t.sliderTo.setValue(300);
			return null;
		});
		tapWhenReady(t.btn_okTo);
		assertEquals(300, peer.read(-85).readInt());
		peer.send(-85, "me", 300);
		peer.send(-85, "botB", 200);
		await(() -> t.stake(me) == 300 && t.stake(b) == 200 && !t.grTo.isVisible() && !me.grTime.isVisible());
		// 1000 at the table less the 300 stake leaves "700 Xu".
		assertEquals("700 Xu", onRender(() -> me.lblMoney.getText().toString()));
		peer.send(-95, (byte) 8);
		// The tap waits until the third card has no actions left, so it lands on a card that is no
		// longer moving.
		await(() -> me.img_hand.isVisible() && me.cardHand.getTouchable() == Touchable.enabled && !me.cardHand.getCardbyPos(2).hasActions());
		onRender(() -> {
			// Touching any one card turns up the whole hand: the client sends -86, the hand
			// empties, and the points label reads "7 điểm" for cards 6, 10 and 25.
			tap(me.cardHand.getCardbyPos(1));
			return null;
		});
		peer.read(-86);
		await(() -> me.cardHand.getSize() == 0 && diem(me, "7 điểm"));
		peer.send(32, "botA", cards(0, 1, 2));
		peer.send(32, "botB", cards(8, 9, 11));
		// Each entry is nick, change, new total, so "me" wins 300 and ends on 1300 while the
		// master pays 500.
		peer.send(58, (byte) 3, "me", 300, 1300, "botB", 200, 1200, "botA", -500, 500);
		peer.send(-101, (byte) 3, "me", 300, (byte) 0, (byte) 0, (byte) 0, "botB", 200, (byte) 0, (byte) 0, (byte) 0, "botA", -500,
				(byte) 0, (byte) 0, (byte) 0);
		// The pot must be back to 0 once the round is settled, and the two bots' points come from
		// the cards sent with 32.
		await(() -> me.img_xoay.isVisible() && diem(a, "6 điểm") && diem(b, "9 điểm") && BettingTableTest.pot(t) == 0);
		onRender(() -> {
			assertEquals("+300 Xu", me.text_MD_small_duong.getText().toString());
			assertEquals(3, me.cardHand3Cay.getSize());
			return null;
		});
	}

	@Test
	public void baCayAtNineSeatsTheServerTurnsUpTheCardsOfWhoLetsTheTimeRunOut() throws Exception {
		// Nine seats with "me" at server seat 3; players[0] is still "me", so seats are counted
		// from the local player.
		BaCayStage9 t = sit(GameID.BACAY, 9, screen.bacayStage9, "botA", "me", 3, "botA", 4);
		ABSUser me = t.players[0];
		assertTrue(me instanceof BaCayPlayer9);
		peer.send(15, (byte) 1, cards(0, 13, 26), (byte) 2, "me", "botA");
		peer.send(-87, "botA", (byte) 10, 100, 1000);
		peer.send(-85, "me", 100);
		peer.send(-95, (byte) 8);
		await(() -> me.img_hand.isVisible() && t.stake(me) == 100 && !t.grTo.isVisible());
		// The server turns up card 13 alone: position 1 hides while position 0 stays, which shows
		// cards leave one at a time.
		peer.send(-94, (byte) 13);
		await(() -> !me.cardHand.getCardbyPos(1).isVisible() && me.cardHand.getCardbyPos(0).isVisible());
		peer.send(-94, (byte) 0);
		peer.send(-94, (byte) 26);
		// Once all three are turned up, the hand is empty, the hand icon goes and 0, 13, 26 score
		// "3 điểm".
		await(() -> me.cardHand.getSize() == 0 && !me.img_hand.isVisible() && diem(me, "3 điểm"));
	}

	@Test
	public void xiZachDrawsThenStandsAndTheDealerShowsHisHandAgainstEachOne() throws Exception {
		XiZachStage t = sit(GameID.XIZACH, 4, screen.xiZachStage, "botA", "me", 0, "botA", 1, "botB", 2);
		ABSUser me = t.players[0], a = t.players[1], b = t.players[2];
		// Two cards, 8 and 4, score "14 điểm"; message 22 for "me" brings up the draw and stand
		// buttons.
		peer.send(15, (byte) 1, cards(8, 4), (byte) 3, "botA", "me", "botB");
		peer.send(22, "me");
		await(() -> diem(me, "14 điểm") && t.btn_rut.isVisible() && t.btn_dan.isVisible() && a.cardHand.getSize() == 2);
		// Draw sends 5; the peer answers with card 2, which gives three cards worth "17 điểm".
		tapWhenReady(t.btn_rut);
		peer.read(5);
		peer.send(5, (byte) 2, "me");
		peer.send(22, "me");
		await(() -> diem(me, "17 điểm") && me.cardHand.getSize() == 3);
		tapWhenReady(t.btn_dan);
		peer.read(48);
		peer.send(48, "me");
		peer.send(22, "botB");
		// A draw of 52 for botB arrives face down, and soBai counts botB's three cards.
		peer.send(5, (byte) 52, "botB");
		peer.send(48, "botB");
		await(() -> b.cardHand.getSize() == 3 && "3".equals(b.soBai.getText().toString()) && !t.btn_dan.isVisible() && !me.grTime.isVisible());
		// The first byte of each array is its card count: {2, 9, 5} leaves the dealer holding 9
		// and 5, and {3, 8, 4, 2} is "me"'s hand dealt 8, 4 and then drawn 2. The totals 16 and 17
		// and the ±100 follow.
		peer.send(-79, "botA", new byte[] { 2, 9, 5 }, 16, "me", new byte[] { 3, 8, 4, 2 }, 17, 100);
		peer.send(-79, "botA", new byte[] { 2, 9, 5 }, 16, "botB", new byte[] { 3, 0, 5, 6 }, 14, -100);
		// After the reveal botB's card count is hidden and the points show instead.
		await(() -> diem(a, "16 điểm") && diem(b, "14 điểm") && !b.soBai.isVisible());
		onRender(() -> {
			assertArrayEquals(new int[] { 9, 5 }, a.cardHand.getArrCardAll2());
			assertEquals("+100 Xu", me.text_MD_small_duong.getText().toString());
			assertEquals("-100 Xu", b.text_MD_small_am.getText().toString());
			return null;
		});
		// The ready button returns only after the money message ends the round.
		peer.send(58, (byte) 3, "me", 100, 1100, "botA", 0, 1000, "botB", -100, 900);
		await(() -> t.btn_sansang.isVisible());
	}

	@Test
	public void xiZachOverTwentyOneEndsHisTurnAndATenWithAnAceWinsAtOnce() throws Exception {
		XiZachStage t = sit(GameID.XIZACH, 4, screen.xiZachStage, "botA", "me", 0, "botA", 1, "botB", 2);
		ABSUser me = t.players[0], b = t.players[2];
		peer.send(15, (byte) 1, cards(9, 11), (byte) 3, "botA", "me", "botB");
		// {2, 0, 12}: two cards, 0 and 12, which are shown at once as "Xì dách" with the win
		// animation before any turn is played.
		peer.send(-78, "botB", new byte[] { 2, 0, 12 });
		peer.send(22, "me");
		await(() -> diem(b, "Xì dách") && b.ani_thang.isVisible() && diem(me, "20 điểm"));
		assertArrayEquals(new int[] { 0, 12 }, onRender(() -> b.cardHand.getArrCardAll2()));
		tapWhenReady(t.btn_rut);
		peer.read(5);
		// Card 4 on a 20 busts to "Quắc", and the 48 that follows takes away both the draw and
		// stand buttons.
		peer.send(5, (byte) 4, "me");
		peer.send(48, "me");
		await(() -> diem(me, "Quắc") && !t.btn_rut.isVisible() && !t.btn_dan.isVisible());
	}

	@Test
	public void pointsBaCayTheSumModTenXiZachTheUsualValues() {
		// Ba Cây points are a single digit; "0 điểm" and "9 điểm" are the ends of the range.
		assertEquals("7 điểm", BaCayStage5.getDiem(new int[] { 6, 10, 25 }));
		assertEquals("0 điểm", BaCayStage5.getDiem(new int[] { 9, 22, 35 }));
		assertEquals("9 điểm", BaCayStage5.getDiem(new int[] { 0, 3, 16 }));
		// Named hands come before plain totals: two cards can be "Xì bàng" or "Xì dách", five
		// cards give "Ngũ linh", and a bust gives "Quắc".
		String[] want = { "Xì bàng", "Xì dách", "20 điểm", "12 điểm", "21 điểm", "Ngũ linh", "Quắc" };
		int[][] hands = { { 0, 13 }, { 0, 11 }, { 0, 8 }, { 0, 5, 4 }, { 0, 13, 8 }, { 0, 1, 2, 3, 13 }, { 9, 10, 1 } };
		for (int i = 0; i < hands.length; i++)
			assertEquals(want[i], XiZachStage.getDiem(hands[i]));
	}
}
