package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Ba Cây on the betting table: three cards each; a bot is the master (chương). He opens the bets (-87: UTF
 * master, byte seconds, int least, int most) and each other one bets once against him (in: -85 int money;
 * out: -85 UTF nick, int money): bots at random, who lets the time run out bets the least. Then all turn up
 * their cards (-95: byte seconds; a player tells it with -86, told to all); when the time is up the server
 * turns up the cards of a player who has not (-94: byte card, each). The points: the sum of the three cards
 * mod 10, a 10 and the faces counting 0; who has more than the master wins his bet from him, the others lose
 * it to him.
 */
class BaCayGame extends BetGame {
	static final int BET = 10, FLIP = 8;
	Seat master;
	/** 1: the bets, 2: the flip; the game's number, for the timers. */
	int phase, game;
	final Set<Seat> up = new HashSet<>();

	int cards() {
		return 3;
	}

	static int points(Seat s) {
		return s.hand.stream().mapToInt(c -> Math.min(c % 13 + 1, 10)).sum() % 10;
	}

	long worth(Seat s) {
		return points(s);
	}

	/** No rounds of bets here. */
	void round(Desk d) {
	}

	/** The master stays while he plays; else the first bot playing is the master. */
	void open(Desk d, List<Seat> p) {
		master = d.find(d.master);
		if (master == null || master.acc != null || !p.contains(master))
			master = p.stream().filter(s -> s.acc == null).findFirst().orElse(p.get(0));
		d.master = master.nick;
		phase = 1;
		int g = ++game;
		up.clear();
		d.all(-87, master.nick, (byte) BET, d.t.bet, 10 * d.t.bet);
		for (Seat s : p)
			if (s.s == null)
				d.later(1000 + Desk.rnd.nextInt(3000), () -> bet(d, s, d.t.bet * (1 + Desk.rnd.nextInt(3)), g));
		d.later(BET * 1000, () -> {
			for (Seat s : d.inGame())
				bet(d, s, d.t.bet, g);
		});
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream r) throws IOException {
		if (cmd == -85)
			bet(d, s, r.readInt(), game);
		else if (cmd == -86)
			turnUp(d, s);
		else
			return super.move(d, s, cmd, r);
		return true;
	}

	/** A bet in game g, once, from the least to ten times it (at most what he has); all in: the flip. */
	void bet(Desk d, Seat s, int money, int g) {
		if (g != game || phase != 1 || s == master || !s.playing || st.containsKey(s))
			return;
		money = Math.max(d.t.bet, Math.min(money, Math.min(left(s), 10 * d.t.bet)));
		put(s, money);
		d.all(-85, s.nick, money);
		if (st.size() < d.inGame().size() - 1)
			return;
		phase = 2;
		d.all(-95, (byte) FLIP);
		for (Seat x : d.inGame())
			if (x.s == null)
				up.add(x);
		if (up.containsAll(d.inGame()))
			show(d);
		else
			d.later(FLIP * 1000, () -> {
				if (g == game && phase == 2)
					show(d);
			});
	}

	void turnUp(Desk d, Seat s) {
		if (phase == 2 && s.playing && up.add(s)) {
			d.all(-86, s.nick);
			if (up.containsAll(d.inGame()))
				show(d);
		}
	}

	/** The cards of who has not turned them up (-94 each), then each one's points against the master's. */
	void show(Desk d) {
		phase = 0;
		Map<Seat, Integer> won = new HashMap<>();
		won.put(master, 0);
		for (Seat s : d.inGame()) {
			if (!up.contains(s) && s.s != null)
				for (int c : s.hand)
					s.s.send(-94, (byte) c);
			if (s != master) {
				won.put(s, points(s) > points(master) ? in(s) : -in(s));
				won.put(master, won.get(master) - won.get(s));
			}
		}
		List<Seat> order = d.inGame();
		order.sort(Comparator.comparing(s -> -won.get(s)));
		int[] change = order.stream().mapToInt(won::get).toArray();
		for (Seat s : order)
			chips.put(s, chips(s) + won.get(s));
		close(d, order, change);
	}
}
