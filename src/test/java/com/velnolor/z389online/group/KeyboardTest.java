/*
 * Checks that tapping the username field brings up the on-screen keyboard on stageKeyboard, that
 * its keys type into that field, and that Next moves the typing to the password field.
 */
package com.velnolor.z389online.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.velnolor.z389online.TestGame;
import com.velnolor.z389online.screen.MainScreen;

public class KeyboardTest {
	@Test
	public void tappingTheUsernameFieldTypesIntoItAndNextMovesToThePassword() throws Exception {
		MainScreen screen = TestGame.reset();
		TestGame.onRender(() -> {
			// Both fields start empty, so the asserted texts come only from the taps below.
			screen.login.txtUsername.setText("");
			screen.login.txtPassword.setText("");
			TestGame.tap(screen.login.txtUsername);
			Keyboard k = screen.keyboard;
			assertSame(screen.stageKeyboard, k.getStage());
			// Traced: a gives "a", ABC switches to capitals, B gives "aB", 1 gives "aB1", X gives
			// "aB1X", and Xoa deletes the X again, leaving "aB1".
			for (String key : new String[] { "a", "ABC", "B", "1", "X", "Xoa" })
				TestGame.tap(TestGame.button(k, key));
			assertEquals("aB1", screen.login.txtUsername.getText());
			TestGame.tap(TestGame.button(k, "Next"));
			// After Next the username keeps "aB1", and the "z" typed after abc lands in the
			// password field.
			TestGame.tap(TestGame.button(k, "abc"));
			TestGame.tap(TestGame.button(k, "z"));
			assertEquals("aB1", screen.login.txtUsername.getText());
			assertEquals("z", screen.login.txtPassword.getText());
			return null;
		});
	}
}
