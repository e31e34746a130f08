package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.player.ChanPlayer2;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.io.IOException;

/**
 * Chắn at four seats (ChanStage2 is the two-seat table). On his turn the player takes ("Ăn") the card
 * the one before left open on his discards, or draws ("Bốc"); a drawn card lies open in the middle
 * (cardTable), to take or pass down ("Dưới", 48) to his discards; after taking he discards ("Đánh")
 * one card. "Ù" declares a win at any time. Besides the common layouts: 15 and -55 end with short
 * cards left in the pile; -100 has numP x {UTF nick, byte cards left, card list of his discards},
 * short pile, the card list lying open; 58 ends with byte n x byte, the win's kinds, announced.
 */
public class ChanStage4 extends HasMasterStage {
	public String[] rules = { "Cơ bản", "Nâng cao" };
	public MyButton btn_doiluat, btn_boc, btn_an, btn_duoi, btn_danh, btn_u;
	public ArrayCard[] cardDrop;
	public ArrayCard cardNoc;
	public Label lblLuat, lblNoc;
	/** Cards left in the pile, the seat whose discard lies open (-1: none), who declared the win. */
	public int nNoc, lastDrop = -1;
	public String nickU = "";

	public ChanStage4(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		nUsers = 4;
		BaseInfo.gI().numberPlayer = nUsers;
		players = new ChanPlayer2[nUsers];
		initPos();
		initGhe();
		initChan();
		for (int i = 0; i < nUsers; i++) {
			players[i] = new ChanPlayer2(i, this);
			addActor(players[i]);
		}
	}

	// A discard row per seat, between the seat and the middle (two seats: the bottom and top ones);
	// the pile left of the middle, with its count.
	public void initChan() {
		float[][] p = { { .55f, .39f }, { .62f, .57f }, { .55f, .66f }, { .19f, .57f } };
		cardDrop = new ArrayCard[nUsers];
		for (int i = 0; i < nUsers; i++) {
			cardDrop[i] = new ArrayCard(1, 250, true, 40, false, false, screen.game);
			float[] q = p[nUsers == 2 ? i * 2 : i];
			cardDrop[i].setPosition(q[0] * MainGame._WIDGTH, q[1] * MainGame._HEIGHT);
			addActor(cardDrop[i]);
		}
		cardNoc = new ArrayCard(0, 600, true, 70, true, false, screen.game);
		cardNoc.setPosition(MainGame._WIDGTH * .4f, MainGame._HEIGHT * .5f);
		addActor(cardNoc);
		lblNoc = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblNoc.setPosition(cardNoc.getX() - 45, cardNoc.getY() + 20);
		lblNoc.setTouchable(Touchable.disabled);
		addActor(lblNoc);
	}

	// The moves in a column at the bottom right: one of Bốc / Dưới / Đánh, Ăn above, Ù on top.
	@Override
	protected void addButton() {
		super.addButton();
		btn_doiluat = button("button2", "Đổi luật", () -> SendData.onChangeRule((byte) (rule == 0 ? 1 : 0)));
		btn_batdau.setX(MainGame._WIDGTH / 2 + 5);
		btn_doiluat.setPosition(MainGame._WIDGTH / 2 - btn_doiluat.getWidth() - 5, btn_batdau.getY());
		btn_boc = button("button1", "Bốc", SendData::onGetCardNoc);
		btn_duoi = button("button2", "Dưới", SendData::onBoLuot);
		btn_danh = button("button1", "Đánh", () -> {
			int[] c = players[0].cardHand.getArrCardChoose();
			if (c == null || c.length != 1)
				screen.toast.showToast("Hãy chọn một quân bài để đánh!");
			else
				SendData.onFireCard(c);
		});
		btn_an = button("button1", "Ăn", SendData::onEatCard);
		btn_u = button("button", "Ù", SendData::onBaoU);
		float x = MainGame._WIDGTH - btn_danh.getWidth() - 20;
		for (MyButton b : new MyButton[] { btn_boc, btn_duoi, btn_danh })
			b.setPosition(x, 20);
		btn_an.setPosition(x, 90);
		btn_u.setPosition(x, 160);
		lblLuat = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		lblLuat.setFontScale(0.8f);
		lblLuat.setPosition(MainGame._WIDGTH / 2 - 60, MainGame._HEIGHT - 30);
		lblLuat.setTouchable(Touchable.disabled);
		addActor(lblLuat);
	}

