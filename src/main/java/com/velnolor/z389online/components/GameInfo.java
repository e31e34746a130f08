/*
 * Pairs a game id with a one-byte status value.
 */
package com.velnolor.z389online.components;

public class GameInfo {
	public int id;
	public byte status;
}
