/*
 * Drives the menu and the room through the client's own screen while a Peer answers as the server.
 * setUp logs in with play-now and waits for the menu, so every test starts there with screen and
 * peer set, and tearDown closes both sides. The helpers build the server's table lists (tables),
 * enter a game's room through the request and reply exchange the client expects (enter), and read
 * back the rows the room shows (rows, awaitRows). Taps go through onRender, while await polls
 * until its condition holds.
 */
package com.velnolor.z389online.stagegame;

import static com.velnolor.z389online.TestGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.dialog.groups.GroupHuongDan;
import com.velnolor.z389online.group.ChooseGame;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyGameButton;

/** The menu and the room's table list, against a peer playing the server; each test starts on the menu. */
public class LobbyTest {
	private MainScreen screen;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		peer = new Peer();
		tapOn(get(screen.login, "btnPlaynow"));
		// Play-now makes the client send -1, and the peer reads it before answering so the replies
		// come after the request.
		peer.read(-1);
		LoginStageTest.answerLogin(peer, "guest");
		await(() -> screen.currenStage == screen.menu);
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	private static void tapOn(Actor a) throws Exception {
		// The tap runs inside onRender so actors are touched on the render thread; the null only
		// fills the callable's result.
		onRender(() -> {
			tap(a);
			return null;
		});
	}

	/** Tables {id, players, bet, maxMoney, seats, lock} as the server lays them out, after head (if any). */
	private static Object[] tables(Object head, int[]... ts) {
		List<Object> f = new ArrayList<Object>();
		if (head != null)
			f.add(head);
		// The table count goes out as a short; a refresh (44) passes no head, while the reply to a
		// join (20) puts a byte before the count.
		f.add((short) ts.length);
		for (int[] t : ts)
			Collections.addAll(f, (short) t[0], (byte) 0, (byte) t[1], (byte) t[5], t[2], t[2] * 10, t[3], (byte) t[4]);
		return f.toArray();
	}

	/** Taps the game's icon; the peer answers with a room, then (on the automatic join) with the tables. */
	private void enter(String icon, int[]... ts) throws Exception {
		tapOn(screen.menu.chooseGame.findActor(icon));
		// The tap sends 8 with the game id, which must match ChooseGame's id for the icon before
		// the room reply is sent.
		byte id = peer.read(8).readByte();
		assertEquals(ChooseGame.getIDGame(icon), id);
		peer.send(8, id, (byte) 1, "Bình dân", (byte) 1, 100, 1000, (short) 3, (byte) 0);
		// The client joins the room at once by sending 20 with byte 1; the table list goes back as
		// the reply, and the room stage is awaited after it.
		assertEquals(1, peer.read(20).readByte());
		peer.send(20, tables((byte) 1, ts));
		await(() -> screen.currenStage == screen.room);
	}

	/** The rows the room shows, as "number|bet|players|lock|" (on the render thread). */
	private List<String> rows() throws Exception {
		List<String> l = new ArrayList<String>();
		for (Actor a : TestGame.<Table>get(screen.room, "listTable").getChildren()) {
			StringBuilder s = new StringBuilder();
			// Only the Label children of each row button are joined, each followed by '|'; for
			// table {5, 2, 1000, 0, 4, 1} that gives "Bàn 5|Cược: …|2/4|Khóa|".
			for (Actor c : ((MyButton) a).getChildren())
				if (c instanceof Label)
					s.append(((Label) c).getText()).append('|');
			l.add(s.toString());
		}
		return l;
	}

	private void awaitRows(String... ids) throws Exception {
		await(() -> {
			List<String> l = new ArrayList<String>();
			for (String r : rows())
				l.add(r.substring(0, r.indexOf('|')));
			return l.equals(Arrays.asList(ids));
		});
	}

