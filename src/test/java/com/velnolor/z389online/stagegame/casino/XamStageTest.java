/*
 * Checks the Sâm declaration prompt: after the deal the server asks on command -84, the prompt
 * shows a countdown, and the client answers with 1 to declare or 0 to decline. Later -84 messages
 * announce who declared, through a toast. setUp uses the TLMN handler for this game with four
 * places. ask drives one question and checks the answer byte, and an unanswered question is shown
 * to close by itself.
 */
package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static com.velnolor.z389online.stagegame.casino.AtTable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.clientserver.ProcessHandler;
import com.velnolor.z389online.clientserver.TLMNHandler;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.utils.MyButton;

/** A Sâm table against a peer playing the server. */
public class XamStageTest {
	private MainScreen screen;
	private XamStage xam;
	private Peer peer;

	@Before
	public void setUp() throws Exception {
		screen = reset();
		xam = screen.xamStage;
		peer = enterRoom(() -> {
			BaseInfo.gI().numberPlayer = 4;
			BaseInfo.gI().isTuDongSS = false;
			screen.game.gameID = GameID.XAM;
			ProcessHandler.setSecondHandler(TLMNHandler.getInstance());
		});
	}

	@After
	public void tearDown() throws Exception {
		NetworkUtil.GI().close();
		peer.close();
	}

	private void ask(int time, MyButton answer) throws Exception {
		peer.send(-84, (byte) 0, (byte) time);
		await(() -> xam.grBaoXam.isVisible() && ("Báo Sâm? " + time).equals(xam.lblBaoXam.getText().toString()));
		onRender(() -> {
			tap(answer);
			return null;
		});
		// Declaring answers 1 and declining answers 0.
		assertEquals(answer == xam.btn_baoxam ? 1 : 0, peer.read(-84).readByte());
	}

	private String toast() throws Exception {
		return TestGame.<Label>get(screen.toast, "lb_thongbao").getText().toString();
	}

	@Test
	public void afterTheDealThePlayerDeclaresAndLeadsThenDeclinesAndSeesWhoDeclaredAndAnUnansweredQuestionGoes() throws Exception {
		sit(peer, "me", "me", 0, "botA", 1);
		peer.send(15, (byte) 1, cards(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), (byte) 2, "me", "botA");
		await(() -> screen.currenStage == xam && xam.players[0].cardHand.getSize() == 10 && xam.players[1].cardHand.getSize() == 10);
		ask(5, xam.btn_baoxam);
		// A -84 with byte 1 and a name announces that player's declaration; with command 22 giving
		// "me" the turn, the prompt hides and the play button shows.
		peer.send(-84, (byte) 1, "me");
		peer.send(22, "me");
		await(() -> "Mr me báo Sâm!".equals(toast()) && xam.btn_danh.isVisible() && !xam.grBaoXam.isVisible());
		ask(3, xam.btn_khongbao);
		assertTrue(onRender(() -> !xam.grBaoXam.isVisible()));
		peer.send(-84, (byte) 1, "botA");
		await(() -> "Mr botA báo Sâm!".equals(toast()));
		// A one-second question left unanswered shows the prompt and then hides it without a tap.
		peer.send(-84, (byte) 0, (byte) 1);
		await(() -> xam.grBaoXam.isVisible());
		await(() -> !xam.grBaoXam.isVisible());
	}
}
