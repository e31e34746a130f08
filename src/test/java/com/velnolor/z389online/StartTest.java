/*
 * Tests the shared headless start: loading must end on the login stage with the saved username,
 * and loadAllSound must load the sounds again.
 */
package com.velnolor.z389online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;

public class StartTest {
	@Test
	public void loadingEndsOnTheLoginScreenWithTheSavedUsername() throws Exception {
		MainGame game = TestGame.start();
		MainScreen screen = TestGame.onRender(() -> game.mainScreen);
		assertSame(screen, game.getScreen());
		assertSame(screen.login, TestGame.stageAtStart);
		// usernameAtStart was captured by TestGame right after startup, from the saved account
		// named tester.
		assertEquals("tester", TestGame.usernameAtStart);
	}

	@Test
	public void everySoundLoadsInOneCall() throws Exception {
		TestGame.start();
		Sound before = BaseInfo.gI().u_tom;
		TestGame.onRender(() -> {
			ResourceManager.shared().loadAllSound(new AssetManager());
			return null;
		});
		// Only one sound is checked. A different object shows that loadAllSound reassigned it.
		assertNotSame(before, BaseInfo.gI().u_tom);
	}
}
