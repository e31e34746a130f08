/*
 * Describes one table entry: id, user counts, status, money limits and lock; the constructor sets
 * name and masid to empty strings rather than null.
 */
package com.velnolor.z389online.components;

public class TableItem {

	public int id;
	public int nUser;
	public int status;
	public int maxUser;
	public String name;
	public String masid;
	public int money;
	public int maxMoney;
	public int needMoney;
	public int lock;
	public TableItem(){
		name = "";
		masid = "";
		lock = 0;
	}
}
