package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Xì Tố (five-card stud) on the betting table: two cards each, the first face down (15 and -55 give
 * each one's face-up card after the names), all put in the bet; after each round of bets one more card
 * face up to each one still in (5: byte card, UTF nick), up to five; the best poker hand wins.
 */
class XitoGame extends BetGame {
	int cards() {
		return 2;
	}

	void up(Seat s, List<Object> f) {
		f.add((byte) (int) s.hand.get(1));
	}

	void open(Desk d, List<Seat> p) {
		ante(d, p);
		bets(d, dealer);
	}

	void round(Desk d) {
		if (alive(d).get(0).hand.size() == 5) {
			finish(d);
			return;
		}
		for (Seat s : alive(d)) {
			int c = deck.remove(0);
			s.hand.add(c);
			d.all(5, (byte) c, s.nick);
		}
		again(d);
	}

	long worth(Seat s) {
		return value(s.hand);
	}

	List<Object> shown(Seat s) {
		return List.of((byte) kind(s.hand), bytes(s.hand));
	}

	/** -100: each one's cards, the first face down. */
	void seen(Seat p, List<Object> f) {
		if (p != null) {
			List<Integer> c = new ArrayList<>(p.hand);
			c.set(0, 52);
			f.add(Desk.cards(c));
		}
	}
}
