package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * The betting tables (Poker, Liêng, Xì Tố): no master, a game starts by itself. A player's money at
 * the table (chips) is the table's minimum, taken from his account when he sits; he takes more when it
 * runs out (-97). In a round of bets a player follows (60; nothing to follow: he checks), raises (59,
 * int: how much above the bet) or folds (48); bots follow. The round ends once all still in have acted
 * and put in as much; the game then deals on or shows down. The best hand, or the last one in, takes
 * the pot (split on a tie). Card id = suit * 13 + rank, rank 0 = ace.
 */
abstract class BetGame implements Game {
	/** Money at the table; put in the pot this game; the stake in this round. */
	final Map<Seat, Integer> chips = new HashMap<>(), in = new HashMap<>(), st = new HashMap<>();
	final Set<Seat> toAct = new HashSet<>();
	final Map<Seat, List<Object>> shown = new HashMap<>();
	List<Integer> deck;
	/** The round's highest stake. */
	int level;
	Seat dealer;

	/** Cards each one gets at the deal. */
	abstract int cards();

	/** After the deal: the blinds or antes, then the first round of bets. */
	abstract void open(Desk d, List<Seat> p);

	/** The round of bets is over: deal on, or finish. */
	abstract void round(Desk d);

	/** A hand's worth at the showdown. */
	abstract long worth(Seat s);

	/** A winner's -101 fields: byte hand type, byte n, n cards. */
	List<Object> shown(Seat s) {
		return List.of((byte) 0, (byte) 0);
	}

	/** After the names at the deal, what all see of this hand (Xì Tố: its face-up card). */
	void up(Seat s, List<Object> f) {
	}

	/** For a player who sits during a game: what he sees of p's hand (-100), and of the table (p null). */
	void seen(Seat p, List<Object> f) {
	}

	/** Poker: the table's cards after his own in -88. */
	void mine(List<Object> f) {
	}

	public boolean selfStart() {
		return true;
	}

	int chips(Seat s) {
		return chips.computeIfAbsent(s, x -> x.money);
	}

	int in(Seat s) {
		return in.getOrDefault(s, 0);
	}

	int st(Seat s) {
		return st.getOrDefault(s, 0);
	}

	int left(Seat s) {
		return chips(s) - in(s);
	}

	int pot() {
		return in.values().stream().mapToInt(i -> i).sum();
	}

	void put(Seat s, int m) {
		in.put(s, in(s) + m);
		st.put(s, st(s) + m);
	}

	List<Seat> alive(Desk d) {
		List<Seat> l = d.inGame();
		l.removeIf(s -> s.passed);
		return l;
	}

	/** 69: byte n x {UTF nick, int money left at the table}. */
	void money(Desk d, List<Seat> l) {
		List<Object> f = new ArrayList<>(List.of((byte) l.size()));
		for (Seat s : l)
			f.addAll(List.of(s.nick, left(s)));
		d.all(69, f.toArray());
	}

	/** A player sits: he brings the table's minimum (bots all they have); all see the money at the table. */
	public boolean seated(Desk d, Seat me) {
		chips.putIfAbsent(me, Math.min(me.money, d.t.needMoney));
		money(d, d.seated());
		return false;
	}

	/** The next seat round the table after s (the first seat if s is null) that is in l. */
	static Seat after(Desk d, Seat s, Collection<Seat> l) {
		for (int i = 1; i <= d.seats.length; i++) {
			Seat n = d.seats[((s == null ? -1 : s.pos) + i) % d.seats.length];
			if (n != null && l.contains(n))
				return n;
		}
		return null;
	}

	/** 15 to each player (his cards, the names, what all see), -55 to the others; those short of money sit out. */
	public void deal(Desk d) {
		in.clear();
		st.clear();
		shown.clear();
		level = 0;
		for (Seat s : d.inGame())
			if (chips(s) < 2 * d.t.bet)
				s.playing = false;
		List<Seat> p = d.inGame();
		deck = Desk.deck();
		List<Object> names = new ArrayList<>(List.of((byte) p.size()));
		for (Seat s : p) {
			for (int i = 0; i < cards(); i++)
				s.hand.add(deck.remove(0));
			names.add(s.nick);
		}
		for (Seat s : p)
			up(s, names);
		d.hands(names);
		dealer = after(d, dealer, p);
		open(d, p);
	}

