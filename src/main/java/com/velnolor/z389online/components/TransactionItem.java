/*
 * Holds one transaction: trans_id, status, giftname and request_time.
 */
package com.velnolor.z389online.components;

public class TransactionItem {
    public String trans_id;
    public int status;
    public String giftname;
    public String request_time;
}
