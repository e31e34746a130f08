/*
 * Holds a money amount, an idPlayer string and a one-byte typeBet.
 */
package com.velnolor.z389online.components;

public class SubMaster {
	public int money;
	public String idPlayer;
	public byte typeBet;
}
