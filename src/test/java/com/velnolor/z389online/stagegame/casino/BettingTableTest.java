/*
 * Plays Poker at five and nine seats, Liêng at nine and five seats, and Xì Tố through betting
 * rounds. The peer sends moves and results; the client's replies are read off the peer by message
 * number. setUp puts 50000 in the main account, turns auto top-up off and uses XiToHandler as
 * second handler for every game here, so sit only sets the game id and seat count. pot and badge
 * read widget state the assertions need; pot is also used by the Ba Cây test in this package. The
 * last two tests cover topping up table money from a room table and ranks shared by equal hands.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.clientserver.XiToHandler;
import com.velnolor.z389online.components.TableItem;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.player.PokerPlayer5;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** Poker, Liêng and Xì Tố tables against a peer playing the server; the player "me", table bet 100. */
public class BettingTableTest {
	private MainScreen screen;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		peer = enterRoom(() -> {
			BaseInfo.gI().mainInfo.money = 50000;
			BaseInfo.gI().tuDongRutTien = false;
			ProcessHandler.setSecondHandler(XiToHandler.getInstance());
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	/** Joins game gameId at a table of seats seats: {nick, server seat} with 1000 at the table each. */
	private <T extends CasinoToStage> T sit(int gameId, int seats, T stage, Object... s) throws Exception {
		// No handler is chosen here, unlike the Ba Cây helper; the one from setUp serves every
		// game.
		onRender(() -> {
			screen.game.gameID = gameId;
			BaseInfo.gI().numberPlayer = seats;
			return null;
		});
		// Master "" and rule 0; every seat has 1000 at the table.
		join(peer, 7, 100, "", 0, 1000, s);
		await(() -> screen.currenStage == stage);
		return stage;
	}

	/**
	 * Reads the private money field of the first pot widget by reflection, so the value checked is
	 * the stage's own, not its label.
	 */
	static int pot(CasinoToStage t) throws Exception {
		return TestGame.<Integer>get(t.moneyInPot[0], "money");
	}

	/**
	 * True only when the hand-type image is visible and shows typecardRegions[type]; a type
	 * outside that array throws instead of returning false.
	 */
	static boolean badge(ABSUser p, int type) {
		return p.sp_typeCard.isVisible()
				&& ((TextureRegionDrawable) p.sp_typeCard.getDrawable()).getRegion() == ResourceManager.shared().typecardRegions[type];
	}

	@Test
	public void pokerFollowsRaisesSeesAFoldAndTheTableThenWinsThePotWithItsBestFive() throws Exception {
		// Server order lists botA first, but players[0] is always "me", followed by botA and botB.
		PokerStage5 t = sit(GameID.POKER, 5, screen.pokerStage5, "botA", 1, "me", 0, "botB", 2);
		ABSUser me = t.players[0], a = t.players[1], b = t.players[2];
		peer.send(15, (byte) 1, cards(0, 13), (byte) 3, "me", "botA", "botB");
		peer.send(-109, "botA", "botB", 300, "me");
		peer.send(22, "me", 200);
		await(() -> t.btn_theo.isVisible() && t.btn_theo.isTouchable() && b.cardHand.getSize() == 2);
		onRender(() -> {
			// The amount to call is 200, taken from the 22 message that opened "me"'s turn.
			assertEquals("200 Xu", t.lblCuoc.getText().toString());
			assertTrue(badge(me, 1) && ((PokerPlayer5) me).img_dealer.isVisible() && !t.btn_xem.isVisible());
			assertEquals(200, t.stake(b));
			return null;
		});
		tapWhenReady(t.btn_theo);
		// Calling sends 60; the peer then echoes each player's call, including botB's 0.
		peer.read(60);
		peer.send(60, 200, "me");
		peer.send(60, 100, "botA");
		peer.send(60, 0, "botB");
		peer.send(-106, cards(26, 5, 9));
		peer.send(22, "me", 0);
		// After three table cards the pot holds 600 and check replaces call, because the 22 for
		// "me" asks for 0.
		await(() -> t.cardTable.getSize() == 3 && pot(t) == 600 && t.btn_xem.isVisible() && badge(me, 3));
		onRender(() -> {
			// 1000 less the 200 call leaves 800, and the chip in front of "me" has gone into the
			// pot.
			assertEquals("800 Xu", me.lblMoney.getText().toString());
			assertFalse(me.chip.isVisible() || t.btn_theo.isVisible());
			return null;
		});
		tapWhenReady(t.btn_to);
		onRender(() -> {
			// The raise slider runs from the table bet of 100 up to the 800 still on the table.
			assertEquals(100, (int) t.sliderTo.getMinValue());
			assertEquals(800, (int) t.sliderTo.getMaxValue());
			t.sliderTo.setValue(300);
			return null;
		});
		tapWhenReady(t.btn_okTo);
		assertEquals(300, peer.read(59).readInt());
		// The echo of the raise sets "me"'s stake to 300.
		peer.send(59, 900, 300, 300, "me");
		peer.send(48, "botA");
		peer.send(22, "botB", 300);
		// botA's fold turns its cards face down and takes it out of play; raise stays untouchable
		// because it is botB's turn.
		await(() -> t.stake(me) == 300 && a.cardHand.isAllMo && !a.isPlaying() && !t.btn_to.isTouchable());
		peer.send(60, 300, "botB");
		// Each 32-less table update carries the whole board, four cards and then five, not just
		// the new card.
		peer.send(-106, cards(26, 5, 9, 39));
		peer.send(-106, cards(26, 5, 9, 39, 40));
		// The pot grows to 1200 once botB's 300 call is in.
		await(() -> t.cardTable.getSize() == 5 && pot(t) == 1200 && badge(me, 7));
		peer.send(32, "me", cards(0, 13));
		peer.send(32, "botB", cards(1, 14));
		peer.send(58, (byte) 3, "me", 800, 1800, "botB", -500, 500, "botA", -100, 900);
		// Only "me" sends a hand, an 8-byte array whose first byte 7 is the count of cards that
		// follow; the others send zeros.
		peer.send(-101, (byte) 3, "me", 800, (byte) 0, (byte) 7, new byte[] { 7, 5, 9, 0, 13, 26, 39, 40 }, "botB", -500, (byte) 0,
				(byte) 0, (byte) 0, "botA", -100, (byte) 0, (byte) 0, (byte) 0);
		await(() -> me.ani_thang.isVisible() && pot(t) == 0);
		onRender(() -> {
			assertEquals("+800 Xu", me.text_MD_small_duong.getText().toString());
			assertTrue(badge(me, 7) && me.img_xoay.isVisible() && !b.ani_thang.isVisible());
			// After settlement some cards are flagged chosen: table 39 and own 0 are, table 5 is
			// not, even though 5 is in the array.
			assertTrue(t.cardTable.getCardbyID(39).isChoose && !t.cardTable.getCardbyID(5).isChoose && me.cardHand.getCardbyID(0).isChoose);
			assertFalse(t.btn_xem.isVisible() || t.btn_bo.isVisible());
			return null;
		});
	}

	@Test
	public void liengAtNineSeatsRevealsTheHandByATapChecksAndShowsEveryonesPoints() throws Exception {
		// "me" sits at server seat 3 of nine.
		LiengStage9 t = sit(GameID.LIENG, 9, screen.liengStage9, "botA", 4, "me", 3, "botB", 5);
		ABSUser me = t.players[0], a = t.players[1], b = t.players[2];
		peer.send(15, (byte) 1, cards(0, 1, 2), (byte) 3, "botA", "me", "botB");
		peer.send(69, (byte) 3, "me", 900, "botA", 900, "botB", 900);
		peer.send(22, "botA", 100);
		// Check shows but cannot be pressed while botA holds the turn.
		await(() -> t.btn_xem.isVisible() && !t.btn_xem.isTouchable() && me.img_hand.isVisible() && t.stake(a) == 100);
		await(() -> !me.cardHand.getCardbyPos(2).hasActions());
		onRender(() -> {
			// One tap on any card turns up the whole hand; 0, 1, 2 read "LIÊNG" and the hand icon
			// goes.
			tap(me.cardHand.getCardbyPos(1));
			return null;
		});
		await(() -> me.cardHand.getSize() == 0 && "LIÊNG".equals(me.lb_diemBacay.getText().toString()));
		assertFalse(onRender(() -> me.img_hand.isVisible()));
		peer.send(60, 0, "botA");
		peer.send(22, "me", 100);
		// After botA checks and the turn passes to "me", check sends 60.
		tapWhenReady(t.btn_xem);
		peer.read(60);
		peer.send(60, 0, "me");
		peer.send(48, "botB");
		peer.send(32, "botA", cards(10, 11, 12));
		peer.send(58, (byte) 3, "botA", 200, 1100, "me", -100, 800, "botB", -100, 800);
		peer.send(-101, (byte) 3, "botA", 200, (byte) 0, (byte) 0, (byte) 0, "me", -100, (byte) 0, (byte) 0, (byte) 0, "botB", -100,
				(byte) 0, (byte) 0, (byte) 0);
		// botA wins the 200, botB's fold left its cards face down, and "me" is shown at -100 and
		// 800.
		await(() -> a.img_xoay.isVisible() && pot(t) == 0 && "LIÊNG".equals(a.lb_diemBacay.getText().toString()));
		onRender(() -> {
			assertTrue(a.lb_diemBacay.isVisible() && b.cardHand.isAllMo && !me.img_xoay.isVisible());
			assertEquals("-100 Xu", me.text_MD_small_am.getText().toString());
			assertEquals("800 Xu", me.lblMoney.getText().toString());
			return null;
		});
	}

	@Test
	public void liengRejoinedTurnsUpItsOwnHandThenTwoEqualThreeCardHandsBothWin() throws Exception {
		LiengStage5 t = sit(GameID.LIENG, 5, screen.liengStage5, "botA", 1, "me", 0);
		ABSUser me = t.players[0], a = t.players[1];
		// A game already under way: -100 describes it, and -88 gives "me" its hand as {3, 11, 12,
		// 0}, count first.
		peer.send(-100, "botA", 30, (byte) 2, "botA", (byte) 1, 100, "me", (byte) 1, 100);
		peer.send(-88, new byte[] { 3, 11, 12, 0 }, false, "botA", 30, 100, 900, 0);
		// The rejoined hand is in both the hidden hand and the three-card row before it is turned
		// up.
		await(() -> me.cardHand.getSize() == 3 && me.cardHand3Cay.getSize() == 3);
		onRender(() -> {
			tap(me.cardHand.getCardbyPos(1));
			return null;
		});
		await(() -> me.cardHand.getSize() == 0 && "LIÊNG".equals(me.lb_diemBacay.getText().toString()));
		// Both players report 100 and the same kind of three-card hand, and both get the winner's
		// mark.
		peer.send(-101, (byte) 2, "me", 100, (byte) 0, (byte) 0, new byte[] { 3, 11, 12, 0 }, "botA", 100, (byte) 0, (byte) 0,
				new byte[] { 3, 24, 25, 13 });
		await(() -> me.img_xoay.isVisible() && a.img_xoay.isVisible());
	}

	@Test
	public void xiToDealsAFaceDownAndAFaceUpCardACardARoundAndThePlayerFolds() throws Exception {
		XitoStage t = sit(GameID.XITO, 5, screen.xitoStage, "me", 0, "botA", 1);
		ABSUser me = t.players[0], a = t.players[1];
		// Xì Tố deals two cards each; bytes 13 and 30 leave botA showing {52, 30}, one face down
		// and one face up.
		peer.send(15, (byte) 1, cards(0, 13), (byte) 2, "me", "botA", (byte) 13, (byte) 30);
		peer.send(22, "me", 100);
		await(() -> Arrays.equals(a.cardHand.getArrCardAll2(), new int[] { 52, 30 }) && t.btn_xem.isVisible() && t.stake(a) == 100);
		tapWhenReady(t.btn_xem);
		peer.read(60);
		peer.send(60, 0, "me");
		peer.send(60, 0, "botA");
		// One card a round to each player, 40 to "me" and 41 to botA.
		peer.send(5, (byte) 40, "me");
		peer.send(5, (byte) 41, "botA");
		peer.send(22, "botA", 0);
		peer.send(59, 400, 200, 200, "botA");
		peer.send(22, "me", 200);
		// botA raises 200: the pot shows 200 and "me" must call 200.
		await(() -> pot(t) == 200 && t.btn_theo.isVisible() && Arrays.equals(me.cardHand.getArrCardAll2(), new int[] { 0, 13, 40 }));
		assertEquals("200 Xu", onRender(() -> t.lblCuoc.getText().toString()));
		// Folding sends 48, and the echo turns "me"'s cards face down and removes the bet buttons.
		tapWhenReady(t.btn_bo);
		peer.read(48);
		peer.send(48, "me");
		await(() -> me.cardHand.isAllMo && !t.btn_bo.isVisible() && !t.btn_theo.isVisible());
		peer.send(32, "botA", cards(1, 30, 41));
		peer.send(58, (byte) 2, "botA", 100, 1100, "me", -100, 900);
		peer.send(-101, (byte) 2, "botA", 100, (byte) 0, (byte) 0, new byte[] { 3, 1, 30, 41 }, "me", -100, (byte) 0, (byte) 0, (byte) 0);
		// botA's winning hand turns up its hidden first card, 1.
		await(() -> a.img_xoay.isVisible() && pot(t) == 0 && a.cardHand.getArrCardAll2()[0] == 1);
	}

	@Test
	public void outOfTableMoneyThePlayerTakesMoreThenItIsTakenByItself() throws Exception {
		// A table that needs 1000 to sit and allows up to 10000, listed in the room on its own.
		TableItem ti = new TableItem();
		ti.id = 7;
		ti.money = 100;
		ti.maxUser = 9;
		ti.needMoney = 1000;
		ti.maxMoney = 10000;
		onRender(() -> {
			screen.game.gameID = GameID.POKER;
			screen.room.muccuoc = -1;
			screen.room.createScollPane(new ArrayList<TableItem>(Arrays.asList(ti)));
			// Tapping the table sends 3 with its id as a short.
			tap(button(screen.room.getRoot(), "Bàn 7"));
			return null;
		});
		assertEquals(7, peer.read(3).readShort());
		PokerStage9 t = sit(GameID.POKER, 9, screen.pokerStage9, "me", 0, "botA", 1);
		// An empty -97 from the peer means not enough table money; it brings up the confirm prompt
		// and the top-up button.
		peer.send(-97);
		await(() -> "Không đủ tiền, bạn có muốn lấy thêm  để tiếp tục chơi?".equals(confirmText()) && t.btn_ruttien.isVisible());
		// OK opens the top-up dialog; its slider runs from needMoney 1000 to maxMoney 10000.
		tapWhenReady(get(screen.dialogConfirm, "btnOK"));
		await(() -> screen.dialogRutTien.isShowing);
		onRender(() -> {
			assertEquals(1000, (int) screen.dialogRutTien.slider.getMinValue());
			assertEquals(10000, (int) screen.dialogRutTien.slider.getMaxValue());
			screen.dialogRutTien.slider.setValue(5000);
			// Ticking the box makes later top-ups automatic at the chosen 5000, which the checks
			// after OK confirm.
			screen.dialogRutTien.cbTuDong.setChecked(true);
			return null;
		});
		tapWhenReady(screen.dialogRutTien.btnOK);
		assertEquals(5000, peer.read(-97).readInt());
		assertTrue(BaseInfo.gI().tuDongRutTien && BaseInfo.gI().soTienRut == 5000);
		peer.send(69, (byte) 1, "me", 5000);
		// 5000 at the table is shown shortened as "5K Xu".
		await(() -> "5K Xu".equals(t.players[0].lblMoney.getText().toString()));
		// With auto top-up on, a second -97 gets 5000 back at once and no prompt appears.
		peer.send(-97);
		assertEquals(5000, peer.read(-97).readInt());
		assertNull(onRender(() -> confirmText()));
	}

	@Test
	public void equalBestFivesShareTheRankAndLosersGetNone() throws Exception {
		PokerStage5 t = sit(GameID.POKER, 5, screen.pokerStage5, "me", 0, "botA", 1, "botB", 2, "botC", 3);
		// botA and botB are both type 4; botC is type 1 and wins less, and "me" loses 1100.
		peer.send(-101, (byte) 4, "botA", 500, (byte) 0, (byte) 4, new byte[] { 7, 0, 1, 2, 3, 4, 5, 6 }, "botB", 500, (byte) 0,
				(byte) 4, new byte[] { 7, 20, 21, 15, 16, 17, 18, 19 }, "botC", 100, (byte) 0, (byte) 1, new byte[] { 7, 0, 1, 2, 3, 4, 5, 8 },
				"me", -1100, (byte) 0, (byte) 0, (byte) 0);
		// Equal hands share the first rank, so botA and botB both get the winner's mark while botC
		// gets a rank animation.
		await(() -> t.players[1].img_xoay.isVisible() && t.players[2].img_xoay.isVisible() && t.players[3].ani_thang.isVisible());
		onRender(() -> {
			// botC shows rank_ba, which means the next rank goes to the next hand, and "me" as
			// loser shows nothing.
			assertEquals(ResourceManager.shared().atlasMain.findRegion("rank_ba"),
					((TextureRegionDrawable) t.players[3].ani_thang.getDrawable()).getRegion());
			assertFalse(t.players[3].img_xoay.isVisible() || t.players[0].ani_thang.isVisible());
			return null;
		});
	}
}
