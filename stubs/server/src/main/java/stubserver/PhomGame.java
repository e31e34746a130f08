package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Phỏm: nine cards each, ten for the first, who discards first. On his turn a player draws from the
 * pile (5) or takes the last discard if it makes a meld with two of his cards (6), then discards (4).
 * A meld is three or more of a rank, or three or more in a row of one suit (ace low). On his fourth
 * turn he may lay down melds (7) and then add cards to the melds others laid (31); after everyone's
 * fourth discard the game ends, ranked by the points left (card value, ace 1), those with no meld
 * (móm) last. A player who lays down all but one card wins at once (ù). Card id = suit * 13 + rank.
 */
class PhomGame implements Game {
	private List<Integer> pile;
	private final Map<Seat, List<Integer>> danh = new HashMap<>();
	private final Map<Seat, List<List<Integer>>> phom = new HashMap<>();
	private final Map<Seat, Integer> fired = new HashMap<>();
	/** The current player has his card of the turn; whose last discard can be taken. */
	private boolean drew;
	private Seat last;

	public void deal(Desk d) {
		pile = Desk.deck();
		danh.clear();
		phom.clear();
		fired.clear();
		List<Seat> in = d.inGame();
		Seat first = d.winner != null && d.winner.playing ? d.winner : in.get(0);
		List<Object> names = new ArrayList<>(List.of((byte) in.size()));
		for (Seat s : in) {
			List<Integer> c = pile.subList(0, s == first ? 10 : 9);
			s.hand.addAll(c);
			c.clear();
			Collections.sort(s.hand);
			danh.put(s, new ArrayList<>());
			phom.put(s, new ArrayList<>());
			fired.put(s, 0);
			names.add(s.nick);
		}
		d.hands(names);
		drew = true;
		last = null;
		d.all(22, first.nick);
		d.go(first);
	}

