package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Sâm: Tiến Lên's moves with ten cards each. After the deal the players are asked whether they
 * declare Sâm (-84: byte 0, byte seconds; the answer -84: byte 1 declares, 0 not); the first to
 * declare is named to the table (-84: byte 1, UTF nick) and leads. Bots never declare; when all have
 * answered or the time is up, the game goes on.
 */
class XamGame extends TlmnGame {
	static final int TIME = 8;
	/** The players asked who have not answered yet (null: nobody is being asked). */
	private Set<Seat> asked;
	private Seat first;

	int size() {
		return 10;
	}

	void lead(Desk d, Seat first) {
		Set<Seat> a = asked = new HashSet<>();
		this.first = first;
		for (Seat s : d.inGame())
			if (!s.bot()) {
				a.add(s);
				s.s.send(-84, (byte) 0, (byte) TIME);
			}
		d.later(TIME * 1000, () -> {
			if (asked == a)
				begin(d, first);
		});
	}

	private void begin(Desk d, Seat s) {
		asked = null;
		super.lead(d, s);
	}

	public boolean move(Desk d, Seat s, byte cmd, DataInputStream in) throws IOException {
		if (cmd != -84)
			return super.move(d, s, cmd, in);
		boolean bao = in.readByte() == 1;
		if (asked != null && asked.remove(s)) {
			if (bao) {
				d.all(-84, (byte) 1, s.nick);
				begin(d, s);
			} else if (asked.isEmpty())
				begin(d, first);
		}
		return true;
	}

	public void state(Desk d, Seat s) {
		if (asked == null)
			super.state(d, s);
	}
}
