/*
 * Checks the Phỏm stage by sending server messages from the peer and tapping the client's buttons
 * and cards, then reading back hands, discard piles, melds, buttons and rank images. setUp resets
 * the screen, enters a room with the Phỏm handler and seats four players, then waits for the Phỏm
 * stage to become current. The deal and threeRounds helpers bring a game to a known point. play
 * taps cards and a button and returns the card list the client sent, while has and shown read hand
 * and button state. Conditions are polled with await, and several reads and taps run inside
 * onRender.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.clientserver.PHandler;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.utils.MyButton;

/** A Phỏm table against a peer playing the server: "me" at seat 0, botA, botB, botC at 1, 2, 3. */
public class PhomStageTest {
	// Aces of three suits, 5-6-7 of spades, and four loose cards; the first player's tenth is 50.
	static final int[] HAND = { 0, 13, 26, 4, 5, 6, 40, 41, 22, 50 };
	private MainScreen screen;
	private PhomStage phom;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		phom = screen.phomStage;
		// The table name, automatic readying, game id and Phỏm handler are set before entering the
		// room. With isTuDongSS false the client does not send a ready message on its own; the
		// TLMN end test turns it on and then reads one.
		peer = enterRoom(() -> {
			BaseInfo.gI().nameTale = "Phỏm";
			BaseInfo.gI().isTuDongSS = false;
			screen.game.gameID = GameID.PHOM;
			ProcessHandler.setSecondHandler(PHandler.getInstance());
		});
		// The first name is the table master, as the TLMN seating test shows. The name and seat
		// pairs after it give server seats, and with "me" at server seat 0 every player's local
		// index equals his server seat.
		sit(peer, "me", "me", 0, "botA", 1, "botB", 2, "botC", 3);
		await(() -> screen.currenStage == phom);
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	/** Deals (nine cards, or ten to the first) and gives the first turn. */
	private void deal(String first, int... hand) throws Exception {
		// Command 15 carries the dealt cards, the player count 4 and the player order, and command
		// 22 names who moves first. The wait needs the hand to hold every dealt card and the
		// centre stack to show as one item.
		peer.send(15, (byte) 1, cards(hand), (byte) 4, "me", "botA", "botB", "botC");
		peer.send(22, first);
		await(() -> phom.players[0].cardHand.getSize() == hand.length && phom.cardTable.getSize() == 1);
	}

	/** Chooses these cards of the hand and taps the button; returns the card list sent with cmd. */
	private int[] play(MyButton b, int cmd, int... ids) throws Exception {
		// Cards still animating from the deal carry scene2d actions, so no card is tapped until
		// none has any. The taps sit inside the condition so they run in the same check that found
		// the hand idle, and only once, because it then returns true.
		await(() -> {
			for (int i = 0; i < phom.players[0].cardHand.getSize(); i++)
				if (phom.players[0].cardHand.getCardbyPos(i).hasActions())
					return false;
			for (int id : ids)
				tap(phom.players[0].cardHand.getCardbyID(id));
			return true;
		});
		tapShown(b);
		return sent(peer.read(cmd));
	}

	private boolean has(int seat, int card) {
		return phom.players[seat].cardHand.getCardbyID(card) != null;
	}

	/**
	 * Needs every given button to be visible; with no buttons it returns true.
	 */
	private boolean shown(MyButton... b) {
		boolean v = true;
		for (MyButton x : b)
			v &= x.isVisible();
		return v;
	}

