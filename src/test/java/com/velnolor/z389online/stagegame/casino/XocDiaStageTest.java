/*
 * Tests the Xóc Đĩa stage end to end: a peer stands in for the server and sends messages, and the
 * tests wait on the stage's widgets or read back the requests the client sends. setUp builds a
 * fresh screen, stage and peer for every test, and tearDown closes both connections. Most tests
 * call sit first, then round one or more times, because round expects the table to be already
 * shown. tapOn taps a widget only once it is visible, and it does so on the render thread. expect
 * reads the next request one field at a time, so its field order must match what the client
 * writes.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

/** A Xóc Đĩa table (bet 100) against a peer playing the server; "me" sits first, then bots b1..bn. */
public class XocDiaStageTest {
	private MainScreen screen;
	private XocDiaStage xd;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		xd = screen.xocDiaStage;
		peer = enterRoom(() -> {
			BaseInfo.gI().numberPlayer = 30;
			screen.game.gameID = GameID.XOCDIA;
			ProcessHandler.setSecondHandler(null);
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	/** The join (3) with 50,000 each, no house (13) and the history Chẵn, Lẻ (103). */
	private void sit(int bots) throws Exception {
		// Holds nick and seat pairs for "me" plus the bots. For example, sit(2) fills six slots:
		// "me",0,"b1",1,"b2",2.
		Object[] s = new Object[2 * bots + 2];
		for (int i = 0; i <= bots; i++) {
			s[2 * i] = i == 0 ? "me" : "b" + i;
			s[2 * i + 1] = i;
		}
		join(peer, 3, 100, "b1", 0, 50000, s);
		peer.send(13, "");
		peer.send(103, (byte) 2, (byte) 0, (byte) 1);
		// A sale panel or payouts still moving from an earlier table would meddle.
		await(() -> screen.currenStage == xd && xd.lichSuXocDia.getChildren().size == 2 && !xd.grMuaCua.hasActions() && !xd.allChip.hasActions());
	}

	/** A round of me, b1 and b2 with this house: the start (15), then the betting time (14, 1). */
	private void round(String house) throws Exception {
		// Resets the bowl timer first, so the wait on time > 5 can only pass after the
		// betting-time message (14) starts a new count. A count left over from an earlier round
		// would otherwise pass it.
		onRender(() -> xd.batDia.time = 0);
		peer.send(15, (byte) 1, (byte) 3, "me", "b1", "b2", house, 3000);
		peer.send(14, (byte) 1, 12000);
		// An empty house name means the round has no house. The tests that bet on the house doors
		// depend on this.
		await(() -> xd.batDia.time > 5 && xd.masterID.equals(house));
	}

	private void tapOn(Actor a) throws Exception {
		await(a::isVisible);
		onRender(() -> {
			tap(a);
			return null;
		});
	}

	/** The next request must be cmd with these fields (bytes and ints). */
	private void expect(int cmd, Object... fields) throws Exception {
		DataInputStream r = peer.read();
		assertEquals(cmd, peer.cmd);
		// The casts keep each side boxed as its own type. Without them the conditional promotes
		// the byte to int, and a Byte field would never equal the Integer read back.
		for (Object o : fields)
			assertEquals(o, o instanceof Byte ? (Object) r.readByte() : (Object) r.readInt());
	}

	/**
	 * True only when exactly the listed lights among the six are visible and the rest are hidden.
	 * binarySearch needs on sorted ascending, and every call passes sorted values.
	 */
	private boolean lights(int... on) {
		for (int i = 0; i < 6; i++)
			if (xd.light[i].isVisible() != (Arrays.binarySearch(on, i) >= 0))
				return false;
		return true;
	}

	@Test
	public void joinShowsNineSeatsCountsTheOthersAndListsThem() throws Exception {
		// Sits "me" and eleven bots, twelve in all. Nine seats show, and the three left over are
		// counted on the other-players button.
		sit(11);
		onRender(() -> {
			assertEquals("me", xd.players[0].getName());
			assertEquals("3", xd.otherPlayer.label.getText().toString());
			assertTrue(xd.buttonNhaCai.isVisible() && xd.players[8].isVisible() && !xd.players[9].isVisible());
			return null;
		});
		peer.send(16, (short) 3, "b1", "b2");
		// Message 16 removes b1 and b2, so the count drops to 2, and a seated player moves up into
		// seat 2.
		await(() -> "2".equals(xd.otherPlayer.label.getText().toString()) && xd.players[2].isSit());
		tapOn(xd.otherPlayer);
		await(() -> screen.dialogOtherPlayer.isShowing);
		Table list = get(screen.dialogOtherPlayer, "list");
		assertEquals(4, list.getCells().size);
		assertEquals("50,000 Xu", ((Label) list.getCells().get(1).getActor()).getText().toString());
	}

	@Test
	public void betsOnEachDoorWithEachChipButNotOnTheHouseDoorsWithoutOneNorAsTheHouse() throws Exception {
		sit(2);
		round("b1");
		for (int k = 0; k < 5; k++) {
			tapOn(xd.buttonTypeBet[k]);
			for (int d = 0; d < 6; d++) {
				tapOn(xd.buttonBet[d]);
				// Each tap bets on door d with the chip chosen last. With k = 0, for example, the
				// request carries 100 * units[0].
				expect(26, (byte) d, 100 * xd.units[k]);
			}
		}
		// The assertions below read these fields as nick, door, the player's own stake, his money
		// left and the door's total.
		peer.send(26, "b1", (byte) 3, 1005000, 0, 1005000);
		peer.send(26, "me", (byte) 2, 500, 49500, 700);
		await(() -> "700".equals(xd.labelBet[2].getText().toString()) && "500".equals(xd.labelMyBet[2].getText().toString()));
		// A door total of 1005000 is shown in short form as "1,005M".
		assertEquals("1,005M", onRender(() -> xd.labelBet[3].getText().toString()));
		assertEquals("49,5K Xu", onRender(() -> xd.players[0].lblMoney.getText().toString()));
		round("");
		// With no house, door 2 refuses bets and shows a toast instead of sending a request.
		tapOn(xd.buttonBet[2]);
		await(() -> "Có người làm cái mới được cược cửa này!".equals(toast()));
		round("me");
		tapOn(xd.buttonBet[0]);
		// The house cannot bet, so its chip buttons stay hidden.
		assertFalse(onRender(() -> xd.buttonTypeBet[0].isVisible()));
		// Nothing on Chẵn or Lẻ to sell: the house declines by itself.
		peer.send(14, (byte) 3, 6000);
		// The house has no stake on doors 0 or 1, so when the sale time (14, 3) opens, the client
		// answers at once with door 0 and -1.
		expect(43, (byte) 0, (byte) -1);
	}

	@Test
	public void theLastBetsAreRepeatedThenDoubled() throws Exception {
		sit(2);
		for (int i = 0; i < 3; i++) {
			round("");
			if (i == 1)
				tapOn(xd.buttonDatLai);
			if (i == 2)
				tapOn(xd.buttonX2);
			if (i > 0) {
				// Round 1 repeats the last bets (300 and 100). Round 2 doubles them, giving 600
				// and 200.
				expect(26, (byte) 0, 300 * i);
				expect(26, (byte) 1, 100 * i);
				assertFalse(onRender(() -> xd.buttonDatLai.isVisible() || xd.buttonX2.isVisible()));
			}
			peer.send(26, "me", (byte) 0, 300, 49700, 300);
			peer.send(26, "me", (byte) 1, 100, 49600, 100);
			peer.send(58, (byte) 0);
			// Message 58 closes the round. The wait makes sure the stakes are cleared and the
			// round has ended before the next round starts.
			await(() -> xd.buttonDatLai.isVisible() == false && xd.labelMyBet[0].getText().length() == 0 && !xd.isStart);
		}
	}

	@Test
	public void becomesTheHouseThenGivesItUp() throws Exception {
		sit(2);
		tapOn(xd.buttonNhaCai);
		expect(11, (byte) 1);
		assertFalse(onRender(() -> xd.buttonNhaCai.isVisible()));
		peer.send(13, "me");
		await(() -> xd.players[0].img_master.isVisible() && "Mr me đang làm nhà cái!".equals(toast()));
		round("me");
		assertFalse(onRender(() -> xd.buttonTypeBet[0].isVisible() || xd.buttonHuyNhaCai.isVisible()));
		peer.send(58, (byte) 0);
		await(() -> xd.buttonHuyNhaCai.isVisible());
		tapOn(xd.buttonHuyNhaCai);
		expect(11, (byte) -1);
		peer.send(13, "");
		await(() -> xd.buttonNhaCai.isVisible() && !xd.players[0].img_master.isVisible());
	}

	@Test
	public void theHouseSellsADoorOrBalances() throws Exception {
		sit(2);
		round("me");
		peer.send(26, "b1", (byte) 0, 1000, 49000, 1000);
		peer.send(14, (byte) 3, 6000);
		// Only door 0 holds a bet, so only its arrow shows.
		await(() -> xd.arrow[0].isVisible() && !xd.arrow[1].isVisible() && xd.buttonHuyBanCua.isVisible());
		tapOn(xd.buttonBet[0]);
		await(() -> "Bạn muốn bán cửa Chẵn?".equals(confirmText()));
		tapOn(get(screen.dialogConfirm, "btnOK"));
		// Confirming the sale sends door 0 with 0, while declining sends -1.
		expect(43, (byte) 0, (byte) 0);
		assertFalse(onRender(() -> xd.arrow[0].isVisible() || xd.buttonHuyBanCua.isVisible()));
		round("me");
		peer.send(26, "b2", (byte) 1, 200, 49800, 200);
		peer.send(14, (byte) 3, 6000);
		tapOn(xd.buttonHuyBanCua);
		expect(43, (byte) 0, (byte) -1);
	}

	@Test
	public void aPlayerBuysTheDoorOnSale() throws Exception {
		sit(2);
		round("b1");
		peer.send(43, (byte) 0, (byte) 1, 3000);
		await(() -> xd.grMuaCua.isVisible());
		// The balance hides the panel and a sale at once shows it again.
		peer.send(14, (byte) 2, 3000);
		peer.send(43, (byte) 0, (byte) 1, 3000);
		// Waits for the panel's show animation to finish, so the tap lands on a settled button.
		await(() -> xd.grMuaCua.isVisible() && !xd.grMuaCua.hasActions());
		tapOn(button(xd.grMuaCua, "Đồng ý"));
		expect(43, (byte) 1, (byte) 1, 3000);
		peer.send(43, (byte) 1, (byte) 1, 3000, 0, "me");
		await(() -> "Người chơi Mr me mua thành công cửa LẺ 3,000 Xu!".equals(toast()) && "me".equals(xd.masterLe));
		// Door 0 keeps b1 as its house, while the bought door 1 now belongs to "me".
		assertEquals("b1", xd.getMasterXD(0));
	}

	@Test
	public void aTableJoinedDuringTheShakeShowsTheBowl() throws Exception {
		sit(2);
		round("b1");
		// Joining again during the shake must restore the covered bowl.
		sit(2);
		Group bowl = get(xd.batDia, "grBat");
		assertTrue(onRender(bowl::isVisible));
	}

	@Test
	public void refundsThenTheResultLightsTheWinnersPaysTheChipsAndAddsToTheHistory() throws Exception {
		sit(2);
		round("");
		peer.send(26, "me", (byte) 0, 1000, 49000, 1000);
		peer.send(26, "b1", (byte) 1, 500, 49500, 500);
		peer.send(14, (byte) 2, 3000);
		// The refund leaves "me" with 500 on door 0, and the door total drops to match.
		peer.send(23, (byte) 0, (byte) 1, "me", 500, 500);
		await(() -> "500".equals(xd.labelMyBet[0].getText().toString()) && "500".equals(xd.labelBet[0].getText().toString())
				&& "500".equals(xd.labelBet[1].getText().toString()));
		int chips = onRender(() -> xd.allChip.getChildren().size);
		// The result sends four coins, two of them 0, and lights only door 0. It also adds one
		// entry to the history.
		peer.send(39, (byte) 4, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, "me", 500);
		await(() -> lights(0) && xd.lichSuXocDia.getChildren().size == 3);
		// The payout first adds chips to the table and then clears all of them. The two waits
		// check each step in turn.
		await(() -> xd.allChip.getChildren().size > chips);
		await(() -> xd.allChip.getChildren().size == 0);
	}

	@Test
	public void resultRulesTheDoorsEachCountOfRedCoinsWins() throws Exception {
		sit(2);
		// Indexed by how many of the four coins are sent as 0. For example, 1 sends 0,1,1,1 and
		// lights doors 1 and 4.
		int[][] wins = { { 0, 3 }, { 1, 4 }, { 0 }, { 1, 5 }, { 0, 2 } };
		for (int red = 0; red <= 4; red++) {
			// Hides every light first, so a light left on from the previous result cannot satisfy
			// the next wait.
			onRender(() -> {
				for (Actor l : xd.light)
					l.setVisible(false);
				return null;
			});
			List<Object> f = new ArrayList<Object>(Arrays.asList((byte) 4));
			for (int i = 0; i < 4; i++)
				f.add((byte) (i < red ? 0 : 1));
			f.add((byte) 0);
			peer.send(39, f.toArray());
			// Copied into a final local so the lambda can use it.
			int[] on = wins[red];
			await(() -> lights(on));
		}
	}

	@Test
	public void aRoundUnderWayIsWatchedThenJoinedWithItsBetsAndMyLastOnes() throws Exception {
		sit(2);
		peer.send(-55, (byte) 2, "b1", "b2", "b1", 0, "b1", 3000);
		// Joining while the round is under way puts the timer below zero until the betting state
		// arrives.
		await(() -> xd.isStart && "b1".equals(xd.masterID) && xd.batDia.time < 0);
		peer.send(-100, (byte) 1, 8000, "b1", 400, 0, 0, 0, 0, 0, (byte) 0, 0, 0, (byte) 1, "b2", 400, 0, 0, 0, 0, 0, 0);
		peer.send(-88, 200, 0, 0, 0, 0, 0);
		// The joined state shows b2's 400 on door 0, brings back the chip buttons, and offers to
		// repeat the last bet of 200.
		await(() -> "400".equals(xd.labelBet[0].getText().toString()) && xd.buttonTypeBet[0].isVisible() && xd.buttonDatLai.isVisible()
				&& xd.batDia.time > 5);
	}
}
