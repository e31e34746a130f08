package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Chắn, plainly: two 52-card decks, nineteen cards each, the rest is the pile. Who draws first (-75)
 * is the last winner, else one by lot. A turn: take (6) the card the one before left open on his
 * discards if the hand has its rank, or draw (5); a drawn card is taken (6) or passed down (48) to
 * one's discards; after taking, one card is discarded (4). A declared win (30) is checked plainly:
 * the hand, with the open card when it is one short, pairs up by rank (id % 13); a wrong one is a
 * fault (-72) and play goes on. The others pay the bet to the winner; at two seats each puts half the
 * bet in the pot (-73) at the deal and the winner takes it. An empty pile ends the game, no money
 * moved. 15 and -55 end with short cards in the pile; 58 ends with the win's kinds (byte n x byte:
 * 1 xuông, 2 thông = won twice running, 3 chì = on the last card); 68 changes the rule (master).
 */
class ChanGame implements Game {
	static final int HAND = 19;
	private final List<Integer> noc = new ArrayList<>();
	private final List<List<Integer>> drops = new ArrayList<>();
	/** The card lying open and who left it (or drew it); phase 0 draw or take, 1 discard, 2 drawn. */
	private Integer open;
	private Seat from;
	private int phase, ga;
	private String lastWinner;

	static String name(int c) {
		return "A 2 3 4 5 6 7 8 9 10 J Q K".split(" ")[c % 13] + " " + new String[] { "Bích", "Chuồn", "Rô", "Cơ" }[c / 13];
	}

