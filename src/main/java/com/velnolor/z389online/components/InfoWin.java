/*
 * Holds one result row: the stt text, name, money and isMe flag, all set by the constructor.
 */
package com.velnolor.z389online.components;

public class InfoWin {
	public String stt;
	public String name;
	public int money;
	public boolean isMe;

	public InfoWin(String stt, String name, int money, boolean isMe) {
		this.isMe = isMe;
		this.money = money;
		this.name = name;
		this.stt = stt;
	}
}
