/*
 * Plain holder for a ranked result: name, money, type, card bytes and typeCard.
 */
package com.velnolor.z389online.components;

public class InfoWinTo {
	public int rank;
	public String name;
	public int money;
	public byte type;
	public byte[] arrCard;
	public byte typeCard;
}
