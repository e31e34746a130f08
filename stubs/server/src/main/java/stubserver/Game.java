package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * One game's moves at a desk (Tables.game picks it by game id); the desk keeps the seats, ready and
 * start, the turn and the end of the game.
 */
interface Game {
	/** Deals to the playing seats (15 to each, -55 to the others) and gives the first turn. */
	void deal(Desk d);

	/** A player's move; false if cmd is none of this game's. */
	boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException;

	/** The plain move of a bot, or of a player whose time is up. */
	void bot(Desk d, Seat s);

	/** The game under way, for a player who sits down during it: -100, then -88 if he plays. */
	void state(Desk d, Seat s);

	/** After a player's 3: true if the game runs the table by itself (no ready, no start). */
	default boolean seated(Desk d, Seat s) {
		return false;
	}

	/** No master and no ready: a game starts by itself once the seats are filled (betting tables). */
	default boolean selfStart() {
		return false;
	}

	/** A -101 entry after the nick: int money, byte type, byte hand type, byte n, n cards (s.money is after the game). */
	default List<Object> rank(Seat s, int change) {
		return List.of(s.money, (byte) 0, (byte) 0, (byte) 0);
	}
}