	@Test
	public void theFirstDiscardsTheOthersDrawAndDiscardThenHeDrawsFromThePile() throws Exception {
		deal("me", HAND);
		// Being first with ten cards, he may only discard: the draw and take buttons stay hidden.
		await(() -> shown(phom.btn_danh) && !phom.btn_boc.isVisible() && !phom.btn_an.isVisible());
		assertArrayEquals(new int[] { 50 }, play(phom.btn_danh, 4, 50));
		peer.send(4, (byte) 1, "me", "botA", cards(50));
		// The server's echo on command 4 is what moves card 50 from the hand into seat 0's discard
		// pile.
		await(() -> phom.cardDanh[0].getCardbyID(50) != null && !has(0, 50) && !phom.btn_danh.isVisible());
		// botA's face-down count is taken before his draw, so the draw must raise it by exactly
		// one and his discard must bring it back.
		int backs = onRender(() -> phom.players[1].cardHand.getSize());
		peer.send(5, (byte) 52, "botA");
		await(() -> phom.players[1].cardHand.getSize() == backs + 1 && phom.cardTable.getSize() == 1);
		peer.send(4, (byte) 1, "botA", "botB", cards(30));
		peer.send(5, (byte) 52, "botB");
		peer.send(4, (byte) 1, "botB", "botC", cards(31));
		peer.send(5, (byte) 52, "botC");
		peer.send(4, (byte) 1, "botC", "me", cards(32));
		// Each player's discards land in the pile of his own seat, so botC's 32 is in cardDanh[3].
		// Draw and take appear together once the discard comes to "me".
		await(() -> shown(phom.btn_boc, phom.btn_an) && phom.cardDanh[3].getCardbyID(32) != null);
		onRender(() -> {
			assertEquals(backs, phom.players[1].cardHand.getSize());
			assertArrayEquals(new int[] { 30 }, phom.cardDanh[1].getArrCardAll());
			// The card drawn on command 5 keeps its id 52 at the front of botA's hand even after
			// he discards 30.
			assertEquals(52, phom.players[1].cardHand.getCardbyPos(0).getId());
			tap(phom.btn_boc);
			return null;
		});
		peer.read(5);
		peer.send(5, (byte) 20, "me");
		// After drawing 20 he can discard, but the lay-down button stays hidden on this early
		// turn.
		await(() -> has(0, 20) && shown(phom.btn_danh) && !phom.btn_boc.isVisible() && !phom.btn_ha.isVisible());
		assertEquals(1, (int) onRender(() -> phom.cardTable.getSize()));
	}

	@Test
	public void aDiscardThatMakesNoMeldIsRefusedOneThatDoesIsTakenAndADiscardPassesToTheTakenFrom() throws Exception {
		// botB moves first; "me" gets nine cards, so the deal wait expects nine.
		deal("botB", 0, 13, 4, 5, 40, 41, 22, 23, 24);
		peer.send(4, (byte) 1, "botB", "botC", cards(7));
		peer.send(5, (byte) 52, "botC");
		peer.send(4, (byte) 1, "botC", "me", cards(6));
		await(() -> shown(phom.btn_an) && phom.cardDanh[3].getSize() == 1);
		tapShown(phom.btn_an);
		peer.read(6);
		peer.send(6, (byte) 0);
		// The refusal (reply byte 0) shows this toast and leaves card 6 out of the hand.
		await(() -> "Không ăn được quân bài này!".equals(toast()) && !has(0, 6));
		tapShown(phom.btn_an);
		peer.read(6);
		peer.send(6, (byte) 1, "botC", "me", (byte) 6);
		// Command 29 moves botB's discarded 7 from his pile (seat 2) to botC's (seat 3), the
		// player the card was taken from.
		peer.send(29, "botB", "botC", (byte) 7);
		await(() -> has(0, 6) && phom.cardDanh[2].getSize() == 0 && shown(phom.btn_danh) && !phom.btn_an.isVisible());
		assertArrayEquals(new int[] { 7 }, onRender(() -> phom.cardDanh[3].getArrCardAll()));
	}

	/** Three discards of his, each after a draw but the first, with botA's discards between. */
	private void threeRounds() throws Exception {
		deal("me", HAND);
		// Each pair is his discard, then botA's discard back to him. For rounds 1 and 2 he first
		// draws the card he is about to discard, so his hand is nine cards after each round.
		int[][] r = { { 50, 30 }, { 51, 31 }, { 49, 32 } };
		for (int i = 0; i < 3; i++) {
			if (i > 0)
				peer.send(5, (byte) r[i][0], "me");
			peer.send(4, (byte) 1, "me", "botA", cards(r[i][0]));
			peer.send(4, (byte) 1, "botA", "me", cards(r[i][1]));
		}
		await(() -> phom.cardDanh[0].getSize() == 3 && shown(phom.btn_boc));
	}

