/*
 * Holds one telco entry: byte id, code, name, status and link.
 */
package com.velnolor.z389online.components;

public class TelcoInfo {
    public byte id;
    public String code;
    public String name;
    public byte status;
    public String link;
}
