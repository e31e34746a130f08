/*
 * Pairs a string key with an int value.
 */
package com.velnolor.z389online.components;

public class Product {
	public String key;
	public int value;
	
}
