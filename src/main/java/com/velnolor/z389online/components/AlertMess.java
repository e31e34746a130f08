/*
 * Holds an alert's mess text and a link, both starting empty.
 */
package com.velnolor.z389online.components;

public class AlertMess {

	public String mess = "";
	public String link = "";
}
