package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.io.IOException;

// Phỏm: nine cards each, ten for the first, who discards first. On his turn a player draws from the pile
// (cardTable) or takes the last discard, then discards; on his fourth turn (BaseInfo.isHaPhom) he lays down
// the melds he chose and may add cards to those laid before his. Each seat has a row of its discards and
// one of its melds.
public class PhomStage extends HasMasterStage {
	public MyButton btn_boc, btn_an, btn_danh, btn_ha, btn_gui;
	public ArrayCard[] cardDanh, cardPhom;
	// Whose turn; who made the discard that can be taken (null: none); the player has his card of the
	// turn; the player's discards this game; the cards each seat laid down itself.
	String turn = "", lastDanh;
	boolean boc;
	int nDanh;
	int[] nHa;

	public PhomStage(MainScreen screen) {
		super(screen);
		cardDanh = new ArrayCard[nUsers];
		cardPhom = new ArrayCard[nUsers];
		nHa = new int[nUsers];
		// Discards towards the middle, melds beside the seat: x, y of each row and its layout type; the pile
		// left of the middle.
		float[][] p = { { 618, 290, 0, 546, 40, 2 }, { 956, 400, 2, 956, 272, 2 }, { 618, 443, 0, 496, 567, 2 },
				{ 240, 400, 1, 240, 272, 1 } };
		for (int i = 0; i < nUsers; i++) {
			cardDanh[i] = new ArrayCard((int) p[i][2], 200, true, 8, false, false, screen.game);
			cardPhom[i] = new ArrayCard((int) p[i][5], 260, true, 13, false, false, screen.game);
			cardDanh[i].setPosition(p[i][0], p[i][1]);
			cardPhom[i].setPosition(p[i][3], p[i][4]);
			addActor(cardDanh[i]);
			addActor(cardPhom[i]);
		}
		cardTable.setPosition(445, 358);
	}

	@Override
	public void initPlayer() {
		initPlayers(new ABSUser[4], i -> new ABSUser(i, this));
	}

