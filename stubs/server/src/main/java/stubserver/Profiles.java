package stubserver;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stand-in server's profile, display name, phone, gift code, avatar, password, activation and mail (step 4).
 */
class Profiles {
	/** Answers cmd if it is one of this part's requests; false otherwise. */
	static boolean handle(Session s, byte cmd, DataInputStream in) throws IOException {
		return false;
	}
}
