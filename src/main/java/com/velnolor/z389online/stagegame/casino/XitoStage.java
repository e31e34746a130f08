package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;

import java.io.IOException;

// Xì Tố: five-card stud on the betting table. Two cards each, the first face down (the player sees his
// own), all put in the bet; then a card face up a round (5), each round followed by bets.
public class XitoStage extends CasinoToStage {

	public XitoStage(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		initPlayers(new ABSUser[5], i -> new ABSUser(i, this));
		moneyInPot = new MoneyInPot[nUsers];
	}

	@Override
	public void startTableOk(int[] cardHand, Message message, String[] nickPlay) {
		super.startTableOk(null, message, nickPlay);
		players[0].setCardHand(cardHand, true, false, true);
		deal(message, nickPlay);
	}

	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		deal(message, playing);
	}

	// After the names, each one's face-up card in the same order; everyone's stake is the bet.
	private void deal(Message message, String[] nicks) {
		try {
			for (String nick : nicks) {
				int c = message.reader().readByte();
				ABSUser p = getPlayerObject(nick);
				if (p != null) {
					if (p != players[0])
						p.setCardHand(new int[] { 52, c }, true, false, false);
					p.setMoneyChip(BaseInfo.gI().moneyTable);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// int: the stake to follow.
	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		try {
			int money = message.reader().readInt();
			if (!nick.equals(BaseInfo.gI().mainInfo.nick)) {
				showAllButton(true, players[0].isPlaying(), players[0].isPlaying());
				setMoneyCuoc(money);
			} else if (players[0].getFolowMoney() == 0)
				SendData.onAccepFollow();
			else
				baseSetturn(money);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// A card face up to a player: the stakes of the round before go to the pot.
	@Override
	public void onGetCardNoc(String nick, int card) {
		flyMoney();
		ABSUser p = getPlayerObject(nick);
		if (p != null) {
			p.cardHand.addCard(card);
			onMoCard(p.cardHand.getCardbyPos(p.cardHand.getSize() - 1), card);
		}
	}

	// numP x {UTF nick, byte 1 in / 0 folded, int stake, the card list, the first face down}.
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			for (int i = 0; i < numP; i++) {
				ABSUser p = getPlayerObject(message.reader().readUTF());
				boolean in = message.reader().readByte() == 1;
				int chips = message.reader().readInt();
				int[] cards = readCards(message);
				if (p != null) {
					p.setPlaying(in);
					p.setMoneyChip(chips);
					p.setCardHand(cards, false, false, false);
					p.cardHand.setAllMo(!in);
				}
			}
			setTurn(turnName, time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Back in the game: byte n, his cards, boolean folded, UTF turn, int time, int stake to follow, int his stake, int.
	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		try {
			int[] cards = new int[message.reader().readByte()];
			for (int i = 0; i < cards.length; i++)
				cards[i] = message.reader().readByte();
			players[0].setCardHand(cards, false, false, false);
			players[0].cardHand.setAllMo(message.reader().readBoolean());
			String turn = message.reader().readUTF();
			setTurn(turn, message.reader().readInt());
			int money = message.reader().readInt();
			players[0].setMoneyChip(message.reader().readInt());
			if (turn.equals(BaseInfo.gI().mainInfo.nick))
				baseSetturn(money);
			else
				setMoneyCuoc(money);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
