/*
 * A player seat for a three-card table. It builds the card hand from the seat number: seat 0,
 * marked as the local player, gets two overlapping rows with touch input, and the other seats get
 * a small fanned hand. initPlayer then lays out the chip, the animated hand hint and a hidden
 * label, and it expects cardHand (and cardHand3Cay for seat 0) to exist already. setRank plays win
 * or loss audio for seat 0 only, and setMaster always clears the master flag.
 */
package com.velnolor.z389online.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.stagegame.inputcard.LiengInput;
import com.velnolor.z389online.statics.BaseInfo;

public class LiengPlayer5 extends ABSUser {


	public LiengPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	public void setCardHandInFinishGame(int[] cards) {
		// At seat 0 the hand is emptied at game end instead of being filled with the given cards;
		// other seats use the base handling.
		if (pos == 0) {
			cardHand.removeAllCard();
		} else {
			super.setCardHandInFinishGame(cards);
		}
	}

	@Override
	protected void initCardHand() {

		if (pos == 0) {
			// Seat 0 builds two three-card rows at the same spot; only cardHand gets a LiengInput
			// per card, so cardHand3Cay is never touchable.
			cardHand = new ArrayCard(0, 250, false, 3,
					false, true, casinoStage.screen.game);
			cardHand3Cay = new ArrayCard(0, 250, false, 3,
					false, false, casinoStage.screen.game);
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new LiengInput(cardHand, cardHand.getCardbyPos(i),
								casinoStage));
			}
		} else {
			// Other seats fan their three cards at 20, 0 and -20 degrees and shrink them to 0.8
			// scale.
			cardHand = new ArrayCard(0, 60, true, 3, false,
					false, casinoStage.screen.game);
			cardHand.setTypeCard(0, 60, true);
			cardHand.getCardbyPos(0).setRotation(20);
			cardHand.getCardbyPos(1).setRotation(0);
			cardHand.getCardbyPos(2).setRotation(-20);
			cardHand.setScale(0.8f);
		}
		// For every seat, initPlayer later replaces this position.
		cardHand.setPosition(0, -10);
	}



	@Override
	protected void initPlayer() {
		// This default offset holds for seats 1 to 4; seat 0 overrides it just below.
		cardHand.setPosition(-Card._W() * 0.44f / 2, 5);
		soBai.setVisible(false);
		switch (pos) {
		case 0:// local Player

			cardHand.setPosition(-Card._W() * 0.8f / 2, -3);
			cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());
			addActor(cardHand3Cay);
			// The backs lie over the real cards until the player turns them up (LiengInput).
			cardHand.toFront();
			soBai.setVisible(false);
			// LiengPlayer9 and BaCayPlayer9 at seat 0 reset both rows with the arguments (0, 150,
			// true) instead of the (0, 250) used at construction.
			if ((this instanceof LiengPlayer9)
					|| (this instanceof BaCayPlayer9)) {
				cardHand.setTypeCard(0, 150, true);
				cardHand3Cay.setTypeCard(0, 150, true);
			}
			chip.setPosition(0, khung_avatar.getHeight());
			// The hint image loops forever, sinking to y -60 over 1 s and snapping back to y 10 in
			// 0.2 s; it starts hidden and ignores touches.
			img_hand = new Image(ResourceManager.shared().atlasMain
					.findRegion("hand"));
			img_hand.setTouchable(Touchable.disabled);
			img_hand.setPosition(cardHand.getX(), 0);
			img_hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(img_hand.getX(), -60, 1),
					Actions.moveTo(img_hand.getX(), 10, 0.2f))));
			img_hand.setVisible(false);

			cardHand.setScale(0.8f);
			cardHand3Cay.setScale(0.8f);
			break;
		case 1:

			// Seats 1 to 4 put the chip half an avatar width to one side and two thirds of the
			// avatar height up or down, plus 20; for a 90-high frame that is y 80 or y -40.
			chip.setPosition(-khung_avatar.getWidth() / 2,
					khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 2:
			chip.setPosition(-khung_avatar.getWidth() / 2,
					-khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		case 3:
			chip.setPosition(khung_avatar.getWidth() / 2,
					-khung_avatar.getHeight() * 2 / 3 + 20);
			break;

		case 4:
			chip.setPosition(khung_avatar.getWidth() / 2,
					khung_avatar.getHeight() * 2 / 3 + 20);
			break;
		}
		// The label takes the frame's width, centred text and the frame's position, starts hidden
		// and is not added as a child here.
		lb_diemBacay = new Label("4 Điểm", new Label.LabelStyle(
				ResourceManager.shared().font_blue, Color.WHITE));
		lb_diemBacay.setWidth(khung_avatar.getWidth());
		lb_diemBacay.setAlignment(Align.center);
		lb_diemBacay.setTouchable(Touchable.disabled);
		lb_diemBacay.setPosition(khung_avatar.getX(), khung_avatar.getY() + 5);
		lb_diemBacay.setVisible(false);

	}

	@Override
	public void setMaster(boolean isMaster) {
		// The argument is ignored, so this seat type is never shown as master.
		super.setMaster(false);
	}



	@Override
	public void setRank(int rank) {

		// Ranks 1 and 5 show img_xoay and play the win sound at seat 0; ranks 0, 2, 3 and 4 play
		// the loss sound at seat 0; any other rank does nothing.
		switch (rank) {
		case 0:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}

			break;
		case 1:

			img_xoay.setVisible(true);
			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			break;
		case 2:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();
			}
			break;
		case 3:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();

			}
			break;
		case 4:
			if (pos == 0) {
				BaseInfo.gI().startLostAudio();

			}
			break;
		case 5:
			img_xoay.setVisible(true);
			if (pos == 0) {
				BaseInfo.gI().startWinAudio();
			}
			break;

		default:
			break;
		}
	}
}
