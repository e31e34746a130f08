package com.velnolor.z389online.utils;

import java.util.Arrays;

public class PokerCard {
	public static int[] add2ArrayCard(int[] hole, int[] board) {
		int[] rs = Arrays.copyOf(hole, hole.length + board.length);
		System.arraycopy(board, 0, rs, hole.length, board.length);
		return rs;
	}

	// Index into ResourceManager.typecardRegions (0 high card .. 8 straight flush); not ranked yet.
	public static int getTypeOfCardsPoker(int[] cards) {
		return 0;
	}
}
