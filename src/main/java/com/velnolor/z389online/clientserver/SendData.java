package com.velnolor.z389online.clientserver;

import static com.velnolor.z389online.statics.CMDClient.*;

import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.NetworkUtil;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Client requests. Fields: String = UTF, Byte = byte, Short = short, Integer = int, in order.
 */
public class SendData {

	static Message make(byte cmd, Object... fields) {
		Message m = new Message(cmd);
		DataOutputStream w = m.writer();
		try {
			for (Object o : fields) {
				if (o instanceof String) w.writeUTF((String) o);
				else if (o instanceof Byte) w.writeByte((Byte) o);
				else if (o instanceof Short) w.writeShort((Short) o);
				else w.writeInt((Integer) o);
			}
		} catch (IOException e) {
		}
		return m;
	}

	static void send(byte cmd, Object... fields) {
		try {
			NetworkUtil.GI().sendMessage(make(cmd, fields));
		} catch (Exception e) {
		}
	}

	public static Message onGetMessageRegister(String user, String pass, String imei) {
		return make(CMD_REGISTER, user, pass, imei);
	}

	public static Message onGetMessageUpdateVersionNew(byte provider) {
		return make(CMD_UPDATE_VERSION_NEW, provider);
	}

	public static Message onGetMessageIntroduceFriend(byte provider) {
		return make(INTRODUCE_FRIEND, provider);
	}

	public static Message onGetMessagePass(String username) {
		return make(CMD_GET_PASS, username);
	}

	public static void getSMS9029Syntax() {
		send(CMD_SMS_9029);
	}

	public static void onSendSmsSyntax() {
		send(CMD_SMS);
	}

	public static void onJoinRoom(String fullName, int roomId) {
		send(CMD_JOIN_ROOM, (byte) roomId);
	}

	public static void onAcceptInviteFriend(byte gameId, short roomId, short tableId, int money) {
		send(CMD_ANSWER_INVITE_FRIEND, gameId, roomId, tableId, money);
	}

	public static void onSendGetMoney(int money) {
		send(CMD_GET_MONEY, money);
	}

	public static void onGetListTrans() {
		send(CMD_LIST_TRANSACTION);
	}

	public static void onReadMessage(int id) {
		send(CMD_READ_MESSAGE, id);
	}

	public static void onDelMessage(int id) {
		send(CMD_DEL_MESSAGE, id);
	}

	public static void onGetInboxMessage() {
		send(CMD_GET_INBOX_MESSAGE);
	}

	public static void onUpdateProfile(int type, String value) {
		send(CMD_UPDATE_PROFILE, (byte) type, value);
	}

	public static void onSendGiftCode(String code) {
		send(CMD_GIFTCODE, code);
	}

	public static void onSendGameID(byte gameId) {
		send(CMD_JOIN_GAME, gameId);
	}

	public static void onOutTable() {
		send(CMD_EXIT_TABLE);
	}

	public static void onAccepFollow() {
		send(CMD_THEO);
	}

	public static void onCuocXocDia(int door, int money) {
		send(CMD_RISE_XD, (byte) door, money);
	}

	public static void dangKyLamCai(byte type) {
		send(CMD_REGMASTERXD, type);
	}

	/** Type 0 = sell door (0 or 1); door -1 declines ("Cân cửa"). */
	public static void banCua(int door) {
		send(CMD_SELL_GT, (byte) 0, (byte) door);
	}

	/** Type 1 = buy the door on sale for money. */
	public static void muaCua(byte door, int money) {
		send(CMD_SELL_GT, (byte) 1, door, money);
	}

	/** Exchange the gift with this id (reward exchange). */
	public static void onSendGift(int giftId) {
		send(CMD_SEND_GIFT, giftId);
	}

	public static void onGetListReward() {
		send(CMD_LIST_REWARD);
	}

	/** Cancel the pending exchange with this transaction id. */
	public static void onRejectTrans(String transId) {
		send(CMD_REJECT_TRANSACTION, transId);
	}

	/** The gift list of the reward exchange (answer: -99). */
	public static void onGetInfoGift() {
		send(CMD_INFO_GIFT);
	}

	/** Sit at this table of the current room. */
	public static void onJoinTable(short tableId) {
		send(CMD_JOIN_TABLE, tableId);
	}

