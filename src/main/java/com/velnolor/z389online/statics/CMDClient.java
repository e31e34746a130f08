/*
 * Constants that name the byte command codes sent to or received from the server, plus a few other
 * byte values such as PROVIDER_ID, MATCH_TURN and PAYCARD. Several names share the same value, so
 * only the byte itself tells messages apart. isIOS is a fixed platform switch that returns false.
 */
package com.velnolor.z389online.statics;

public class CMDClient {

	/**
	 * Every code must fit in a Java byte (-128 to 127); a larger literal will not compile without
	 * a cast.
	 */
	public static final byte CMD_VALIDATION_PURCHASE = -81;
	public static final byte CMD_PURCHASESUCCESS = -64;
	public static final byte CMD_UPDATE_SYNTAXACTIVE = -65;
	public static final byte CMD_LIST_TRANSACTION = -66;
	public static final byte CMD_REJECT_TRANSACTION = -67;
	public static final byte CMD_LISTGAME = -68;
	public static final byte CMD_CHECK_USERNAME = -69;
	public static final byte CMD_LIST_REWARD = -70;
	public static final byte CMD_CALMB_NHANH_RANKS = -71;
	public static final byte CMD_LOI_CHAN = -72;
	public static final byte CMD_PUTGA_CHAN = -73;
	public static final byte CMD_ALLCARDFINISH_CHAN = -74;
	public static final byte CMD_BOCCAI_CHAN = -75;
	public static final byte CMD_BAOU_CHAN = -76;
	public static final byte CMD_CARD_ALL_MAUBINH = -77;
	public static final byte CMD_THANG_NGAY = -78;
	public static final byte CMD_XET_DIEM = -79;
	public static final byte CMD_INFO_SMS_APPSTORE = -80;
	public static final byte CMD_BAOXAM = -84;
	public static final byte CMD_INFO_ME = -88;
	public static final byte CMD_WINMAUBINH = -89;
	public static final byte CMD_CALMB_RANKS = -90;
	public static final byte CMD_FINAL_MAUBINH = -91;
	public static final byte CMD_REGISTER_GCM = -92;
	public static final byte CMD_UPDATE_VERSION_NEW = -93;
	public static final byte CMD_FLIP_CARD = -94;
	public static final byte CMD_START_FLIP = -95;
	public static final byte CMD_TIME_AUTOSTART = -96;
	public static final byte CMD_GET_MONEY = -97;
	public static final byte CMD_SEND_GIFT = -98;
	public static final byte CMD_INFO_GIFT = -99;
	public static final byte CMD_INFOPLAYER_TBL = -100;
	public static final byte CMD_INFO_WINPLAYER = -101;
	public static final byte CMD_GETPHONECSKH = -104;
	public static final byte CMD_START_GAME_VIEW = -55;
	/**
	 * Same value, -1, as CMD_LOGIN_OPENID and CMD_SEND_PROVIDER, so only one of them can be a case
	 * label in one switch.
	 */
	public static final byte CMD_LOGIN_OID = -1;
	public static final byte CMD_AUTOJOINTABLE = -112;
	public static final byte CMD_CHANGERULETBL = 68;
	public static final byte CMD_SET_NEW_MASTER = 67;
	public static final byte CMD_SET_PASSWORD = 66;
	public static final byte CMD_BAOBINH = 74;
	public static final byte CMD_GETPASS9029 = 73;
	public static final byte CMD_CHANGE_PASS = 65;
	public static final byte CMD_LOGIN_OPENID = -1;
	public static final byte CMD_FINISHTURNTLMN = 71;
	public static final byte CMD_RANK = 70;
	public static final byte CMD_READY = 25;
	public static final byte CMD_LIST_ROOM = 1;
	public static final byte CMD_LIST_TABLE = 2;
	public static final byte CMD_JOIN_TABLE = 3;
	public static final byte CMD_GET_CARD = 5;
	public static final byte CMD_EAT_CARD = 6;
	public static final byte CMD_DROP_PHOM = 7;
	public static final byte CMD_USER_JOIN_TABLE = 19;
	public static final byte CMD_EXIT_GAME = 21;
	public static final byte CMD_CHAT_MSG = 24;
	public static final byte CMD_START_GAME = 15;
	/**
	 * Same value, 10, as CMD_SHOP_AVATAR.
	 */
	public static final byte CMD_LIST_CHAT = 10;
	public static final byte CMD_EXIT_TABLE = 16;
	public static final byte CMD_SET_TURN = 22;
	public static final byte CMD_U = 30;
	/**
	 * Same value, 14, as CMD_TOP_PLAYER.
	 */
	public static final byte CMD_XDAC_STATUS = 14;
	/**
	 * Same value, 26, as CMD_RISE_XD.
	 */
	public static final byte CMD_LIST_USER_IN_ROOM = 26;
	public static final byte CMD_GUI_CARD = 31;
	public static final byte CMD_ALLCARD_FINISH = 32;
	public static final byte CMD_FIRE_CARD = 4;
	public static final byte CMD_CUOC = 59;
	/**
	 * Same value, 43, as CMD_UPDATE_WAITTING_ROOM.
	 */
	public static final byte CMD_SELL_GT = 43;
	/**
	 * Same value, 11, as CMD_REGMASTERXD.
	 */
	public static final byte CMD_BUY_AVATAR = 11;
	public static final byte CMD_UPDATE_ROOM = 44;
	/**
	 * Same value, 42, as CMD_REJECT_GT.
	 */
	public static final byte CMD_FRIEND_LIST = 42;
	public static final byte CMD_UPDATE_WAITTING_ROOM = 43;
	public static final byte CMD_REJECT_GT = 42;
	public static final byte CMD_KICK = 41;
	public static final byte CMD_INVITE_FRIEND = 34;
	public static final byte CMD_LOGIN = 0;
	public static final byte CMD_RESPONSE_INVITE = 36;
	public static final byte CMD_ANSWER_INVITE_FRIEND = 35;
	public static final byte CMD_UPDATEMONEY_PLAYER_INTBL = 69;
	
	
	
