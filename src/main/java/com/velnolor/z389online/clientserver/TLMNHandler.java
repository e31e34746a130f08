/*
 * Decodes the TLMN, Ba Cây and Sâm replies and calls a static listener of its own, separate from
 * the ones in PHandler and ProcessHandler. Fire-card replies reuse PHandler.fireCard, so both
 * handlers read that format the same way. Connection events are ignored.
 */
package com.velnolor.z389online.clientserver;

import static com.velnolor.z389online.statics.CMDClient.*;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.MessageHandler;
import com.velnolor.z389online.network.ServiceException;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Second handler for TLMN, Ba Cây and Sâm; ids not listed are ignored.
 */
public class TLMNHandler extends MessageHandler {
	private static IChatListener listenner;
	private static TLMNHandler instance;

	public static TLMNHandler getInstance() {
		if (instance == null) {
			instance = new TLMNHandler();
		}
		return instance;
	}

	/**
	 * Must be set before messages arrive, since every case calls it without a check.
	 */
	public static void setListenner(IChatListener listener) {
		listenner = listener;
	}

	@Override
	public void onConnectionFail() {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnectOk() {
	}

	@Override
	protected void serviceMessage(Message m, int id) throws ServiceException {
		DataInputStream r = m.reader();
		try {
			switch (id) {
			case CMD_FIRE_CARD: PHandler.fireCard(listenner, r); break;
			// Two UTF fields, read in argument order.
			case CMD_PASS: listenner.onNickSkip(r.readUTF(), r.readUTF()); break;
			// No fields are read for this id.
			case CMD_FINISHTURNTLMN: listenner.onFinishTurn(); break;
			case CMD_BAOXAM: listenner.onBaoXam(m); break;
			case CMD_BEGINRISE_3CAY: listenner.onBeginRiseBacay(m); break;
			case CMD_FLIP_3CAY: listenner.onFlip3Cay(m); break;
			case CMD_CUOC_3CAY: listenner.onCuoc3Cay(m); break;
			}
		} catch (IOException e) {
			throw new ServiceException(e.toString());
		}
	}
}
