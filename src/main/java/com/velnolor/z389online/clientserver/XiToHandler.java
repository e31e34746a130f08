package com.velnolor.z389online.clientserver;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.MessageHandler;
import com.velnolor.z389online.network.ServiceException;

/**
 * Routes messages by id to the static listener; ids not listed are ignored.
 */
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
			switch (id) {
			case 48: {
				String nick = message.reader().readUTF();
				listenner.onNickSkip(nick, message);
				break;
			}
			case 60: {
				int type = message.reader().readInt();
				String nick = message.reader().readUTF();
				listenner.onNickTheo(type, nick, message);
				break;
			}
			case 59: {
				int moneyInPot = message.reader().readInt();
				int soTienTo = message.reader().readInt();
				int moneyBora = message.reader().readInt();
				String nick = message.reader().readUTF();
				listenner.onNickCuoc(moneyInPot, soTienTo, moneyBora, nick, message);
				break;

			}
			case -106:{
				listenner.onAddCardTbl(message);
				break;
			}
			case -109:{
				listenner.onInfoPockerTbale(message);
				break;
			}
			case 5: {
				// readByte keeps the sign, so the -1 check below can match.
				int card = message.reader().readByte();
				// -1 means no card was dealt
				if (card != -1) {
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

	public static XiToHandler getInstance() {
		if (instance == null) {
			instance = new XiToHandler();
		}
		return instance;
	}

	private static XiToHandler instance = null;

	/**
	 * Call this before any message or disconnect arrives, since every handler uses the listener.
	 */
	public static void setListenner(IChatListener listener) {
		listenner = listener;
	}
}