	public void deal(Desk d) {
		noc.clear();
		noc.addAll(Desk.deck());
		noc.addAll(Desk.deck());
		Collections.shuffle(noc, Desk.rnd);
		drops.clear();
		for (int i = 0; i < d.seats.length; i++)
			drops.add(new ArrayList<>());
		open = null;
		phase = 0;
		List<Seat> in = d.inGame();
		List<Object> names = new ArrayList<>(List.of((byte) in.size()));
		for (Seat s : in) {
			s.hand.addAll(noc.subList(0, HAND));
			noc.subList(0, HAND).clear();
			s.hand.sort(Comparator.comparing(c -> c % 13 * 100 + c));
			names.add(s.nick);
		}
		for (Seat s : d.seated())
			if (s.s != null) {
				List<Object> f = new ArrayList<>(s.playing ? List.of((byte) 1, Desk.cards(s.hand)) : List.of());
				f.addAll(names);
				f.add((short) noc.size());
				s.s.send(s.playing ? 15 : -55, f.toArray());
			}
		if (d.seats.length == 2) {
			List<Object> money = new ArrayList<>(List.of((byte) in.size()));
			for (Seat s : in) {
				int g = Math.min(d.t.bet / 2, s.money);
				s.money -= g;
				ga += g;
				if (s.acc != null)
					s.acc.money = s.money;
				money.addAll(List.of(s.nick, s.money));
			}
			List<Object> f = new ArrayList<>(List.of((byte) 0, ga));
			f.addAll(names);
			d.all(-73, f.toArray());
			d.all(69, money.toArray());
		}
		Seat first = d.winner != null && d.winner.playing ? d.winner : in.get(Desk.rnd.nextInt(in.size()));
		d.all(-75, (byte) 0, first.nick, Desk.TURN);
		d.go(first);
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case 5: draw(d, s); return true;
		case 6: take(d, s); return true;
		case 48: if (d.playing && d.turn == s && phase == 2) pass(d, s, open); return true;
		case 30: declare(d, s); return true;
		case 4: {
			List<Integer> c = new ArrayList<>();
			for (int n = in.readInt(); n > 0; n--)
				c.add((int) in.readByte());
			if (d.playing && d.turn == s && phase == 1 && c.size() == 1 && s.hand.remove(c.get(0)))
				pass(d, s, c.get(0));
			else if (s.s != null)
				s.s.send(4, (byte) 0);
			return true;
		}
		case 68: {
			byte r = in.readByte();
			if (s.nick.equals(d.master) && !d.playing)
				d.all(68, d.rule = r);
			return true;
		}
		}
		return false;
	}

	void draw(Desk d, Seat s) {
		if (!d.playing || d.turn != s || phase != 0)
			return;
		if (noc.isEmpty()) {
			end(d, null);
			return;
		}
		open = noc.remove(0);
		from = s;
		phase = 2;
		d.all(5, (byte) (int) open, s.nick);
		offer(d);
	}

	void take(Desk d, Seat s) {
		if (!d.playing || d.turn != s || open == null || !(phase == 0 && from != s || phase == 2)
				|| s.hand.stream().noneMatch(c -> c % 13 == open % 13)) {
			if (s.s != null)
				s.s.send(6, (byte) 0);
			return;
		}
		if (phase == 0)
			drops.get(from.pos).remove(drops.get(from.pos).size() - 1);
		s.hand.add(open);
		d.all(6, (byte) 1, from.nick, s.nick, (byte) (int) open);
		open = null;
		phase = 1;
		d.go(s);
	}

	/** The card goes open onto his discards, for the next one to take; the turn passes. */
	private void pass(Desk d, Seat s, int card) {
		drops.get(s.pos).add(card);
		open = card;
		from = s;
		phase = 0;
		Seat next = s;
		do
			next = d.seats[(next.pos + 1) % d.seats.length];
		while (next == null || !next.playing);
		d.all(4, (byte) 1, s.nick, next.nick, Desk.cards(List.of(card)));
		offer(d);
		d.go(next);
	}

	/** His hand, with the open card when it is one short, pairs up by rank. */
	boolean wins(Seat s) {
		List<Integer> c = new ArrayList<>(s.hand);
		if (c.size() % 2 == 1 && open != null)
			c.add(open);
		int[] n = new int[13];
		for (int x : c)
			n[x % 13]++;
		return c.size() % 2 == 0 && java.util.Arrays.stream(n).allMatch(k -> k % 2 == 0);
	}

	/** Players who can win on the open card are told so (-76 type 0). */
	private void offer(Desk d) {
		for (Seat p : d.inGame())
			if (p.s != null && wins(p))
				p.s.send(-76, (byte) 0, Desk.TURN);
	}

	void declare(Desk d, Seat s) {
		if (!d.playing || !s.playing)
			return;
		if (!wins(s)) {
			d.all(-72, (byte) 1, "báo Ù sai", s.nick);
			return;
		}
		boolean onOpen = s.hand.size() % 2 == 1;
		if (onOpen && phase == 0)
			drops.get(from.pos).remove(drops.get(from.pos).size() - 1);
		if (onOpen && from != s)
			d.all(-76, (byte) 2, s.nick, Desk.TURN, name(open));
		else
			d.all(-76, (byte) 1, s.nick, Desk.TURN);
		if (onOpen)
			s.hand.add(open);
		d.all(-74, Desk.cards(s.hand), Desk.cards(noc));
		end(d, s);
	}

	/** The winner (null: none) first; the others pay him the bet, or what they have. */
	private void end(Desk d, Seat w) {
		List<Seat> order = d.inGame();
		int[] change = new int[order.size()];
		List<Object> kinds = new ArrayList<>();
		if (w != null) {
			order.remove(w);
			order.add(0, w);
			for (int i = 1; i < change.length; i++) {
				change[i] = -Math.min(d.t.bet, order.get(i).money);
				change[0] -= change[i];
			}
			kinds.add((byte) 1);
			if (w.nick.equals(lastWinner))
				kinds.add((byte) 2);
			if (noc.isEmpty())
				kinds.add((byte) 3);
			if (ga > 0) {
				change[0] += ga;
				ga = 0;
				d.all(-73, (byte) -1, 0);
			}
		}
		lastWinner = w == null ? null : w.nick;
		kinds.add(0, (byte) kinds.size());
		d.end(order, change, kinds.toArray());
	}

	/** Takes the open card that pairs a lone card, or draws; passes a drawn card down, or discards a lone card. */
	public void bot(Desk d, Seat s) {
		if (wins(s)) {
			declare(d, s);
			return;
		}
		if (phase == 0 && open != null && from != s && lone(s, open))
			take(d, s);
		else if (phase == 0)
			draw(d, s);
		if (!d.playing || d.turn != s)
			return;
		if (phase == 2 && wins(s))
			declare(d, s);
		else if (phase == 2 && lone(s, open))
			take(d, s);
		else if (phase == 2)
			pass(d, s, open);
		if (phase == 1) {
			Integer c = s.hand.stream().filter(x -> lone(s, x)).findFirst().orElse(s.hand.get(0));
			s.hand.remove(c);
			pass(d, s, c);
		}
	}

	/** His hand has an odd number of cards of this rank. */
	private static boolean lone(Seat s, int card) {
		return s.hand.stream().filter(c -> c % 13 == card % 13).count() % 2 == 1;
	}

	/**
	 * -100: UTF turn, int time, byte n x {UTF nick, byte cards left, his discards}, short pile, the
	 * drawn card lying open (0 or 1), at two seats int pot; -88: his cards, UTF turn, int time.
	 */
	public void state(Desk d, Seat s) {
		List<Object> f = new ArrayList<>(List.of(d.turn.nick, Desk.TURN, (byte) d.inGame().size()));
		for (Seat p : d.inGame())
			f.addAll(List.of(p.nick, (byte) p.hand.size(), Desk.cards(drops.get(p.pos))));
		f.add((short) noc.size());
		f.add(Desk.cards(phase == 2 ? List.of(open) : List.of()));
		if (d.seats.length == 2)
			f.add(ga);
		s.s.send(-100, f.toArray());
		if (s.playing)
			s.s.send(-88, Desk.cards(s.hand), d.turn.nick, Desk.TURN);
	}
}
