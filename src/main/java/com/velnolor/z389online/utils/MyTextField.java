package com.velnolor.z389online.utils;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

// Input comes from group.Keyboard, so the system onscreen keyboard stays off.
public class MyTextField extends TextField {
	public MyTextField(String text, Skin skin) {
		super(text, skin);
		setOnscreenKeyboard(visible -> {
		});
	}
}