	/** Everyone puts in the bet. */
	void ante(Desk d, List<Seat> p) {
		for (Seat s : p)
			put(s, d.t.bet);
		level = d.t.bet;
		money(d, p);
	}

	/** A new round of bets, from the one after the dealer. */
	void again(Desk d) {
		st.clear();
		level = 0;
		bets(d, dealer);
	}

	/** A round of bets: all still in with money left act, from the one after s. */
	void bets(Desk d, Seat s) {
		toAct.clear();
		for (Seat x : alive(d))
			if (left(x) > 0)
				toAct.add(x);
		next(d, s);
	}

	void next(Desk d, Seat s) {
		if (alive(d).size() == 1)
			finish(d);
		else if (toAct.isEmpty())
			round(d);
		else {
			Seat n = after(d, s, toAct);
			d.all(22, n.nick, level);
			d.go(n);
		}
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream r) throws IOException {
		if (cmd == -97) {
			int add = Math.max(0, Math.min(r.readInt(), s.money - chips(s)));
			chips.put(s, chips(s) + add);
			if (add == 0)
				s.s.message("Bạn không còn tiền để lấy thêm");
			money(d, List.of(s));
		} else if (cmd == 59 || cmd == 60 || cmd == 48) {
			int raise = cmd == 59 ? r.readInt() : 0;
			if (d.playing && d.turn == s && toAct.contains(s))
				act(d, s, cmd, raise);
		} else
			return false;
		return true;
	}

	/** Bots follow; a player whose time is up checks, or folds when there is a bet to follow. */
	public void bot(Desk d, Seat s) {
		if (toAct.contains(s))
			act(d, s, s.s == null || st(s) >= level ? 60 : 48, 0);
	}

	void act(Desk d, Seat s, int cmd, int raise) {
		int need = Math.min(level - st(s), left(s)), more = left(s) - need;
		if (cmd == 48) {
			s.passed = true;
			d.all(48, s.nick);
		} else if (cmd == 59 && more > 0) {
			raise = Math.min(Math.max(raise, d.t.bet), more);
			put(s, need + raise);
			level = st(s);
			for (Seat x : alive(d))
				if (left(x) > 0)
					toAct.add(x);
			d.all(59, pot(), raise, need + raise, s.nick);
		} else {
			put(s, need);
			d.all(60, need, s.nick);
		}
		toAct.remove(s);
		next(d, s);
	}

	/**
	 * The showdown: the best hands still in (or the last one in) share the pot; the winners' hands show
	 * (-101), folded ones don't. Bots short of money bring more; a player is asked to (-97).
	 */
	void finish(Desk d) {
		List<Seat> alive = alive(d), order = d.inGame(), win = new ArrayList<>();
		long top = alive.stream().mapToLong(this::worth).max().getAsLong();
		for (Seat s : alive)
			if (alive.size() == 1 || worth(s) == top)
				win.add(s);
		order.sort(Comparator.comparing(s -> win.contains(s) ? 0 : s.passed ? 2 : 1));
		int pot = pot();
		int[] change = new int[order.size()];
		for (int i = 0; i < change.length; i++) {
			Seat s = order.get(i);
			change[i] = (i < win.size() ? pot / win.size() + (i == 0 ? pot % win.size() : 0) : 0) - in(s);
			chips.put(s, chips(s) + change[i]);
			if (i < win.size())
				shown.put(s, shown(s));
			if (s.passed)
				s.hand.clear();
		}
		close(d, order, change);
	}

