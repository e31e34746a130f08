package stubserver;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Xì Dzách: the master deals, a bot (a player who sits first at an empty table hands it to one, 67). Two
 * cards each; two aces (xì bàng) or an ace and a ten or a face (xì dách) are shown at once (-78: UTF nick,
 * byte n, n cards) and sit out the turns. In seat order each other one draws (5: the card to him, a back to
 * the others) up to five cards, or stands (48, to all); over 21 or five cards end his turn. Bots draw below
 * sixteen. Then the dealer draws below sixteen and shows his hand against each one's (-79: UTF dealer,
 * byte n, cards, int points, UTF player, byte n, cards, int points, int money to the player): over 21
 * loses (the player first), else the higher hand wins the bet.
 */
class XiZachGame implements Game {
	List<Integer> deck;
	Seat dealer;

	/** 0 over 21, the points (aces 1, or 11 while at 21 at most; faces 10), 22 five cards, 23 xì dách, 24 xì bàng. */
	static int worth(List<Integer> h) {
		int sum = 0, aces = 0;
		for (int c : h) {
			sum += Math.min(c % 13 + 1, 10);
			aces += c % 13 == 0 ? 1 : 0;
		}
		if (h.size() == 2 && (aces == 2 || aces == 1 && sum == 11))
			return 22 + aces;
		if (aces > 0 && sum <= 11)
			sum += 10;
		return sum > 21 ? 0 : h.size() == 5 ? 22 : sum;
	}

	public boolean seated(Desk d, Seat me) {
		if (me.nick.equals(d.master))
			for (Seat b : d.seated())
				if (b.acc == null) {
					d.master = b.nick;
					d.all(67, b.nick);
					break;
				}
		return false;
	}

	public void deal(Desk d) {
		deck = Desk.deck();
		List<Seat> p = d.inGame();
		List<Object> names = new ArrayList<>(List.of((byte) p.size()));
		for (Seat s : p) {
			s.hand.add(deck.remove(0));
			s.hand.add(deck.remove(0));
			names.add(s.nick);
		}
		d.hands(names);
		dealer = p.contains(d.find(d.master)) ? d.find(d.master) : p.get(0);
		for (Seat s : p)
			if (worth(s.hand) > 22) {
				s.passed = true;
				d.all(-78, s.nick, BetGame.bytes(s.hand));
			}
		if (dealer.passed)
			show(d);
		else
			next(d, dealer);
	}

	/** The turn to the next one after s still to play; after the last, the dealer's. */
	void next(Desk d, Seat s) {
		List<Seat> l = d.inGame();
		l.removeIf(x -> x.passed || x == dealer);
		Seat n = BetGame.after(d, s, l);
		if (n == null) {
			while (worth(dealer.hand) > 0 && worth(dealer.hand) < 16)
				give(d, dealer);
			show(d);
		} else {
			d.all(22, n.nick);
			d.go(n);
		}
	}

	void give(Desk d, Seat s) {
		int c = deck.remove(0);
		s.hand.add(c);
		for (Seat x : d.seated())
			if (x.s != null)
				x.s.send(5, (byte) (x == s ? c : 52), s.nick);
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) {
		if (cmd != 5 && cmd != 48)
			return false;
		if (d.playing && d.turn == s && !s.passed)
			if (cmd == 5)
				draw(d, s);
			else
				stand(d, s);
		return true;
	}

	void draw(Desk d, Seat s) {
		give(d, s);
		if (worth(s.hand) == 0 || s.hand.size() == 5)
			stand(d, s);
		else {
			d.all(22, s.nick);
			d.go(s);
		}
	}

	void stand(Desk d, Seat s) {
		s.passed = true;
		d.all(48, s.nick);
		next(d, s);
	}

	public void bot(Desk d, Seat s) {
		int w = worth(s.hand);
		if (s.s == null && w > 0 && w < 16)
			draw(d, s);
		else
			stand(d, s);
	}

	void show(Desk d) {
		d.turn = null;
		Map<Seat, Integer> won = new HashMap<>();
		won.put(dealer, 0);
		int wm = worth(dealer.hand);
		for (Seat s : d.inGame())
			if (s != dealer) {
				int w = worth(s.hand);
				won.put(s, d.t.bet * (w == 0 ? -1 : wm == 0 ? 1 : Integer.signum(w - wm)));
				won.put(dealer, won.get(dealer) - won.get(s));
				d.all(-79, dealer.nick, BetGame.bytes(dealer.hand), wm, s.nick, BetGame.bytes(s.hand), w, won.get(s));
			}
		List<Seat> order = d.inGame();
		order.sort(Comparator.comparing(s -> -won.get(s)));
		d.end(order, order.stream().mapToInt(won::get).toArray());
	}

	/** -101: only the winners get a rank. */
	public List<Object> rank(Seat s, int change) {
		return List.of(change, (byte) 0, (byte) 0, (byte) 0);
	}

	/** -100: UTF turn, int time, byte n x {UTF nick, byte cards}, no table cards. */
	public void state(Desk d, Seat s) {
		List<Object> f = new ArrayList<>(List.of(d.turn == null ? "" : d.turn.nick, Desk.TURN, (byte) d.inGame().size()));
		for (Seat p : d.inGame())
			f.addAll(List.of(p.nick, (byte) p.hand.size()));
		f.add(Desk.cards(List.of()));
		s.s.send(-100, f.toArray());
	}

	/**
	 * -Dinvite=game id (default none): a bot at a free table of that game, in the room of the same level,
	 * invites whoever comes into a room of another game (34; the menu has no Xì Dzách: this is the way to it).
	 */
	static void invite(Session s) {
		int g = Integer.getInteger("invite", -1);
		if (g < 0 || g == s.gameId)
			return;
		List<Table> l = Lobby.tables(g, s.room);
		synchronized (l) {
			for (Table t : l)
				if (t.lock == 0 && t.players.size() < t.maxUser && s.account.money >= t.needMoney) {
					Social.invited.put(s, t);
					String bot = t.players.stream().filter(n -> n.startsWith("bot")).findFirst().orElse("bot" + (1000 + Desk.rnd.nextInt(9000)));
					s.send(34, bot, (byte) g, (short) t.room, (short) t.id, t.bet, t.needMoney, -1);
					return;
				}
		}
	}
}
