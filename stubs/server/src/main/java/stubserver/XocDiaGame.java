package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Xóc Đĩa: rounds run by themselves while a player sits (no ready, no start). The shake (15, 3 s), the
 * bets (14 phase 1; 26), then with a house: it may sell Chẵn or Lẻ (phase 3; 43 type 0) and the others
 * buy it (phase 4; 43 type 1); the doors are balanced (phase 2): with no house the bigger of Chẵn and Lẻ
 * is refunded down to the smaller, last bettors first (23). Four coins at random (39, 0 = red): Chẵn and
 * Lẻ pay 1, 4-0 and 0-4 pay 15, 1-3 and 3-1 pay 3; the house pays and takes the rest (it takes no bet it
 * could not pay), the buyers of a door take the house's part of it. Bots bet, buy doors and now and then
 * keep the house.
 */
class XocDiaGame implements Game {
	static final int SHAKE = 3000, BET = 12000, SELL = 6000, BUY = 8000, BALANCE = 3000, SHOW = 6000, PAUSE = 6000, BOTS = 12;
	static final int[] PAY = { 1, 1, 15, 15, 3, 3 }, UNITS = { 1, 2, 5, 10, 20 };
	/** The house ("" none); the door on sale (-1 none) and how much of it is left. */
	String house = "";
	boolean running, quit;
	int phase, round, sell = -1, left;
	long end;
	/** This round's stakes per door by bettor (in order of betting), the doors bought, the last round's stakes. */
	final Map<Seat, int[]> bets = new LinkedHashMap<>();
	final Map<Seat, Integer> bought = new LinkedHashMap<>();
	final Map<String, int[]> last = new HashMap<>();
	/** The results, oldest first: 0 Chẵn, 1 Lẻ. */
	final LinkedList<Byte> history = new LinkedList<>();

	/** Which doors win with this many red coins (as XocDiaStage.setRs). */
	static boolean[] wins(int red) {
		return new boolean[] { red % 2 == 0, red % 2 == 1, red == 4, red == 0, red == 1, red == 3 };
	}

	/** Bots fill the table to twelve; the house, the history, and the round under way or the first one. */
	public boolean seated(Desk d, Seat me) {
		while (d.seated().size() < BOTS && d.free() >= 0)
			d.add(new Seat("bot" + (1000 + Desk.rnd.nextInt(9000)), d.free()));
		me.s.send(13, house);
		List<Object> h = new ArrayList<>(List.of((byte) history.size()));
		h.addAll(history);
		me.s.send(103, h.toArray());
		if (d.playing)
			state(d, me);
		else if (!running) {
			running = true;
			at(d, 1000, () -> start(d));
		}
		return true;
	}

	/** Runs r later in this round (nothing if another has begun). */
	private void at(Desk d, int ms, Runnable r) {
		int k = round;
		d.later(ms, () -> {
			if (round == k)
				r.run();
		});
	}

	private void phase(Desk d, int p, int ms) {
		phase = p;
		end = System.currentTimeMillis() + ms;
		if (p > 0)
			d.all(14, (byte) p, ms);
	}

	private static void money(Seat s, int delta) {
		s.money += delta;
		if (s.acc != null)
			s.acc.money = s.money;
	}

	private int total(int door) {
		int t = 0;
		for (int[] b : bets.values())
			t += b[door];
		return t;
	}

	/** What the house loses at worst with this added to a door. */
	private long worst(int door, int add) {
		long w = Long.MIN_VALUE;
		for (int red = 0; red <= 4; red++) {
			long x = 0;
			for (int i = 0; i < 6; i++) {
				long t = total(i) + (i == door ? add : 0);
				x += wins(red)[i] ? t * PAY[i] : -t;
			}
			w = Math.max(w, x);
		}
		return w;
	}

	private void say(Seat s, String info) {
		if (s.s != null)
			s.s.send(101, info, (byte) 1);
	}

