package com.velnolor.z389online.stagegame.casino;

import static com.velnolor.z389online.TestGame.*;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.Peer;
import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

/** What the table tests share: the room as "me" against a peer playing the server, and the table's messages. */
class AtTable {
	/** From the login screen (reset) to the room as "me", settings made first; the peer has read the first request. */
	static Peer enterRoom(Runnable settings) throws Exception {
		MainScreen screen = game.mainScreen;
		Peer peer = new Peer();
		onRender(() -> {
			BaseInfo.gI().mainInfo.nick = "me";
			settings.run();
			screen.setStage(MainScreen.StateGame.ROOM);
			NetworkUtil.GI().connect(new Message((byte) 46));
			return null;
		});
		peer.read(46);
		return peer;
	}

	/** The server's 3 for table 7 (bet 500): seats {nick, server seat} with 5000 each. */
	static void sit(Peer peer, String master, Object... seats) throws Exception {
		join(peer, 7, 500, master, 0, 5000, seats);
	}

	/** The server's 3 for this table, bet, master and rule: seats {nick, server seat} with money at the table and in all. */
	static void join(Peer peer, int table, int bet, String master, int rule, int money, Object... seats) throws Exception {
		List<Object> f = new ArrayList<Object>(Arrays.asList((byte) 1, (short) table, bet, master, (byte) rule, (byte) (seats.length / 2)));
		for (int i = 0; i < seats.length; i += 2)
			Collections.addAll(f, seats[i], (byte) (int) (Integer) seats[i + 1], money, (byte) 1, money, "Mr " + seats[i]);
		peer.send(3, f.toArray());
	}

	/** Cards as the server sends them: the count as an int, a byte a card. */
	static byte[] cards(int... c) {
		byte[] b = new byte[4 + c.length];
		b[3] = (byte) c.length;
		for (int i = 0; i < c.length; i++)
			b[4 + i] = (byte) c[i];
		return b;
	}

	/** Cards as the client sends them, the same way. */
	static int[] sent(DataInputStream r) throws Exception {
		int[] c = new int[r.readInt()];
		for (int i = 0; i < c.length; i++)
			c[i] = r.readByte();
		return c;
	}

	/** Taps the button, which must be showing. */
	static void tapShown(MyButton b) throws Exception {
		onRender(() -> {
			assertTrue(b.isVisible());
			tap(b);
			return null;
		});
	}

	/** Taps the button once it shows and takes touches. */
	static void tapWhenReady(MyButton b) throws Exception {
		await(() -> b.isVisible() && b.isTouchable());
		onRender(() -> {
			tap(b);
			return null;
		});
	}

	/** The toast's text, or null (on the render thread). */
	static String toast() throws Exception {
		MainScreen screen = game.mainScreen;
		return screen.toast.isVisible() ? TestGame.<Label>get(screen.toast, "lb_thongbao").getText().toString() : null;
	}
}