	@Test
	public void eachGameShowsItsTablesAndExitOrBackLeavesTheRoom() throws Exception {
		String[] icons = { "xocdia", "tlmn", "xam", "maubinh", "lieng", "phom", "poker", "chan", "xito", "bacay" };
		for (int i = 0; i < icons.length; i++) {
			// Every game gets the same table 5 with 2 of 4 seats, bet 1000 and lock 1, which its
			// row must show as 2/4 and Khóa.
			enter(icons[i], new int[] { 5, 2, 1000, 0, 4, 1 });
			assertEquals(Arrays.asList("Bàn 5|Cược: " + BaseInfo.formatMoneyDetail(1000) + "|2/4|Khóa|"), onRender(this::rows));
			// For tlmn, the second icon, the room's title label must also be attached and read
			// TIẾN LÊN.
			if (i == 1)
				await(() -> {
					Label name = get(screen.room.commonGroup, "lblGame");
					return name.hasParent() && "TIẾN LÊN".equals(name.getText().toString());
				});
			// Even indexes leave by the Back key and odd ones by the exit button, so each way is
			// tried on five games; the check inside the same onRender requires the switch to the
			// menu without waiting a frame.
			final boolean back = i % 2 == 0;
			assertTrue(onRender(() -> {
				if (back)
					screen.keyUp(Keys.BACK);
				else
					tap(get(screen.room.commonGroup, "btnExit"));
				return screen.currenStage == screen.menu;
			}));
		}
	}

	@Test
	public void leavingTheMenuAsksFirstThenReturnsToLogin() throws Exception {
		// Back on the menu does not leave at once but asks; Hủy dismisses the question, and the
		// exit button brings up the same one.
		onRender(() -> screen.keyUp(Keys.BACK));
		assertEquals("Bạn muốn thoát game?", confirmText());
		tapOn(button(screen.dialogConfirm, "Hủy"));
		tapOn(get(screen.menu.commonGroup, "btnExit"));
		assertEquals("Bạn muốn thoát game?", confirmText());
		// Only Đồng ý leads back to the login stage.
		tapOn(button(screen.dialogConfirm, "Đồng ý"));
		await(() -> screen.currenStage == screen.login);
	}

	@Test
	public void aClosedGameSaysComingSoonAndSendsNothing() throws Exception {
		// After this -68 the chan button reports isLock, which is awaited before the tap.
		peer.send(-68, (byte) 2, (byte) 9, (byte) 0, (byte) 1, (byte) 1);
		MyGameButton chan = screen.menu.chooseGame.findActor("chan");
		await(() -> chan.isLock);
		tapOn(chan);
		onRender(() -> {
			assertTrue(screen.toast.isVisible());
			assertEquals("Coming soon!", TestGame.<Label>get(screen.toast, "lb_thongbao").getText().toString());
			return null;
		});
		// The next message the peer reads must be tlmn's 8 with TLMN's id; a request from the
		// locked chan tap would have come first and failed the check.
		tapOn(screen.menu.chooseGame.findActor("tlmn"));
		assertEquals(GameID.TLMN, peer.read(8).readByte());
		// A second -68 lifts the lock on chan again.
		peer.send(-68, (byte) 1, (byte) 9, (byte) 1);
		await(() -> !chan.isLock);
	}

