/*
 * Plays Chắn at four and two seats through drawing, taking, discarding, winning and its sounds.
 * Each sit joins table 7 at bet 500 with a rule byte and stores the resulting stage in chan once
 * "me" is seated. The first two tests share HAND as the player's 19-card deal, and the second
 * grows it to 20 for the winning hand. The sound mapping test needs no network and only calls
 * BaseInfo.getSoundU on mocked sounds.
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
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.timeout;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.clientserver.PHandler;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** Chắn tables against a peer playing the server; each test starts in the Chắn room as "me". */
public class ChanStageTest {
	/**
	 * The player's own 19 card ids for a deal; card 9 is the one discarded, and 10 is added to it
	 * for the winning hand.
	 */
	static final int[] HAND = { 0, 13, 1, 14, 2, 15, 3, 16, 4, 17, 5, 18, 6, 19, 7, 20, 8, 21, 9 };
	private MainScreen screen;
	private ChanStage4 chan;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		peer = enterRoom(() -> {
			BaseInfo.gI().nameTale = "Chắn";
			BaseInfo.gI().isTuDongSS = false;
			screen.game.gameID = GameID.CHAN;
			ProcessHandler.setSecondHandler(PHandler.getInstance());
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	/** The 3 for table 7 (bet 500) at a table of this many seats: {nick, server seat} with 5000 each. */
	private void sit(int seats, byte rule, String master, Object... s) throws Exception {
		// The seat count is set before joining so the table is built with that many seats.
		onRender(() -> BaseInfo.gI().numberPlayer = seats);
		join(peer, 7, 500, master, rule, 5000, s);
		// The instanceof check also accepts the two-seat stage, stored in the same field, and the
		// name check waits until seats are filled rather than passing on an earlier stage.
		await(() -> screen.currenStage instanceof ChanStage4 && "me".equals(((ChanStage4) screen.currenStage).players[0].getName()));
		chan = (ChanStage4) screen.currenStage;
	}

	private static String text(Label l) {
		return l.getText().toString();
	}

	@Test
	public void theMasterSetsTheRuleStartsDrawsTakesDiscardsAndTheBotsPassDownAndTake() throws Exception {
		// "me" is master at server seat 0, which is needed to change the rule and to start the
		// game.
		sit(4, (byte) 0, "me", "me", 0, "botA", 1, "botB", 2, "botC", 3);
		assertSame(screen.chanStage4, chan);
		assertEquals("Luật: Cơ bản", onRender(() -> text(chan.lblLuat)));
		// Changing the rule sends 68 with the new rule 1; the label only changes after the peer
		// echoes it.
		tapShown(chan.btn_doiluat);
		assertEquals(1, peer.read(68).readByte());
		peer.send(68, (byte) 1);
		await(() -> "Luật: Nâng cao".equals(text(chan.lblLuat)) && chan.rule == 1);
		tapShown(chan.btn_batdau);
		peer.read(15);
		// The short 28 is the draw pile count, shown in lblNoc.
		peer.send(15, (byte) 1, cards(HAND), (byte) 4, "me", "botA", "botB", "botC", (short) 28);
		peer.send(-75, (byte) 0, "me", 30);
		// -75 hands "me" the first draw, shown as a toast; every bot gets a face-down hand of 19.
		await(() -> chan.btn_boc.isVisible() && "Mr me bốc cái".equals(toast()) && chan.players[3].cardHand.getSize() == 19);
		onRender(() -> {
			assertFalse(chan.btn_an.isVisible() || chan.btn_doiluat.isVisible() || chan.btn_danh.isVisible());
			assertTrue(chan.btn_u.isVisible() && chan.players[0].grTime.isVisible());
			assertEquals("28", text(chan.lblNoc));
			return null;
		});
		tapShown(chan.btn_boc);
		// Drawing sends 5; card 33 comes onto the table and the pile drops from 28 to 27.
		peer.read(5);
		peer.send(5, (byte) 33, "me");
		await(() -> chan.cardTable.getSize() == 1 && chan.btn_an.isVisible() && chan.btn_duoi.isVisible() && !chan.btn_boc.isVisible());
		assertEquals("27", onRender(() -> text(chan.lblNoc)));
		tapShown(chan.btn_an);
		// Taking sends 6, and the echo moves 33 into "me"'s hand, which gives 20 cards.
		peer.read(6);
		peer.send(6, (byte) 1, "me", "me", (byte) 33);
		await(() -> chan.players[0].cardHand.getSize() == 20 && chan.cardTable.getSize() == 0 && chan.btn_danh.isVisible());
		tapShown(chan.btn_danh);
		// Discard with no card selected only shows a toast and sends nothing.
		await(() -> "Hãy chọn một quân bài để đánh!".equals(toast()));
		await(() -> !chan.players[0].cardHand.getCardbyID(9).hasActions());
		onRender(() -> {
			tap(chan.players[0].cardHand.getCardbyID(9));
			tap(chan.btn_danh);
			return null;
		});
		// Selecting card 9 and then Discard sends these five bytes under 4.
		assertArrayEquals(new byte[] { 0, 0, 0, 1, 9 }, peer.read(4).readAllBytes());
		// "me"'s discard goes to cardDrop[0]; botA draws 40 and passes it on, so it lands in
		// cardDrop[1].
		peer.send(4, (byte) 1, "me", "botA", cards(9));
		peer.send(5, (byte) 40, "botA");
		peer.send(4, (byte) 1, "botA", "botB", cards(40));
		await(() -> chan.players[0].cardHand.getSize() == 19 && chan.cardDrop[1].getSize() == 1 && chan.cardTable.getSize() == 0
				&& !chan.btn_danh.isVisible());
		// botB takes 40 from cardDrop[1] and discards 11 to "me" in cardDrop[2], which brings back
		// take and draw.
		peer.send(6, (byte) 1, "botA", "botB", (byte) 40);
		peer.send(4, (byte) 1, "botB", "me", cards(11));
		await(() -> chan.cardDrop[1].getSize() == 0 && chan.cardDrop[2].getSize() == 1 && chan.btn_an.isVisible() && chan.btn_boc.isVisible());
		onRender(() -> {
			assertArrayEquals(new int[] { 9 }, chan.cardDrop[0].getArrCardAll());
			assertEquals(19, chan.players[2].cardHand.getSize());
			assertEquals("19", text(chan.players[2].soBai));
			return null;
		});
		tapShown(chan.btn_an);
		peer.read(6);
		// A refusal byte of 0 leaves the hand as it is and only shows a toast.
		peer.send(6, (byte) 0);
		await(() -> "Không ăn được quân này!".equals(toast()));
	}

	@Test
	public void aWrongWinIsAFaultThenTheWinShowsTheHandsAndItsKindsAreSpoken() throws Exception {
		BaseInfo info = BaseInfo.gI();
		// Sounds are mocked and turned on so the order of the win sounds can be checked.
		Sound xuong = info.u_xuong = mock(Sound.class), chi = info.u_chi = mock(Sound.class);
		info.isAmThanh = true;
		sit(4, (byte) 0, "botA", "botA", 0, "me", 1, "botB", 2);
		peer.send(15, (byte) 1, cards(HAND), (byte) 3, "botA", "me", "botB", (short) 28);
		peer.send(-75, (byte) 0, "botA", 30);
		// It is botA's turn, yet the win button shows for "me" while draw does not.
		await(() -> chan.btn_u.isVisible() && !chan.btn_boc.isVisible() && chan.players[0].cardHand.getSize() == 19);
		tapShown(chan.btn_u);
		peer.read(30);
		// -72 reports the faulty win claim as a toast with the player's name.
		peer.send(-72, (byte) 1, "báo Ù sai", "me");
		await(() -> "Mr me: báo Ù sai".equals(toast()));
		peer.send(4, (byte) 1, "botA", "me", cards(10));
		// -76 with 0 tells "me" a win is possible; botA's discard 10 sits in cardDrop[3].
		peer.send(-76, (byte) 0, 30);
		await(() -> "Bạn có thể Ù!".equals(toast()) && chan.cardDrop[3].getSize() == 1);
		tapShown(chan.btn_u);
		peer.read(30);
		// The winning hand is the 19 cards plus the discarded 10.
		int[] won = Arrays.copyOf(HAND, 20);
		won[19] = 10;
		// The win kind "J Co" is named in the toast, as "Mr me Ù J Co!".
		peer.send(-76, (byte) 2, "me", 30, "J Co");
		peer.send(-74, cards(won), cards(1, 2, 3));
		peer.send(32, "botA", cards(5, 6));
		// The bytes after the money entries are the win kinds; they lead to u_xuong and then u_chi
		// being played, in that order.
		peer.send(58, (byte) 3, "me", 1000, 6000, "botA", -500, 4500, "botB", -500, 4500, (byte) 2, (byte) 1, (byte) 3);
		// The round ends with the 20-card hand shown, the pile showing the cards sent with -74,
		// and botA's cards turned up.
		await(() -> !chan.isStart && chan.players[0].cardHand.getSize() == 20);
		onRender(() -> {
			assertEquals("Mr me Ù J Co!", toast());
			assertEquals(0, chan.cardDrop[3].getSize());
			assertArrayEquals(new int[] { 1, 2, 3 }, chan.cardNoc.getArrCardAll());
			assertArrayEquals(new int[] { 5, 6 }, chan.players[3].cardHand.getArrCardAll());
			assertFalse(chan.btn_u.isVisible() || chan.btn_boc.isVisible() || chan.players[0].grTime.isVisible());
			assertTrue(chan.btn_sansang.isVisible());
			return null;
		});
		InOrder spoken = inOrder(xuong, chi);
		spoken.verify(xuong, timeout(3000)).play();
		spoken.verify(chi, timeout(3000)).play();
	}

	@Test
	public void theWinKindsMapToTheirSounds() throws Exception {
		BaseInfo info = BaseInfo.gI();
		info.u_xuong = mock(Sound.class);
		info.u_thong = mock(Sound.class);
		info.u_khongchan = mock(Sound.class);
		info.u_nguongbatca = mock(Sound.class);
		info.u_babon = mock(Sound.class);
		assertSame(info.u_xuong, info.getSoundU(1));
		assertSame(info.u_thong, info.getSoundU(2));
		assertSame(info.u_khongchan, info.getSoundU(33));
		assertSame(info.u_nguongbatca, info.getSoundU(37));
		assertSame(info.u_babon, info.getSoundU(0));
		assertNull(info.getSoundU(5));
	}

	@Test
	public void twoSeatsShowTheRuleInTheNameThePotAndAGameUnderWay() throws Exception {
		// With two seats and rule 1, the table name gets an extra part and the rule label reads
		// "Nâng cao"; the rule button is not on the stage.
		sit(2, (byte) 1, "botA", "botA", 0, "me", 1);
		ChanStage2 two = screen.chanStage2;
		assertSame(two, chan);
		onRender(() -> {
			assertEquals("Chắn (4-12)\nCược: 500 Xu", text(two.lblTableName));
			assertEquals("Luật: Nâng cao", text(two.lblLuat));
			assertNull(two.btn_doiluat.getStage());
			return null;
		});
		// -73 with 0 sets the pot to 500 and with -1 resets it to 0.
		peer.send(-73, (byte) 0, 500, (byte) 2, "botA", "me");
		await(() -> "500 Xu".equals(text(get(two, "lb_ga_value"))));
		peer.send(-73, (byte) -1, 0);
		await(() -> "0 Xu".equals(text(get(two, "lb_ga_value"))));
		// A game under way: botA has 20 cards and discards 3 and 4, the pile holds 60 and the pot
		// 1500, shown with a thousands comma.
		peer.send(-100, "botA", 20, (byte) 2, "botA", (byte) 20, cards(3, 4), "me", (byte) 19, cards(), (short) 60, cards(), 1500);
		peer.send(-88, cards(HAND), "botA", 20);
		await(() -> two.players[0].cardHand.getSize() == 19 && two.btn_u.isVisible());
		onRender(() -> {
			assertEquals("1,500 Xu", text(get(two, "lb_ga_value")));
			assertEquals(20, two.players[1].cardHand.getSize());
			assertArrayEquals(new int[] { 3, 4 }, two.cardDrop[1].getArrCardAll());
			assertEquals("60", text(two.lblNoc));
			assertTrue(two.isPlaying && two.players[1].grTime.isVisible() && !two.btn_boc.isVisible());
			return null;
		});
		// 16 for table 7 sends "me" back to the room; sitting again with rule 0 rebuilds the name
		// without the extra part.
		peer.send(16, (short) 7, "botA", "me");
		await(() -> screen.currenStage == screen.room);
		sit(2, (byte) 0, "botA", "botA", 0, "me", 1);
		assertEquals("Chắn\nCược: 500 Xu", onRender(() -> text(two.lblTableName)));
	}
}
