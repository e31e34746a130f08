/*
 * Plays Mậu Binh at four seats: dealing, arranging cards across the three rows by dragging,
 * finishing, and the row-by-row comparison. Cards are moved with finger events so the stage's own
 * drag handling decides each swap. rejoin sets up a game already under way, so tests can start
 * arranging without waiting for a deal. Row results are stepped through by calling act on img_chi
 * directly instead of waiting for it.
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

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** A Mậu Binh table against a peer playing the server; each test starts in the room as "me". */
public class MauBinhStageTest {
	/**
	 * After a deal row 0 holds the first three ids, row 1 the next five and row 2 the last five,
	 * {9, 10, 11, 12, 0}.
	 */
	static final int[] HAND = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0 };
	private MainScreen screen;
	private MauBinhStage mb;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		mb = screen.maubinhStage;
		peer = enterRoom(() -> {
			BaseInfo.gI().numberPlayer = 4;
			BaseInfo.gI().isTuDongSS = false;
			screen.game.gameID = GameID.NEW_MAUBINH;
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	/**
	 * Card ids of row r of a seat's hand; 52 stands for a card another player has face down.
	 */
	private int[] row(int seat, int r) {
		return mb.players[seat].cardMauBinh[r].getArrCardAll2();
	}

	private Card card(int r, int i) {
		return mb.players[0].cardMauBinh[r].getCardbyPos(i);
	}

	/**
	 * Presses at the card's centre, then drags and releases at to; the swap is decided on release.
	 */
	private static void drag(Card from, Vector2 to) {
		finger(from, InputEvent.Type.touchDown, mid(from));
		finger(from, InputEvent.Type.touchDragged, to);
		finger(from, InputEvent.Type.touchUp, to);
	}

	private boolean shows(Image i, Object region) {
		return i.isVisible() && ((TextureRegionDrawable) i.getDrawable()).getRegion() == region;
	}

	/**
	 * Reads the card's private isMo flag by reflection.
	 */
	private static boolean mo(Card c) throws Exception {
		return get(c, "isMo");
	}

	/** A game under way, with the player's rows as the server has them (no deal to wait for). */
	private void rejoin() throws Exception {
		sit(peer, "botA", "botA", 0, "me", 1, "botB", 2);
		// botA is marked done with byte 1, so its mark shows after the rejoin; "me" and botB are
		// not, and 40 is the time left.
		peer.send(-100, "", 40, (byte) 3, "botA", (byte) 1, "me", (byte) 0, "botB", (byte) 0);
		peer.send(-77, cards(HAND));
		await(() -> screen.currenStage == mb && Arrays.equals(row(0, 2), new int[] { 9, 10, 11, 12, 0 }));
	}

	@Test
	public void theMasterDealsSwapsWithinAndAcrossRowsFinishesAndSeesTheRowsComparedAndTheMoney() throws Exception {
		sit(peer, "me", "me", 0, "botA", 1, "botB", 2);
		await(() -> screen.currenStage == mb && mb.btn_batdau.isVisible());
		tapShown(mb.btn_batdau);
		peer.read(15);
		peer.send(15, (byte) 1, cards(HAND), (byte) 3, "me", "botA", "botB", 60);
		// Waiting until the last card of each row has no actions lets the deal animation finish
		// before dragging.
		await(() -> mb.btn_xepxong.isVisible() && !card(2, 4).hasActions() && !card(1, 4).hasActions() && !card(0, 2).hasActions());
		onRender(() -> {
			assertArrayEquals(new int[] { 1, 2, 3 }, row(0, 0));
			assertArrayEquals(new int[] { 52, 52, 52, 52, 52 }, row(1, 2));
			assertEquals(0, mb.players[3].cardMauBinh[0].getSize());
			// The 60 sent with the deal is every player's arranging time.
			assertEquals("60", mb.players[1].lblTime.getText().toString());
			assertTrue(mb.players[0].grTime.isVisible() && !mb.btn_batdau.isVisible());
			// 9 dropped on 0 swaps within row 2, giving {0, 10, 11, 12, 9}; then 1 dropped on that
			// 0 swaps across rows, giving row 0 {0, 2, 3} and row 2 {1, 10, 11, 12, 9}.
			drag(card(2, 0), mid(card(2, 4)));
			drag(card(0, 0), mid(card(2, 0)));
			assertArrayEquals(new int[] { 0, 2, 3 }, row(0, 0));
			assertArrayEquals(new int[] { 4, 5, 6, 7, 8 }, row(0, 1));
			assertArrayEquals(new int[] { 1, 10, 11, 12, 9 }, row(0, 2));
			return null;
		});
		peer.send(-91, "botA");
		await(() -> shows(mb.mark[1], ResourceManager.shared().xepXongRegion) && !mb.players[1].grTime.isVisible());
		tapShown(mb.btn_xepxong);
		// Finishing sends all 13 ids as row 0, then row 1, then row 2.
		assertArrayEquals(new int[] { 0, 2, 3, 4, 5, 6, 7, 8, 1, 10, 11, 12, 9 }, sent(peer.read(-91)));
		peer.send(-91, "me");
		peer.send(-89, "botB", (byte) 1);
		// Each entry is nick, 13 cards, one amount per row and a flag byte: "me" gets +500, -500
		// and +1000, and botA's flag 1 later shows the lost-all-rows mark.
		peer.send(-90, (byte) 3, "me", cards(0, 2, 3, 4, 5, 6, 7, 8, 1, 10, 11, 12, 9), 500, -500, 1000, (byte) 0, "botA",
				cards(14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 13), -1000, -500, -1000, (byte) 1, "botB",
				cards(27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 26), 500, 1000, 0, (byte) 0);
		await(() -> mb.img_chi.isVisible() && "+500 Xu".equals(mb.players[0].text_MD_small_duong.getText().toString()));
		onRender(() -> {
			ABSUser me = mb.players[0], a = mb.players[1];
			assertTrue(mb.players[2].ani_thangtrang.isVisible() && !mb.btn_xepxong.isVisible() && !mb.mark[1].isVisible());
			assertArrayEquals(new int[] { 14, 15, 16 }, row(1, 0));
			assertTrue(shows(mb.img_chi, ResourceManager.shared().chiRegions[0]));
			assertTrue(me.cardMauBinh[0].isAllMo && me.cardMauBinh[1].isAllMo && !me.cardMauBinh[2].isAllMo);
			// act(2) moves to the second row: its label, "me"'s row 1 turned up, and -500.
			mb.img_chi.act(2);
			assertTrue(shows(mb.img_chi, ResourceManager.shared().chiRegions[1]) && !me.cardMauBinh[1].isAllMo);
			assertEquals("-500 Xu", me.text_MD_small_am.getText().toString());
			// act(4) ends the comparison: the label hides, every row is shown and botA's mark
			// appears.
			mb.img_chi.act(4);
			assertFalse(mb.img_chi.isVisible() || me.cardMauBinh[0].isAllMo || mb.mark[0].isVisible());
			assertTrue(shows(mb.mark[1], ResourceManager.shared().sap3ChiRegion) && a.text_MD_small_am.isVisible());
			return null;
		});
		peer.send(58, (byte) 3, "botB", 1500, 6500, "me", 1000, 6000, "botA", -2500, 2500);
		// 6000 reads "6K Xu"; the ready button is back for the master.
		await(() -> "6K Xu".equals(mb.players[0].lblMoney.getText().toString()) && mb.btn_batdau.isVisible());
		assertEquals("-2,500 Xu", onRender(() -> mb.players[1].text_MD_small_am.getText().toString()));
	}

	@Test
	public void aFoulArrangementIsReportedAsSuchAndLosesEveryRow() throws Exception {
		// At a table of the quick game, which plays on the same table.
		onRender(() -> screen.game.gameID = GameID.MAUBINHNHANH);
		sit(peer, "botA", "botA", 0, "me", 1);
		// This deal is out of order and is sent back unchanged, in the order dealt.
		peer.send(15, (byte) 1, cards(0, 13, 5, 2, 16, 4, 19, 8, 9, 10, 11, 12, 1), (byte) 2, "botA", "me", 60);
		await(() -> screen.currenStage == mb && mb.btn_xepxong.isVisible());
		tapShown(mb.btn_xepxong);
		assertArrayEquals(new int[] { 0, 13, 5, 2, 16, 4, 19, 8, 9, 10, 11, 12, 1 }, sent(peer.read(-91)));
		peer.send(-91, "me");
		peer.send(74, "me");
		// 74 for "me" marks the arrangement as foul, shown with thangRegions[5], before any row is
		// compared.
		await(() -> shows(mb.players[0].ani_thang, ResourceManager.shared().thangRegions[5]));
		peer.send(-90, (byte) 2, "botA", cards(14, 15, 16, 17, 18, 20, 21, 22, 23, 24, 25, 26, 27), 500, 500, 500, (byte) 0, "me",
				cards(0, 13, 5, 2, 16, 4, 19, 8, 9, 10, 11, 12, 1), -500, -500, -500, (byte) 1);
		await(() -> mb.img_chi.isVisible());
		assertTrue(onRender(() -> {
			// act(6) runs through every row at once; "me"'s flag 1 gives the lost-all-rows mark.
			mb.img_chi.act(6);
			return shows(mb.mark[0], ResourceManager.shared().sap3ChiRegion) && mb.players[0].ani_thang.isVisible();
		}));
		peer.send(58, (byte) 2, "botA", 1500, 6500, "me", -1500, 3500);
		peer.send(-101, (byte) 2, "botA", 6500, (byte) 0, (byte) 0, (byte) 0, "me", 3500, (byte) 0, (byte) 0, (byte) 0);
		// The final results clear the foul animation and bring up the ready button.
		await(() -> !mb.players[0].ani_thang.isVisible() && mb.btn_sansang.isVisible());
	}

	@Test
	public void aGameUnderWayIsWatchedThenRejoinedWithHisRowsAndWhoIsDone() throws Exception {
		sit(peer, "botA", "botA", 0, "me", 1, "botB", 2);
		// -55 shows a game being watched: only botA and botB get cards and time, and "me" gets no
		// cards and no buttons.
		peer.send(-55, (byte) 2, "botA", "botB", 60);
		await(() -> screen.currenStage == mb && mb.players[3].cardMauBinh[1].getSize() == 5);
		onRender(() -> {
			assertEquals(0, mb.players[0].cardMauBinh[1].getSize());
			assertTrue(mb.players[1].grTime.isVisible() && !mb.btn_xepxong.isVisible() && !mb.btn_sansang.isVisible());
			return null;
		});
		// After rejoin players[3] is botA, done, and players[1] is botB, not done, which accounts
		// for the two marks checked below.
		rejoin();
		onRender(() -> {
			assertTrue(mb.isPlaying && mb.btn_xepxong.isVisible() && mb.mark[3].isVisible() && !mb.mark[1].isVisible());
			assertEquals("40", mb.players[0].lblTime.getText().toString());
			assertArrayEquals(new int[] { 52, 52, 52 }, row(1, 0));
			return null;
		});
	}

	@Test
	public void aCardOnlySwapsWhenDroppedOnAnotherOfHisWhileHeArranges() throws Exception {
		rejoin();
		onRender(() -> {
			Card c = card(1, 2), touch = mb.players[0].cardMauBinhTouch;
			// Card 6 of row 1 is dragged 400 units away, clear of every card.
			Vector2 away = mid(c).add(0, 400);
			finger(c, InputEvent.Type.touchDown, mid(c));
			finger(c, InputEvent.Type.touchDragged, away);
			// While dragging, a copy with the same id follows the finger and the card itself is
			// marked open.
			assertTrue(touch.isVisible() && touch.getId() == 6);
			assertTrue(mid(touch).epsilonEquals(away, 0.01f) && mo(c));
			finger(c, InputEvent.Type.touchUp, away);
			// Releasing away from any card hides the copy and swaps nothing.
			assertFalse(touch.isVisible() || mo(c));
			tap(c);
			// A plain tap does not select a card.
			assertFalse(c.isChoose);
			// A drop 5 units inside the right edge of the neighbouring card leaves both rows as
			// dealt.
			drag(card(1, 3), mid(card(1, 2)).add(card(1, 2).getWidth() / 2 - 5, 0));
			assertArrayEquals(new int[] { 4, 5, 6, 7, 8 }, row(0, 1));
			assertArrayEquals(new int[] { 1, 2, 3 }, row(0, 0));
			// With the finish button hidden, touching a card starts no drag at all.
			mb.btn_xepxong.setVisible(false);
			finger(c, InputEvent.Type.touchDown, mid(c));
			assertFalse(touch.isVisible() || mo(c));
			return null;
		});
	}
}
