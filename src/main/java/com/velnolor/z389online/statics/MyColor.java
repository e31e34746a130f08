/*
 * Shared libGDX colors given as 0–255 channel values divided by 255f. WHITE80 is white at half
 * alpha.
 */
package com.velnolor.z389online.statics;

import com.badlogic.gdx.graphics.Color;

public class MyColor {

	public static Color BLUE = new Color(45/255f, 178/255f, 248/255f, 1);
	public static Color GRAY = new Color(148/255f, 148/255f, 148/255f, 1);
	public static Color BLUE2 = new Color(8/255f, 178/255f, 185/255f, 1);
	public static Color WHITE80 = new Color(1, 1, 1, 0.5f);
}
