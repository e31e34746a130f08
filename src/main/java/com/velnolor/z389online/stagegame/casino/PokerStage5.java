/*
 * A five-seat poker table on CasinoToStage: each player holds two cards and up to five shared
 * cards sit in cardTable at the centre. Server messages drive the round. startTableOk deals the
 * local hand and backs (id 52) to others, onInfo sets the blinds and the dealer, and onAddCardTbl
 * reveals table cards. InfoCardPlayerInTbl and onInfome rebuild state for a viewer or player who
 * joins mid-game, and infoWinPlayer marks the winning five cards. Whenever the local hand or the
 * table changes, PokerCard recomputes the local player's hand type from both sets together.
 */
package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.PokerPlayer5;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoToStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.PokerCard;

import java.io.IOException;

public class PokerStage5 extends CasinoToStage {

	public PokerStage5(MainScreen screen) {
		super(screen);
	}

	@Override
	public void initPlayer() {
		super.initPlayer();
		nUsers = 5;
		BaseInfo.gI().numberPlayer = nUsers;
		moneyInPot = new MoneyInPot[nUsers];
		initPos();
		initGhe();
		players = new PokerPlayer5[nUsers];
		for (int i = 0; i < nUsers; i++) {
			players[i] = new PokerPlayer5(i, this);
			addActor(players[i]);
		}
	}
	
