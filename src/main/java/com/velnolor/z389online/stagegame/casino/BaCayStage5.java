package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.player.LiengPlayer5;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.io.DataInputStream;
import java.io.IOException;

// Ba Cây on the betting table: three cards each, the player's under backs. The master (chương) opens the bets
// (-87) and each other one bets once against him (-85, on the raise slider); then all turn up their cards
// (-95): the player by a touch on his backs (LiengInput), or the server does it when his time is up (-94).
// Who has more points than the master wins his bet from him; the others lose it.
public class BaCayStage5 extends CasinoToStage {
	// The player has turned up his cards this game.
	boolean daLat;

	public BaCayStage5(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		initPlayers(new LiengPlayer5[5], i -> new LiengPlayer5(i, this));
		moneyInPot = new MoneyInPot[nUsers];
	}

	// The slider's button bets against the master.
	@Override
	protected void addButton() {
		super.addButton();
		btn_okTo.remove();
		btn_okTo = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Cược", ResourceManager.shared().font,
				Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				grTo.setVisible(false);
				SendData.onCuoc3Cay((int) sliderTo.getValue());
			}
		};
		btn_okTo.setBounds(280, 25, 120, 60);
		grTo.addActor(btn_okTo);
	}

	// Three backs to each one playing; the player's real cards lie under his, out of reach until the flip.
	@Override
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		super.startTableOk(cardHand, message, nickPlay);
		daLat = false;
		chiaBai();
		players[0].cardHand.setTouchable(Touchable.disabled);
		players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
	}

	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		chiaBai();
	}

	private void chiaBai() {
		for (ABSUser p : players)
			if (p.isPlaying())
				p.setCardHand(backs(3), true, false, false);
	}

	// -87: UTF master, byte seconds, int least bet, int most bet.
	@Override
	public void onBeginRiseBacay(Message message) {
		try {
			DataInputStream r = message.reader();
			setMaster(r.readUTF());
			int time = r.readByte(), min = r.readInt(), max = r.readInt();
			ABSUser master = getPlayerObject(masterID);
			for (ABSUser p : players)
				if (p.isPlaying() && p != master)
					p.setTime(time);
			screen.toast.showToast("Chương: " + (master == null ? masterID : master.full_name) + ". Mời đặt cược");
			if (players[0].isPlaying() && players[0] != master) {
				sliderTo.setRange(min, Math.max(min, Math.min(max, players[0].getFolowMoney())));
				sliderTo.setValue(min);
				lblTo.setText("Tố " + BaseInfo.formatMoneyDetail(min));
				grTo.setVisible(true);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// -85: UTF nick, int money: his bet, on his chip.
	@Override
	public void onCuoc3Cay(Message message) {
		try {
			ABSUser p = getPlayerObject(message.reader().readUTF());
			int money = message.reader().readInt();
			if (p == null)
				return;
			p.setTime(0);
			p.setMoneyChip(money);
			p.setMoneyNoEff(p.getFolowMoney() - money);
			BaseInfo.gI().startChipAudio();
			if (p == players[0])
				grTo.setVisible(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// -95: the seconds to turn up the cards; the hint shows over the player's backs, which now turn at a touch.
	@Override
	public void startFlip(byte time, long start) {
		grTo.setVisible(false);
		for (ABSUser p : players)
			p.setTime(p.isPlaying() ? time : 0);
		if (players[0].isPlaying() && players[0].cardHand.getSize() > 0) {
			players[0].cardHand.setTouchable(Touchable.enabled);
			players[0].img_hand.setVisible(true);
		}
	}

	// -94: the server turns up one of his cards; with the last one the backs go.
	@Override
	public void onCardFlip(byte card) {
		ABSUser me = players[0];
		int[] c = me.cardHand3Cay.getArrCardAll2();
		boolean back = false;
		for (int i = 0; i < me.cardHand.getSize(); i++) {
			if (i < c.length && c[i] == card)
				me.cardHand.getCardbyPos(i).setVisible(false);
			back |= me.cardHand.getCardbyPos(i).isVisible();
		}
		if (!back && me.cardHand.getSize() > 0) {
			daLat = true;
			me.cardHand.removeAllCard();
			me.img_hand.setVisible(false);
			showMyScore();
		}
	}

	// His cards are up: the points show, and the server learns it (-86) if he turned them himself.
	@Override
	public void showMyScore() {
		players[0].setDiem(getDiem(players[0].cardHand3Cay.getArrCardAll()));
		players[0].setTime(0);
		if (!daLat) {
			daLat = true;
			SendData.onFlip3Cay();
		}
	}

	@Override
	public void allCardFinish(String nick, int[] card) {
		super.allCardFinish(nick, card);
		if (getPlayer(nick) >= 0)
			players[getPlayer(nick)].setDiem(getDiem(card));
	}

	@Override
	public void onFinishGame(Message message) {
		players[0].img_hand.setVisible(false);
		grTo.setVisible(false);
		super.onFinishGame(message);
	}

	/** The points: the sum of the cards mod 10, a 10 and the faces counting 0 ("7 điểm"); no cards: "". */
	public static String getDiem(int[] card) {
		int diem = 0;
		for (int c : card)
			diem += Math.min(c % 13 + 1, 10);
		return card.length == 0 ? "" : diem % 10 + " điểm";
	}
}