	/** 15 to every player: byte 1, byte n x nick, the house, the shake in ms. */
	void start(Desk d) {
		if (d.seated().stream().allMatch(Seat::bot)) {
			running = false;
			return;
		}
		List<Seat> bots = d.seated();
		bots.removeIf(s -> !s.bot());
		if (d.find(house) == null)
			house = "";
		if (house.isEmpty() && !bots.isEmpty() && Desk.rnd.nextInt(3) == 0)
			house = bots.get(Desk.rnd.nextInt(bots.size())).nick;
		d.playing = true;
		round++;
		bets.clear();
		bought.clear();
		sell = -1;
		List<Object> f = new ArrayList<>(List.of((byte) 1, (byte) d.seated().size()));
		for (Seat s : d.seated()) {
			s.playing = true;
			f.add(s.nick);
		}
		f.addAll(List.of(house, SHAKE));
		d.all(15, f.toArray());
		phase(d, 0, SHAKE);
		at(d, SHAKE, () -> {
			phase(d, 1, BET);
			for (Seat b : bots)
				for (int n = Desk.rnd.nextInt(3); n > 0; n--) {
					int door = house.isEmpty() || Desk.rnd.nextInt(5) < 3 ? Desk.rnd.nextInt(2) : 2 + Desk.rnd.nextInt(4);
					int m = d.t.bet * UNITS[Desk.rnd.nextInt(UNITS.length)];
					at(d, 1000 + Desk.rnd.nextInt(BET - 2000), () -> bet(d, b, door, m));
				}
			at(d, BET, () -> {
				if (house.isEmpty()) {
					balance(d);
					return;
				}
				phase(d, 3, SELL);
				Seat h = d.find(house);
				if (h != null && h.bot())
					at(d, 2000, () -> sell(d, h, total(0) + total(1) > 0 && Desk.rnd.nextBoolean() ? total(0) > total(1) ? 0 : 1 : -1));
				at(d, SELL, () -> {
					if (phase == 3)
						balance(d);
				});
			});
		});
	}

	void bet(Desk d, Seat s, int door, int m) {
		String err = phase != 1 || s.nick.equals(house) || door < 0 || door > 5 || m <= 0 ? "Không đặt cửa được lúc này"
				: m > s.money ? "Bạn không đủ tiền" : door >= 2 && house.isEmpty() ? "Có người làm cái mới được cược cửa này!"
						: !house.isEmpty() && worst(door, m) > d.find(house).money ? "Nhà cái không đủ tiền trả cửa này" : null;
		if (err != null) {
			say(s, err);
			return;
		}
		money(s, -m);
		bets.computeIfAbsent(s, k -> new int[6])[door] += m;
		s.playing = true;
		d.all(26, s.nick, (byte) door, m, s.money, total(door));
	}

	/** The house sells a door with bets on it (43 type 0: door, money), or balances (-1). */
	void sell(Desk d, Seat s, int door) {
		if (phase != 3 || !s.nick.equals(house))
			return;
		if (door != 0 && door != 1 || total(door) == 0) {
			balance(d);
			return;
		}
		sell = door;
		left = total(door);
		d.all(43, (byte) 0, (byte) door, left);
		phase(d, 4, BUY);
		for (Seat b : d.seated())
			if (b.bot() && !b.nick.equals(house) && Desk.rnd.nextInt(3) == 0)
				at(d, 1000 + Desk.rnd.nextInt(BUY - 2000), () -> buy(d, b, door, Math.min(left, d.t.bet * UNITS[Desk.rnd.nextInt(5)])));
		at(d, BUY, () -> balance(d));
	}

	/** 43 type 1: door, money bought, money left on sale, buyer. */
	void buy(Desk d, Seat s, int door, int m) {
		if (phase != 4 || door != sell || s.nick.equals(house) || !s.playing || m <= 0 || m > left || m > s.money) {
			if (phase == 4)
				say(s, "Không mua được cửa này");
			return;
		}
		money(s, -m);
		left -= m;
		bought.merge(s, m, Integer::sum);
		d.all(43, (byte) 1, (byte) door, m, left, s.nick);
		d.all(69, (byte) 1, s.nick, s.money);
	}

	/** With no house, Chẵn and Lẻ are matched: the bigger one's extra goes back (23: door, byte n x {nick, money}, int total). */
	void balance(Desk d) {
		if (phase == 2 || phase == 0)
			return;
		phase(d, 2, BALANCE);
		int t0 = total(0), t1 = total(1), door = t0 > t1 ? 0 : 1, extra = Math.abs(t0 - t1);
		if (house.isEmpty() && extra > 0) {
			List<Seat> l = new ArrayList<>(bets.keySet());
			List<Object> f = new ArrayList<>(), m = new ArrayList<>();
			for (int i = l.size() - 1; i >= 0 && extra > 0; i--) {
				Seat s = l.get(i);
				int back = Math.min(extra, bets.get(s)[door]);
				if (back > 0) {
					extra -= back;
					bets.get(s)[door] -= back;
					money(s, back);
					f.addAll(List.of(s.nick, back));
					m.addAll(List.of(s.nick, s.money));
				}
			}
			f.add(0, (byte) (m.size() / 2));
			f.add(0, (byte) door);
			f.add(Math.min(t0, t1));
			d.all(23, f.toArray());
			m.add(0, (byte) (m.size() / 2));
			d.all(69, m.toArray());
		}
		at(d, BALANCE, () -> result(d));
	}

