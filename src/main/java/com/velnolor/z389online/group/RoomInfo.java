/*
 * A plain data holder for one room: public fields, each with a setter that only assigns it, with
 * no checks or derived values.
 */
package com.velnolor.z389online.group;

public class RoomInfo {
	public String name;
	public int id, money, needMoney, nUser, level;

	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setNeedMoney(int needMoney) {
		this.needMoney = needMoney;
	}

	public void setnUser(int nUser) {
		this.nUser = nUser;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
