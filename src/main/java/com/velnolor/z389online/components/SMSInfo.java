/*
 * Holds one SMS option: port, syntax and a syntaxVT variant, moneyCharge and moneyGet, plus a mess
 * text.
 */
package com.velnolor.z389online.components;

public class SMSInfo {
    public int moneyCharge;
    public int moneyGet;
    public String port;
    public String syntax;
    public String syntaxVT;
    public String mess;

    public SMSInfo(String port, String systax, String systaxVT, int moneyCharge, int moneyGet) {
        this.moneyCharge = moneyCharge;
        this.moneyGet = moneyGet;
        syntax = systax;
        syntaxVT = systaxVT;
        this.port = port;
    }

    /**
     * Uses the one syntax string for both syntax and syntaxVT.
     */
    public SMSInfo(String port, String systax, int moneyCharge, int moneyGet) {
        this.moneyCharge = moneyCharge;
        this.moneyGet = moneyGet;
        syntax = systax;
        syntaxVT = systax;
        this.port = port;
    }

    /**
     * Leaves every field at its default, null or 0.
     */
    public SMSInfo() {
    }
}
