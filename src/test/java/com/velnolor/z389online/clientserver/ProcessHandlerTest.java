/*
 * Checks that a command-4 message, which the test name says ProcessHandler does not serve, reaches
 * the registered second handler with its payload still unread.
 */
package com.velnolor.z389online.clientserver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.MessageHandler;

public class ProcessHandlerTest {
	@Test
	public void anIdItDoesNotServeGoesUnreadToTheGamesSecondHandler() throws Exception {
		Message[] got = new Message[1];
		ProcessHandler.setSecondHandler(new MessageHandler() {
			public void onConnectionFail() {
			}

			public void onDisconnected() {
			}

			public void onConnectOk() {
			}

			protected void serviceMessage(Message m, int id) {
				got[0] = m;
			}
		});
		Message m = new Message((byte) 4);
		m.writer().writeUTF("nick");
		ProcessHandler.getInstance().onMessage(m);
		// Cleared before the assertion, so the static handler does not leak into later tests.
		ProcessHandler.setSecondHandler(null);
		assertEquals("nick", got[0].reader().readUTF());
	}
}