	@Test
	public void aBetLevelFiltersTheTablesUntilAllLevelsAreChosen() throws Exception {
		enter("tlmn", new int[] { 1, 1, 100, 0, 4, 0 }, new int[] { 2, 1, 500, 0, 4, 0 }, new int[] { 3, 2, 500, 0, 4, 0 });
		tapOn(screen.room.btn_chonmuccuoc);
		Object popup = get(screen.room, "chonMucCuoc");
		// Row 0 holds -1, and the other rows hold the table bets 100 and 500, each once.
		assertEquals(Arrays.asList(-1, 100, 500), get(popup, "muccuocs"));
		// Row 2 picks 500, which leaves tables 2 and 3 and puts the level on the button.
		tapOn(TestGame.<Image[]>get(popup, "bkgRow")[2]);
		awaitRows("Bàn 2", "Bàn 3");
		assertEquals("500 Xu", screen.room.btn_chonmuccuoc.label.getText().toString());
		// A refresh of the room keeps the level.
		peer.send(44, tables(null, new int[] { 1, 1, 500, 0, 4, 0 }, new int[] { 4, 1, 100, 0, 4, 0 }));
		// Of the refreshed tables only table 1 bets 500, so table 4 at 100 stays hidden.
		awaitRows("Bàn 1");
		tapOn(screen.room.btn_chonmuccuoc);
		// Row 0 (-1) drops the filter: both tables show and the button gets its default text back.
		tapOn(TestGame.<Image[]>get(popup, "bkgRow")[0]);
		awaitRows("Bàn 1", "Bàn 4");
		assertEquals("CHỌN MỨC CƯỢC", screen.room.btn_chonmuccuoc.label.getText().toString());
	}

	@Test
	public void emptyTablesAreShortenedPerBetAndKind() throws Exception {
		// Bet 100 has empty tables 1 to 3 and table 4 with 3 players; bet 500 has empty tables 5
		// to 7.
		enter("tlmn", new int[] { 1, 0, 100, 0, 4, 0 }, new int[] { 2, 0, 100, 0, 4, 0 }, new int[] { 3, 0, 100, 0, 4, 0 },
				new int[] { 4, 3, 100, 0, 4, 0 }, new int[] { 5, 0, 500, 0, 4, 0 }, new int[] { 6, 0, 500, 0, 4, 0 },
				new int[] { 7, 0, 500, 0, 4, 0 });
		// Two empty tables per bet stay here, the first ones, so 3 and 7 go, while 4 stays because
		// it has players.
		awaitRows("Bàn 1", "Bàn 2", "Bàn 4", "Bàn 5", "Bàn 6");
		// Poker keeps one empty table per bet and seat count (5 or 9).
		onRender(() -> screen.game.gameID = GameID.POKER);
		peer.send(44, tables(null, new int[] { 1, 0, 100, 0, 5, 0 }, new int[] { 2, 0, 100, 0, 5, 0 },
				new int[] { 3, 0, 100, 0, 9, 0 }, new int[] { 4, 0, 100, 0, 9, 0 }, new int[] { 5, 2, 100, 0, 9, 0 }));
		// Tables 2 and 4 go as repeats of 1 (5 seats) and 3 (9 seats), and 5 stays because it has
		// players.
		awaitRows("Bàn 1", "Bàn 3", "Bàn 5");
		// Chắn: one basic (maxMoney 0), one advanced (1, 4 seats), one solo (1, 2 seats).
		onRender(() -> screen.game.gameID = GameID.CHAN);
		peer.send(44, tables(null, new int[] { 1, 0, 100, 0, 4, 0 }, new int[] { 2, 0, 100, 0, 4, 0 },
				new int[] { 3, 0, 100, 1, 4, 0 }, new int[] { 4, 0, 100, 1, 4, 0 }, new int[] { 5, 0, 100, 1, 2, 0 },
				new int[] { 6, 0, 100, 1, 2, 0 }));
		// Tables 2, 4 and 6 repeat 1, 3 and 5 of the same kind and are dropped.
		awaitRows("Bàn 1", "Bàn 3", "Bàn 5");
		// Xóc Đĩa keeps them all.
		onRender(() -> screen.game.gameID = GameID.XOCDIA);
		peer.send(44, tables(null, new int[] { 1, 0, 100, 0, 30, 0 }, new int[] { 2, 0, 100, 0, 30, 0 }));
		awaitRows("Bàn 1", "Bàn 2");
	}

