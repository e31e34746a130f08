package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.utils.MyButton;

import java.util.Vector;

// Build order: players, buttons, table (sent to the back), table cards, the rest.
public abstract class CasinoStage extends GameStage {
	public ABSUser[] players;
	public int nUsers;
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
	public Label lblTableName;

	public CasinoStage(MainScreen screen) {
		super(screen);
		initPlayer();
		btn_Ketqua = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Kết quả",
				ResourceManager.shared().font, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
			}
		};
		btn_Ketqua.setPosition(5, 5);
		addActor(btn_Ketqua);
		addButton();
		initBan();
		initCardTable();
		initOther();
	}

	public void initPlayer() {
	}

	// Seats counter-clockwise from the bottom; past nine seats (xóc đĩa) the bottom centre and the middle
	// are left to the bets, and seats past the ninth share the top-right corner.
	protected void initPos() {
		float[][] p = nUsers <= 2 ? new float[][] { { .5f, .15f }, { .5f, .83f } }
				: nUsers == 4 ? new float[][] { { .5f, .15f }, { .9f, .5f }, { .5f, .83f }, { .1f, .5f } }
				: nUsers == 5 ? new float[][] { { .5f, .15f }, { .9f, .35f }, { .85f, .75f }, { .15f, .75f }, { .1f, .35f } }
				: nUsers <= 9 ? new float[][] { { .5f, .15f }, { .78f, .15f }, { .93f, .45f }, { .8f, .8f }, { .6f, .83f },
						{ .4f, .83f }, { .2f, .8f }, { .07f, .45f }, { .22f, .15f } }
				: new float[][] { { .22f, .13f }, { .72f, .13f }, { .94f, .35f }, { .94f, .6f }, { .78f, .88f },
						{ .5f, .9f }, { .22f, .88f }, { .06f, .6f }, { .06f, .35f } };
		posPlayer = new Vector2[nUsers];
		for (int i = 0; i < nUsers; i++)
			posPlayer[i] = i < p.length ? new Vector2(p[i][0] * MainGame._WIDGTH, p[i][1] * MainGame._HEIGHT)
					: new Vector2(MainGame._WIDGTH - 60, MainGame._HEIGHT - 90);
	}

	protected void initGhe() {
		ghe = new Image[Math.min(nUsers, 9)];
		for (int i = 0; i < ghe.length; i++) {
			ghe[i] = new Image(ResourceManager.shared().atlasMain.findRegion("khungavata"));
			ghe[i].setSize(90, 90);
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
		table = new Image(this instanceof CasinoToStage ? ResourceManager.shared().banpoker : ResourceManager.shared().banphom);
		table.setSize(MainGame._WIDGTH * 0.72f, MainGame._HEIGHT * 0.6f);
		table.setPosition(MainGame._WIDGTH / 2 - table.getWidth() / 2, MainGame._HEIGHT / 2 - table.getHeight() / 2 + 10);
		table.setTouchable(Touchable.disabled);
		addActor(table);
		table.toBack();
	}

	// Does not read table: XocDiaStage has none.
	protected void initCardTable() {
		cardTable = new ArrayCard(0, 500, false, 13, false, false, screen.game);
		tableArrCard1 = new ArrayCard(0, 500, false, 13, false, false, screen.game);
		tableArrCard2 = new ArrayCard(0, 500, false, 13, false, false, screen.game);
		tableArrCard1.setColor(0.7f, 0.7f, 0.7f, 1);
		tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.4f - 20, MainGame._HEIGHT / 2 - Card._H() * 0.4f + 20);
		tableArrCard2.setPosition(tableArrCard1.getX() + 20, tableArrCard1.getY() - 20);
		cardTable.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.4f, MainGame._HEIGHT / 2 - Card._H() * 0.4f);
		addActor(cardTable);
		addActor(tableArrCard1);
		addActor(tableArrCard2);
	}

	protected void initOther() {
	}

	public void resetData() {
	}

	public int getPlayer(String nick) {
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

	public void setPlayerInfo(PlayerInfo info, int seat0ServerPos) {
	}

	public void removePlayer(String nick) {
	}

	public void setMaster(String nick) {
	}

	public void setMasterSecond(String nick) {
	}

	public void onJoinTableSuccess(Message message) {
	}

	public void onJoinTableSuccess(String nameMaster) {
	}

	public void setTableName(String name, int id, int money) {
	}

	public void setLuatChoi(byte rule) {
	}

	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
	}

	public void onStartForView(String[] playing, Message message) {
	}

	public void setTurn(String nick, Message message) {
	}

	public void setTurn(String nick, int time) {
	}

	public void onMoCard(Card card, int id) {
	}

	protected void infoWinPlayer(InfoWinTo infoWin) {
	}

	public void onInfoWinPlayer(Vector<InfoWinTo> info) {
	}

	public void InfoCardPlayerInTbl(Message message) {
	}

	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
	}

	public void onFinishGame(Message message) {
	}

	public void onInfome(Message message) {
	}

	public void onInfo(Message message) {
	}

	public void onAddCardTbl(Message message) {
	}

	public void allCardFinish(String nick, int[] card) {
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

	public void onMsgChat(String nick, String msg) {
	}

	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
	}

	public void onHaveNickTheo(int money, String nick, Message message) {
	}

	public void onNickSkip(String nick, String turnName) {
	}

	public void onNickSkip(String nick, Message message) {
	}

	public void onUpdateMoneyTbl(Message message) {
	}

	public void onTimeAuToStart(byte time) {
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
