package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.screen.MainScreen;

public class XamStage extends TLMNStage {

	public XamStage(MainScreen screen) {
		super(screen);
	}
}
