package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in game server (not the real one).
 * A table of a game's room: its bet, the money needed to sit (and the most money, or for Chắn the
 * kind: 0 basic, 1 advanced), the seats and who sits in them (bots are "bot..." nicks).
 */
class Table {
	final int id, gameId, room, bet, needMoney, maxMoney, maxUser;
	byte lock;
	final List<String> players = new ArrayList<>();

	Table(int id, int gameId, int room, int bet, int maxMoney, int maxUser) {
		this.id = id;
		this.gameId = gameId;
		this.room = room;
		this.bet = bet;
		this.needMoney = bet * 10;
		this.maxMoney = maxMoney;
		this.maxUser = maxUser;
	}

	/** The room-list entry: short id, byte status, byte nUser, byte lock, int bet, int need, int max, byte seats. */
	Object[] entry() {
		return new Object[] { (short) id, (byte) (players.size() > 1 ? 1 : 0), (byte) players.size(), lock, bet, needMoney,
				maxMoney, (byte) maxUser };
	}
}