	/** The money moved (chips already changed): the end; bots short of money bring more, a player is asked to (-97). */
	void close(Desk d, List<Seat> order, int[] change) {
		in.clear();
		st.clear();
		d.end(order, change);
		for (Seat s : d.seated())
			if (s.acc == null && chips(s) < 2 * d.t.bet) {
				s.money += d.t.needMoney;
				chips.put(s, chips(s) + d.t.needMoney);
			}
		money(d, d.seated());
		for (Seat s : d.seated())
			if (s.s != null && chips(s) < 2 * d.t.bet)
				s.s.send(-97);
	}

	/** -101 after the nick: int money won (or lost), byte 0, the hand type and cards of a winner. */
	public List<Object> rank(Seat s, int change) {
		List<Object> l = new ArrayList<>(List.of(change, (byte) 0));
		l.addAll(shown.getOrDefault(s, List.of((byte) 0, (byte) 0)));
		return l;
	}

	/**
	 * -100: UTF turn, int time, byte n x {UTF nick, byte 1 in / 0 folded, int stake, what he sees of the
	 * hand}, what he sees of the table; -88 if he plays: byte n, his cards, (Poker: byte n, the table's),
	 * boolean folded, UTF turn, int time, int bet to follow, int his stake, int 0.
	 */
	public void state(Desk d, Seat s) {
		String turn = d.turn == null ? "" : d.turn.nick;
		List<Object> f = new ArrayList<>(List.of(turn, Desk.TURN, (byte) d.inGame().size()));
		for (Seat p : d.inGame()) {
			f.addAll(List.of(p.nick, (byte) (p.passed ? 0 : 1), st(p)));
			seen(p, f);
		}
		seen(null, f);
		s.s.send(-100, f.toArray());
		if (s.playing) {
			f = new ArrayList<>(List.of(bytes(s.hand)));
			mine(f);
			f.addAll(List.of(s.passed, turn, Desk.TURN, level, st(s), 0));
			s.s.send(-88, f.toArray());
		}
	}

	/** byte n, n cards. */
	static byte[] bytes(List<Integer> c) {
		byte[] b = new byte[c.size() + 1];
		b[0] = (byte) c.size();
		for (int i = 0; i < c.size(); i++)
			b[i + 1] = (byte) (int) c.get(i);
		return b;
	}

	/** A poker hand of up to five cards: its kind (0 high card .. 8 straight flush), then the values that break ties. */
	static long value(List<Integer> c) {
		int[] n = new int[15];
		boolean flush = c.size() == 5;
		for (int x : c) {
			n[x % 13 == 0 ? 14 : x % 13 + 1]++;
			flush &= x / 13 == c.get(0) / 13;
		}
		List<Integer> v = new ArrayList<>();
		for (int k = 4; k > 0; k--)
			for (int i = 14; i > 1; i--)
				if (n[i] == k)
					v.add(i);
		boolean straight = v.size() == 5 && (v.get(0) - v.get(4) == 4 || v.get(0) == 14 && v.get(1) == 5);
		if (straight && v.get(0) == 14 && v.get(1) == 5)
			v = List.of(5);
		int top = n[v.get(0)], second = v.size() > 1 ? n[v.get(1)] : 0;
		long w = straight && flush ? 8 : top == 4 ? 7 : top == 3 && second == 2 ? 6 : flush ? 5 : straight ? 4 : top == 3 ? 3
				: top == 2 && second == 2 ? 2 : top - 1;
		for (int i = 0; i < 5; i++)
			w = w * 15 + (i < v.size() ? v.get(i) : 0);
		return w;
	}

	static int kind(List<Integer> c) {
		return (int) (value(c) / 759375);
	}

	/** The best five of the cards (all of them if five or fewer). */
	static List<Integer> best(List<Integer> c) {
		List<Integer> b = c;
		for (int m = 0; c.size() > 5 && m < 1 << c.size(); m++)
			if (Integer.bitCount(m) == 5) {
				List<Integer> h = new ArrayList<>();
				for (int i = 0; i < c.size(); i++)
					if ((m >> i & 1) == 1)
						h.add(c.get(i));
				if (b == c || value(h) > value(b))
					b = h;
			}
		return b;
	}
}
