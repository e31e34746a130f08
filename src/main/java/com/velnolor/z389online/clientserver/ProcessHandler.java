/*
 * Decodes the replies common to all games, plus the Mậu Binh, Xì Dzách and Xóc Đĩa ones, and calls
 * the matching method of a static listener. For each id it either reads the leading fields and
 * passes them as arguments (in call order, since Java evaluates arguments left to right) or passes
 * the whole Message for the listener to read. Start replies go to the Xóc Đĩa variants when the
 * game id held in BaseInfo at that moment is Xóc Đĩa. Any id not listed goes to an optional second
 * handler.
 */
package com.velnolor.z389online.clientserver;

import static com.velnolor.z389online.statics.CMDClient.*;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.MessageHandler;
import com.velnolor.z389online.network.ServiceException;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The handler registered with NetworkUtil: dispatches the common, Mậu Binh, Xì Dzách and Xóc Đĩa
 * commands, and hands every other id, unread, to the game's second handler. Replies that can fail
 * start with a byte: 1 = success, anything else = failure followed by UTF info.
 */
public class ProcessHandler extends MessageHandler {
	/**
	 * Must be set before any message or connection event arrives, because every case and both
	 * failure callbacks use it without a check.
	 */
	private static IChatListener listenner;
	/**
	 * Receives each id not listed in serviceMessage; while it is null, such messages are dropped.
	 */
	private static MessageHandler secondHandler;
	private static ProcessHandler instance;

	/**
	 * The handler is created on the first call and reused after that, so the static setters and
	 * the returned instance act on the same handler.
	 */
	public static ProcessHandler getInstance() {
		if (instance == null) {
			instance = new ProcessHandler();
		}
		return instance;
	}

	public static void setListenner(IChatListener listener) {
		listenner = listener;
	}

	public static void setSecondHandler(MessageHandler h) {
		secondHandler = h;
	}

	/**
	 * Only connection failure and disconnection reach the listener; a successful connection is not
	 * reported.
	 */
	@Override
	public void onConnectionFail() {
		listenner.onConnectionFail();
	}

	@Override
	public void onDisconnected() {
		listenner.onDisConnect();
	}

	@Override
	public void onConnectOk() {
	}

	/**
	 * The game id is looked up on each call, so the routing follows whatever gameID the game holds
	 * when the reply arrives.
	 */
	private static boolean xocDia() {
		return BaseInfo.gI().game.gameID == GameID.XOCDIA;
	}

