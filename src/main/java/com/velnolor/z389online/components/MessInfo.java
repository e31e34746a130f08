/*
 * Holds one message's guitu, guiLuc and noiDung strings plus its id and isread value.
 */
package com.velnolor.z389online.components;

public class MessInfo {
	public String guitu;
	public String guiLuc;
	public String noiDung;
	public int id;
	public int isread;
}
