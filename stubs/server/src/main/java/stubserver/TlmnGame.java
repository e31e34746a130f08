package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Tiến Lên Miền Nam: thirteen cards each; a play beats the table's with as many cards of the same
 * kind (one card, cards of one value, or a run of three or more without a 2) and a higher top card;
 * a player who passes sits out the round, and the round goes to the last one who played (71). The
 * first to empty his hand wins the bet from each of the others. Card id = suit * 13 + rank, rank 0 =
 * ace; 3 is the lowest value and 2 the highest, spades the lowest suit.
 */
class TlmnGame implements Game {
	/** The play to beat (null: the round is open) and who made it. */
	private List<Integer> table;
	private Seat last;

	static int key(int c) {
		return (c % 13 + 11) % 13 * 4 + c / 13;
	}

	/** 1 one card, 2 cards of one value, 3 a run; 0 none of them. */
	static int kind(List<Integer> c) {
		c.sort(Comparator.comparing(TlmnGame::key));
		boolean same = true, run = c.size() >= 3;
		for (int i = 1; i < c.size(); i++) {
			same &= key(c.get(i)) / 4 == key(c.get(0)) / 4;
			run &= key(c.get(i)) / 4 == key(c.get(i - 1)) / 4 + 1 && key(c.get(i)) / 4 < 12;
		}
		return c.size() == 1 ? 1 : same ? 2 : run ? 3 : 0;
	}

	public void deal(Desk d) {
		List<Integer> deck = Desk.deck();
		List<Seat> in = d.inGame();
		List<Object> names = new ArrayList<>(List.of((byte) in.size()));
		for (Seat s : in) {
			s.hand.addAll(deck.subList(0, size()));
			s.hand.sort(Comparator.comparing(TlmnGame::key));
			deck.subList(0, size()).clear();
			names.add(s.nick);
		}
		d.hands(names);
		table = null;
		// The last winner leads; in a first game, whoever holds the lowest card.
		Seat first = d.winner != null && d.winner.playing ? d.winner
				: in.stream().min(Comparator.comparing(s -> s.hand.stream().mapToInt(TlmnGame::key).min().getAsInt())).get();
		lead(d, first);
	}

	/** Cards dealt to each player. */
	int size() {
		return 13;
	}

	/** The first turn of the game. */
	void lead(Desk d, Seat first) {
		d.all(22, first.nick);
		d.go(first);
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException {
		if (cmd == 4) {
			List<Integer> c = new ArrayList<>();
			for (int n = in.readInt(); n > 0; n--)
				c.add((int) in.readByte());
			fire(d, s, c);
		} else if (cmd == 48)
			pass(d, s);
		else
			return false;
		return true;
	}

	void fire(Desk d, Seat s, List<Integer> c) {
		boolean ok = d.playing && d.turn == s && !c.isEmpty() && s.hand.containsAll(c) && c.stream().distinct().count() == c.size()
				&& kind(c) > 0 && (table == null || kind(table) == kind(c) && table.size() == c.size()
						&& key(c.get(c.size() - 1)) > key(table.get(table.size() - 1)));
		if (!ok) {
			if (s.s != null)
				s.s.send(4, (byte) 0);
			return;
		}
		s.hand.removeAll(c);
		table = c;
		last = s;
		Seat next = s.hand.isEmpty() ? s : next(d, s);
		d.all(4, (byte) 1, s.nick, s.hand.isEmpty() ? "" : next.nick, Desk.cards(c));
		if (s.hand.isEmpty())
			end(d, s);
		else
			go(d, next);
	}

	void pass(Desk d, Seat s) {
		if (!d.playing || d.turn != s)
			return;
		if (table == null) {
			if (s.s != null)
				s.s.send(101, "Bạn đang đi đầu vòng, hãy đánh một quân bài", (byte) 1);
			return;
		}
		s.passed = true;
		Seat next = next(d, s);
		d.all(48, s.nick, next.nick);
		go(d, next);
	}

	/** Back to the last to play, everyone else having passed: a new round (71) that he leads. */
	private void go(Desk d, Seat next) {
		if (next == last) {
			table = null;
			for (Seat p : d.seated())
				p.passed = false;
			d.all(71);
		}
		d.go(next);
	}

	/** The next seat round the table still in the round (the last to play, when all others passed). */
	private Seat next(Desk d, Seat s) {
		for (int i = 1; i <= d.seats.length; i++) {
			Seat n = d.seats[(s.pos + i) % d.seats.length];
			if (n != null && n.playing && (!n.passed || n == last))
				return n;
		}
		return s;
	}

	/** Bots pass, or play their lowest card when the round is open. */
	public void bot(Desk d, Seat s) {
		if (table == null)
			fire(d, s, new ArrayList<>(List.of(s.hand.stream().min(Comparator.comparing(TlmnGame::key)).get())));
		else
			pass(d, s);
	}

	/** The others by cards left; each pays the bet (or what he has) to the winner. */
	private void end(Desk d, Seat w) {
		List<Seat> order = d.inGame();
		order.sort(Comparator.comparing(p -> p.hand.size()));
		int[] change = new int[order.size()];
		for (int i = 1; i < change.length; i++) {
			change[i] = -Math.min(d.t.bet, order.get(i).money);
			change[0] -= change[i];
		}
		d.end(order, change);
	}

	/** -100: UTF turn, int time, byte n x {UTF nick, byte cards left}, the table's cards; -88: his cards, UTF turn, int time. */
	public void state(Desk d, Seat s) {
		List<Object> f = new ArrayList<>(List.of(d.turn.nick, Desk.TURN, (byte) d.inGame().size()));
		for (Seat p : d.inGame())
			f.addAll(List.of(p.nick, (byte) p.hand.size()));
		f.add(Desk.cards(table == null ? List.of() : table));
		s.s.send(-100, f.toArray());
		if (s.playing)
			s.s.send(-88, Desk.cards(s.hand), d.turn.nick, Desk.TURN);
	}
}
