/*
 * A checked exception that serviceMessage implementations may throw, with or without a message.
 */
package com.velnolor.z389online.network;

public class ServiceException extends Exception {
	public ServiceException() {
	}

	public ServiceException(String s) {
		super(s);
	}
}
