/*
 * Mutable per-player seat state: name, money and folowMoney, avatar, the master and ready flags,
 * posServer and pos, and the invite visibility flag.
 */
package com.velnolor.z389online.components;

public class PlayerInfo {
    public String name = "";
    public String full_name = "";
    public int money;
    public int folowMoney;
    public byte avatar;
    public boolean isMaster;
    public boolean isReady;
    public int posServer;
    public int pos;
    public boolean isVisibleInvite;

    /**
     * Copies all ten fields into a new instance; each is a primitive or a String, so the copy
     * shares no mutable state with this one.
     */
    @Override
    public PlayerInfo clone() {
        PlayerInfo cl = new PlayerInfo();
        cl.name = this.name;
        cl.full_name = this.full_name;
        cl.isReady = this.isReady;
        cl.isMaster = this.isMaster;
        cl.money = money;
        cl.folowMoney = folowMoney;
        cl.posServer = this.posServer;
        cl.pos = pos;
        cl.isVisibleInvite = this.isVisibleInvite;
        cl.avatar = this.avatar;
        return cl;
    }
}
