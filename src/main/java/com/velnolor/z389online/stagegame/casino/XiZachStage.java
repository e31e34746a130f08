package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

// Xì Dzách: two cards each, the master deals. On his turn the player draws (5), up to five cards, or stands
// (48); then the dealer shows his hand against each one's (-79). Two aces or an ace and a ten at the deal win
// at once (-78). Each seat shows the points of the hand it shows.
public class XiZachStage extends HasMasterStage {
	public MyButton btn_rut, btn_dan;

	public XiZachStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		initPlayers(new ABSUser[4], i -> {
			ABSUser p = new ABSUser(i, this);
			Label l = p.lb_diemBacay = new Label("", new Label.LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
			l.setBounds(-45, -40, 90, 20);
			l.setAlignment(Align.center);
			l.setTouchable(Touchable.disabled);
			l.setVisible(false);
			p.addActor(l);
			return p;
		});
	}

	@Override
	protected void addButton() {
		super.addButton();
		ResourceManager rm = ResourceManager.shared();
		btn_rut = new MyButton(rm.atlasMain.findRegion("button1"), "Rút bài", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				showButtons(false);
				SendData.onGetCardNoc();
			}
		};
		btn_dan = new MyButton(rm.atlasMain.findRegion("button2"), "Dằn bài", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				showButtons(false);
				SendData.onBoLuot();
			}
		};
		btn_rut.setPosition(MainGame._WIDGTH - btn_rut.getWidth() - 20, 20);
		btn_dan.setPosition(btn_rut.getX() - btn_dan.getWidth() - 10, 20);
		for (MyButton b : new MyButton[] { btn_rut, btn_dan }) {
			b.setVisible(false);
			addActor(b);
		}
	}

	// Draw and stand on his turn; no draw past five cards.
	private void showButtons(boolean on) {
		btn_rut.setVisible(on && players[0].cardHand.getSize() < 5);
		btn_dan.setVisible(on);
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		showButtons(false);
	}

	@Override
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		super.startTableOk(cardHand, message, nickPlay);
		if (cardHand != null && players[0].isPlaying())
			players[0].setDiem(getDiem(cardHand));
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		showButtons(nick.equals(BaseInfo.gI().mainInfo.nick));
	}

	// 5: a card drawn, his own face up, the others' a back.
	@Override
	public void onGetCardNoc(String nick, int card) {
		ABSUser p = getPlayerObject(nick);
		if (p == null)
			return;
		p.cardHand.addCard(card);
		if (p == players[0])
			p.setDiem(getDiem(p.cardHand.getArrCardAll2()));
		else
			p.setSoBai(p.cardHand.getSize());
	}

	// 48: he stands (or has gone over twenty-one, or holds five cards).
	@Override
	public void onNickSkip(String nick, Message message) {
		ABSUser p = getPlayerObject(nick);
		if (p != null)
			p.setTime(0);
		if (p == players[0])
			showButtons(false);
	}

	// The dealer's hand against a player's, and what the player wins (or loses, below 0).
	public void onXetDiem(String ownerNick, int[] cards1, String subNick, int[] cards2, int money) {
		lat(getPlayerObject(ownerNick), cards1);
		ABSUser p = getPlayerObject(subNick);
		lat(p, cards2);
		if (p != null)
			p.setTextMDSmall((money < 0 ? "-" : "+") + BaseInfo.formatMoneyDetail(Math.abs(money)), money < 0);
	}

	public void onThangNgay(String name, int[] cards) {
		ABSUser p = getPlayerObject(name);
		lat(p, cards);
		if (p != null)
			p.setRank(1);
	}

	@Override
	public void allCardFinish(String nick, int[] card) {
		lat(getPlayerObject(nick), card);
	}

	// A hand face up, with its points.
	private void lat(ABSUser p, int[] cards) {
		if (p == null)
			return;
		p.setCardHandInFinishGame(cards);
		p.soBai.setVisible(false);
		p.setDiem(getDiem(cards));
	}

	/**
	 * The points: faces 10, an ace 1, or 11 while the hand stays at 21 or less. Two cards, both aces: "Xì bàng";
	 * an ace and a ten or a face: "Xì dách"; five cards at 21 or less: "Ngũ linh"; over 21: "Quắc".
	 */
	public static String getDiem(int[] card) {
		int diem = 0, at = 0;
		for (int c : card) {
			diem += Math.min(c % 13 + 1, 10);
			at += c % 13 == 0 ? 1 : 0;
		}
		if (card.length == 2 && (at == 2 || at == 1 && diem == 11))
			return at == 2 ? "Xì bàng" : "Xì dách";
		if (at > 0 && diem <= 11)
			diem += 10;
		return card.length == 0 ? "" : diem > 21 ? "Quắc" : card.length == 5 ? "Ngũ linh" : diem + " điểm";
	}
}
