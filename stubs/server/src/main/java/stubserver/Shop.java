package stubserver;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stand-in server's top-up and reward exchange (step 5).
 */
class Shop {
	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}
}
