/*
 * Checks how ArrayCard tracks chosen cards on the render thread: a new hand reports its choice as
 * null, and tapping a chosen card a second time takes it back out of the choice.
 */
package com.velnolor.z389online.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.TestGame;

public class ArrayCardTest {
	@Test
	public void tappedCardsAreChosenInOrderAndASecondTapPutsOneBack() throws Exception {
		MainGame game = TestGame.start();
		TestGame.onRender(() -> {
			ArrayCard hand = new ArrayCard(0, 800, false, 13, false, true, game);
			hand.setArrCard(new int[] { 40, 3, 17 });
			assertNull(hand.getArrCardChoose());
			TestGame.tap(hand.getCardbyID(40));
			TestGame.tap(hand.getCardbyID(3));
			TestGame.tap(hand.getCardbyID(17));
			TestGame.tap(hand.getCardbyID(17));
			// Three taps choose 40, 3 and 17, and the fourth tap on 17 puts it back, so the choice
			// holds just 3 and 40, in this order.
			assertArrayEquals(new int[] { 3, 40 }, hand.getArrCardChoose());
			return null;
		});
	}
}
