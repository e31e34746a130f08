package stubserver;

import java.util.Arrays;
import java.util.List;

import stubserver.Desk.Seat;

/**
 * Part of the stand-in game server (not the real one).
 * Liêng on the betting table: three cards each, all put in the bet, one round of bets, then the best
 * hand wins: three of a rank (sáp), then three in a row (liêng, A-2-3 and Q-K-A too), then three faces
 * (ảnh), then the points (the sum mod 10, faces 0).
 */
class LiengGame extends BetGame {
	int cards() {
		return 3;
	}

	void open(Desk d, List<Seat> p) {
		ante(d, p);
		bets(d, dealer);
	}

	void round(Desk d) {
		finish(d);
	}

	long worth(Seat s) {
		int[] v = s.hand.stream().mapToInt(x -> x % 13 + 1).sorted().toArray();
		if (v[0] == v[2])
			return 300 + (v[0] == 1 ? 14 : v[0]);
		if (v[1] == v[0] + 1 && v[2] == v[1] + 1 || v[0] == 1 && v[1] == 12 && v[2] == 13)
			return 200 + (v[0] == 1 && v[1] == 12 ? 14 : v[2]);
		if (v[0] > 10)
			return 100;
		return Arrays.stream(v).map(x -> x > 10 ? 0 : x).sum() % 10;
	}
}
