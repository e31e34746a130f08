package com.velnolor.z389online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.velnolor.z389online.screen.MainScreen;

public class StartTest {
	@Test
	public void loadingEndsOnTheLoginScreenWithTheSavedUsername() throws Exception {
		MainGame game = TestGame.start();
		MainScreen screen = TestGame.onRender(() -> game.mainScreen);
		assertSame(screen, game.getScreen());
		assertSame(screen.login, TestGame.stageAtStart);
		assertEquals("tester", TestGame.usernameAtStart);
	}
}
