/*
 * Holds a shared, non-final scale factor of 0.7 for title text inside buttons.
 */
package com.velnolor.z389online.statics;

public class MyFontScalse {
	
	public static float FONT_TITLE_SCALE_IN_BUTTON = 0.7f;

}
