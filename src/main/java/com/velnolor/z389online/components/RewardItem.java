/*
 * Holds one reward record: name, full_name, price, time text and giftname.
 */
package com.velnolor.z389online.components;

public class RewardItem {
    public String name;
    public String full_name;
    public int price;
    public String time;
    public String giftname;
}
