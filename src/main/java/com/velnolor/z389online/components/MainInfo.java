/*
 * Mutable holder for a user's profile and statistics. Identity and contact strings start empty,
 * money starts at 0 and level at 1. The arrays, the soLan and soTien counters, timeRuongServer and
 * LanDangNhapCuoi start as null or 0.
 */
package com.velnolor.z389online.components;

public class MainInfo {
    public String nick = "";
    public String full_name = "";
    public String status = "";
    public int avatar = 0;
    public String birthday = "";
    public String address = "";
    public String email = "";
    public String phoneNumber = "";
    public String cmnd = "";
    public int money = 0;
    public int level = 1;
    public int type;
    public int[] listAvatar;
    public String[] listNameAvatar;
    public int[][] score;
    public String[] cardName;

    public int soLanThang;
    public int soLanThua;
    public int soTienMax;
    public int soGDThanhCong;
    public long timeRuongServer = 0;
    public String LanDangNhapCuoi;
    public boolean editedName;

}
