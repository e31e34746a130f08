package com.velnolor.z389online.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.velnolor.z389online.stagegame.casino.LiengStage5;

/** The hand rules the betting tables show: the poker hand type and the Liêng points. */
public class PokerCardTest {
	/** Cards as "rank suit" pairs, rank 1 = ace .. 13 = king. */
	static int[] c(int... rs) {
		int[] c = new int[rs.length / 2];
		for (int i = 0; i < c.length; i++)
			c[i] = rs[2 * i + 1] * 13 + rs[2 * i] - 1;
		return c;
	}

	static int type(int... rs) {
		return PokerCard.getTypeOfCardsPoker(c(rs));
	}

	@Test
	public void eachHandTypeFromTwoToSevenCards() {
		assertEquals(0, type(1, 0, 13, 1, 7, 2, 4, 3, 2, 0));
		assertEquals(1, type(1, 0, 1, 1));
		assertEquals(1, PokerCard.getTypeOfCardsPoker(new int[] { 0, 13, 52 }));
		assertEquals(2, type(9, 0, 9, 1, 5, 2, 5, 3, 2, 0));
		assertEquals(3, type(9, 0, 9, 1, 9, 2, 5, 3, 2, 0));
		assertEquals(4, type(5, 0, 6, 1, 7, 2, 8, 3, 9, 0));
		assertEquals(5, type(2, 0, 6, 0, 9, 0, 11, 0, 13, 0));
		assertEquals(6, type(9, 0, 9, 1, 9, 2, 5, 3, 5, 0));
		assertEquals(7, type(9, 0, 9, 1, 9, 2, 9, 3));
		assertEquals(8, type(5, 2, 6, 2, 7, 2, 8, 2, 9, 2));
	}

	@Test
	public void theAceEndsAStraightAtEitherEndButNeverTurnsTheCorner() {
		assertEquals(4, type(1, 0, 2, 1, 3, 2, 4, 3, 5, 0));
		assertEquals(4, type(10, 0, 11, 1, 12, 2, 13, 3, 1, 0));
		assertEquals(0, type(12, 0, 13, 1, 1, 2, 2, 3, 3, 0));
		assertEquals(8, type(1, 3, 2, 3, 3, 3, 4, 3, 5, 3, 9, 0, 9, 1));
	}

	@Test
	public void sevenCardsHoldingTwoHandsGiveTheBetter() {
		// a straight and a flush, the straight's cards not all of the flush's suit
		assertEquals(5, type(5, 0, 6, 0, 7, 1, 8, 0, 9, 2, 12, 0, 13, 0));
		// two threes: a full house
		assertEquals(6, type(9, 0, 9, 1, 9, 2, 4, 0, 4, 1, 4, 2, 1, 3));
		// a straight over three of a kind
		assertEquals(4, type(5, 0, 5, 1, 5, 2, 6, 3, 7, 0, 8, 1, 9, 2));
		// three pairs count as two
		assertEquals(2, type(9, 0, 9, 1, 5, 2, 5, 3, 2, 0, 2, 1, 13, 0));
	}

	@Test
	public void liengPointsSapLiengAnhThenTheSumModTen() {
		assertEquals("SÁP 1", LiengStage5.getDiem(c(1, 0, 1, 1, 1, 2)));
		assertEquals("LIÊNG", LiengStage5.getDiem(c(1, 0, 2, 1, 3, 2)));
		assertEquals("LIÊNG", LiengStage5.getDiem(c(12, 0, 13, 1, 1, 2)));
		assertEquals("LIÊNG", LiengStage5.getDiem(c(11, 0, 12, 1, 13, 2)));
		assertEquals("ẢNH", LiengStage5.getDiem(c(11, 0, 12, 1, 12, 2)));
		assertEquals("6 điểm", LiengStage5.getDiem(c(7, 0, 9, 1, 13, 2)));
		assertEquals("1 điểm", LiengStage5.getDiem(c(10, 0, 7, 1, 4, 2)));
		assertEquals("3 điểm", LiengStage5.getDiem(c(13, 0, 1, 1, 2, 2)));
		assertEquals("", LiengStage5.getDiem(null));
	}
}