	private static List<Integer> read(DataInputStream in) throws IOException {
		List<Integer> c = new ArrayList<>();
		for (int n = in.readInt(); n > 0; n--)
			c.add((int) in.readByte());
		return c;
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException {
		boolean mine = d.playing && d.turn == s;
		switch (cmd) {
		case 5: draw(d, s, mine && !drew); break;
		case 6: eat(d, s, mine && !drew && last != null && meldWith(s.hand, top(last))); break;
		case 4: fire(d, s, read(in), mine && drew); break;
		case 7: lay(d, s, read(in), mine && drew && fired.get(s) == 3 && phom.get(s).isEmpty()); break;
		case 31: attach(d, s, read(in), mine && drew && !phom.get(s).isEmpty()); break;
		default: return false;
		}
		return true;
	}

	private int top(Seat s) {
		return danh.get(s).get(danh.get(s).size() - 1);
	}

	/** 5: byte card, UTF nick to him, a back (52) to the others; -1 when he may not draw. */
	void draw(Desk d, Seat s, boolean ok) {
		if (!ok) {
			if (s.s != null)
				s.s.send(5, (byte) -1);
			return;
		}
		int c = pile.remove(0);
		s.hand.add(c);
		drew = true;
		last = null;
		for (Seat p : d.seated())
			if (p.s != null)
				p.s.send(5, (byte) (p == s ? c : 52), s.nick);
	}

	/**
	 * 6: byte 1, UTF from, UTF to, byte card (byte 0 to him when it makes no meld). The one taken from
	 * gets the last discard of the player before him (29: UTF from, UTF to, byte card).
	 */
	void eat(Desk d, Seat s, boolean ok) {
		if (!ok) {
			if (s.s != null)
				s.s.send(6, (byte) 0);
			return;
		}
		int c = top(last);
		danh.get(last).remove((Integer) c);
		s.hand.add(c);
		drew = true;
		d.all(6, (byte) 1, last.nick, s.nick, (byte) c);
		Seat b = before(d, last);
		if (b != s && !danh.get(b).isEmpty()) {
			int x = top(b);
			danh.get(b).remove((Integer) x);
			danh.get(last).add(x);
			d.all(29, b.nick, last.nick, (byte) x);
		}
		last = null;
	}

	/** 4: byte 1, UTF nick, UTF next turn ("" at the end), the card; byte 0 to him if refused. */
	void fire(Desk d, Seat s, List<Integer> c, boolean ok) {
		if (!ok || c.size() != 1 || !s.hand.contains(c.get(0))) {
			if (s.s != null)
				s.s.send(4, (byte) 0);
			return;
		}
		s.hand.remove(c.get(0));
		danh.get(s).add(c.get(0));
		fired.merge(s, 1, Integer::sum);
		drew = false;
		last = s;
		boolean done = d.inGame().stream().allMatch(p -> fired.get(p) == 4);
		Seat next = next(d, s);
		d.all(4, (byte) 1, s.nick, done ? "" : next.nick, Desk.cards(c));
		if (done)
			end(d, null);
		else
			d.go(next);
	}

	/** 7: UTF nick, the cards, meld by meld; a message to him if they are not melds. */
	void lay(Desk d, Seat s, List<Integer> c, boolean ok) {
		List<List<Integer>> m = ok && s.hand.containsAll(c) && c.stream().distinct().count() == c.size() ? split(c) : null;
		if (m == null || m.isEmpty()) {
			if (s.s != null)
				s.s.send(101, "Phỏm không hợp lệ", (byte) 1);
			return;
		}
		List<Integer> all = new ArrayList<>();
		m.forEach(all::addAll);
		s.hand.removeAll(all);
		phom.get(s).addAll(m);
		d.all(7, s.nick, Desk.cards(all));
		if (s.hand.size() <= 1)
			end(d, s);
	}

	/** 31: UTF from, UTF to, the meld as it was, the cards added; a message to him if they fit none. */
	void attach(Desk d, Seat s, List<Integer> c, boolean ok) {
		if (ok && s.hand.containsAll(c) && s.hand.size() > c.size())
			for (Seat p : d.inGame())
				for (List<Integer> m : p == s ? List.<List<Integer>>of() : phom.get(p)) {
					List<Integer> n = new ArrayList<>(m);
					n.addAll(c);
					if (meld(n)) {
						d.all(31, s.nick, p.nick, Desk.cards(m), Desk.cards(c));
						s.hand.removeAll(c);
						m.addAll(c);
						return;
					}
				}
		if (s.s != null)
			s.s.send(101, "Không gửi được bài", (byte) 1);
	}

	static boolean meld(List<Integer> c) {
		List<Integer> x = new ArrayList<>(c);
		Collections.sort(x);
		boolean rank = true, run = true;
		for (int i = 1; i < x.size(); i++) {
			rank &= x.get(i) % 13 == x.get(0) % 13;
			run &= x.get(i) == x.get(i - 1) + 1 && x.get(i) / 13 == x.get(0) / 13;
		}
		return x.size() >= 3 && (rank || run);
	}

	/** Whether c makes a meld with two cards of the hand. */
	static boolean meldWith(List<Integer> hand, int c) {
		for (int a : hand)
			for (int b : hand)
				if (a < b && meld(List.of(a, b, c)))
					return true;
		return false;
	}

	/** The cards cut into melds, or null: the lowest card's meld is tried each way it can be made. */
	static List<List<Integer>> split(List<Integer> c) {
		if (c.isEmpty())
			return new ArrayList<>();
		int a = Collections.min(c);
		List<List<Integer>> tries = new ArrayList<>();
		List<Integer> run = new ArrayList<>(List.of(a)), same = new ArrayList<>();
		for (int x = a + 1; x % 13 != 0 && c.contains(x); x++)
			if (run.add(x) && run.size() >= 3)
				tries.add(new ArrayList<>(run));
		for (int x : c)
			if (x % 13 == a % 13)
				same.add(x);
		for (int x : same)
			if (x != a && same.size() == 4) {
				List<Integer> t = new ArrayList<>(same);
				t.remove((Integer) x);
				tries.add(t);
			}
		if (same.size() >= 3)
			tries.add(same);
		for (List<Integer> t : tries) {
			List<Integer> rest = new ArrayList<>(c);
			rest.removeAll(t);
			List<List<Integer>> r = split(rest);
			if (r != null) {
				r.add(0, t);
				return r;
			}
		}
		return null;
	}

	/** The most cards of the hand that make melds. */
	static List<Integer> best(List<Integer> hand) {
		List<Integer> b = List.of();
		for (int m = 1; m < 1 << hand.size(); m++) {
			List<Integer> t = new ArrayList<>();
			for (int i = 0; i < hand.size(); i++)
				if ((m >> i & 1) == 1)
					t.add(hand.get(i));
			if (t.size() > b.size() && t.size() < hand.size() && split(t) != null)
				b = t;
		}
		return b;
	}

	private Seat next(Desk d, Seat s) {
		for (int i = 1; i <= d.seats.length; i++) {
			Seat n = d.seats[(s.pos + i) % d.seats.length];
			if (n != null && n.playing)
				return n;
		}
		return s;
	}

	private Seat before(Desk d, Seat s) {
		for (int i = d.seats.length - 1; i > 0; i--) {
			Seat n = d.seats[(s.pos + i) % d.seats.length];
			if (n != null && n.playing)
				return n;
		}
		return s;
	}

	/** Bots draw, lay down their melds on the fourth turn, then discard their highest card outside them. */
	public void bot(Desk d, Seat s) {
		if (!drew) {
			draw(d, s, true);
			if (s.bot()) {
				d.go(s);
				return;
			}
		}
		List<Integer> b = best(s.hand);
		if (fired.get(s) == 3 && phom.get(s).isEmpty() && !b.isEmpty()) {
			lay(d, s, b, true);
			if (!d.playing)
				return;
		}
		List<Integer> free = new ArrayList<>(s.hand);
		free.removeAll(b);
		fire(d, s, List.of(Collections.max(free.isEmpty() ? s.hand : free, Comparator.comparing(c -> c % 13))), true);
	}

	private int points(Seat s) {
		return s.hand.stream().mapToInt(c -> c % 13 + 1).sum();
	}

	/** Ù first if any, then by points left, móm last; each loser pays the bet times his place (ù: five times). */
	private void end(Desk d, Seat u) {
		List<Seat> order = d.inGame();
		order.sort(Comparator.comparing((Seat s) -> s != u).thenComparing(s -> phom.get(s).isEmpty()).thenComparing(this::points));
		int[] change = new int[order.size()];
		for (int i = 1; i < change.length; i++) {
			change[i] = -Math.min(d.t.bet * (u != null ? 5 : phom.get(order.get(i)).isEmpty() ? 4 : i), order.get(i).money);
			change[0] -= change[i];
		}
		d.end(order, change);
	}

	/**
	 * -100: UTF turn, int time, byte n x {UTF nick, byte cards left, his discards, his melds}, UTF whose
	 * discard can be taken; -88: his cards, UTF turn, int time, boolean he has his card of the turn.
	 */
	public void state(Desk d, Seat s) {
		List<Object> f = new ArrayList<>(List.of(d.turn.nick, Desk.TURN, (byte) d.inGame().size()));
		for (Seat p : d.inGame()) {
			List<Integer> m = new ArrayList<>();
			phom.get(p).forEach(m::addAll);
			f.addAll(List.of(p.nick, (byte) p.hand.size(), Desk.cards(danh.get(p)), Desk.cards(m)));
		}
		f.add(last == null ? "" : last.nick);
		s.s.send(-100, f.toArray());
		if (s.playing)
			s.s.send(-88, Desk.cards(s.hand), d.turn.nick, Desk.TURN, d.turn == s && drew);
	}
}
