/*
 * Plain record of one gift: id, type, name, links, price, des, cost and telco.
 */
package com.velnolor.z389online.components;

public class GiftInfo {
	public int id;
	public int type;
	public String name;
	public String links;
	public int price;
	public String des;
	public int cost;
	public String telco;
}
