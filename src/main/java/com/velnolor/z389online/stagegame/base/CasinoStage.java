/*
 * Base stage for card tables: construction builds seats, chairs, buttons, the table image and
 * three table card rows, and the rest reacts to server messages, most handlers being empty hooks
 * for the game's stage. players is indexed by local seat, with seat 0 the user, and server
 * positions are turned into local seats relative to the user's own. Joining resets everything,
 * reads the table header and player list, seats the players, marks the master and calls the String
 * hook. newGame clears the previous round before a start, onFinishGame stops timers, updates money
 * and fills BaseInfo's result list, and resetData returns the stage to an empty table.
 */
package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InfoWin;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.group.HistoryChat;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.IntFunction;

// Build order: players, buttons, table (sent to the back), table cards, the rest.
public abstract class CasinoStage extends GameStage {
	/**
	 * Indexed by local seat; seat 0 is the user, which is why dealing and onInfome single it out.
	 */
	public ABSUser[] players;
	/**
	 * Seat count, fixed in initPlayers; setPlayerInfo uses it as the modulus when turning server
	 * positions into seats.
	 */
	public int nUsers;
	/**
	 * isStart is set by newGame and cleared on finish or reset; in this class only onInfome sets
	 * isPlaying to true.
	 */
	public boolean isStart, isPlaying;
	public int[] tableArrCard;
	public ArrayCard tableArrCard1, tableArrCard2, cardTable;
	public float xCenter = MainGame._WIDGTH / 2;
	public Vector2[] posPlayer;
	public Image[] ghe;
	public String masterID = "";
	public int prevPlayer = -1, preCard = -1, turntime;
	public MyButton btnExit, btnSetting, btn_Ketqua, otherPlayer;
	public Image table;
	public byte rule;
	public Label lblTableName, lblAutoStart;
	public MyButton btn_chat, btn_moi;
	/**
	 * Replaced by a fresh log on each join, so chat from the previous table is not carried over.
	 */
	public HistoryChat historyChat = new HistoryChat();

