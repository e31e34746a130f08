package stubserver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer.Account;

/**
 * Part of the stand-in game server (not the real one).
 * A table someone sits at: the seats (a player's session, or a bot when there is none), the master,
 * ready and start, whose turn it is, and the end of a game with the money moved. Bots fill the empty
 * seats up to four and are always ready; a bot master starts by itself once the players are ready.
 * Every call runs under lock (the room's table list).
 */
class Desk {
	static final int FILL = 4, TURN = 30;
	static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "desk");
		t.setDaemon(true);
		return t;
	});
	static final Random rnd = new Random();

	static class Seat {
		final String nick;
		final int pos, avatar = rnd.nextInt(15);
		Session s;
		Account acc;
		int money = 20000 + rnd.nextInt(80) * 1000;
		boolean ready = true, playing, passed, leaving;
		final List<Integer> hand = new ArrayList<>();

		Seat(String nick, int pos) {
			this.nick = nick;
			this.pos = pos;
		}

		boolean bot() {
			return s == null;
		}

		/** UTF nick, byte seat, int money, byte avatar, int money at the table, UTF full name. */
		List<Object> info() {
			return List.of(nick, (byte) pos, money, (byte) (acc == null ? avatar : acc.avatar), money, acc == null ? nick : acc.fullName);
		}
	}

	final Table t;
	final Object lock;
	final Game game;
	final Seat[] seats;
	String master;
	/** The table's rule (Chắn: Table.maxMoney, the kind; 68 changes it). */
	byte rule;
	boolean playing, autoStart;
	/** Whose turn it is, and the last game's winner (who leads the next). */
	Seat turn, winner;
	private int moves;

	Desk(Table t) {
		this.t = t;
		lock = Lobby.tables(t.gameId, t.room);
		game = Tables.game(t.gameId);
		rule = (byte) (t.gameId == 9 ? t.maxMoney : 0);
		seats = new Seat[t.maxUser];
		for (String nick : t.players)
			if (free() >= 0)
				seats[free()] = new Seat(nick, free());
		master = seats[0] == null ? null : seats[0].nick;
	}

	int free() {
		for (int i = 0; i < seats.length; i++)
			if (seats[i] == null)
				return i;
		return -1;
	}

	List<Seat> seated() {
		List<Seat> l = new ArrayList<>();
		for (Seat s : seats)
			if (s != null)
				l.add(s);
		return l;
	}

	List<Seat> inGame() {
		List<Seat> l = seated();
		l.removeIf(s -> !s.playing);
		return l;
	}

	Seat find(String nick) {
		for (Seat s : seated())
			if (s.nick.equals(nick))
				return s;
		return null;
	}

	Seat seat(Session ss) {
		for (Seat s : seated())
			if (s.s == ss)
				return s;
		return null;
	}

	/** To every player at the table. */
	void all(int cmd, Object... f) {
		for (Seat s : seated())
			if (s.s != null)
				s.s.send(cmd, f);
	}

	/** The deal: to each player 15 with his cards and the names, to each onlooker -55 with the names. */
	void hands(List<Object> names) {
		for (Seat s : seated()) {
			List<Object> f = new ArrayList<>(List.of((byte) 1, cards(s.hand)));
			f.addAll(names);
			if (s.s != null)
				s.s.send(s.playing ? 15 : -55, (s.playing ? f : names).toArray());
		}
	}

	/** A card list: int n, then n bytes. */
	static byte[] cards(List<Integer> c) {
		ByteBuffer b = ByteBuffer.allocate(4 + c.size()).putInt(c.size());
		for (int x : c)
			b.put((byte) x);
		return b.array();
	}

	static List<Integer> deck() {
		List<Integer> d = new ArrayList<>();
		for (int i = 0; i < 52; i++)
			d.add(i);
		Collections.shuffle(d, rnd);
		return d;
	}

	void later(int ms, Runnable r) {
		timer.schedule(() -> {
			synchronized (lock) {
				if (Tables.desks.get(t) == this)
					r.run();
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	Seat add(Seat s) {
		seats[s.pos] = s;
		t.players.add(s.nick);
		List<Object> f = new ArrayList<>(List.of((short) t.id));
		f.addAll(s.info());
		all(19, f.toArray());
		return s;
	}

	/** The player sits (or is back at his seat); bots fill the table; a game under way is shown to him. */
	void sit(Session ss) {
		Seat me = find(ss.account.nick);
		if (me == null) {
			int p = free();
			for (Seat b : seated())
				if (p < 0 && !playing && b.bot() && b.acc == null) {
					remove(b);
					p = b.pos;
				}
			if (p < 0) {
				ss.send(3, (byte) 0, "Bàn đã đủ người");
				return;
			}
			me = new Seat(ss.account.nick, p);
			me.acc = ss.account;
			me.money = ss.account.money;
			me.ready = false;
			add(me);
			if (master == null)
				master = me.nick;
			while (seated().size() < Math.min(FILL, seats.length))
				add(new Seat("bot" + (1000 + rnd.nextInt(9000)), free()));
		}
		me.s = ss;
		me.leaving = false;
		ss.table = t;
		List<Object> f = new ArrayList<>(List.of((byte) 1, (short) t.id, t.bet, master, rule, (byte) seated().size()));
		// The player first: Xóc Đĩa seats the list in its order.
		f.addAll(me.info());
		for (Seat s : seated())
			if (s != me)
				f.addAll(s.info());
		ss.send(3, f.toArray());
		if (game != null && game.seated(this, me))
			return;
		sendReady();
		if (playing)
			game.state(this, me);
		else
			checkAutoStart();
	}

	/** 25: short table id, byte n x {UTF nick, boolean ready}. */
	void sendReady() {
		List<Object> f = new ArrayList<>(List.of((short) t.id, (byte) seated().size()));
		for (Seat s : seated())
			f.addAll(List.of(s.nick, s.ready && !s.nick.equals(master) && !self()));
		all(25, f.toArray());
	}

	void ready(Seat me) {
		if (playing)
			return;
		me.ready = true;
		sendReady();
		checkAutoStart();
	}

	/** No master and no ready (betting tables): a game starts by itself. */
	boolean self() {
		return game != null && game.selfStart();
	}

	private boolean allReady() {
		for (Seat s : seated())
			if (!s.ready && !s.nick.equals(master) && !self())
				return false;
		return seated().size() > 1;
	}

	/** A bot master starts five seconds after everyone is ready (-96). */
	void checkAutoStart() {
		Seat m = find(master);
		if (playing || autoStart || game == null || m == null || !m.bot() && !self() || !allReady() || seated().stream().allMatch(Seat::bot))
			return;
		autoStart = true;
		all(-96, (byte) 5);
		later(5000, () -> {
			autoStart = false;
			if (!playing && allReady() && find(master) == m)
				begin();
		});
	}

	void start(Seat me) {
		String err = !me.nick.equals(master) ? "Bạn không phải chủ bàn" : playing ? "Ván chơi đang diễn ra"
				: seated().size() < 2 ? "Bàn chưa đủ người chơi" : !allReady() ? "Còn người chơi chưa sẵn sàng"
						: game == null ? "Game này chưa được hỗ trợ" : null;
		if (err != null)
			me.s.send(15, (byte) 0, err);
		else
			begin();
	}

	private void begin() {
		playing = true;
		for (Seat s : seated()) {
			s.playing = true;
			s.passed = false;
			s.hand.clear();
		}
		game.deal(this);
	}

	/** The turn passes to s; a bot moves after a second, a player after his time is up. */
	void go(Seat s) {
		turn = s;
		int m = ++moves;
		later(s.bot() ? 1000 : TURN * 1000, () -> {
			if (playing && turn == s && moves == m)
				game.bot(this, s);
		});
	}

	/** A player at the table during a game leaves when it ends. */
	void leave(Seat me) {
		if (playing && me.playing) {
			me.leaving = true;
			if (me.s != null)
				me.s.send(101, "Bạn sẽ rời bàn khi ván chơi kết thúc", (byte) 1);
		} else
			remove(me);
	}

	/** 16 to everyone and to him: short table id, UTF master, UTF nick. Only bots left: the table is left to the lobby. */
	void remove(Seat me) {
		seats[me.pos] = null;
		t.players.remove(me.nick);
		if (me.nick.equals(master))
			master = seated().isEmpty() ? null : seated().get(0).nick;
		all(16, (short) t.id, master == null ? "" : master, me.nick);
		if (me.s != null) {
			me.s.send(16, (short) t.id, master == null ? "" : master, me.nick);
			me.s.table = null;
		}
		if (me.acc != null && seated().stream().allMatch(s -> s.acc == null))
			Tables.desks.remove(t);
		else
			checkAutoStart();
	}

	/**
	 * The end, order = best first, with the money each one wins or loses: everyone's cards left (32),
	 * the money (58: byte n x {UTF nick, int won, int money}, then the game's extra fields), the ranks (-101), each player's money
	 * (109); those who asked to leave go.
	 */
	void end(List<Seat> order, int[] change, Object... extra) {
		for (Seat s : order)
			if (!s.hand.isEmpty())
				all(32, s.nick, cards(s.hand));
		List<Object> fin = new ArrayList<>(List.of((byte) order.size())), rank = new ArrayList<>(fin);
		for (int i = 0; i < order.size(); i++) {
			Seat s = order.get(i);
			s.money += change[i];
			if (s.acc != null) {
				s.acc.money = s.money;
				if (change[i] > 0)
					s.acc.wins++;
				else
					s.acc.losses++;
			}
			fin.addAll(List.of(s.nick, change[i], s.money));
			rank.add(s.nick);
			rank.addAll(game.rank(s, change[i]));
		}
		fin.addAll(List.of(extra));
		all(58, fin.toArray());
		all(-101, rank.toArray());
		for (Seat s : order)
			if (s.s != null)
				s.s.send(109, s.nick, s.money);
		playing = false;
		winner = order.get(0);
		turn = null;
		for (Seat s : seated()) {
			s.playing = s.passed = false;
			s.ready = s.acc == null;
			s.hand.clear();
		}
		for (Seat s : seated())
			if (s.leaving)
				remove(s);
		if (Tables.desks.get(t) == this) {
			sendReady();
			checkAutoStart();
		}
	}
}
