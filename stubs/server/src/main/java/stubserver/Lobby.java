package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's game list, choosing a game, rooms and their tables, alerts and events.
 * Games closed for maintenance: -Dclosed=9,2 (game ids; default none).
 */
class Lobby {
	/** The ten games of the menu. */
	static final byte[] GAMES = { 11, 1, 6, 3, 5, 0, 8, 9, 2, 4 };
	static final String[] ROOMS = { "Bình dân", "Đại gia", "VIP" };
	static final byte[] ROOM_IDS = { 1, 2, 4 };
	static final int[][] BETS = { { 100, 500, 1000 }, { 5000, 10000, 50000 }, { 100000, 500000 } };
	static final List<String> closed = Arrays.asList(System.getProperty("closed", "").split(","));
	/** The tables by "game:room", made when first asked for. */
	static final Map<String, List<Table>> tables = new ConcurrentHashMap<>();
	static final Set<Session> inRoom = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
	static final Random rnd = new Random();

	static {
		// Every 15 s a bot comes to or leaves a table with no real player, and whoever is in a room and
		// not seated gets the room again (44).
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(15000);
				} catch (InterruptedException e) {
					return;
				}
				for (List<Table> l : tables.values())
					synchronized (l) {
						Table table = l.get(rnd.nextInt(l.size()));
						if (table.players.stream().allMatch(p -> p.startsWith("bot")))
							bots(table, rnd.nextInt(Math.min(table.maxUser, 8)));
					}
				for (Session s : inRoom.toArray(new Session[0]))
					if (s.room != 0 && s.table == null)
						s.send(44, tableList(s));
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		switch (cmd) {
		case 8: { // choose a game: its id, then the rooms (the client then joins room 1 by itself)
			byte g = in.readByte();
			if (Arrays.binarySearch(sorted(), g) < 0 || closed.contains("" + g)) {
				s.message("Game này đang bảo trì");
				return true;
			}
			s.gameId = g;
			s.room = 0;
			List<Object> f = new ArrayList<>(List.of(g, (byte) ROOMS.length));
			for (int i = 0; i < ROOMS.length; i++) {
				int users = 0;
				for (Table t : tables(g, ROOM_IDS[i]))
					users += t.players.size();
				f.addAll(List.of(ROOMS[i], ROOM_IDS[i], BETS[i][0], BETS[i][0] * 10, (short) users, (byte) i));
			}
			s.send(8, f.toArray());
			return true;
		}
		case 20: { // join a room of the chosen game: its tables
			byte r = in.readByte();
			if (s.gameId < 0 || room(r) < 0) {
				s.send(20, (byte) 0, "Phòng không tồn tại");
				return true;
			}
			s.room = r;
			inRoom.add(s);
			s.send(20, tableList(s, (byte) 1));
			XiZachGame.invite(s);
			return true;
		}
		}
		return false;
	}

	/** After a login: the games and which are open, an alert for the notice strip, the week's event. */
	static void afterLogin(Session s) {
		List<Object> f = new ArrayList<>(List.of((byte) GAMES.length));
		for (byte g : GAMES)
			f.addAll(List.of(g, (byte) (closed.contains("" + g) ? 0 : 1)));
		s.send(-68, f.toArray());
		int players = 0, n = 0;
		for (byte g : GAMES)
			for (byte r : ROOM_IDS)
				for (Table t : tables(g, r)) {
					players += t.players.size();
					n += t.players.isEmpty() ? 0 : 1;
				}
		s.send(-103, (byte) 1, "Chào " + s.account.nick + "! Đang có " + players + " người chơi ở " + n + " bàn.",
				"http://127.0.0.1/tin-tuc");
		DateTimeFormatter d = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		LocalDate today = LocalDate.now();
		s.send(-83, (byte) 1, "Tuần lễ khai trương", "Từ " + today.format(d) + " đến " + today.plusDays(7).format(d)
				+ ": mời bạn bè cùng chơi.", "http://127.0.0.1/su-kien", today.format(d), today.plusDays(7).format(d));
	}

	static byte[] sorted() {
		byte[] b = GAMES.clone();
		Arrays.sort(b);
		return b;
	}

	static int room(int id) {
		for (int i = 0; i < ROOM_IDS.length; i++)
			if (ROOM_IDS[i] == id)
				return i;
		return -1;
	}

	static List<Table> tables(int game, int room) {
		return tables.computeIfAbsent(game + ":" + room, k -> make(game, room));
	}

	/** The session's room: [head...,] short n, n table entries. */
	static Object[] tableList(Session s, Object... head) {
		List<Object> f = new ArrayList<>(Arrays.asList(head));
		List<Table> l = tables(s.gameId, s.room);
		synchronized (l) {
			f.add((short) l.size());
			for (Table t : l)
				f.addAll(Arrays.asList(t.entry()));
		}
		return f.toArray();
	}

	/**
	 * Six tables per bet of the room. Seats: Xóc Đĩa 30; Poker, Liêng, Ba Cây, Xì Tố 5 or 9;
	 * Chắn basic 4, advanced 4 or solo 2; the others (Xì Dzách too) 4. Half of them have bots.
	 */
	static List<Table> make(int g, int room) {
		List<Table> l = new ArrayList<>();
		int id = 1;
		for (int bet : BETS[room(room)])
			for (int i = 0; i < 6; i++) {
				int seats = g == 11 ? 30 : g == 9 ? (i % 3 == 2 ? 2 : 4) : "8524".indexOf("" + g) >= 0 ? (i % 2 == 0 ? 5 : 9) : 4;
				Table t = new Table(id++, g, room, bet, g == 9 ? (i % 3 == 0 ? 0 : 1) : bet * 100, seats);
				bots(t, rnd.nextBoolean() ? 0 : 1 + rnd.nextInt(Math.min(seats, 8) - 1));
				t.lock = (byte) (!t.players.isEmpty() && rnd.nextInt(6) == 0 ? 1 : 0);
				l.add(t);
			}
		return l;
	}

	static void bots(Table t, int n) {
		t.players.clear();
		while (t.players.size() < n)
			t.players.add("bot" + (1000 + rnd.nextInt(9000)));
	}
}