	@Test
	public void aTableTapSetsTheSeatCountAndAsksToSit() throws Exception {
		enter("poker", new int[] { 7, 2, 100, 0, 9, 0 });
		onRender(() -> {
			tap(TestGame.<Table>get(screen.room, "listTable").getChildren().get(0));
			assertTrue(screen.dialogWaitting.isShowing);
			return null;
		});
		// The tap puts the row's seat count, 9, into BaseInfo and sends 3 with the table id 7.
		assertEquals(9, BaseInfo.gI().numberPlayer);
		assertEquals(7, peer.read(3).readShort());
		// A refusal (byte 0) shows its text in the confirm dialog.
		peer.send(3, (byte) 0, "Bàn đã đủ người");
		await(() -> "Bàn đã đủ người".equals(confirmText()));
	}

	@Test
	public void theStripShowsTheAlertAndOpensTheEventsAndTheBadgeFollowsTheCount() throws Exception {
		onRender(() -> {
			// Alerts already stored are cleared so the strip shows only the one sent next.
			BaseInfo.gI().msgAlert.clear();
			return null;
		});
		peer.send(-103, (byte) 1, "Khai trương\nvui vẻ", "http://tin");
		Label text = get(screen.menu.commonGroup.noti, "label");
		// The strip shows the alert with its line break turned into a space.
		await(() -> "Khai trương vui vẻ".equals(text.getText().toString()));
		peer.send(-83, (byte) 1, "Tuần lễ vàng", "Nạp thẻ", "http://su-kien", "01/01", "07/01");
		await(() -> screen.dialogEvent.isShowing);
		Net net = Gdx.net;
		// Gdx.net is swapped for a mock so the Chi tiết tap can be checked to open the event's
		// link; finally puts the real one back for later tests.
		Gdx.net = mock(Net.class);
		try {
			tapOn(button(screen.dialogEvent, "Chi tiết"));
			verify(Gdx.net).openURI("http://su-kien");
		} finally {
			Gdx.net = net;
		}
		onRender(() -> {
			screen.dialogEvent.onHide();
			// A tap on the strip's text reaches the strip.
			Vector2 p = screen.menu.commonGroup.noti.localToParentCoordinates(new Vector2(100, 10));
			tap(screen.menu.commonGroup.hit(p.x, p.y, true));
			assertTrue(screen.dialogEvent.isShowing);
			return null;
		});
		Label badge = get(screen.menu.commonGroup, "lblNumMess");
		// A 55 with 3 shows the badge reading 3; the -103 with byte 0 and count 0 below hides it.
		peer.send(55, 3);
		await(() -> badge.isVisible() && "3".equals(badge.getText().toString()));
		peer.send(-103, (byte) 0, 0);
		await(() -> !badge.isVisible());
	}

	@Test
	public void theRulesShowEachGame() throws Exception {
		tapOn(screen.menu.btnHuongDan);
		GroupHuongDan group = get(screen.dialogHuongDan, "groupDialog");
		MyButton[] games = get(group, "btn_luatchoi");
		String[] rules = get(group, "luatchoi");
		assertTrue(screen.dialogHuongDan.isShowing);
		// Going from the last game down, each tap after the first must replace the text left by
		// the game tapped before it.
		for (int i = games.length - 1; i >= 0; i--) {
			tapOn(games[i]);
			assertEquals(rules[i], TestGame.<Label>get(group, "label").getText().toString());
		}
	}

	@Test
	public void theRewardEntryAsksForTheGiftsAndIsHiddenInReview() throws Exception {
		tapOn(screen.menu.doiThuong);
		peer.read(-99);
		onRender(() -> {
			// status -1 hides the reward entry and 1 shows it, each applied through initIOSReview.
			BaseInfo.gI().iosReview.status = -1;
			screen.menu.initIOSReview();
			assertFalse(screen.menu.doiThuong.isVisible());
			BaseInfo.gI().iosReview.status = 1;
			screen.menu.initIOSReview();
			assertTrue(screen.menu.doiThuong.isVisible());
			return null;
		});
	}
}
