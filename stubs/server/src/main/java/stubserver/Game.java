package stubserver;

import java.io.DataInputStream;
import java.io.IOException;

import stubserver.Desk.Seat;

/**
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
}
