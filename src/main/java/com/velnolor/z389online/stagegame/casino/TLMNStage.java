package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.HasMasterStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.io.IOException;

// Tiến Lên Miền Nam: the player chooses cards in his hand and plays them or passes; the last two
// plays of the round lie on the table.
public class TLMNStage extends HasMasterStage {
	public MyButton btn_danh, btn_boluot;

	public TLMNStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		initPlayers(new ABSUser[4], i -> new ABSUser(i, this));
	}

	@Override
	protected void addButton() {
		super.addButton();
		ResourceManager rm = ResourceManager.shared();
		btn_danh = new MyButton(rm.atlasMain.findRegion("button1"), "Đánh", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				int[] cards = players[0].cardHand.getArrCardChoose();
				if (cards == null)
					screen.toast.showToast("Bạn chưa chọn bài!");
				else
					SendData.onFireCard(cards);
			}
		};
		btn_boluot = new MyButton(rm.atlasMain.findRegion("button2"), "Bỏ lượt", rm.fontBold, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				SendData.onBoLuot();
			}
		};
		btn_danh.setPosition(MainGame._WIDGTH - btn_danh.getWidth() - 20, 20);
		btn_boluot.setPosition(btn_danh.getX() - btn_boluot.getWidth() - 10, 20);
		for (MyButton b : new MyButton[] { btn_danh, btn_boluot }) {
			b.setVisible(false);
			addActor(b);
		}
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		btn_danh.setVisible(false);
		btn_boluot.setVisible(false);
	}

	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		for (ABSUser p : players)
			if (p.isPlaying())
				p.setCardHand(backs(soQuan()), true, true, false);
	}

	// Cards dealt to each player.
	protected int soQuan() {
		return 13;
	}

	// The player plays on his turn; he may pass only when the round has a play to beat.
	@Override
	public void setTurn(String nick, int time) {
		super.setTurn(nick, time);
		boolean me = nick.equals(BaseInfo.gI().mainInfo.nick) && players[0].isPlaying();
		btn_danh.setVisible(me);
		btn_boluot.setVisible(me && tableArrCard2.getSize() > 0);
	}

	@Override
	public void onFireCard(String nick, String turnName, int[] cards) {
		ABSUser p = getPlayerObject(nick);
		if (p != null) {
			p.cardHand.onfireCard(cards);
			if (p == players[0])
				p.cardHand.reSet();
			else {
				for (int i = 0; i < cards.length; i++)
					p.cardHand.removeCardByPos(p.cardHand.getSize() - 1);
				p.setSoBai(p.cardHand.getSize());
			}
		}
		setTurn(turnName, BaseInfo.gI().timerTurnTable);
	}

	@Override
	public void onFireCardFail() {
		screen.toast.showToast("Bài đánh không hợp lệ!");
	}

	// A player who passes sits out the round: his cards go dim.
	@Override
	public void onNickSkip(String nick, String turnName) {
		if (getPlayer(nick) >= 0)
			players[getPlayer(nick)].cardHand.setAllMo(true);
		setTurn(turnName, BaseInfo.gI().timerTurnTable);
	}

	@Override
	public void onFinishTurn() {
		clearTable();
		for (ABSUser p : players)
			p.cardHand.setAllMo(false);
		btn_boluot.setVisible(false);
	}

	// numP x {UTF nick, byte cards left}, then the card list on the table.
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			for (int i = 0; i < numP; i++) {
				ABSUser p = getPlayerObject(message.reader().readUTF());
				int n = message.reader().readByte();
				if (p != null) {
					p.setPlaying(true);
					if (p != players[0]) {
						p.setCardHand(backs(n), false, true, false);
						p.setSoBai(n);
						p.soBai.setVisible(true);
					}
				}
			}
			tableArrCard2.setArrCard(tableArrCard = readCards(message), false, false, false);
			setTurn(turnName, time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The player's own cards, then UTF turn, int time.
	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {
			players[0].setCardHand(readCards(message), false, false, false);
			setTurn(message.reader().readUTF(), message.reader().readInt());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
