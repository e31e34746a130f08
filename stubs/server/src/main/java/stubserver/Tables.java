package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's card tables: joining, seats and bots, ready and start, turns, the end of a
 * game with money moved; each game's own moves live in a class of its own.
 */
class Tables {
	/** The tables a player sits at; a table's lock is its room's table list. */
	static final Map<Table, Desk> desks = new ConcurrentHashMap<>();

	/** The moves of the game with this id (null: not played here yet). */
	static Game game(int gameId) {
		return gameId == 0 ? new PhomGame() : gameId == 1 ? new TlmnGame() : gameId == 6 ? new XamGame() : gameId == 11 ? new XocDiaGame() : gameId == 9 ? new ChanGame() : gameId == 3 ? new MauBinhGame() : gameId == 8 ? new PokerGame() : gameId == 5 ? new LiengGame() : gameId == 2 ? new XitoGame() : gameId == 4 ? new BaCayGame() : gameId == 7 ? new XiZachGame() : null;
	}

	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		if (cmd == 3) {
			join(s, in.readShort());
			return true;
		}
		Desk d = s.table == null ? null : desks.get(s.table);
		if (d == null)
			return cmd == 15 || cmd == 16 || cmd == 25;
		synchronized (d.lock) {
			Desk.Seat me = d.seat(s);
			if (me == null)
				return false;
			switch (cmd) {
			case 16: d.leave(me); return true;
			case 25: d.ready(me); return true;
			case 15: d.start(me); return true;
			default: return d.game != null && d.game.move(d, me, cmd, in);
			}
		}
	}

	static void join(Session s, int id) {
		List<Table> l = Lobby.tables(s.gameId, s.room);
		synchronized (l) {
			Table t = null;
			for (Table x : l)
				if (x.id == id)
					t = x;
			// A player back after a lost connection takes his seat again.
			boolean back = t != null && desks.get(t) != null && desks.get(t).find(s.account.nick) != null;
			if (t == null || t.lock == 1)
				s.send(3, (byte) 0, t == null ? "Bàn không tồn tại" : "Bàn đã khóa");
			else if (!back && s.account.money < t.needMoney)
				s.send(3, (byte) 0, "Bạn cần ít nhất " + t.needMoney + " Xu để vào bàn này");
			else
				desks.computeIfAbsent(t, Desk::new).sit(s);
		}
	}

	/** A lost connection: the player's seat plays on by itself to the end of the game. */
	static void closed(Session s) {
		Desk d = s.table == null ? null : desks.get(s.table);
		if (d != null)
			synchronized (d.lock) {
				Desk.Seat me = d.seat(s);
				if (me != null) {
					me.s = null;
					d.leave(me);
				}
			}
	}
}
