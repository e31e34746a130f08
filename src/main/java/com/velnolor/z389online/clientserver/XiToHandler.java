/*
 * Reads incoming server messages for a card table and passes each to one static IChatListener.
 * serviceMessage switches on the command id, reads that command's fields from message.reader() in
 * sequence, and calls the matching listener method. The listener is static and shared by every
 * instance, so setListenner must run before any message or disconnect arrives. Any exception
 * raised while reading or dispatching is printed and swallowed.
 */
package com.velnolor.z389online.clientserver;

import static com.velnolor.z389online.statics.CMDClient.*;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.MessageHandler;
import com.velnolor.z389online.network.ServiceException;

public class XiToHandler extends MessageHandler {
	private static IChatListener listenner;
	@Override
	public void onConnectionFail() {
	}

	@Override
	public void onDisconnected() {
		listenner.onDisConnect();
	}

	@Override
	public void onConnectOk() {
	}

	@Override
	protected void serviceMessage(Message message, int id) throws ServiceException {
		try {
			// Ids with no case here are ignored, and within a case the reads must keep this order,
			// since each read consumes the next field.
			switch (id) {
			case CMD_PASS: {
				String nick = message.reader().readUTF();
				listenner.onNickSkip(nick, message);
				break;
			}
			case CMD_THEO: {
				int money = message.reader().readInt();
				String nick = message.reader().readUTF();
				listenner.onNickTheo(money, nick, message);
				break;
			}
			case CMD_CUOC: {
				int moneyInPot = message.reader().readInt();
				int soTienTo = message.reader().readInt();
				int moneyBora = message.reader().readInt();
				String nick = message.reader().readUTF();
				listenner.onNickCuoc(moneyInPot, soTienTo, moneyBora, nick, message);
				break;

			}
			case CMD_ADDCARDTABLE_POCKER:{
				listenner.onAddCardTbl(message);
				break;
			}
			case CMD_INFOPOCKERTABLE:{
				listenner.onInfoPockerTbale(message);
				break;
			}
			case CMD_GET_CARD: {
				int card = message.reader().readByte();
				// -1 means no card was dealt
				if (card != -1) {
					// The nick is read only when card is not -1; for -1 nothing more is read and
					// the listener is not called.
					String nick = message.reader().readUTF();
					listenner.onGetCardNocSuccess(nick, card);
				}
				break;
			}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static XiToHandler getInstance() {
		if (instance == null) {
			instance = new XiToHandler();
		}
		return instance;
	}

	private static XiToHandler instance = null;

	public static void setListenner(IChatListener listener) {
		listenner = listener;
	}
}