	public CasinoStage(MainScreen screen) {
		super(screen);
		initPlayer();
		btn_Ketqua = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Kết quả",
				ResourceManager.shared().font, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				screen.dialogKetQua.onShow();
			}
		};
		btn_Ketqua.setPosition(5, 5);
		addActor(btn_Ketqua);
		addButton();
		initBan();
		initCardTable();
		initOther();
		btn_chat = new MyButton(ResourceManager.shared().atlasMain.findRegion("button3"), "Chat", ResourceManager.shared().font,
				Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				screen.dialogCauThoai.onShow();
			}
		};
		// Placed relative to btnSetting, so addButton must have run before this point.
		btn_chat.setPosition(btnSetting.getX() - btn_chat.getWidth() - 10, btnSetting.getY());
		addActor(btn_chat);
		// Inviting also when every seat is taken (the server gives a bot's seat to who accepts).
		btn_moi = new MyButton(ResourceManager.shared().atlasMain.findRegion("button3"), "Mời", ResourceManager.shared().font,
				Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				SendData.onListInvite();
			}
		};
		btn_moi.setPosition(btn_chat.getX() - btn_moi.getWidth() - 10, btn_chat.getY());
		addActor(btn_moi);
	}

	/**
	 * Empty hook called first from the constructor. Subclass field initialisers have not run yet
	 * at that point, so overrides must not rely on them.
	 */
	public void initPlayer() {
	}

	// For initPlayer: a seat for each place in players (positions, then chairs), then the player make
	// gives for each seat, added in seat order.
	protected void initPlayers(ABSUser[] players, IntFunction<ABSUser> make) {
		nUsers = players.length;
		// The shared seat count is overwritten with this stage's own, whatever the chosen table
		// reported.
		BaseInfo.gI().numberPlayer = nUsers;
		// initPos must come first because initGhe places the chairs from posPlayer.
		initPos();
		initGhe();
		this.players = players;
		for (int i = 0; i < nUsers; i++) {
			players[i] = make.apply(i);
			addActor(players[i]);
		}
	}

	// Seats counter-clockwise from the bottom; past nine seats (xóc đĩa) the bottom centre and the middle
	// are left to the bets, and seats past the ninth share the top-right corner.
	protected void initPos() {
		// Layout by seat count: 1 or 2 seats use the two-seat pair, while 3 and 6 to 9 seats take
		// the first spots of the nine-seat ring. Three seats therefore land at (.5,.15), (.78,.15)
		// and (.93,.45) of the screen; more than nine seats use the xóc đĩa ring.
		float[][] p = nUsers <= 2 ? new float[][] { { .5f, .15f }, { .5f, .83f } }
				: nUsers == 4 ? new float[][] { { .5f, .15f }, { .9f, .5f }, { .5f, .83f }, { .1f, .5f } }
				: nUsers == 5 ? new float[][] { { .5f, .15f }, { .9f, .35f }, { .85f, .75f }, { .15f, .75f }, { .1f, .35f } }
				: nUsers <= 9 ? new float[][] { { .5f, .15f }, { .78f, .15f }, { .93f, .45f }, { .8f, .8f }, { .6f, .83f },
						{ .4f, .83f }, { .2f, .8f }, { .07f, .45f }, { .22f, .15f } }
				: new float[][] { { .22f, .13f }, { .72f, .13f }, { .94f, .35f }, { .94f, .6f }, { .78f, .88f },
						{ .5f, .9f }, { .22f, .88f }, { .06f, .6f }, { .06f, .35f } };
		posPlayer = new Vector2[nUsers];
		// Seats beyond the chosen layout's length all share one point; with 12 seats, seats 9 to
		// 11 sit at (_WIDGTH-60, _HEIGHT-90).
		for (int i = 0; i < nUsers; i++)
			posPlayer[i] = i < p.length ? new Vector2(p[i][0] * MainGame._WIDGTH, p[i][1] * MainGame._HEIGHT)
					: new Vector2(MainGame._WIDGTH - 60, MainGame._HEIGHT - 90);
	}

	protected void initGhe() {
		// At most nine chairs, matching the seats that have a spot of their own.
		ghe = new Image[Math.min(nUsers, 9)];
		for (int i = 0; i < ghe.length; i++) {
			ghe[i] = new Image(ResourceManager.shared().atlasMain.findRegion("khungavata"));
			ghe[i].setSize(90, 90);
			// A 90-pixel chair centred on the seat point, 45 to each side.
			ghe[i].setPosition(posPlayer[i].x - 45, posPlayer[i].y - 45);
			ghe[i].setColor(1, 1, 1, 0.4f);
			ghe[i].setTouchable(Touchable.disabled);
			addActor(ghe[i]);
		}
	}

	protected void addButton() {
		btnExit = new MyButton(ResourceManager.shared().atlasMain.findRegion("thoat1")) {
			@Override
			public void precessClicked() {
				screen.dialogConfirm.onShow("Bạn có muốn rời bàn không?", new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						SendData.onOutTable();
					}
				});
			}
		};
		btnExit.setPosition(5, MainGame._HEIGHT - btnExit.getHeight() - 8);
		addActor(btnExit);
		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth() - 5, btnExit.getY());
		addActor(btnSetting);
		lblTableName = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblTableName.setFontScale(0.8f);
		lblTableName.setPosition(btnExit.getX() + btnExit.getWidth() + 10, btnExit.getY());
		lblTableName.setTouchable(Touchable.disabled);
		addActor(lblTableName);
	}

	protected void initBan() {
		// One texture for CasinoToStage subclasses, the other for every other stage.
		table = new Image(this instanceof CasinoToStage ? ResourceManager.shared().banpoker : ResourceManager.shared().banphom);
		table.setSize(MainGame._WIDGTH * 0.72f, MainGame._HEIGHT * 0.6f);
		table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2 - table.getHeight() / 2 + 10);
		table.setTouchable(Touchable.disabled);
		addActor(table);
		// Sent behind the seats, chairs and buttons that were added before it.
		table.toBack();
	}

	// Does not read table: XocDiaStage has none.
	protected void initCardTable() {
		cardTable = new ArrayCard(0, 500, false, 13, false, false, screen.game);
		tableArrCard1 = new ArrayCard(0, 500, false, 13, false, false, screen.game);
		tableArrCard2 = new ArrayCard(0, 500, false, 13, false, false, screen.game);
		tableArrCard1.setColor(0.7f, 0.7f, 0.7f, 1);
		// The dimmed row sits 20 left of and 20 above cardTable. tableArrCard2 is shifted 20 right
		// and 20 down from it, so it ends exactly on cardTable's position.
		tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.4f - 20, MainGame._HEIGHT / 2 - Card._H() * 0.4f + 20);
		tableArrCard2.setPosition(tableArrCard1.getX() + 20, tableArrCard1.getY() - 20);
		cardTable.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.4f, MainGame._HEIGHT / 2 - Card._H() * 0.4f);
		// Because of this add order, tableArrCard2 draws over cardTable at the same spot.
		addActor(cardTable);
		addActor(tableArrCard1);
		addActor(tableArrCard2);
	}

	protected void initOther() {
		lblAutoStart = new Label("", new Label.LabelStyle(ResourceManager.shared().fontBold, Color.YELLOW));
		lblAutoStart.setSize(500, 40);
		lblAutoStart.setAlignment(Align.center);
		lblAutoStart.setPosition(MainGame._WIDGTH / 2 - 250, MainGame._HEIGHT / 2 + 70);
		lblAutoStart.setTouchable(Touchable.disabled);
		lblAutoStart.setVisible(false);
		addActor(lblAutoStart);
	}

	// Leaving the table: no game, no master, empty table and seats cleared of the game.
	public void resetData() {
		isStart = isPlaying = false;
		masterID = "";
		clearTable();
		stopAutoStart();
		// Needs players to be built already, so resetData must not run before initPlayers.
		for (ABSUser p : players)
			p.resetData();
	}

	protected void clearTable() {
		// Only the array and the two table rows are cleared; cardTable keeps its cards.
		tableArrCard = null;
		tableArrCard1.removeAllCard();
		tableArrCard2.removeAllCard();
	}

	private void stopAutoStart() {
		// clearActions drops the pending per-second steps of onTimeAuToStart, so a stopped
		// countdown cannot keep relabelling the label or hide it later.
		lblAutoStart.clearActions();
		lblAutoStart.setVisible(false);
		if (BaseInfo.gI().media_countdown != null)
			BaseInfo.gI().media_countdown.stop();
	}

	// A new game: seats cleared of the last one, the names given are playing.
	protected void newGame(String[] playing) {
		isStart = true;
		clearTable();
		stopAutoStart();
		// Hook: empty here; CasinoToStage overrides it to hide its action buttons.
		disableAllBtnTable();
		for (ABSUser p : players)
			p.resetData();
		// Names with no seated player are skipped, and a name seated twice marks only the first
		// matching seat.
		for (String nick : playing)
			if (getPlayer(nick) >= 0)
				players[getPlayer(nick)].setPlaying(true);
	}

	/** A card list: int n, then n signed bytes. */
	protected static int[] readCards(Message message) throws IOException {
		// The count is a 32-bit int. A negative count makes the allocation throw
		// NegativeArraySizeException, which is not an IOException.
		int[] c = new int[message.reader().readInt()];
		for (int i = 0; i < c.length; i++)
			c[i] = message.reader().readByte();
		return c;
	}

	/** n card backs. */
	protected static int[] backs(int n) {
		int[] c = new int[n];
		Arrays.fill(c, 52);
		return c;
	}

	public int getPlayer(String nick) {
		// Empty seats never match even if they keep an old name, and the first matching seat wins.
		for (int i = 0; i < players.length; i++)
			if (players[i].isSit() && players[i].getName().equals(nick))
				return i;
		return -1;
	}

	public ABSUser getPlayerObject(String nick) {
		int i = getPlayer(nick);
		return i < 0 ? null : players[i];
	}

	public boolean CheckInArr(int id, int[] arr) {
		for (int a : arr)
			if (a == id)
				return true;
		return false;
	}

	// Seats follow the server's order from the player's own seat, which is seat 0.
	public void setPlayerInfo(PlayerInfo info, int seat0ServerPos) {
		// Java's % keeps the sign, hence the second add and modulo. With 5 seats, own position 3
		// and another player at 1, (1-3)%5 is -2, adding 5 gives 3, so that player takes seat 3;
		// the user always maps to seat 0.
		int seat = ((info.posServer - seat0ServerPos) % nUsers + nUsers) % nUsers;
		info.pos = seat;
		players[seat].serverPos = info.posServer;
		players[seat].CreateInfoPlayer(info);
	}

	public void removePlayer(String nick) {
		ABSUser p = getPlayerObject(nick);
		if (p != null) {
			// The emptied seat is flagged for inviting, as onJoinTableSuccess does for every empty
			// seat.
			p.setExit();
			p.setInvite(true);
		}
	}

	public void setMaster(String nick) {
		masterID = nick;
		// Every seat is set on each call, so the previous master's flag is cleared.
		for (ABSUser p : players)
			p.setMaster(p.isSit() && p.getName().equals(nick));
	}

	public void setMasterSecond(String nick) {
	}

	// short table id, int bet, UTF master, byte rule, then byte n x {UTF nick, byte seat, int money, byte avatar,
	// int follow money, UTF full name}, the player among them.
	public void onJoinTableSuccess(Message message) {
		screen.dialogWaitting.onHide();
		resetData();
		historyChat = new HistoryChat();
		try {
			DataInputStream r = message.reader();
			int id = r.readShort();
			BaseInfo.gI().moneyTable = r.readInt();
			String master = r.readUTF();
			rule = r.readByte();
			setTableName(BaseInfo.gI().nameTale, id, BaseInfo.gI().moneyTable);
			PlayerInfo[] list = new PlayerInfo[r.readByte()];
			for (int i = 0; i < list.length; i++) {
				PlayerInfo pl = list[i] = new PlayerInfo();
				pl.name = r.readUTF();
				// pos starts as the server position and is replaced by the local seat in
				// setPlayerInfo.
				pl.pos = pl.posServer = r.readByte();
				pl.money = r.readInt();
				pl.avatar = r.readByte();
				pl.folowMoney = r.readInt();
				pl.full_name = r.readUTF();
				// The user's server position is needed before any mapping, hence a full read pass
				// first. If the user's nick is absent, seat 0 keeps the serverPos it already had.
				if (pl.name.equals(BaseInfo.gI().mainInfo.nick))
					players[0].serverPos = pl.posServer;
			}
			// All seats are emptied before seating, so players who left in the meantime are not
			// shown.
			for (ABSUser p : players)
				p.CreateInfoPlayer(null);
			for (PlayerInfo pl : list)
				setPlayerInfo(pl, players[0].serverPos);
			for (ABSUser p : players)
				p.setInvite(!p.isSit());
			setMaster(master);
			// Hook for the game's stage, called after the seats and the master are set.
			onJoinTableSuccess(master);
		} catch (IOException e) {
			// A short read leaves the stage partly filled; only the stack trace is reported.
			e.printStackTrace();
		}
	}

	public void onJoinTableSuccess(String nameMaster) {
	}

	public void setTableName(String name, int id, int money) {
		// Two lines: the name and table number, then the formatted bet.
		lblTableName.setText(name + " - Bàn " + id + "\nCược: " + BaseInfo.formatMoneyDetail(money));
	}

	public void setLuatChoi(byte rule) {
		this.rule = rule;
	}

	// Reads nothing: the game's stage reads the rest. The player's hand is dealt, and each other
	// player gets as many backs.
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		newGame(nickPlay);
		if (cardHand != null)
			for (ABSUser p : players)
				if (p.isPlaying())
					p.setCardHand(p == players[0] ? cardHand : backs(cardHand.length), true, p != players[0], p == players[0]);
	}

	public void onStartForView(String[] playing, Message message) {
		newGame(playing);
	}

	public void setTurn(String nick, Message message) {
		setTurn(nick, BaseInfo.gI().timerTurnTable);
	}

	public void setTurn(String nick, int time) {
		// All timers stop first, so at most one seat shows a countdown, and an unknown nick leaves
		// none running.
		for (ABSUser p : players)
			p.setTime(0);
		if (getPlayer(nick) >= 0)
			players[getPlayer(nick)].setTime(time);
	}

	public void onMoCard(Card card, int id) {
	}

	protected void infoWinPlayer(InfoWinTo infoWin) {
		if (getPlayer(infoWin.name) >= 0)
			players[getPlayer(infoWin.name)].setRank(infoWin.rank);
	}

	public void onInfoWinPlayer(Vector<InfoWinTo> info) {
		for (InfoWinTo w : info)
			infoWinPlayer(w);
	}

	// A game under way when the player sits: UTF turn, int time, byte playing count; the stage reads on.
	public void InfoCardPlayerInTbl(Message message) {
		try {
			// Java evaluates arguments left to right, so the three reads happen in the stream's
			// order.
			InfoCardPlayerInTbl(message, message.reader().readUTF(), message.reader().readInt(), message.reader().readByte());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		// Clears the table with no seat marked playing and the user not in the round.
		newGame(new String[0]);
		isPlaying = false;
	}

	// byte n x {UTF nick, int money won or lost, int money now}, best first; kept for the results dialog.
	public void onFinishGame(Message message) {
		isStart = isPlaying = false;
		clearTable();
		disableAllBtnTable();
		for (ABSUser p : players) {
			p.setTime(0);
			p.setPlaying(false);
		}
		// The results list is rebuilt for each game; each entry's rank is its order in the
		// message, starting at 1.
		BaseInfo.gI().infoWin.clear();
		try {
			int n = message.reader().readByte();
			for (int i = 0; i < n; i++) {
				String nick = message.reader().readUTF();
				// Both ints are read even for an unseated nick, keeping the stream aligned for the
				// next entry.
				int change = message.reader().readInt(), money = message.reader().readInt();
				ABSUser p = getPlayerObject(nick);
				if (p != null) {
					p.setMoneyNoEff(money);
					// A change of -2000 shows as "-" plus the formatted 2000 and is flagged as a
					// loss; a change of zero gets "+".
					p.setTextMDSmall((change < 0 ? "-" : "+") + BaseInfo.formatMoneyDetail(Math.abs(change)), change < 0);
				}
				// Unseated players are listed under their nick; the last flag marks the user's own
				// line.
				BaseInfo.gI().infoWin.add(new InfoWin(i + 1 + "", p == null ? nick : p.full_name, change,
						nick.equals(BaseInfo.gI().mainInfo.nick)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The player is back in a game under way; the stage reads his cards.
	public void onInfome(Message message) {
		isStart = isPlaying = true;
		players[0].setPlaying(true);
	}

	public void onInfo(Message message) {
	}

	public void onAddCardTbl(Message message) {
	}

	public void allCardFinish(String nick, int[] card) {
		if (getPlayer(nick) >= 0)
			players[getPlayer(nick)].setCardHandInFinishGame(card);
	}

	public void showMyScore() {
	}

	public void disableAllBtnTable() {
	}

	public void sendExit() {
	}

	public void onFireCard(String nick, String turnName, int[] cards) {
	}

	public void onFireCardFail() {
	}

	public void onGetCardNoc(String nick, int card) {
	}

	public void onEatCardSuccess(String from, String to, int card) {
	}

	public void onEatCardFail() {
	}

	public void onBalanceCard(String from, String to, int card) {
	}

	public void onAttachCard(String from, String to, int[] cards, int[] cardsGui) {
	}

	public void onDropPhomSuccess(String nick, int[] phom) {
	}

	// A chat line: in the seat's bubble and in the table's log (shown by the chat dialog).
	public void onMsgChat(String nick, String msg) {
		ABSUser p = getPlayerObject(nick);
		// The bubble is set only for seated players, but every line reaches the log and plays the
		// message sound.
		if (p != null)
			p.chat.setText(msg);
		historyChat.addChat(p == null ? nick : p.full_name, msg, nick.equals(BaseInfo.gI().mainInfo.nick));
		BaseInfo.gI().startMessageAudio();
	}

	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
	}

	public void onHaveNickTheo(int money, String nick, Message message) {
	}

	public void onNickSkip(String nick, String turnName) {
	}

	public void onNickSkip(String nick, Message message) {
	}

	// byte n x {UTF nick, int money}
	public void onUpdateMoneyTbl(Message message) {
		try {
			// The nick and the money are read for every entry, seated or not, so later entries
			// stay aligned.
			for (int n = message.reader().readByte(); n > 0; n--) {
				ABSUser p = getPlayerObject(message.reader().readUTF());
				int money = message.reader().readInt();
				if (p != null)
					p.setMoneyNoEff(money);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onTimeAuToStart(byte time) {
		// A one-element array so that the lambda can count down a captured value.
		final int[] t = { time };
		// Stops any earlier countdown first, so two sequences never run on the label at once.
		stopAutoStart();
		lblAutoStart.setText("Ván mới bắt đầu sau " + t[0] + " giây");
		lblAutoStart.setVisible(true);
		// For time 3 the label reads 3, then 2, 1 and 0 a second apart. After that, stopAutoStart
		// hides the label and stops the countdown sound if there is one.
		lblAutoStart.addAction(Actions.sequence(Actions.repeat(time, Actions.sequence(Actions.delay(1),
				Actions.run(() -> lblAutoStart.setText("Ván mới bắt đầu sau " + --t[0] + " giây")))), Actions.run(this::stopAutoStart)));
		BaseInfo.gI().startCountDownAudio();
	}

	public void startFlip(byte time, long start) {
	}

	public void onCardFlip(byte card) {
	}

	public void onRankMauBinh(Message message) {
	}

	public void onFinalMauBinh(String nick) {
	}

	public void onWinMauBinh(String nick, byte typeCard) {
	}

	public void onRankMauBinhNhanh(Message message) {
	}

	public void onBaoBinh(Message message) {
	}

	public void onBeginRiseBacay(Message message) {
	}

	public void onCuoc3Cay(Message message) {
	}

	public void onHoiBaoXam(byte time) {
	}

	public void onNickBaoXam(String nick) {
	}

	public void onFinishTurn() {
	}
}
