/*
 * Base for inbound-message handlers. onMessage passes each message to serviceMessage with its
 * command byte as the id, and prints any exception instead of throwing it.
 */
package com.velnolor.z389online.network;

public abstract class MessageHandler {
	public abstract void onConnectionFail();

	public abstract void onDisconnected();

	public abstract void onConnectOk();

	protected abstract void serviceMessage(Message message, int id) throws ServiceException;

	/** Public entry point: dispatches by the (signed) command byte. */
	public void onMessage(Message m) {
		try {
			serviceMessage(m, m.getCommand());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