	@Override
	protected void addButton() {
		super.addButton();
		ResourceManager rm = ResourceManager.shared();
		btn_boc = new MyButton(rm.atlasMain.findRegion("button1"), "Bốc", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				SendData.onGetCardNoc();
			}
		};
		btn_an = new MyButton(rm.atlasMain.findRegion("button2"), "Ăn", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				SendData.onEatCard();
			}
		};
		btn_danh = new MyButton(rm.atlasMain.findRegion("button1"), "Đánh", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				int[] c = chosen();
				if (c != null)
					SendData.onFireCard(c);
			}
		};
		btn_ha = new MyButton(rm.atlasMain.findRegion("button2"), "Hạ", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				int[] c = chosen();
				if (c != null)
					SendData.onDropPhom(c);
			}
		};
		btn_gui = new MyButton(rm.atlasMain.findRegion("button"), "Gửi", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				int[] c = chosen();
				if (c != null)
					SendData.onAttachCard(c);
			}
		};
		btn_boc.setPosition(MainGame._WIDGTH - btn_boc.getWidth() - 20, 20);
		btn_danh.setPosition(btn_boc.getX(), 20);
		btn_an.setPosition(btn_boc.getX() - btn_an.getWidth() - 10, 20);
		btn_ha.setPosition(btn_an.getX(), 20);
		btn_gui.setPosition(btn_ha.getX() - btn_gui.getWidth() - 10, 20);
		for (MyButton b : new MyButton[] { btn_boc, btn_an, btn_danh, btn_ha, btn_gui }) {
			b.setVisible(false);
			addActor(b);
		}
	}

	private int[] chosen() {
		int[] c = players[0].cardHand.getArrCardChoose();
		if (c == null)
			screen.toast.showToast("Bạn chưa chọn bài!");
		return c;
	}

	// The player's buttons for his turn: draw or take first, then discard, lay down on his fourth turn and
	// add to others' melds once his are down.
	private void showButtons() {
		boolean me = turn.equals(BaseInfo.gI().mainInfo.nick) && players[0].isPlaying() && isStart;
		btn_boc.setVisible(me && !boc);
		btn_an.setVisible(me && !boc && lastDanh != null);
		btn_danh.setVisible(me && boc);
		btn_ha.setVisible(me && boc && BaseInfo.gI().isHaPhom);
		btn_gui.setVisible(me && boc && nDanh == 3 && cardPhom[0].getSize() > 0);
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		for (MyButton b : new MyButton[] { btn_boc, btn_an, btn_danh, btn_ha, btn_gui })
			b.setVisible(false);
	}

	/**
	 * Moves cards from one row to another. A row showing backs (another's hand, the pile) names the
	 * cards first, so they leave from it; another's hand is given backs (52).
	 */
	void move(ArrayCard from, ArrayCard to, int... cards) {
		for (int c : cards)
			if (from == cardTable || from.getCardbyID(c) == null) {
				if (from != cardTable)
					from.removeCardByID(52);
				from.addCard(c);
			}
		if (cards.length == 1)
			from.moveCardToOther(to, cards[0], false);
		else
			from.moveArrCardToOther(to, cards, false, false);
		if (from == players[0].cardHand)
			from.reSet();
	}

	private boolean isMe(String nick) {
		return nick.equals(BaseInfo.gI().mainInfo.nick);
	}

	// The player has his card of the turn; on his fourth he lays down if he has not yet.
	private void gotCard(String nick) {
		lastDanh = null;
		if (isMe(nick)) {
			boc = true;
			BaseInfo.gI().isHaPhom = nDanh == 3 && cardPhom[0].getSize() == 0;
		}
		showButtons();
	}

	private void clearPhom() {
		for (int i = 0; i < nUsers; i++) {
			cardDanh[i].removeAllCard();
			cardPhom[i].removeAllCard();
			nHa[i] = 0;
		}
		cardTable.removeAllCard();
		turn = "";
		lastDanh = null;
		boc = BaseInfo.gI().isHaPhom = false;
		nDanh = 0;
	}

	@Override
	protected void newGame(String[] playing) {
		super.newGame(playing);
		clearPhom();
		cardTable.setArrCard(backs(1));
	}

	@Override
	public void resetData() {
		super.resetData();
		clearPhom();
	}

	@Override
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		super.startTableOk(cardHand, message, nickPlay);
		boc = cardHand.length == 10;
	}

	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		for (ABSUser p : players)
			if (p.isPlaying())
				p.setCardHand(backs(9), true, true, false);
	}

	@Override
	public void setTurn(String nick, int time) {
		super.setTurn(nick, time);
		turn = nick;
		showButtons();
	}

	@Override
	public void onGetCardNoc(String nick, int card) {
		if (getPlayer(nick) >= 0)
			move(cardTable, players[getPlayer(nick)].cardHand, card);
		gotCard(nick);
	}

	@Override
	public void onEatCardSuccess(String from, String to, int card) {
		if (getPlayer(from) >= 0 && getPlayer(to) >= 0)
			move(cardDanh[getPlayer(from)], players[getPlayer(to)].cardHand, card);
		gotCard(to);
	}

	@Override
	public void onEatCardFail() {
		screen.toast.showToast("Không ăn được quân bài này!");
	}

	// A taken discard is made up from the discards of the player before: one passes to the other.
	@Override
	public void onBalanceCard(String from, String to, int card) {
		if (getPlayer(from) >= 0 && getPlayer(to) >= 0)
			move(cardDanh[getPlayer(from)], cardDanh[getPlayer(to)], card);
	}

	@Override
	public void onFireCard(String nick, String turnName, int[] cards) {
		if (getPlayer(nick) >= 0)
			move(players[getPlayer(nick)].cardHand, cardDanh[getPlayer(nick)], cards);
		lastDanh = nick;
		if (isMe(nick)) {
			boc = BaseInfo.gI().isHaPhom = false;
			nDanh++;
		}
		setTurn(turnName, BaseInfo.gI().timerTurnTable);
	}

	@Override
	public void onFireCardFail() {
		screen.toast.showToast("Bài đánh không hợp lệ!");
	}

	@Override
	public void onDropPhomSuccess(String nick, int[] phom) {
		if (getPlayer(nick) >= 0) {
			move(players[getPlayer(nick)].cardHand, cardPhom[getPlayer(nick)], phom);
			nHa[getPlayer(nick)] += phom.length;
		}
		if (isMe(nick))
			BaseInfo.gI().isHaPhom = false;
		showButtons();
	}

	@Override
	public void onAttachCard(String from, String to, int[] cards, int[] cardsGui) {
		if (getPlayer(from) >= 0 && getPlayer(to) >= 0)
			move(players[getPlayer(from)].cardHand, cardPhom[getPlayer(to)], cardsGui);
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		cardTable.removeAllCard();
		BaseInfo.gI().isHaPhom = false;
	}

	// Ù: the winner laid down all his cards but the last; móm: no meld laid; the others by rank.
	@Override
	protected void infoWinPlayer(InfoWinTo w) {
		super.infoWinPlayer(w);
		int i = getPlayer(w.name);
		if (i < 0)
			return;
		int k = nHa[i] == 0 ? 3 : w.rank == 1 && nHa[i] >= 9 ? 0 : -1;
		if (k < 0)
			return;
		TextureRegion r = ResourceManager.shared().thangRegions[k];
		ABSUser p = players[i];
		p.ani_thang.setDrawable(new TextureRegionDrawable(r));
		p.ani_thang.setSize(r.getRegionWidth(), r.getRegionHeight());
		p.ani_thang.setPosition(-p.ani_thang.getWidth() / 2, -p.ani_thang.getHeight() / 2);
	}

	// numP x {UTF nick, byte cards left, his discards, his melds}, then UTF whose card can be taken.
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			for (int i = 0; i < numP; i++) {
				ABSUser p = getPlayerObject(message.reader().readUTF());
				int n = message.reader().readByte();
				int[] danh = readCards(message), phom = readCards(message);
				if (p != null) {
					p.setPlaying(true);
					if (p != players[0])
						p.setCardHand(backs(n), false, true, false);
					cardDanh[p.pos].setArrCard(danh);
					cardPhom[p.pos].setArrCard(phom);
					nHa[p.pos] = phom.length;
				}
			}
			String last = message.reader().readUTF();
			lastDanh = last.isEmpty() ? null : last;
			nDanh = cardDanh[0].getSize();
			setTurn(turnName, time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The player's own cards, UTF turn, int time, boolean he has his card of the turn.
	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {
			players[0].setCardHand(readCards(message), false, false, false);
			String t = message.reader().readUTF();
			int time = message.reader().readInt();
			boc = message.reader().readBoolean();
			BaseInfo.gI().isHaPhom = boc && nDanh == 3 && cardPhom[0].getSize() == 0;
			setTurn(t, time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
