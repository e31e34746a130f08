package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.MauBinhPlayer;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

// Mậu Binh: the thirteen cards lie in three rows (3 on top, 5, 5 at the bottom); the player arranges his by
// dragging cards (MauBinhInput) until "Xếp xong" or the time is up; then every hand shows and the rows are
// compared one by one, the bottom one (chi 1) first.
public class MauBinhStage extends HasMasterStage {
	public MyButton btn_xepxong;
	public Image img_chi;
	// Over each seat: "Xếp xong" while the others arrange, "Sập 3 chi" after the comparison.
	public Image[] mark;
	// What each seat wins or loses on chi 1, 2, 3, and whether it lost all three, while the comparison shows.
	int[][] chiMoney;
	boolean[] sap;

	public MauBinhStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		initPos();
		// The player's seat moves left by half his rows' width, so the rows sit in the middle.
		xCenter = posPlayer[0].x -= 40 + Card._W() * 5 / 3;
		initGhe();
		players = new MauBinhPlayer[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new MauBinhPlayer(i, this);
			addActor(players[i]);
		}
	}

	@Override
	protected void addButton() {
		super.addButton();
		ResourceManager rm = ResourceManager.shared();
		btn_xepxong = new MyButton(rm.atlasMain.findRegion("button1"), "Xếp xong", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				setVisible(false);
				int[] cards = new int[0];
				for (ArrayCard row : players[0].cardMauBinh) {
					int[] c = row.getArrCardAll2();
					cards = Arrays.copyOf(cards, cards.length + c.length);
					System.arraycopy(c, 0, cards, cards.length - c.length, c.length);
				}
				SendData.onXepXong(cards);
			}
		};
		btn_xepxong.setPosition(MainGame._WIDGTH - btn_xepxong.getWidth() - 20, 20);
		btn_xepxong.setVisible(false);
		addActor(btn_xepxong);
	}

	@Override
	protected void initOther() {
		super.initOther();
		img_chi = new Image(ResourceManager.shared().chiRegions[0]);
		img_chi.setPosition(MainGame._WIDGTH / 2 - img_chi.getWidth() / 2, MainGame._HEIGHT / 2 + 20);
		img_chi.setVisible(false);
		addActor(img_chi);
		mark = new Image[nUsers];
		for (int i = 0; i < nUsers; i++) {
			mark[i] = new Image();
			mark[i].setTouchable(Touchable.disabled);
			mark[i].setVisible(false);
			players[i].addActor(mark[i]);
		}
	}

	private void clearMarks() {
		btn_xepxong.setVisible(false);
		chiMoney = null;
		img_chi.clearActions();
		img_chi.setVisible(false);
		for (Image m : mark)
			m.setVisible(false);
	}

	private void showMark(int seat, TextureRegion r) {
		mark[seat].setDrawable(new TextureRegionDrawable(r));
		mark[seat].setSize(r.getRegionWidth(), r.getRegionHeight());
		mark[seat].setPosition(-r.getRegionWidth() / 2, -r.getRegionHeight() / 2);
		mark[seat].setVisible(true);
	}

	@Override
	public void resetData() {
		super.resetData();
		clearMarks();
	}

	@Override
	protected void newGame(String[] playing) {
		super.newGame(playing);
		clearMarks();
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_xepxong.setVisible(false);
	}

	// The cards into the rows of this seat: the first three on top, the next five, the last five at the bottom.
	// Without dealing they are in place at once, a deal still under way stopped.
	public void setCardHand(int[] cards, int seat, boolean isDearling) {
		for (int i = 0; i < 3; i++) {
			ArrayCard row = players[seat].cardMauBinh[i];
			for (int j = 0; j < row.getSizeArrayCard() && !isDearling; j++)
				row.getCardbyPos(j).clearActions();
			row.setArrCard(Arrays.copyOfRange(cards, i == 0 ? 0 : 5 * i - 2, 5 * i + 3), isDearling, false, false);
		}
	}

	// Every playing seat's rows (the player's own cards, backs for the others) and the time to arrange them.
	private void deal(int[] cardHand, int time, boolean isDearling) {
		for (int i = 0; i < nUsers; i++)
			if (players[i].isPlaying()) {
				setCardHand(i == 0 && cardHand != null ? cardHand : backs(13), i, isDearling);
				players[i].setTime(time);
			}
		btn_xepxong.setVisible(players[0].isPlaying());
	}

	// After the names: int seconds to arrange.
	@Override
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		newGame(nickPlay);
		try {
			deal(cardHand, message.reader().readInt(), true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		try {
			deal(null, message.reader().readInt(), true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// numP x {UTF nick, byte 1 = done arranging}; the player's own cards come with -77.
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			String[] done = new String[numP];
			for (int i = 0; i < numP; i++) {
				String nick = message.reader().readUTF();
				if (getPlayer(nick) >= 0)
					players[getPlayer(nick)].setPlaying(true);
				done[i] = message.reader().readByte() == 1 ? nick : "";
			}
			isPlaying = players[0].isPlaying();
			deal(null, time, false);
			for (String nick : done)
				onFinalMauBinh(nick);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// This player is done arranging.
	@Override
	public void onFinalMauBinh(String nick) {
		int i = getPlayer(nick);
		if (i < 0)
			return;
		players[i].setTime(0);
		showMark(i, ResourceManager.shared().xepXongRegion);
		if (i == 0)
			btn_xepxong.setVisible(false);
	}

	// UTF nick: his rows are foul (a row stronger than the one below it).
	@Override
	public void onBaoBinh(Message message) {
		try {
			int i = getPlayer(message.reader().readUTF());
			if (i >= 0)
				players[i].setLoaiBai(-1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWinMauBinh(String nick, byte typeCard) {
		if (getPlayer(nick) >= 0)
			players[getPlayer(nick)].setThangTrang(typeCard);
	}

	// byte n x {UTF nick, the 13 cards top row first, int money of chi 1, 2, 3, byte 1 = lost all three rows}:
	// every hand shows, then each chi for two seconds.
	@Override
	public void onRankMauBinh(Message message) {
		clearMarks();
		chiMoney = new int[nUsers][];
		sap = new boolean[nUsers];
		try {
			DataInputStream r = message.reader();
			for (int n = r.readByte(); n > 0; n--) {
				int i = getPlayer(r.readUTF());
				int[] cards = readCards(message), chi = { r.readInt(), r.readInt(), r.readInt() };
				boolean lost = r.readByte() == 1;
				if (i >= 0) {
					players[i].setTime(0);
					setCardHand(cards, i, false);
					chiMoney[i] = chi;
					sap[i] = lost;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int k = 0; k <= 3; k++) {
			final int c = k;
			img_chi.addAction(Actions.delay(2 * k, Actions.run(() -> showChi(c))));
		}
	}

	// Chi k + 1 (k < 3): its row bright, the others dim, what each one wins or loses on it; then (k = 3) all rows
	// again and who lost all three.
	void showChi(int k) {
		img_chi.setVisible(k < 3);
		if (k < 3)
			img_chi.setDrawable(new TextureRegionDrawable(ResourceManager.shared().chiRegions[k]));
		for (int i = 0; i < nUsers; i++)
			if (chiMoney[i] != null) {
				for (int j = 0; j < 3; j++)
					players[i].cardMauBinh[j].setAllMo(k < 3 && j != 2 - k);
				if (k < 3)
					players[i].setTextMDSmall((chiMoney[i][k] < 0 ? "-" : "+") + BaseInfo.formatMoneyDetail(Math.abs(chiMoney[i][k])),
							chiMoney[i][k] < 0);
				else if (sap[i])
					showMark(i, ResourceManager.shared().sap3ChiRegion);
			}
	}

	// A hand shown at the end goes into its rows.
	@Override
	public void allCardFinish(String nick, int[] card) {
		if (getPlayer(nick) >= 0 && card.length == 13)
			setCardHand(card, getPlayer(nick), false);
	}
}
