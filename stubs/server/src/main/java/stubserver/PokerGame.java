package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Poker (Texas hold'em) on the betting table: two cards each; the two after the dealer put in the
 * blinds, the bet and twice it (-109: UTF small, UTF big, int both, UTF dealer); rounds of bets before
 * the flop, the turn and the river (-106: int n, the table's n cards); the best five of seven win.
 */
class PokerGame extends BetGame {
	final List<Integer> board = new ArrayList<>();

	int cards() {
		return 2;
	}

	void open(Desk d, List<Seat> p) {
		board.clear();
		Seat sb = after(d, dealer, p), bb = after(d, sb, p);
		put(sb, d.t.bet);
		put(bb, 2 * d.t.bet);
		level = 2 * d.t.bet;
		d.all(-109, sb.nick, bb.nick, 3 * d.t.bet, dealer.nick);
		money(d, p);
		bets(d, bb);
	}

	void round(Desk d) {
		if (board.size() == 5) {
			finish(d);
			return;
		}
		for (int i = board.isEmpty() ? 3 : 1; i > 0; i--)
			board.add(deck.remove(0));
		d.all(-106, Desk.cards(board));
		again(d);
	}

	List<Integer> seven(Seat s) {
		List<Integer> c = new ArrayList<>(s.hand);
		c.addAll(board);
		return c;
	}

	long worth(Seat s) {
		return value(best(seven(s)));
	}

	/** The hand type of the best five, and the seven cards with those five last. */
	List<Object> shown(Seat s) {
		List<Integer> b = best(seven(s)), c = seven(s);
		c.removeAll(b);
		c.addAll(b);
		return List.of((byte) kind(b), bytes(c));
	}

	/** -100 after the players: the table's cards (int n), one pot: int money, byte 0 names. */
	void seen(Seat p, List<Object> f) {
		if (p == null)
			f.addAll(List.of(Desk.cards(board), (byte) 1, pot() - st.values().stream().mapToInt(i -> i).sum(), (byte) 0));
	}

	void mine(List<Object> f) {
		f.add(bytes(board));
	}
}
