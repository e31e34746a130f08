package stubserver;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stand-in server's the game list, choosing a game, rooms and their tables, alerts and events (step 3).
 */
class Lobby {
	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}
}
