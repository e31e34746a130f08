/*
 * Decodes Phỏm and Chắn replies and passes them to one static listener. serviceMessage reads the
 * fields each id carries from the Message's stream, in the order the listener call lists them,
 * because Java evaluates arguments left to right. For the Chắn ids the whole Message goes to the
 * listener instead. The card-list and fire-card readers are package-level so that TLMNHandler
 * decodes the same formats.
 */
package com.velnolor.z389online.clientserver;

import static com.velnolor.z389online.statics.CMDClient.*;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.MessageHandler;
import com.velnolor.z389online.network.ServiceException;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Second handler for Phỏm and Chắn; ids not listed are ignored.
 */
public class PHandler extends MessageHandler {
	private static IChatListener listenner;
	private static PHandler instance;

	public static PHandler getInstance() {
		if (instance == null) {
			instance = new PHandler();
		}
		return instance;
	}

	/**
	 * The listener is static, so it serves the single instance. serviceMessage calls it without a
	 * check, so it must be set before messages reach this handler.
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

	/** A card list: int n, then n signed bytes. */
	static int[] cards(DataInputStream r) throws IOException {
		// Bytes are read as signed values: a count of 2 followed by 0x05 and 0xFF gives [5, -1].
		int[] c = new int[r.readInt()];
		for (int i = 0; i < c.length; i++) {
			c[i] = r.readByte();
		}
		return c;
	}

	/** Fire card, shared with TLMNHandler: byte 1 then nick, next turn, cards; else a failure. */
	static void fireCard(IChatListener l, DataInputStream r) throws IOException {
		// The first byte is the result. With 1, the nick, the next turn's nick and the cards
		// follow; any other value calls onFireCardFail and reads nothing more.
		if (r.readByte() == 1) {
			l.onFireCard(r.readUTF(), r.readUTF(), cards(r));
		} else {
			l.onFireCardFail();
		}
	}

	@Override
	protected void serviceMessage(Message m, int id) throws ServiceException {
		DataInputStream r = m.reader();
		try {
			switch (id) {
			case CMD_FIRE_CARD: fireCard(listenner, r); break;
			case CMD_GET_CARD: {
				// A card of -1 means nothing was drawn, and the listener is not called.
				int card = r.readByte();
				if (card != -1) {
					listenner.onGetCardNocSuccess(r.readUTF(), card);
				}
				break;
			}
			// On success the two UTF fields and the card byte are read in that order.
			case CMD_EAT_CARD: if (r.readByte() == 1) listenner.onEatCardSuccess(r.readUTF(), r.readUTF(), r.readByte()); else listenner.onEatCardFail(); break;
			case CMD_BALANCE: listenner.onBalanceCard(r.readUTF(), r.readUTF(), r.readByte()); break;
			case CMD_DROP_PHOM: listenner.onDropPhomSuccess(r.readUTF(), cards(r)); break;
			// The two card lists come one after the other, each with its own count.
			case CMD_GUI_CARD: listenner.onAttachCard(r.readUTF(), r.readUTF(), cards(r), cards(r)); break;
			case CMD_BOCCAI_CHAN: listenner.onBocCaiChan(m); break;
			case CMD_BAOU_CHAN: listenner.onBaoUChan(m); break;
			case CMD_ALLCARDFINISH_CHAN: listenner.onAllCardFinishChan(m); break;
			case CMD_LOI_CHAN: listenner.onLoiChan(m); break;
			case CMD_PUTGA_CHAN: listenner.onGaChan(m); break;
			}
		} catch (IOException e) {
			// A short or malformed payload comes out as a ServiceException that carries the
			// IOException's text.
			throw new ServiceException(e.toString());
		}
	}
}