	@Override
	protected void initCardTable() {
		super.initCardTable();
		cardTable = new ArrayCard(1, 
				(int) (table.getWidth()), 
				false, 5, false, 
				false, screen.game);
		// X centres five cards at 0.8 card width each, plus 10 px. Y sits a quarter card height
		// below the middle, plus 10. The row is then scaled to 0.9.
		cardTable.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.8f * 5 / 2 + 10, MainGame._HEIGHT / 2 - Card._H() / 4f + 10);
		addActor(cardTable);
		cardTable.setScale(0.9f);
	}

	@Override
	public void startTableOk(int[] cardHand, Message msg, String[] nickPlay) {
		super.startTableOk(cardHand, msg, nickPlay);

		// Clears the highlight left on the previous round's winning cards before the table is
		// emptied.
		for (int i = 0; i < cardTable.getSize(); i++) {
			cardTable.getCardbyPos(i).setChoose(false);
		}
		resetAllCardPlayer();
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				players[i].setCardHand(new int[] { 52, 52 }, true, false,
						false);
		}
		players[0].setCardHand(cardHand, true, false, true);
	}

	@Override
	public void setTurn(String nick, Message message) {
		super.setTurn(nick, message);
		try {
			// The bet int is read only while a game is started; otherwise nothing past the
			// parent's part is read.
			if (isStart) {
				int moneyCuoc = message.reader().readInt();

				// The nick comparison ignores case.
				if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
					if (players[0].getFolowMoney() == 0) {
						SendData.onAccepFollow();
					} else {
						baseSetturn(moneyCuoc);
					}
				} else {
					if (players[0].isPlaying()) {
						showAllButton(true, true, true);
					} else
						showAllButton(true, false, false);
					setMoneyCuoc(moneyCuoc);
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName,
			int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			resetAllCardPlayer();
			String[] playingName = new String[numP];
			for (int i = 0; i < numP; i++) {
				playingName[i] = message.reader().readUTF();
				byte isSkip = message.reader().readByte();
				int chips = message.reader().readInt();
				players[getPlayer(playingName[i])].setMoneyChip(chips);
				players[getPlayer(playingName[i])].setPlaying(true);
				players[getPlayer(playingName[i])].cardHand.setArrCard(new int[] { 52, 52 }, false, false, false);
				if (isSkip == 0)
					players[getPlayer(playingName[i])].cardHand.setAllMo(true);
			}
			// After the players come the table size int and card bytes, then the pot count byte,
			// then for each pot a money int, a name count byte and the names.
			int size = message.reader().readInt();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			cardTable.setArrCard(card, false, false, false);
			byte potCount = message.reader().readByte();
			for (int i = 0; i < potCount; i++) {
				int money = message.reader().readInt();
				byte nameCount = message.reader().readByte();
				for (int j = 0; j < nameCount; j++) {
					String name = message.reader().readUTF();
					// Each name gets money / nameCount, using integer division, so 100 shared by 3
					// shows 33 each. The pot total is then set to the exact amount. potCount must not
					// exceed nUsers, the length of moneyInPot.
					moneyInPot[i].addChip2(money / nameCount, name, false);
				}
				moneyInPot[i].setmMoneyInPotNonModifier(money);
			}
			
			setTurn(turnName, time);
		}catch (Exception e) {
		}
	}
	
	@Override
	public void onStartForView(String[] playingName, Message message) {
		super.onStartForView(playingName, message);

		for (int i = 0; i < cardTable.getSize(); i++) {
			cardTable.getCardbyPos(i).setChoose(false);
		}
		resetAllCardPlayer();
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		for (int i = 1; i < players.length; i++) {
			if (players[i].isPlaying())
				players[i].setCardHand(new int[] { 52, 52 }, true, false,
						false);
		}
	}
	
	@Override
	public void onInfo(Message msg) {
		try {
			// Field order: small blind nick, big blind nick, an amount, dealer nick.
			String nicksb = msg.reader().readUTF();
			String nickbb = msg.reader().readUTF();
			int moneyInPot = msg.reader().readInt();
			String nickd = msg.reader().readUTF();
			
			if (players[0].isPlaying() ) {
				players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(
						PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(),cardTable.getArrCardAll())));
			}
			
			// The big blind shows two thirds and the small blind one third, with integer division:
			// an amount of 300 gives 200 and 100, and 100 gives 66 and 33. An empty dealer nick
			// leaves every dealer flag unset.
			players[getPlayer(nickbb)].setMoneyChip(moneyInPot * 2 / 3);
			players[getPlayer(nicksb)].setMoneyChip(moneyInPot / 3);
			if (!nickd.equals(""))
				players[getPlayer(nickd)].setDealer(true);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onAddCardTbl(Message message) {
		super.onAddCardTbl(message);
		try {
			int size = message.reader().readInt();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}

			// From three cards upward, the chips fly to the pot before the new cards appear.
			if (size >= 3)
				flyMoney();

			BaseInfo.gI().startchiabaiAudio();
			// The server sends every table card so far. Three cards replace the row and each is
			// revealed. Four or five cards append only from the current size, so a row of 3
			// receiving 4 adds just card[3].
			if (size == 3) {
				cardTable.setArrCard(card, false, false, false);
				for (int j = 0; j < cardTable.getSize(); j++) {
					onMoCard(cardTable.getCardbyPos(j),
							cardTable.getCardbyPos(j).getId());
				}
			} else
				for (int i = cardTable.getSize(); i < size; i++) {
					cardTable.addCard(card[i]);
					onMoCard(cardTable.getCardbyPos(i),
							cardTable.getCardbyPos(i).getId());
				}
			
			if (players[0].isPlaying() ) {
				players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(
						PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(),cardTable.getArrCardAll())));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onFinishGame(Message message) {
		super.onFinishGame(message);
		// Clears the dealer marker from every seat after the parent's finish handling.
		for (int i = 0; i < players.length; i++) {
			players[i].setDealer(false);
		}
	}

	@Override
	public void onInfome(Message message) {
		try {
			// Field order: hand size byte, hand cards, table size byte, table cards, upBai, turn
			// nick, time, bet, chips, then one int that is read and dropped.
			resetAllCardPlayer();
			isStart = true;
			players[0].setPlaying(true);
			int sizeCardHand = message.reader().readByte();
			int[] cardHand = new int[sizeCardHand];
			for (int j = 0; j < sizeCardHand; j++) {
				cardHand[j] = message.reader().readByte();
			}
			players[0].cardHand.setArrCard(cardHand);
			int size = message.reader().readByte();
			int[] card = new int[size];
			for (int i = 0; i < size; i++) {
				card[i] = message.reader().readByte();
			}
			cardTable.setArrCard(card, false, false, false);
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
			if (turnvName.toLowerCase().equals(BaseInfo.gI().mainInfo.nick.toLowerCase())) {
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

	private void resetAllCardPlayer() {
	}

	@Override
	protected void infoWinPlayer(InfoWinTo infoWin) {
		super.infoWinPlayer(infoWin);
		// The last five entries of arrCard are the winning cards, so seven entries give k = 2 and
		// indexes 2 to 6 are marked. Five or fewer entries skip all marking.
		int poss = getPlayer(infoWin.name);
		players[poss].cardHand.setAllMo(true);
		int k = infoWin.arrCard.length - 5;
		if (k > 0) {
			
			// typeCard 0 to 8 indexes typecardRegions. The badge is centred on the seat at y -10
			// and shown only if the player is seated.
			if (infoWin.typeCard >= 0 && infoWin.typeCard <= 8) {
				TextureRegionDrawable textDraw = new TextureRegionDrawable(
						ResourceManager.shared().typecardRegions[infoWin.typeCard]);
				players[poss].sp_typeCard.setDrawable(textDraw);
				players[poss].sp_typeCard.setSize(textDraw.getRegion().getRegionWidth(),
						textDraw.getRegion().getRegionHeight());
				players[poss].sp_typeCard.setPosition(-players[poss].sp_typeCard.getWidth() / 2, -10);
				if (players[poss].isSit())
					players[poss].sp_typeCard.setVisible(true);
			}
			
			
			// The whole table is set with setAllMo(true) and re-added. Each winning card found on
			// the table or in the winner's hand then gets setMo(false) and setChoose(true), which
			// sets it apart from the rest.
			cardTable.setAllMo(true);
			cardTable.reAddAllCard();
			for(int j = k;j < infoWin.arrCard.length; j++){
				if (CheckInArr(infoWin.arrCard[j], cardTable.getArrCardAll())){
					cardTable.getCardbyID(infoWin.arrCard[j]).setMo(false);
					cardTable.getCardbyID(infoWin.arrCard[j]).setChoose(true);
				}
			}
			for(int i = k;i < infoWin.arrCard.length; i++){
				if (CheckInArr(infoWin.arrCard[i], players[poss].cardHand.getArrCardAll())){
					players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setMo(false);
					players[poss].cardHand.getCardbyID(infoWin.arrCard[i]).setChoose(true);
				}
			}
		}
	}
	
	@Override
	public void resetData() {
		super.resetData();
		// Highlights are cleared before the cards are removed, so the next round starts with plain
		// cards.
		for (int i = 0; i < cardTable.getSize(); i++) {
			cardTable.getCardbyPos(i).setChoose(false);
		}
		cardTable.setAllMo(false);
		cardTable.removeAllCard();
		resetAllCardPlayer();
	}
}