	@Test
	public void onHisFourthTurnHeLaysDownHisMeldsThenAddsACardToAnothers() throws Exception {
		threeRounds();
		// botA lays down a meld first, so there is another meld that a card can be added to later.
		peer.send(7, "botA", cards(8, 9, 10));
		peer.send(5, (byte) 11, "me");
		await(() -> phom.cardPhom[1].getSize() == 3 && shown(phom.btn_ha, phom.btn_danh) && !phom.btn_gui.isVisible());
		assertTrue(BaseInfo.gI().isHaPhom);
		// Though tapped in another order, the client sends the meld cards in ascending order.
		assertArrayEquals(new int[] { 0, 4, 5, 6, 13, 26 }, play(phom.btn_ha, 7, 0, 13, 26, 4, 5, 6));
		peer.send(7, "me", cards(0, 13, 26, 4, 5, 6));
		// 9 cards plus the drawn 11, minus the 6 laid down, leaves 4 in the hand; the send button
		// replaces the lay-down button.
		await(() -> phom.cardPhom[0].getSize() == 6 && phom.players[0].cardHand.getSize() == 4 && shown(phom.btn_gui)
				&& !phom.btn_ha.isVisible());
		assertFalse(BaseInfo.gI().isHaPhom);
		assertArrayEquals(new int[] { 11 }, play(phom.btn_gui, 31, 11));
		// Command 31 names who sends, whose meld it goes to, that meld and the added cards.
		peer.send(31, "me", "botA", cards(8, 9, 10), cards(11));
		await(() -> phom.cardPhom[1].getSize() == 4 && !has(0, 11));
		onRender(() -> {
			assertArrayEquals(new int[] { 8, 9, 10, 11 }, phom.cardPhom[1].getArrCardAll());
			// Of the four cards left, 11 went to botA's meld, leaving 22, 40 and 41, and nothing
			// stays chosen.
			assertArrayEquals(new int[] { 22, 40, 41 }, phom.players[0].cardHand.getArrCardAll());
			assertNull(phom.players[0].cardHand.getArrCardChoose());
			return null;
		});
	}

	/**
	 * Returns the region that the seat's result image draws, so tests compare it by identity with
	 * the resource manager's regions.
	 */
	private Object region(int seat) throws Exception {
		return onRender(() -> ((TextureRegionDrawable) phom.players[seat].ani_thang.getDrawable()).getRegion());
	}

	@Test
	public void theEndShowsTheCardsLeftAndTheRanksUNhiAndMom() throws Exception {
		threeRounds();
		peer.send(7, "botA", cards(8, 9, 10));
		peer.send(5, (byte) 39, "me");
		// He lays down nine of his ten cards, leaving one in the hand.
		peer.send(7, "me", cards(0, 13, 26, 4, 5, 6, 39, 40, 41));
		// Command 32 shows the cards each other player still holds at the end.
		peer.send(32, "botA", cards(33, 34));
		peer.send(32, "botB", cards(35));
		peer.send(58, (byte) 3, "me", 1000, 6000, "botA", -500, 4500, "botB", -500, 4500);
		peer.send(-101, (byte) 3, "me", 6000, (byte) 0, (byte) 0, (byte) 0, "botA", 4500, (byte) 0, (byte) 0, (byte) 0,
				"botB", 4500, (byte) 0, (byte) 0, (byte) 0);
		await(() -> phom.players[2].ani_thang.isVisible() && !phom.btn_danh.isVisible());
		ResourceManager rm = ResourceManager.shared();
		// Each seat gets its own rank image: region 0 for "me", the atlas region rank_nhi for
		// botA, region 3 for botB.
		assertSame(rm.thangRegions[0], region(0));
		assertSame(rm.atlasMain.findRegion("rank_nhi"), region(1));
		assertSame(rm.thangRegions[3], region(2));
		onRender(() -> {
			assertArrayEquals(new int[] { 33, 34 }, phom.players[1].cardHand.getArrCardAll());
			assertEquals(9, phom.cardPhom[0].getSize());
			// The centre stack is gone once the game ends.
			assertEquals(0, phom.cardTable.getSize());
			return null;
		});
	}
}