	/** 39: byte 4 x coin (0 red, 1 white), byte n x {nick, money won}; the doors paid. */
	void result(Desk d) {
		phase(d, 0, SHOW);
		byte[] coins = new byte[4];
		int red = 0;
		for (int i = 0; i < 4; i++)
			if ((coins[i] = (byte) Desk.rnd.nextInt(2)) == 0)
				red++;
		boolean[] win = wins(red);
		Map<Seat, Integer> net = new LinkedHashMap<>();
		int h = 0;
		for (Map.Entry<Seat, int[]> e : bets.entrySet())
			for (int i = 0; i < 6; i++) {
				int st = e.getValue()[i], c = win[i] ? st * PAY[i] : -st;
				if (win[i])
					money(e.getKey(), st + c);
				net.merge(e.getKey(), c, Integer::sum);
				h -= c;
			}
		for (Map.Entry<Seat, Integer> e : bought.entrySet()) {
			int b = e.getValue();
			if (!win[sell])
				money(e.getKey(), 2 * b);
			net.merge(e.getKey(), win[sell] ? -b : b, Integer::sum);
			h += win[sell] ? b : -b;
		}
		Seat hs = d.find(house);
		if (hs != null) {
			money(hs, h);
			net.merge(hs, h, Integer::sum);
		}
		List<Object> f = new ArrayList<>(List.of((byte) 4, coins));
		List<Object> w = new ArrayList<>();
		for (Map.Entry<Seat, Integer> e : net.entrySet())
			if (e.getValue() > 0)
				w.addAll(List.of(e.getKey().nick, e.getValue()));
		f.add((byte) (w.size() / 2));
		f.addAll(w);
		d.all(39, f.toArray());
		history.add((byte) (red % 2));
		if (history.size() > 20)
			history.removeFirst();
		at(d, SHOW, () -> finish(d, net));
	}

	/** 58 (byte n x {nick, won, money}), everyone's money (69, 109); leavers go; the house may give up (13). */
	void finish(Desk d, Map<Seat, Integer> net) {
		List<Object> f = new ArrayList<>(List.of((byte) net.size())), m = new ArrayList<>(List.of((byte) d.seated().size()));
		for (Map.Entry<Seat, Integer> e : net.entrySet())
			f.addAll(List.of(e.getKey().nick, e.getValue(), e.getKey().money));
		d.all(58, f.toArray());
		for (Seat s : d.seated()) {
			m.addAll(List.of(s.nick, s.money));
			if (s.s != null)
				s.s.send(109, s.nick, s.money);
		}
		d.all(69, m.toArray());
		d.playing = false;
		phase = 0;
		for (Seat s : d.seated()) {
			s.playing = false;
			last.put(s.nick, bets.getOrDefault(s, new int[6]));
		}
		Seat hs = d.find(house);
		if (!house.isEmpty() && (quit || hs == null || hs.leaving || hs.bot() && Desk.rnd.nextInt(3) == 0)) {
			house = "";
			quit = false;
			d.all(13, house);
		}
		for (Seat s : d.seated())
			if (s.leaving)
				d.remove(s);
		if (Tables.desks.get(d.t) == d)
			at(d, PAUSE, () -> start(d));
		else
			running = false;
	}

	/** 11 become the house (1) or give it up (-1); 26 a bet; 43 sell a door (0) or buy it (1). */
	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException {
		if (cmd == 11) {
			if (in.readByte() == 1) {
				if (!house.isEmpty() || d.playing)
					say(s, !house.isEmpty() ? "Đã có người làm nhà cái" : "Hãy chờ ván này kết thúc");
				else
					d.all(13, house = s.nick);
			} else if (s.nick.equals(house)) {
				if (d.playing)
					quit = true;
				else
					d.all(13, house = "");
			}
		} else if (cmd == 26)
			bet(d, s, in.readByte(), in.readInt());
		else if (cmd == 43) {
			if (in.readByte() == 0)
				sell(d, s, in.readByte());
			else
				buy(d, s, in.readByte(), in.readInt());
		} else
			return false;
		return true;
	}

	public void deal(Desk d) {
	}

	public void bot(Desk d, Seat s) {
	}

	/**
	 * -100: byte phase, int time left, the house, 6 x int door total, byte door on sale, int left of it,
	 * int 0, byte n x {nick, 6 x int stake, int bought}; -88 to one who plays: his last round's 6 stakes.
	 */
	public void state(Desk d, Seat s) {
		List<Object> f = new ArrayList<>(List.of((byte) phase, (int) Math.max(0, end - System.currentTimeMillis()), house));
		for (int i = 0; i < 6; i++)
			f.add(total(i));
		f.addAll(List.of((byte) sell, left, 0));
		List<Seat> in = d.seated();
		in.removeIf(p -> !bets.containsKey(p) && !bought.containsKey(p));
		f.add((byte) in.size());
		for (Seat p : in) {
			f.add(p.nick);
			for (int b : bets.getOrDefault(p, new int[6]))
				f.add(b);
			f.add(bought.getOrDefault(p, 0));
		}
		s.s.send(-100, f.toArray());
		if (s.playing) {
			List<Object> o = new ArrayList<>();
			for (int b : last.getOrDefault(s.nick, new int[6]))
				o.add(b);
			s.s.send(-88, o.toArray());
		}
	}
}
