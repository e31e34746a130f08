/*
 * Holds an event's title, link, dateOpen and dateEnd strings and its content.
 */
package com.velnolor.z389online.components;

public class MyEvent {
	public String title;
	public String link;
	public String dateOpen;
	public String dateEnd;
	public String content;
}
