/*
 * Draws one hand or pile of cards from a fixed pool of Card actors created up front, with a list
 * of card ids deciding which actors are shown and what they display. Every change to that list
 * goes through reAddAllCard, which copies the ids onto the first actors, hides the rest and lays
 * them out in a row, a column or a single stack. The animated fill and the move methods read the
 * end position of each card from that layout, then start the card elsewhere and tween it into
 * place. Moves between two instances convert positions through stage coordinates so the two groups
 * can sit anywhere in the scene.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.stagegame.casino.PhomStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.BrigdeToLogic;

import java.util.ArrayList;
import java.util.Vector;

public class ArrayCard extends Group {
	/**
	 * Scale factors applied to Card._W() and Card._H() to set both the size of the pooled actors
	 * and the spacing between them.
	 */
	public static final float sizeCardSmall = 0.44f, sizeCardNomal = 0.8f;
	/**
	 * Pool of maxCard actors built once in the constructor and never resized; only the first
	 * getSize() of them are shown.
	 */
	private Vector<Card> arrCard;
	/**
	 * Ordered ids of the cards currently held; this list, not the actors, decides what getSize()
	 * and the layout see.
	 */
	private Vector<Integer> arrIntCard;
	private int type, maxCard;
	public boolean inone, isAllMo;
	boolean isUp;
	/**
	 * wCard is the unclipped step between cards, maxW the width a row may use, and disCard the
	 * step the last layout pass worked out.
	 */
	private float wCard, maxW, disCard;
	public MainGame mainGame;
	private boolean isSmall = false;
	public boolean isTouch = false;

	/**
	 * The pool actors start hidden with id 53 and get their size here from isSmall, so a later
	 * setTypeCard changes spacing but not actor size.
	 */
	public ArrayCard(final int type, int maxW, boolean isSmall, final int maxCard, boolean inone, boolean isTouch, MainGame mainGame) {
		this.type = type;
		this.maxW = maxW;
		this.isSmall = isSmall;
		this.maxCard = maxCard;
		this.mainGame = mainGame;
		if (this.isSmall) {
			wCard = Card._W() * sizeCardSmall;
		} else {
			wCard = Card._W() * sizeCardNomal;
		}
		this.inone = inone;
		arrCard = new Vector<Card>();
		for (int i = 0; i < maxCard; i++) {
			Card card = new Card();
			card.setId(53);
			card.setVisible(false);
			if (this.isSmall) {
				card.setSize(Card._W() * sizeCardSmall, Card._H() * sizeCardSmall);
			} else {
				card.setSize(Card._W() * sizeCardNomal, Card._H() * sizeCardNomal);
			}
			if (!isTouch) {
				card.setTouchable(Touchable.disabled);
			}
			arrCard.add(card);
			addActor(card);
		}
		arrIntCard = new Vector<Integer>();
		isAllMo = false;
	}

	/**
	 * Only stores the new layout settings; cards already shown keep their places until the next
	 * call that runs reAddAllCard.
	 */
	public void setTypeCard(int type, int maxW, boolean isSmall) {
		this.type = type;
		this.maxW = maxW;
		this.isSmall = isSmall;
		if (this.isSmall) {
			wCard = Card._W() * sizeCardSmall;
		} else {
			wCard = Card._W() * sizeCardNomal;
		}
	}

	public void addCard(int id) {
		arrIntCard.add(id);
		reAddAllCard();
	}

	/**
	 * Scans only the shown actors and returns the first match, or null when the id is not shown.
	 */
	public Card getCardbyID(int id) {
		try {
			for (int i = 0; i < arrIntCard.size(); i++) {
				if (arrCard.get(i).getId() == id) {
					return arrCard.get(i);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	public Card getCardbyPos(int pos) {
		return arrCard.get(pos);
	}

	/**
	 * Removes only the first matching id, then runs one layout pass; an id that is not held leaves
	 * the hand unchanged.
	 */
	public void removeCardByID(int id) {
		for (int i = 0; i < arrIntCard.size(); i++) {
			if (arrIntCard.get(i) == id) {
				arrIntCard.remove(i);
				reAddAllCard();
				break;
			}
		}
	}

	public void removeCardByPos(int pos) {
		if (pos < arrIntCard.size()) {
			arrIntCard.remove(pos);
			reAddAllCard();
		}
	}

	/**
	 * Copies ids onto actors by index, hides the unused tail and places the shown cards; the list
	 * can hold at most maxCard ids, because each id needs its own pooled actor.
	 */
	public void reAddAllCard() {
		try {
			for (int i = 0; i < arrIntCard.size(); i++) {
				arrCard.get(i).setId(arrIntCard.get(i));
				arrCard.get(i).setVisible(true);
			}
			for (int i = arrIntCard.size(); i < maxCard; i++) {
				arrCard.get(i).setVisible(false);
			}

			if (inone) {
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition(0, 0);
				}
				return;
			}

			// Horizontal row centred on x = 0; the step is wCard unless the row would exceed maxW,
			// then maxW / n, e.g. 4 cards, wCard 100, maxW 300 gives a step of 75.
			if (type == 0) {
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				// With that step an even count sits at -112.5, -37.5, 37.5 and 112.5, while an odd
				// count of 3 uses the integer n / 2 = 1 and sits at -75, 0 and 75, so the middle
				// card lands on 0.
				if (arrIntCard.size() % 2 == 0)
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(-(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard, 0);
					}
				else
					for (int i = 0; i < arrIntCard.size(); i++) {
						Card card = arrCard.get(i);

						card.setPosition(-(arrIntCard.size() / 2) * disCard + i * disCard, 0);
					}
			} else if (type == 1) {
				// Row that starts at x = 0 and grows to the right, with the same step rule.
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				for (int i = 0; i < arrIntCard.size(); i++) {
					Card card = arrCard.get(i);
					card.setPosition(i * disCard, 0);
				}
			} else if (type == 2) {
				// Row that ends at x = 0 and grows to the left: the last card sits at 0 and the
				// first at -(n - 1) times the step.
				if (maxW >= arrIntCard.size() * wCard) {
					disCard = wCard;
				} else {
					disCard = maxW / arrIntCard.size();
				}
				for (int i = 0; i < arrIntCard.size(); i++) {
					Card card = arrCard.get(i);
					card.setPosition(-(getSize() - 1) * disCard + i * disCard, 0);
				}
			} else if (type == 3) {
				// Vertical column with a fixed step of 30, centred 50 above y = 0, using the same
				// even and odd centring as the horizontal row.
				disCard = 30;
				if (arrIntCard.size() % 2 == 0)
					for (int i = 0; i < arrIntCard.size(); i++) {
						// Actors are taken in reverse, so the first card gets the highest y and
						// the last card the lowest.
						Card card = arrCard.get(arrIntCard.size() - i - 1);
						card.setPosition(0, -(arrIntCard.size() / 2 - 0.5f) * disCard + i * disCard + 50);
					}
				else
					for (int i = 0; i < arrIntCard.size(); i++) {
						Card card = arrCard.get(arrIntCard.size() - i - 1);
						card.setPosition(0, -(arrIntCard.size() / 2) * disCard + i * disCard + 50);
					}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only for TLMN and XAM: the fired cards become the table's current play, the previous play
	 * moves to tableArrCard1 without animation, and the fired cards then fly from this hand into
	 * the emptied tableArrCard2.
	 */
	public void onfireCard(int[] cards) {
		if (cards == null)
			return;
		if (mainGame.gameID == GameID.TLMN || mainGame.gameID == GameID.XAM) {
			mainGame.mainScreen.curentCasino.tableArrCard = cards;
			if (mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll2().length > 0)
				mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll2(), false, false, false);
			mainGame.mainScreen.curentCasino.tableArrCard2.removeAllCard();
			try {
				moveArrCardToOther(mainGame.mainScreen.curentCasino.tableArrCard2, cards, true, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chosen ids among the shown cards, sorted; returns null rather than an empty array when
	 * nothing is chosen.
	 */
	public int[] getArrCardChoose() {
		int[] arr = null;
		for (int i = 0; i < getSize(); i++)
			if (arrCard.get(i).isChoose) {
				arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
			}
		if (arr != null)
			arr = BrigdeToLogic.sort(arr);
		return arr;
	}

	/**
	 * Reads every pooled actor, hidden ones included, so the result has maxCard entries and can
	 * contain leftover ids.
	 */
	public int[] getArrayCardAllTrue() {
		int[] arr = null;
		for (int i = 0; i < arrCard.size(); i++)
			arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
		if (arr == null) {
			arr = new int[0];
		}
		return arr;
	}

	/**
	 * Held ids in hand order, unsorted; gives an empty array when empty.
	 */
	public int[] getArrCardAll2() {
		int[] arr = null;
		for (int i = 0; i < getSize(); i++)
			arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));
		if (arr == null) {
			arr = new int[0];
		}
		return arr;
	}

	/**
	 * Same ids as getArrCardAll2 but passed through BrigdeToLogic.sort.
	 */
	public int[] getArrCardAll() {
		int[] arr = null;
		for (int i = 0; i < getSize(); i++)
			arr = BrigdeToLogic.insertArray(arr, arrIntCard.get(i));
		if (arr != null)
			arr = BrigdeToLogic.sort(arr);
		if (arr == null) {
			arr = new int[0];
		}
		return arr;
	}

	/**
	 * Runs one layout pass per added card; cards must not be null, since the four-argument
	 * overload is the one that handles null.
	 */
	public void setArrCard(int[] cards) {
		arrIntCard.clear();
		reAddAllCard();
		for (int i = 0; i < cards.length; i++) {
			addCard(cards[i]);
		}
	}

	/**
	 * Fills the hand and, when dealing, flies each card in turn from the centre of the screen to
	 * its slot; null or empty input just empties the hand.
	 */
	public void setArrCard(final int[] cards, final boolean isDearling, final boolean inone,
			final boolean isFlipCard) {
		if (cards == null) {
			setArrCard(new int[0]);
			return;
		}
		if (cards.length == 0) {
			setArrCard(cards);
			return;
		}
		this.inone = inone;
		setArrCard(cards);
		for (int i = 0; i < getSize(); i++) {
			// Scale 0 keeps every card invisible until its own turn in the deal sets the scale
			// back to 1.
			arrCard.get(i).setScale(0);
		}
		for (int i = 0; i < getSize(); i++) {
			if (isDearling) {
				final int k = i;
				final Card card = getCardbyPos(i);
				float xP = 0, yP = 0;
				if (getParent().getParent() != null) {
					xP = getParent().getParent().getX();
					yP = getParent().getParent().getY();
				}
				// The screen centre is turned into this group's local coordinates by subtracting
				// its own, its parent's and its grandparent's offsets; deeper nesting is not taken
				// into account.
				final float xBegin = MainGame._WIDGTH / 2 - card.getWidth() / 2 - getParent().getX() - getX() - xP;
				final float yBegin = MainGame._HEIGHT / 2 - getParent().getY() - getY() - card.getHeight() / 2 - yP;
				float xEnd = card.getX();
				float yEnd = card.getY();
				if (isFlipCard) {
					card.setUp(true);
				}
				// Scaling to 0 changes nothing visible and works as a staggered delay of 0.1 s per
				// index, e.g. the fourth card waits 0.3 s.
				Action action0 = Actions.scaleTo(0, 0, 0.1f * k);
				Action action1 = Actions.run(new Runnable() {
					@Override
					public void run() {

						card.setScale(1);
						card.setPosition(xBegin, yBegin);
						BaseInfo.gI().startchiabaiAudio();

						// When the last card of a stacked hand arrives, the player whose cardHand
						// is this group gets its card count shown, except in PhomStage.
						if (k == getSize() - 1 && inone) {
							for (int j = 0; j < mainGame.mainScreen.curentCasino.nUsers; j++) {
								if (mainGame.mainScreen.curentCasino.players[j].cardHand == ArrayCard.this) {
									if (!(mainGame.mainScreen.curentCasino instanceof PhomStage)) {
										mainGame.mainScreen.curentCasino.players[j].setSoBai(getSize());
										mainGame.mainScreen.curentCasino.players[j].soBai.setVisible(true);
									}
								}
							}
						}
					}
				});
				// The end point is the slot computed by the layout pass inside setArrCard, read
				// before the card was moved to the start point.
				Action action2 = Actions.moveTo(xEnd, yEnd, Res.speedCard);
				card.clearActions();
				card.addAction(Actions.sequence(action0, action1, action2, Actions.run(new Runnable() {
					@Override
					public void run() {
						if (isFlipCard)
							card.openCard();
					}
				})));
			} else
				arrCard.get(i).setScale(1);
		}
	}

	public void setAllMo(boolean isMo) {
		isAllMo = isMo;
		for (int i = 0; i < arrCard.size(); i++)
			arrCard.get(i).setMo(isMo);
	}

	/**
	 * The id must be among the shown cards, since getCardbyID returns null otherwise.
	 */
	public void setCardMoByID(int id, boolean isMo) {
		getCardbyID(id).setMo(isMo);
	}

	public void removeAllCard() {
		arrIntCard.clear();
		reAddAllCard();
	}

	public int getSize() {
		return arrIntCard.size();
	}

	public int getSizeArrayCard() {
		return arrCard.size();
	}

	public void reSet() {
		setAllMo(false);
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setChoose(false);
		}
	}

	/**
	 * Moves the given ids from this group into arrC with a tween; isFold moves at a fixed 0.5 s
	 * and afterwards shows every moved card as id 52.
	 */
	public void moveArrCardToOther(final ArrayCard arrC, int[] cards, boolean isDearling, final boolean isFold) {
		float newW = 0, newH = 0, newRot = 0;
		ArrayList<Card> movingCards = new ArrayList<Card>();
		Vector2 localPos;
		ArrayList<Vector2> posBegin = new ArrayList<Vector2>();
		for (int i = 0; i < cards.length; i++) {
			// Adding to the target first lets its layout assign the actor and the slot that the
			// card will fly to.
			arrC.addCard(cards[i]);
			Card cardNew = arrC.getCardbyID(cards[i]);
			if (cardNew == null) {
				// If the id cannot be found, the target's last pooled actor is used instead.
				cardNew = arrC.getCardbyPos(arrC.getSizeArrayCard() - 1);
			}
			movingCards.add(cardNew);
			newW = cardNew.getWidth();
			newH = cardNew.getHeight();
			newRot = cardNew.getRotation();
			Card cardOld = getCardbyID(cards[i]);
			if (cardOld == null) {
				cardOld = getCardbyPos(getSize() - 1);
			}
			// The target actor takes the source card's size and rotation, and the parallel tween
			// below brings it back to the saved target values.
			cardNew.setSize(cardOld.getWidth(), cardOld.getHeight());
			cardNew.setRotation(cardOld.getRotation());
			// The source card's position goes through stage coordinates so that it can be used in
			// the target group's local space.
			localPos = localToStageCoordinates(new Vector2(cardOld.getX(), cardOld.getY()));
			localPos = arrC.stageToLocalCoordinates(localPos);
			posBegin.add(localPos);
		}
		for (int i = 0; i < cards.length; i++) {
			// Removal comes only after all start points are saved, because each removal lays out
			// this group again and can move or reuse the source actors.
			removeCardByID(cards[i]);
		}
		for (int i = 0; i < movingCards.size(); i++) {
			final Card c = movingCards.get(i);
			c.clearActions();
			// Read after every card was added, so each card heads for its slot in the final target
			// layout.
			float xEnd = c.getX();
			float yEnd = c.getY();
			movingCards.get(i).setPosition(posBegin.get(i).x, posBegin.get(i).y);
			float speed = Res.speedCard;
			if (isFold)
				speed = 0.5f;
			if(isFold) c.setUp(true);
			c.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, speed), Actions.run(new Runnable() {
				@Override
				public void run() {
					// Laying out both groups on arrival snaps every card to its final slot, even
					// if later moves changed the layout while this tween ran.
					arrC.reAddAllCard();
					reAddAllCard();
					if (isFold)
						c.setId(52);
				}
			})));
			// Runs in parallel with the move and over the same time, so the card reaches its
			// target size and rotation as it lands.
			c.addAction(Actions.parallel(Actions.rotateTo(newRot, speed), Actions.sizeTo(newW, newH, speed)));
		}
	}
	
	/**
	 * Same as moveArrCardToOther for a single id, always at Res.speedCard and with no fold step.
	 */
	public void moveCardToOther(final ArrayCard arrC, int idCard, boolean isDearling) {
		float newW = 0, newH = 0, newRot = 0;
		Card cardNew;
		Card cardOld;
		Vector2 localPos;
		Vector2 posBegin = new Vector2();
		arrC.addCard(idCard);
		cardNew = arrC.getCardbyID(idCard);
		if (cardNew == null) {
			cardNew = arrC.getCardbyPos(arrC.getSizeArrayCard() - 1);
		}
		newW = cardNew.getWidth();
		newH = cardNew.getHeight();
		newRot = cardNew.getRotation();
		cardOld = getCardbyID(idCard);
		if (cardOld == null) {
			cardOld = getCardbyPos(getSize() - 1);
		}
		cardNew.setSize(cardOld.getWidth(), cardOld.getHeight());
		cardNew.setRotation(cardOld.getRotation());
		localPos = localToStageCoordinates(new Vector2(cardOld.getX(), cardOld.getY()));
		localPos = arrC.stageToLocalCoordinates(localPos);
		// Adding to a zero vector copies the converted position into posBegin.
		posBegin.add(localPos);
		removeCardByID(idCard);
		final Card c = cardNew;
		c.clearActions();
		float xEnd = c.getX();
		float yEnd = c.getY();
		c.setPosition(posBegin.x, posBegin.y);
		float speed = Res.speedCard;
		c.addAction(Actions.sequence(Actions.moveTo(xEnd, yEnd, speed), Actions.run(new Runnable() {
			@Override
			public void run() {
				arrC.reAddAllCard();
				reAddAllCard();
			}
		})));
		c.addAction(Actions.parallel(Actions.rotateTo(newRot, speed), Actions.sizeTo(newW, newH, speed)));
	}
}