	public static final byte CMD_ACTIVEOK = 64;
	
	public static final byte CMD_TOP_PLAYER = 14;
	public static final byte CMD_EXIT_ROOM = 17;
	/**
	 * Same value, 9, as CMD_AVATAR_ME.
	 */
	public static final byte CMD_REQ_ACTIVE = 9;
	public static final byte CMD_USE_ITEM = 63;
	public static final byte CMD_AVATAR_ME = 9;
	public static final byte CMD_FINISH = 58;
	public static final byte CMD_CHAT = 106;
	public static final byte CMD_SET_MONEY = 105;
	public static final byte CMD_VIEW_INFO_FRIEND = 104;
	public static final byte CMD_HISTORY_XD = 103;
	public static final byte CMD_GIFTCODE = 102;
	public static final byte CMD_SERVER_MESSAGE = 101;
	public static final byte CMD_PING_PONG = 46;
	
	public static final byte CMD_GAMEOVER = 33;
	public static final byte CMD_VIEW = 40;
	public static final byte CMD_ADDCARDTABLE_POCKER = -106;
	public static final byte CMD_BEGINRISE_3CAY = -87;
	public static final byte CMD_CUOC_3CAY = -85;
	public static final byte CMD_FLIP_3CAY = -86;
	public static final byte CMD_NEW_EVENT = -83;
	
	public static final byte CMD_SMS = 107;
	public static final byte CMD_UPDATE_PROFILE = 45;
	public static final byte CMD_PROFILE = 12;
	public static final byte CMD_HA_PHOM_TAY = 62;
	/**
	 * Same value, 23, as CMD_REFUNMONEY_XD.
	 */
	public static final byte CMD_INFOMATION = 23;
	public static final byte CMD_BALANCE = 29;
	public static final byte CMD_MOM = 28;
	public static final byte CMD_THEO = 60;
	public static final byte CMD_MASTERXD = 13;
	public static final byte CMD_REFUNMONEY_XD = 23;
	public static final byte CMD_UPDATE_CURRENT_TABLE = 18;

	public static final byte CMD_UPDATE_MONEY = 109;

	public static final byte CMD_VESION = 27;
	public static final byte CMD_SESSION_ID = -27;
	public static final byte CMD_RISE_XD = 26;
	public static final byte CMD_LIST_INVITE = 114;
	/**
	 * Same value, 39, as CMD_GET_CAPCHA.
	 */
	public static final byte CMD_RESULT_XD = 39;
	public static final byte CMD_GET_CAPCHA = 39;
	public static final byte CMD_REGISTER = 38;
	public static final byte CMD_REGMASTERXD = 11;
	public static final byte CMD_INFOPOCKERTABLE = -109;
	public static final byte CMD_TOP_RICH = 37;
	public static final byte CMD_KILL_PIG = 47;
	public static final byte CMD_JOIN_ROOM = 20;

	public static final byte CMD_UPDATE_VERSION = 110;
	public static final byte CMD_ID_GAME = 57;
	public static final byte CMD_GET_PASS = 111;
	/**
	 * Same value, 56, as CMD_GET_SMS_STRUCTURE.
	 */
	public static final byte CMD_TELCO_INFO = 56;
	public static final byte CMD_READ_MESSAGE = 54;

	public static final byte CMD_SMS_9029 = 113;

	public static final byte CMD_GET_INBOX_MESSAGE = 51;
	public static final byte CMD_SEND_MESSAGE = 52;
	public static final byte CMD_GET_SMS_STRUCTURE = 56;
	public static final byte CMD_DEL_MESSAGE = 53;
	public static final byte CMD_UNREAD_MESSAGE = 55;
	public static final byte CMD_PASS = 48;
	public static final byte CMD_SHOP_AVATAR = 10;
	public static final byte CMD_JOIN_GAME = 8;
	
	public static final byte CMD_ALERT_LINK = -103;
	
	public static final byte INTRODUCE_FRIEND = -118;

	public static final byte CMD_TBLID = -111;
	
	public static final byte CMD_CHARGING_INFO = -114;
	public static final byte CMD_TRANS_SUCCESS = -113;
	
	/**
	 * Shares the value 3 with CMD_JOIN_TABLE.
	 */
	public static final byte PROVIDER_ID = 3;
	public static final byte MATCH_TURN = -2;
	public static final byte PAYCARD = 108;
	public static final byte CMD_SEND_PROVIDER = -1;

	/**
	 * Always false, so any branch gated on it takes the non-iOS path.
	 */
	public static boolean isIOS(){
		return false;
	}
	
}
