package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Mậu Binh: thirteen cards each, in three rows (3 on top, 5, 5 at the bottom), set within the time (-91: int
 * n, the cards top row first). Each row meets the same row of every other hand by a simple strength (kind of
 * hand, then the values), the bet changing hands per row. A row stronger than the one below it is a foul
 * (74): that hand loses every row; a dragon or six pairs is an instant win (-89) that takes every row. Bots
 * keep the plain arrangement they are dealt (single cards on top, lowest first), as does a player whose time runs out.
 * Card id = suit * 13 + rank, rank 0 = ace.
 */
class MauBinhGame implements Game {
	static final int TIME = 60;
	/** Who is done; the game's number, so that old timers do nothing; when the time runs out. */
	private final Set<Seat> done = new HashSet<>();
	private int round;
	private long until;

	/** 0 for a 2 up to 12 for an ace. */
	static int value(int c) {
		return (c % 13 + 12) % 13;
	}

	/** How many cards of each value. */
	static int[] counts(List<Integer> cards) {
		int[] n = new int[13];
		for (int c : cards)
			n[value(c)]++;
		return n;
	}

	/** Kind (0 high card, 1 pair, 2 two pairs, 3 three, 4 straight, 5 flush, 6 full house, 7 four, 8 straight flush), then values by count and height. */
	static long power(List<Integer> row) {
		int[] n = counts(row);
		boolean flush = row.size() == 5 && row.stream().allMatch(c -> c / 13 == row.get(0) / 13);
		List<Integer> v = new ArrayList<>();
		for (int i = 12; i >= 0; i--)
			if (n[i] > 0)
				v.add(i);
		v.sort(Comparator.comparing(i -> -n[i]));
		boolean straight = v.size() == 5 && (v.get(0) - v.get(4) == 4 || v.get(0) == 12 && v.get(1) == 3);
		int top = n[v.get(0)], kind = straight && flush ? 8 : top == 4 ? 7 : top == 3 && v.size() == 2 ? 6 : flush ? 5
				: straight ? 4 : top == 3 ? 3 : top == 2 && n[v.get(1)] == 2 ? 2 : top == 2 ? 1 : 0;
		long p = kind;
		for (int i = 0; i < 5; i++)
			p = p * 13 + (i < v.size() ? v.get(i) : 0);
		return p;
	}

	/** The instant win a hand plainly has: 0 a dragon of one suit, 1 a dragon, 2 five pairs and a three, 3 six pairs; -1 none. */
	static int instant(List<Integer> h) {
		int[] n = counts(h);
		int pairs = 0, kinds = 0, three = 0;
		for (int x : n) {
			pairs += x / 2;
			kinds += x > 0 ? 1 : 0;
			three += x == 3 ? 1 : 0;
		}
		return kinds == 13 ? (h.stream().allMatch(c -> c / 13 == h.get(0) / 13) ? 0 : 1) : pairs == 6 ? (three > 0 ? 2 : 3) : -1;
	}

