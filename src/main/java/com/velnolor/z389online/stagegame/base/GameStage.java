/*
 * A scene2d Stage that draws through the given screen's viewport and keeps that screen for
 * subclasses; openStage does nothing unless a subclass overrides it.
 */
package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.velnolor.z389online.screen.MainScreen;

public class GameStage extends Stage {
	public MainScreen screen;

	public GameStage(MainScreen screen) {
		super(screen.viewport);
		this.screen = screen;
	}

	public void openStage() {
	}
}
