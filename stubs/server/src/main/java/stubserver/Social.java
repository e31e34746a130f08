package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stubserver.Desk.Seat;

/**
 * The stand-in server's chat at a table, the players in the lobby free to invite, invitations passed
 * between connected players with the join on accept, and the profile of a bot at the table.
 */
class Social {
	static final String[] PHRASES = { "Nhanh len nao!", "Bai dep qua!", "Chao ca nha!", "Choi tiep nhe!", "Hay lam!" };
	/** Each invited player's last invitation. */
	static final Map<Session, Table> invited = Collections.synchronizedMap(new WeakHashMap<>());

	/** After a login, 10: the canned phrases of every game (byte n x {byte game, byte m x UTF}). */
	static void phrases(Session s) {
		List<Object> f = new ArrayList<>(List.of((byte) Lobby.GAMES.length));
		for (byte g : Lobby.GAMES) {
			f.addAll(List.of(g, (byte) PHRASES.length));
			f.addAll(Arrays.asList(PHRASES));
		}
		s.send(10, f.toArray());
	}

	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		if (s.account == null)
			return false;
		Desk d = s.table == null ? null : Tables.desks.get(s.table);
		switch (cmd) {
		case 24: { // chat: UTF text, to everyone at the table (24: UTF nick, UTF text)
			String text = in.readUTF();
			if (d != null)
				synchronized (d.lock) {
					d.all(24, s.account.nick, text);
				}
			return true;
		}
		case 114: { // who is in a room and not at a table: short n x {UTF nick, int money, byte 0, UTF full name}
			List<Object> f = new ArrayList<>(List.of((short) 0));
			for (Session o : free(s))
				f.addAll(List.of(o.account.nick, o.account.money, (byte) 0, o.account.fullName));
			f.set(0, (short) (f.size() / 4));
			s.send(114, f.toArray());
			return true;
		}
		case 34: { // invite: UTF nick; he gets 34: UTF nick, byte game, short room, short table, int bet, int min, int max
			String nick = in.readUTF();
			Session o = free(s).stream().filter(x -> x.account.nick.equals(nick)).findFirst().orElse(null);
			if (o == null || d == null)
				s.send(101, nick + " không còn rảnh để mời", (byte) 1);
			else {
				Table t = d.t;
				invited.put(o, t);
				// The betting games let him choose the money he brings; the others take him at once (-1).
				boolean range = "85247".indexOf("" + t.gameId) >= 0;
				o.send(34, s.account.nick, (byte) t.gameId, (short) t.room, (short) t.id, t.bet, t.needMoney, range ? t.maxMoney : -1);
			}
			return true;
		}
		case 35: { // accept: byte game, short room, short table, int money (-1: as he has); the game's id, then the join
			byte g = in.readByte();
			int room = in.readShort(), id = in.readShort(), money = in.readInt();
			Table t = invited.remove(s);
			if (t == null || t.gameId != g || t.room != room || t.id != id || s.table != null)
				s.message("Lời mời không còn hiệu lực");
			else if (money != -1 && (money < t.needMoney || money > s.account.money))
				s.message("Số tiền mang vào bàn không hợp lệ");
			else {
				s.gameId = g;
				s.room = room;
				s.send(57, (byte) -99, g, (byte) room, "" + id);
				Tables.join(s, id);
			}
			return true;
		}
		case 104: { // a bot's profile at the player's table; anyone else's is Profiles'
			in.mark(0);
			Seat b = d == null ? null : d.find(in.readUTF());
			if (b == null || !b.bot() || b.acc != null) {
				in.reset();
				return false;
			}
			s.send(104, b.nick, b.money, b.nick, (byte) b.avatar, 0, 0, b.money, 0, "hom nay");
			return true;
		}
		}
		return false;
	}

	/** The other players in a room of the lobby, not at a table. */
	static List<Session> free(Session s) {
		List<Session> l = new ArrayList<>();
		for (Session o : Lobby.inRoom.toArray(new Session[0]))
			if (o != s && o.account != null && o.table == null)
				l.add(o);
		return l;
	}
}