	private MyButton button(String region, String text, final Runnable click) {
		MyButton b = new MyButton(ResourceManager.shared().atlasMain.findRegion(region), text, ResourceManager.shared().fontBold,
				Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				click.run();
			}
		};
		b.setVisible(false);
		addActor(b);
		return b;
	}

	@Override
	protected void initBan() {
		super.initBan();
		table.setDrawable(new TextureRegionDrawable(ResourceManager.shared().banchan));
	}

	@Override
	public void setTableName(String name, int id, int money) {
		super.setTableName(name, id, money);
		setLuatChoi(rule);
	}

	@Override
	public void setLuatChoi(byte rule) {
		super.setLuatChoi(rule);
		lblLuat.setText("Luật: " + rules[rule]);
	}

	// The master may change the rule between games.
	@Override
	protected void showReady() {
		super.showReady();
		btn_doiluat.setVisible(btn_batdau.isVisible());
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		for (MyButton b : new MyButton[] { btn_doiluat, btn_boc, btn_an, btn_duoi, btn_danh, btn_u })
			b.setVisible(false);
	}

	private void clearChan() {
		for (ArrayCard c : cardDrop)
			c.removeAllCard();
		cardTable.removeAllCard();
		cardNoc.removeAllCard();
		lblNoc.setText("");
		lastDrop = -1;
		nickU = "";
	}

	@Override
	public void resetData() {
		super.resetData();
		clearChan();
	}

	@Override
	protected void newGame(String[] playing) {
		super.newGame(playing);
		clearChan();
		cardNoc.setArrCard(new int[] { 52 }, false, true, false);
	}

	private void setNoc(int n) {
		nNoc = n;
		lblNoc.setText(n > 0 ? n + "" : "");
		if (n <= 0)
			cardNoc.removeAllCard();
	}

	private String name(String nick) {
		ABSUser p = getPlayerObject(nick);
		return p == null ? nick : p.full_name;
	}

	/** Moves a card between piles with its flight; out of a hand of backs, a back goes instead. */
	private void move(ArrayCard from, ArrayCard to, int card) {
		if (from != cardNoc && from.getCardbyID(card) == null && from.getCardbyID(52) != null) {
			from.removeCardByID(52);
			from.addCard(card);
		}
		if (from.getSize() > 0)
			from.moveCardToOther(to, card, false);
		else
			to.addCard(card);
	}

	@Override
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		super.startTableOk(cardHand, message, nickPlay);
		btn_u.setVisible(players[0].isPlaying());
		try {
			setNoc(message.reader().readShort());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Nineteen cards each.
	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		for (ABSUser p : players)
			if (p.isPlaying())
				p.setCardHand(backs(19), true, true, false);
		try {
			setNoc(message.reader().readShort());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// On his turn the player draws, or takes the discard another left open.
	@Override
	public void setTurn(String nick, int time) {
		super.setTurn(nick, time);
		boolean me = nick.equals(BaseInfo.gI().mainInfo.nick) && players[0].isPlaying();
		btn_boc.setVisible(me);
		btn_an.setVisible(me && lastDrop > 0);
		btn_duoi.setVisible(false);
		btn_danh.setVisible(false);
	}

	public void onBocCaiChan(byte type, String name, int time) {
		screen.toast.showToast(name(name) + " bốc cái");
		setTurn(name, time);
	}

	@Override
	public void onGetCardNoc(String nick, int card) {
		move(cardNoc, cardTable, card);
		setNoc(nNoc - 1);
		if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
			btn_boc.setVisible(false);
			btn_an.setVisible(true);
			btn_duoi.setVisible(true);
		}
	}

	// The card drawn, or else the one lying open on from's discards, goes to to's hand; he discards next.
	@Override
	public void onEatCardSuccess(String from, String to, int card) {
		int i = getPlayer(to);
		if (i < 0)
			return;
		move(cardTable.getSize() > 0 || getPlayer(from) < 0 ? cardTable : cardDrop[getPlayer(from)], players[i].cardHand, card);
		players[i].setSoBai(players[i].cardHand.getSize());
		lastDrop = -1;
		BaseInfo.gI().startAudio(BaseInfo.gI().chan_anngon);
		if (i == 0) {
			btn_boc.setVisible(false);
			btn_an.setVisible(false);
			btn_duoi.setVisible(false);
			btn_danh.setVisible(true);
		}
	}

	@Override
	public void onEatCardFail() {
		screen.toast.showToast("Không ăn được quân này!");
	}

	// A card discarded, or the drawn one passed down, lies open on his discards; the turn passes.
	@Override
	public void onFireCard(String nick, String turnName, int[] cards) {
		int i = getPlayer(nick);
		if (i >= 0) {
			boolean down = cardTable.getSize() > 0;
			move(down ? cardTable : players[i].cardHand, cardDrop[i], cards[0]);
			if (down)
				BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoidung);
			players[i].cardHand.reSet();
			players[i].setSoBai(players[i].cardHand.getSize());
			lastDrop = i;
		}
		setTurn(turnName, BaseInfo.gI().timerTurnTable);
	}

	@Override
	public void onFireCardFail() {
		screen.toast.showToast("Không đánh được quân này!");
	}

	// 0: the player can win on the card lying open; 1: nick declared a win.
	public void onBaoUChan(byte type, String nick, int time) {
		if (type == 0) {
			btn_u.setVisible(true);
			screen.toast.showToast("Bạn có thể Ù!");
		} else if (type == 1) {
			declared(nick, name(nick) + " báo Ù!");
			BaseInfo.gI().startAudio(BaseInfo.gI().chan_uroi);
		}
	}

	// A win on the card another left open: it leaves his discards.
	public void onBaoUChanUde(String nick, int time, String cardName) {
		if (cardTable.getSize() == 0 && lastDrop >= 0)
			cardDrop[lastDrop].removeCardByPos(cardDrop[lastDrop].getSize() - 1);
		declared(nick, name(nick) + " Ù " + cardName + "!");
		BaseInfo.gI().startAudio(BaseInfo.gI().chan_uluon);
	}

	private void declared(String nick, String text) {
		nickU = nick;
		disableAllBtnTable();
		for (ABSUser p : players)
			p.setTime(0);
		screen.toast.showToast(text);
	}

	// The winner's hand, and the pile left, face up.
	public void onAllCardFinishChan(int[] hand, int[] noc) {
		if (getPlayer(nickU) >= 0)
			players[getPlayer(nickU)].setCardHandInFinishGame(hand);
		cardTable.removeAllCard();
		cardNoc.setArrCard(noc, false, false, false);
		setNoc(noc.length);
	}

	public void onLoiChan(byte type, String des, String name) {
		screen.toast.showToast(name(name) + ": " + des);
		BaseInfo.gI().startAudio(BaseInfo.gI().chan_thatvong);
	}

	// Then the win's kinds, spoken one after another.
	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		try {
			byte[] kinds = new byte[message.reader().readByte()];
			message.reader().readFully(kinds);
			if (kinds.length > 0)
				BaseInfo.gI().startAudioU(kinds, this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			for (int i = 0; i < numP; i++) {
				ABSUser p = getPlayerObject(message.reader().readUTF());
				int n = message.reader().readByte();
				int[] drop = readCards(message);
				if (p != null) {
					p.setPlaying(true);
					cardDrop[p.pos].setArrCard(drop);
					if (p != players[0]) {
						p.setCardHand(backs(n), false, true, false);
						p.setSoBai(n);
						p.soBai.setVisible(true);
					}
				}
			}
			setNoc(message.reader().readShort());
			cardTable.setArrCard(readCards(message), false, false, false);
			setTurn(turnName, time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {
			players[0].setCardHand(readCards(message), false, false, false);
			setTurn(message.reader().readUTF(), message.reader().readInt());
			btn_u.setVisible(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
