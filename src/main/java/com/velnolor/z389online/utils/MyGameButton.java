/*
 * Image-only MyButton with a public isLock flag that nothing here reads.
 */
package com.velnolor.z389online.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyGameButton extends MyButton {
	public boolean isLock;

	public MyGameButton(TextureRegion region) {
		super(region);
	}
}