	/** 15: byte 1, his cards, the names, int seconds; -55 to the others: the names, int seconds. */
	public void deal(Desk d) {
		List<Integer> deck = Desk.deck();
		List<Object> names = new ArrayList<>(List.of((byte) d.inGame().size()));
		for (Seat s : d.inGame()) {
			s.hand.addAll(deck.subList(0, 13));
			deck.subList(0, 13).clear();
			// Plainly: the single cards on top, lowest first, then pairs, threes and fours further down.
			int[] c = counts(s.hand);
			s.hand.sort(Comparator.comparing(x -> c[value(x)] * 13 + value(x)));
			names.add(s.nick);
		}
		names.add(TIME);
		done.clear();
		int r = ++round;
		until = System.currentTimeMillis() + TIME * 1000;
		for (Seat s : d.seated()) {
			List<Object> f = new ArrayList<>(List.of((byte) 1, Desk.cards(s.hand)));
			f.addAll(names);
			if (s.s != null)
				s.s.send(s.playing ? 15 : -55, (s.playing ? f : names).toArray());
			if (s.playing && s.bot())
				d.later(2000 + Desk.rnd.nextInt(5000), () -> {
					if (round == r)
						bot(d, s);
				});
		}
		d.later(TIME * 1000, () -> {
			for (Seat s : d.inGame())
				if (round == r)
					bot(d, s);
		});
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException {
		if (cmd != -91)
			return false;
		List<Integer> c = new ArrayList<>();
		for (int n = in.readInt(); n > 0 && c.size() < 13; n--)
			c.add((int) in.readByte());
		arranged(d, s, c);
		return true;
	}

	public void bot(Desk d, Seat s) {
		arranged(d, s, new ArrayList<>(s.hand));
	}

	/** His rows are set (the cards he was dealt, once each): -91 to everyone; all set, the comparison. */
	private void arranged(Desk d, Seat s, List<Integer> rows) {
		if (!d.playing || !s.playing || done.contains(s) || rows.size() != 13 || !new HashSet<>(rows).equals(new HashSet<>(s.hand)))
			return;
		s.hand.clear();
		s.hand.addAll(rows);
		done.add(s);
		d.all(-91, s.nick);
		if (done.size() == d.inGame().size())
			compare(d);
	}

	/**
	 * 74 (UTF nick) for each foul, -89 (UTF nick, byte kind) for each instant win, then -90: byte n x {UTF nick,
	 * the 13 cards, int money of chi 1, 2, 3 (the bottom row first), byte 1 = lost all three rows to someone};
	 * the end (58...) once the rows have been shown.
	 */
	private void compare(Desk d) {
		round++;
		List<Seat> in = d.inGame();
		int n = in.size();
		long[][] p = new long[n][3];
		for (int i = 0; i < n; i++) {
			List<Integer> h = in.get(i).hand;
			for (int k = 0; k < 3; k++)
				p[i][k] = power(h.subList(Math.max(0, 8 - 5 * k), 13 - 5 * k));
			int win = instant(h);
			boolean foul = p[i][2] > p[i][1] || p[i][1] > p[i][0];
			if (win >= 0)
				d.all(-89, in.get(i).nick, (byte) win);
			else if (foul)
				d.all(74, in.get(i).nick);
			if (win >= 0 || foul)
				Arrays.fill(p[i], win >= 0 ? Long.MAX_VALUE : -1);
		}
		int[][] chi = new int[n][3];
		boolean[] sap = new boolean[n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++) {
				int won = 0;
				for (int k = 0; k < 3; k++) {
					int c = Long.compare(p[i][k], p[j][k]);
					chi[i][k] += c * d.t.bet;
					won += c > 0 ? 1 : 0;
				}
				sap[j] |= won == 3;
			}
		List<Object> f = new ArrayList<>(List.of((byte) n));
		List<Integer> order = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			f.addAll(List.of(in.get(i).nick, Desk.cards(in.get(i).hand), chi[i][0], chi[i][1], chi[i][2], (byte) (sap[i] ? 1 : 0)));
			order.add(i);
		}
		d.all(-90, f.toArray());
		order.sort(Comparator.comparing(i -> -(chi[i][0] + chi[i][1] + chi[i][2])));
		List<Seat> seats = new ArrayList<>();
		int[] change = new int[n];
		for (int i = 0; i < n; i++) {
			seats.add(in.get(order.get(i)));
			change[i] = chi[order.get(i)][0] + chi[order.get(i)][1] + chi[order.get(i)][2];
		}
		int r = round;
		d.later(7000, () -> {
			if (round == r && d.playing)
				d.end(seats, change);
		});
	}

	/** -100: UTF turn (none), int seconds left, byte n x {UTF nick, byte 1 = done}; -77 his cards if he plays. */
	public void state(Desk d, Seat s) {
		List<Object> f = new ArrayList<>(List.of("", (int) Math.max(0, (until - System.currentTimeMillis()) / 1000), (byte) d.inGame().size()));
		for (Seat p : d.inGame())
			f.addAll(List.of(p.nick, (byte) (done.contains(p) ? 1 : 0)));
		s.s.send(-100, f.toArray());
		if (s.playing)
			s.s.send(-77, Desk.cards(s.hand));
	}
}