	/** Change the password (answer: 65, byte 1 = changed, UTF info). */
	public static void onChangePass(String oldPass, String newPass) {
		send(CMD_CHANGE_PASS, oldPass, newPass);
	}

	/** Another player's profile (answer: 104). */
	public static void onViewInfo(String nick) {
		send(CMD_VIEW_INFO_FRIEND, nick);
	}

	/** Ready for the next game at this table (answer: 25, everyone's state). */
	public static void onReady() {
		send(CMD_READY);
	}

	/** The master starts the game (answer: 15). */
	public static void onStartGame() {
		send(CMD_START_GAME);
	}

	/** Play these cards: int n, then n bytes (answer: 4). */
	public static void onFireCard(int[] cards) {
		Object[] f = new Object[cards.length + 1];
		f[0] = cards.length;
		for (int i = 0; i < cards.length; i++)
			f[i + 1] = (byte) cards[i];
		send(CMD_FIRE_CARD, f);
	}

	/** Pass (Tiến Lên; answer: 48). */
	public static void onBoLuot() {
		send(CMD_PASS);
	}

	/** Who can be invited to the table (answer: 114). */
	public static void onListInvite() {
		send(CMD_LIST_INVITE);
	}

	/** Draw from the pile (Phỏm, Chắn; answer: 5). */
	public static void onGetCardNoc() {
		send(CMD_GET_CARD);
	}

	/** Take the last discard (Phỏm, Chắn: or the card drawn; answer: 6, or 6 failed). */
	public static void onEatCard() {
		send(CMD_EAT_CARD);
	}

	/** Lay down these cards as melds: int n, then n bytes (Phỏm; answer: 7). */
	public static void onDropPhom(int[] cards) {
		sendCards(CMD_DROP_PHOM, cards);
	}

	/** Add these cards to a meld laid down: int n, then n bytes (Phỏm; answer: 31). */
	public static void onAttachCard(int[] cards) {
		sendCards(CMD_GUI_CARD, cards);
	}

	/** A card list: int n, then n bytes. */
	static void sendCards(byte cmd, int[] cards) {
		Object[] f = new Object[cards.length + 1];
		f[0] = cards.length;
		for (int i = 0; i < cards.length; i++)
			f[i + 1] = (byte) cards[i];
		send(cmd, f);
	}

	/** Declare Sâm (1) or not (0) when asked (answer: -84 type 1 with who declared). */
	public static void onBaoXam(boolean bao) {
		send(CMD_BAOXAM, (byte) (bao ? 1 : 0));
	}

	/** A chat line to the table (answer: 24 to everyone there, UTF nick, UTF text). */
	public static void onChat(String text) {
		send(CMD_CHAT_MSG, text);
	}

	/** Invite this player to the table (he gets 34). */
	public static void onInviteFriend(String nick) {
		send(CMD_INVITE_FRIEND, nick);
	}

	/** Declare a win (Chắn "báo Ù"; answer: -76 then -74, or -72 when refused). */
	public static void onBaoU() {
		send(CMD_U);
	}

	/** The master changes the table's rule (answer: 68, byte rule). */
	public static void onChangeRule(byte rule) {
		send(CMD_CHANGERULETBL, rule);
	}

	/** Raise by this much above the bet (betting tables; answer: 59). Follow: onAccepFollow; fold: onBoLuot. */
	public static void onCuoc(int money) {
		send(CMD_CUOC, money);
	}

	/** Mậu Binh: done arranging, the 13 cards top row first: int n, then n bytes (answer: -91, the nick, to everyone). */
	public static void onXepXong(int[] cards) {
		Object[] f = new Object[cards.length + 1];
		f[0] = cards.length;
		for (int i = 0; i < cards.length; i++)
			f[i + 1] = (byte) cards[i];
		send(CMD_FINAL_MAUBINH, f);
	}

	/** Ba Cây: bet this much against the master (answer: -85, UTF nick, int money, to everyone). Xì Dzách draws with onGetCardNoc and stands with onBoLuot. */
	public static void onCuoc3Cay(int money) {
		send(CMD_CUOC_3CAY, money);
	}

	/** Ba Cây: the player has turned up his cards (answer: -86, UTF nick, to everyone). */
	public static void onFlip3Cay() {
		send(CMD_FLIP_3CAY);
	}
}
