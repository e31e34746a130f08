/*
 * A five-seat Liêng table on CasinoToStage, where each player holds three cards. Seat 0 is the
 * local player, who has two hands: cardHand shows three card backs (id 52) and cardHand3Cay holds
 * the real cards. Other players get only backs. Server messages drive play: startTableOk and
 * onStartForView deal, setTurn and onInfome read the current bet, and InfoCardPlayerInTbl rebuilds
 * seated players for someone joining mid-game. getDiem turns three cards into a score label, shown
 * for the local hand and for every hand revealed at the end.
 */
package com.velnolor.z389online.stagegame.casino;

import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.LiengPlayer5;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;

public class LiengStage5 extends CasinoToStage {
	float yTouch;

	public LiengStage5(MainScreen screen) {
		super(screen);
	}
	
	@Override
	public void resetData() {
		super.resetData();
		players[0].cardHand3Cay.removeAllCard();
	}
	@Override
	public void setTurn(String nick, Message message) {
		// The parent reads its part of the message first, so the bet int read here comes after it.
		super.setTurn(nick, message);
		try {
			int moneyCuoc = message.reader().readInt();

			if (nick.equals(BaseInfo.gI().mainInfo.nick)) {
				// On the local player's turn, a follow amount of zero sends acceptance at once
				// with no buttons; otherwise baseSetturn gets the bet.
				if (players[0].getFolowMoney() == 0) {
					SendData.onAccepFollow();
				} else {
					baseSetturn(moneyCuoc);
				}
			} else {
				// On another player's turn, all three button flags are set only if the local
				// player is in the hand.
				if (players[0].isPlaying()) {
					showAllButton(true, true, true);
				} else
					showAllButton(true, false, false);
				setMoneyCuoc(moneyCuoc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initPlayer() {
		super.initPlayer();
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new LiengPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new LiengPlayer5(i, this);
			addActor(players[i]);
		}
	}

	@Override
	public void onFinishGame(Message message) {
		// The face-down hand is cleared before the parent runs its finish handling.
		players[0].cardHand.removeAllCard();
		players[0].img_hand.setVisible(false);
		
		super.onFinishGame(message);
	}
	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);
		
		players[0].img_hand.setVisible(true);
		// 52 is the card-back id, so this shows three backs while cardHand3Cay holds the real
		// cards.
		players[0].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
		players[0].cardHand3Cay.setArrCard(cardHand, true, false, false);
		players[0].setMoneyChip(BaseInfo.gI().moneyTable);


		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying()){
				players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
				players[i].setMoneyChip(BaseInfo.gI().moneyTable);
			}
		}
		turntime = 0;
	}
	
	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);
		
		

		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
		}
		turntime = 0;
	}
	
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName, int time,
			byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			String[] playingName = new String[numP];
			// Per player the order is nick, skip byte, chips int. A skip byte of 0 calls
			// setAllMo(true) on all of that player's cards.
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();
				byte isSkip = message.reader().readByte();
				int chips = message.reader().readInt();
				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);
				players[getPlayer(playingName[i])].cardHand.setArrCard(new int[] { 52, 52, 52 }, false, false, false);
				if (isSkip == 0) {
					players[getPlayer(playingName[i])].cardHand.setAllMo(true);
				}
			}
			setTurn(turnName, time);
		}catch (Exception e) {
		}
	}
	
	@Override
	public void onInfome(Message message) {
		try {
			isStart = true;
			players[0].setPlaying(true);
			// Field order: hand size byte, card bytes, upBai boolean, turn nick, turn time, bet,
			// chips, then one int that is read and dropped to keep the order.
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++) {
				cardHand[j] = message.reader().readByte();
			}
			players[0].cardHand3Cay.setArrCard(cardHand);
			boolean upBai = message.reader().readBoolean();
			if (upBai)
				players[0].cardHand.setAllMo(true);
			String turnvName = message.reader().readUTF();
			int turnvTime = message.reader().readInt();
			int money = message.reader().readInt();
			int moneyC = message.reader().readInt();
			message.reader().readInt();
			players[0].setMoneyChip(moneyC);
			setTurn(turnvName, turnvTime);
			if (turnvName.equals(BaseInfo.gI().mainInfo.nick)) {
				baseSetturn(money);
			} else {
				if (players[0].isPlaying()) {
					showAllButton(true, true, true);
				} else
					showAllButton(true, false, false);
				setMoneyCuoc(money);
			}
		} catch (Exception e) {
		}

	};

	
	
	@Override
	public void showMyScore() {
		players[0].setDiem(getDiem(players[0].cardHand3Cay.getArrCardAll()));
	}
	
	/**
	 * rank = card % 13 + 1, so 1 is the ace and 13 the king; ranks above 10 add 0 points. The
	 * result order is SÁP (all ranks equal), then LIÊNG (a run), then ẢNH (all face cards), then
	 * points mod 10, and null gives "". Example: cards 10, 11, 12 give ranks 11, 12, 13, so realSc
	 * is 36, the average is 12, every rank is within 1 and the result is "LIÊNG". Cards 3, 4, 20
	 * give 4, 5, 8, a sum of 17 that is not a run, so the result is "7 điểm".
	 */
	public static String getDiem(int[] card) {
		if (card!=null) {
			int diem = 0;
			boolean anh=true;
			boolean sap=true;
			int sapV=-1;
			int realSc = 0;
			for (int i = 0; i < card.length; i++) {
				int[] rankSuit = {(card[i]%13)+1,card[i]/13};
				diem+=rankSuit[0]>10?0:rankSuit[0];
				realSc += rankSuit[0];
				if (rankSuit[0]<=10) {
					anh = false;
				}
				if (sapV==-1) {
					sapV=rankSuit[0];
				}else if ((rankSuit[0]!=sapV)){
					sap = false;
				}
			}
			boolean lieng = true;
			if (sap) {
				lieng = false;
			}else {
				// A sum that isn't a multiple of 3 can still be Q-K-A if the ace counts as 14: 12
				// + 13 + 14 = 39.
				if (realSc%3!=0) {
					lieng = false;
					int maxD = 0;
					for (int i = 0; i < card.length; i++) {
						int[] rankSuit = {(card[i]%13)+1,card[i]/13};
						maxD += rankSuit[0]==1?14:rankSuit[0];
					}
					if (maxD==39) {
						lieng = true;
						for (int i = 0; i < card.length; i++) {
							int[] rankSuit = {(card[i]%13)+1,card[i]/13};
							// Q-K-A: measured with the ace as 14, as maxD counts it.
							if (Math.abs((maxD/3)-(rankSuit[0]==1?14:rankSuit[0]))>1) {
								lieng = false;
							}
						}
					}
				}else {
					// The sum is a multiple of 3, so each rank must sit within 1 of the average.
					// For 3, 4, 5 the average is 4. A pair such as 4, 4, 7 fails.
					for (int i = 0; i < card.length; i++) {
						int[] rankSuit = {(card[i]%13)+1,card[i]/13};
						if (Math.abs((realSc/3)-rankSuit[0])>1) {
							lieng = false;
						}
					}
				}
			}
			
			diem%=10;
			return sap?"SÁP "+sapV:(lieng?"LIÊNG":(anh?"ẢNH":(diem+" điểm")));
		}
		return "";
	}
	@Override
	public void allCardFinish(String nick, int[] card) {
		super.allCardFinish(nick, card);
		// Shows the score of each hand revealed at the end beside its owner.
		players[getPlayer(nick)].setDiem(getDiem(card));
	}
	
}