	@Override
	protected void serviceMessage(Message m, int id) throws ServiceException {
		DataInputStream r = m.reader();
		try {
			switch (id) {
			// session, account, mail, payment
			case CMD_LOGIN: {
				// The byte is kept so that the failure code reaches onLoginFail together with the
				// UTF reason; only 1 means success.
				byte ok = r.readByte();
				if (ok == 1) listenner.onLoginSuccess(m); else listenner.onLoginFail(ok, r.readUTF());
				break;
			}
			case CMD_REGISTER: if (r.readByte() == 1) listenner.onRegSuccess(m); else listenner.onRegFail(r.readUTF()); break;
			case CMD_CHECK_USERNAME: listenner.onCheckUsername(m); break;
			case CMD_PROFILE: listenner.onProfile(m); break;
			case CMD_VIEW_INFO_FRIEND: listenner.onDetailUser(m); break;
			case CMD_UPDATE_PROFILE: listenner.onResponseUpdate(m); break;
			// The result byte is not tested here; it and the UTF text go straight to the listener.
			case CMD_CHANGE_PASS: listenner.onUpdateProfile(r.readByte(), r.readUTF()); break;
			case CMD_GET_PASS: listenner.onGetPass(m); break;
			case CMD_GETPASS9029: listenner.onGetPass9029(m); break;
			case CMD_UPDATE_VERSION: listenner.onUpdateVersion(m); break;
			case CMD_VESION: listenner.onUpdateVersion(r.readUTF(), r.readUTF(), r.readUTF()); break;
			case CMD_UPDATE_VERSION_NEW: listenner.onUpdateVersionNew(r.readUTF()); break;
			case INTRODUCE_FRIEND: listenner.onIntroduceFriend(r.readUTF(), r.readUTF()); break;
			case CMD_SERVER_MESSAGE: listenner.onMessageServer(r.readUTF(), r.readByte()); break;
			case CMD_ALERT_LINK: listenner.onGetAlertLink(m); break;
			case CMD_NEW_EVENT: listenner.onNewEvent(m); break;
			case CMD_LISTGAME: listenner.onListGame(m); break;
			case CMD_LIST_CHAT: listenner.onListChat(m); break;
			case CMD_REQ_ACTIVE: listenner.onRequirActive(m); break;
			case CMD_ACTIVEOK: listenner.onUpdateOK(m); break;
			case CMD_GETPHONECSKH: listenner.onGetPhoneCSKH(m); break;
			case CMD_GET_INBOX_MESSAGE: listenner.onInboxMessage(m); break;
			case CMD_DEL_MESSAGE: listenner.onDelMessage(m); break;
			case CMD_READ_MESSAGE: listenner.onReadMessage(m); break;
			case CMD_UNREAD_MESSAGE: listenner.onUnReadMessage(m); break;
			case CMD_SMS: listenner.onInfoSMS(m); break;
			case CMD_SMS_9029: listenner.onSyntax9029(m); break;
			case CMD_TELCO_INFO: listenner.onTelcoInfo(m); break;
			case CMD_CHARGING_INFO: listenner.onCharginInfo(m); break;
			case CMD_TRANS_SUCCESS: listenner.onTransSuccess(m); break;
			case CMD_INFO_SMS_APPSTORE: listenner.onInfoSMSAppStore(m); break;
			case CMD_INFO_GIFT: listenner.InfoGift(m); break;
			case CMD_LIST_REWARD: listenner.onListReward(m); break;
			case CMD_LIST_TRANSACTION: listenner.onListTrans(m); break;
			case CMD_REJECT_TRANSACTION: listenner.onRejectTrans(m); break;
			case CMD_SEND_GIFT: listenner.onGetBoxGift(m); break;
			// lobby and common table events
			case CMD_JOIN_GAME: listenner.onJoinGame(m); break;
			case CMD_ID_GAME: listenner.onGameID(m); break;
			case CMD_LIST_ROOM: listenner.onListRoom(m); break;
			// The short is read here and passed apart from the Message.
			case CMD_LIST_TABLE: listenner.onListTable(r.readShort(), m); break;
			// A successful room join is reported the same way as a table list, with its short read
			// after the success byte.
			case CMD_JOIN_ROOM: if (r.readByte() == 1) listenner.onListTable(r.readShort(), m); else listenner.onJoinRoomFail(r.readUTF()); break;
			case CMD_UPDATE_ROOM: listenner.onUpdateRoom(r.readShort(), m); break;
			// Wire order is UTF, byte, two shorts, then three ints.
			case CMD_INVITE_FRIEND: listenner.onInvite(r.readUTF(), r.readByte(), r.readShort(), r.readShort(), r.readInt(), r.readInt(), r.readInt()); break;
			case CMD_LIST_INVITE: listenner.onListInvite(m); break;
			case CMD_JOIN_TABLE: if (r.readByte() == 1) listenner.onJoinTableSuccess(m); else listenner.onJoinTableFail(r.readUTF()); break;
			// Wire order is short, UTF, byte, int, byte, int, then UTF.
			case CMD_USER_JOIN_TABLE: listenner.onUserJoinTable(r.readShort(), r.readUTF(), r.readByte(), r.readInt(), r.readByte(), r.readInt(), r.readUTF()); break;
			case CMD_EXIT_TABLE: listenner.onUserExitTable(r.readShort(), r.readUTF(), r.readUTF()); break;
			case CMD_READY: listenner.onReady(m); break;
			// A status other than 1 is a failure followed by a UTF reason. On success, Xóc Đĩa
			// gets its own start call.
			case CMD_START_GAME:
				if (r.readByte() != 1) listenner.onStartFail(r.readUTF());
				else if (xocDia()) listenner.onStartSuccessXocDia(m);
				else listenner.onStartSuccess(m);
				break;
			// This reply has no status byte; only the Xóc Đĩa choice is made.
			case CMD_START_GAME_VIEW: if (xocDia()) listenner.onStartForViewXocDia(m); else listenner.onStartForView(m); break;
			case CMD_SET_TURN: listenner.onSetTurn(m); break;
			case CMD_FINISH: listenner.onFinishGame(m); break;
			case CMD_ALLCARD_FINISH: listenner.onAllCardPlayerFinish(m); break;
			case CMD_INFO_WINPLAYER: listenner.infoWinPlayer(m); break;
			case CMD_INFOPLAYER_TBL: listenner.InfoCardPlayerInTbl(m); break;
			case CMD_INFO_ME: listenner.onInfoMe(m); break;
			case CMD_TIME_AUTOSTART: listenner.onTimeAuToStart(m); break;
			case CMD_START_FLIP: listenner.startFlip(m); break;
			case CMD_FLIP_CARD: listenner.onCardFlip(m); break;
			case CMD_CHAT_MSG: {
				// The nick is held in a local because it is both passed on and compared with this
				// player's nick. The third argument is true for the player's own lines.
				String nick = r.readUTF();
				listenner.onChatMessage(nick, r.readUTF(), nick.equals(BaseInfo.gI().mainInfo.nick));
				break;
			}
			case CMD_CHAT: listenner.onMsgChat(r.readUTF(), r.readUTF()); break;
			case CMD_SET_NEW_MASTER: listenner.onSetNewMaster(r.readUTF()); break;
			case CMD_CHANGERULETBL: listenner.onChangeRuleTbl(r.readByte()); break;
			case CMD_UPDATEMONEY_PLAYER_INTBL: listenner.onUpdateMoneyTbl(m); break;
			case CMD_UPDATE_MONEY: listenner.onUpdateMoneyMessage(r.readUTF(), r.readInt()); break;
			case CMD_SET_MONEY: listenner.onSetMoneyTable(r.readInt()); break;
			case CMD_GET_MONEY: listenner.onGetMoney(); break;
			// Byte 1 goes to onKickOK, and any other value goes to onSysKick.
			case CMD_KICK: if (r.readByte() == 1) listenner.onKickOK(); else listenner.onSysKick(); break;
			// Mậu Binh, Xì Dzách extras, Xóc Đĩa
			case CMD_CALMB_RANKS: listenner.onRankMauBinh(m); break;
			case CMD_CALMB_NHANH_RANKS: listenner.onRankMauBinhNhanh(m); break;
			case CMD_CARD_ALL_MAUBINH: listenner.onCardAllMauBinh(m); break;
			case CMD_BAOBINH: listenner.onBaoBinh(m); break;
			case CMD_FINAL_MAUBINH: listenner.onFinalMauBinh(r.readUTF()); break;
			case CMD_WINMAUBINH: listenner.onWinMauBinh(r.readUTF(), r.readByte()); break;
			case CMD_XET_DIEM: listenner.onXetDiem(m); break;
			case CMD_THANG_NGAY: listenner.onThangNgay(m); break;
			case CMD_MASTERXD: listenner.setMasterXd(m); break;
			case CMD_XDAC_STATUS: listenner.infoXocDia(m); break;
			case CMD_REFUNMONEY_XD: listenner.onRefundMoneyXD(m); break;
			case CMD_RISE_XD: listenner.onRiseXocDia(m); break;
			case CMD_RESULT_XD: listenner.onResultXD(m); break;
			case CMD_SELL_GT: listenner.onMuaBanCua(m); break;
			case CMD_HISTORY_XD: listenner.onHistoryXD(m); break;
			default:
				if (secondHandler != null) {
					// The whole Message is handed on through onMessage, with none of its fields
					// read here.
					secondHandler.onMessage(m);
				}
			}
		} catch (IOException e) {
			// Any read past the end of a payload is rethrown as a ServiceException with the
			// IOException's text.
			throw new ServiceException(e.toString());
		}
	}
}
