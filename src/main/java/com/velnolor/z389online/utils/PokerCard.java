package com.velnolor.z389online.utils;

import java.util.Arrays;

public class PokerCard {
	public static int[] add2ArrayCard(int[] hole, int[] board) {
		int[] rs = Arrays.copyOf(hole, hole.length + board.length);
		System.arraycopy(board, 0, rs, hole.length, board.length);
		return rs;
	}

	/**
	 * The best hand among two to seven cards, as an index into ResourceManager.typecardRegions: 0 high
	 * card, 1 pair, 2 two pairs, 3 three of a kind, 4 straight (the ace low or high), 5 flush, 6 full
	 * house, 7 four of a kind, 8 straight flush. Card id = suit * 13 + rank, rank 0 = ace; other ids
	 * (backs) are left out.
	 */
	public static int getTypeOfCardsPoker(int[] cards) {
		int[] n = new int[13], suit = new int[4], bits = new int[5];
		for (int c : cards)
			if (c >= 0 && c < 52) {
				n[c % 13]++;
				suit[c / 13]++;
				bits[c / 13] |= 1 << (c % 13);
				bits[4] |= 1 << (c % 13);
			}
		int pairs = 0, threes = 0, fours = 0;
		for (int k : n) {
			fours += k == 4 ? 1 : 0;
			threes += k == 3 ? 1 : 0;
			pairs += k == 2 ? 1 : 0;
		}
		for (int s = 0; s < 4; s++)
			if (straight(bits[s]))
				return 8;
		if (fours > 0)
			return 7;
		if (threes > 1 || threes > 0 && pairs > 0)
			return 6;
		for (int s : suit)
			if (s >= 5)
				return 5;
		if (straight(bits[4]))
			return 4;
		return threes > 0 ? 3 : Math.min(pairs, 2);
	}

	// Five ranks in a row among these rank bits; the ace also counts above the king.
	private static boolean straight(int bits) {
		bits |= (bits & 1) << 13;
		for (int i = 0; i <= 9; i++)
			if ((bits >> i & 31) == 31)
				return true;
		return false;
	}
}
