/*
 * A player seat for a game with three card rows holding 3, 5 and 5 cards. The constructor adds a
 * hidden image for setThangTrang and a hidden type-card image. initPlayer builds the rows inside
 * groupCardMauBinh for seats 0 to 3, and only seat 0 gets MauBinhInput listeners and a hidden
 * touch card. resetData and CreateInfoPlayer empty the rows, so they rely on initPlayer having
 * filled cardMauBinh. The remaining overrides place and animate the result images and the small
 * money text.
 */
package com.velnolor.z389online.player;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.stagegame.casino.MauBinhStage;
import com.velnolor.z389online.stagegame.inputcard.MauBinhInput;

public class MauBinhPlayer extends ABSUser {

	public MauBinhPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
		ani_thangtrang = new Image(ResourceManager.shared().thangTrangRegions[0]);
		ani_thangtrang.setVisible(false);
		ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2, 0);
		addActor(ani_thangtrang);
	
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
		
	}

	@Override
	protected void initCardHand() {
		
		// Passes 0 as the size argument where the Lieng seats pass 3; the cards this seat shows
		// are held in the cardMauBinh rows.
		cardHand = new ArrayCard(0, 200, false, 0, false,false, casinoStage.screen.game);		
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		// Seat 0 uses 0.8-scale sizes. Integer math runs left to right: with _wCard 80, row 0 is
		// 3*80*5/6 = 200 wide, and with _hCard 100, rows 0, 1 and 2 sit at y 166, 83 and 0.
		int _wCard = (int) (Card._W() * 0.8f );
		int _hCard = (int) (Card._H() * 0.8f );
		//Position CardGroup
		groupCardMauBinh = new Group();
		addActor(groupCardMauBinh);
		cardMauBinh = new ArrayCard[3];
		switch (pos) {
		case 0:// local Player
			groupCardMauBinh.setPosition(avatar.getWidth()/2, -avatar.getHeight()/2 - 20);
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(1, 3 * _wCard*5/6, false, 3, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard*5/6);
				} else {
					cardMauBinh[i] = new ArrayCard(1, 5 * _wCard*5/6, false, 5, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard*5/6);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
				//Add Listener
				for (int j = 0; j < cardMauBinh[i].getSizeArrayCard(); j++) {
					// The cast needs casinoStage to be a MauBinhStage; any other stage throws
					// ClassCastException for seat 0.
					cardMauBinh[i].getCardbyPos(j).addListener(new MauBinhInput(cardMauBinh[i].getCardbyPos(j), (MauBinhStage) casinoStage));
				}
				
			}
			// The touch card is one card in size, hidden, and added after the rows so it draws
			// above them.
			cardMauBinhTouch = new Card();
			cardMauBinhTouch.setSize(_wCard, _hCard);
			cardMauBinhTouch.setVisible(false);
			groupCardMauBinh.addActor(cardMauBinhTouch);
			break;
		case 1:
			groupCardMauBinh.setPosition(-avatar.getWidth() , -avatar.getHeight()/2 + 20);
			// Opponent seats use 0.44-scale sizes with fixed trims, and their rows are spaced by
			// the full _hCard rather than 5/6 of it.
			_wCard = (int) (Card._W() * 0.44f ) - 25;
			_hCard = (int) (Card._H() * 0.44f ) - 30;
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(2, _wCard * 3, true, 3, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
				
					cardMauBinh[i] = new ArrayCard(2, _wCard * 5, true, 5, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
			}
			break;
		case 2:
			groupCardMauBinh.setPosition(avatar.getWidth()/2, -avatar.getHeight()/2 + 25);
			_wCard = (int) (Card._W() * 0.44f ) - 25;
			_hCard = (int) (Card._H() * 0.44f ) - 30;
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 3, true, 3, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 5, true, 5, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
			}
			break;
		case 3:

			groupCardMauBinh.setPosition(avatar.getWidth()/2, -avatar.getHeight()/2 + 20);
			_wCard = (int) (Card._W() * 0.44f ) - 25;
			_hCard = (int) (Card._H() * 0.44f  ) - 30;
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 3, true, 3, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				} else {
					cardMauBinh[i] = new ArrayCard(1, _wCard * 5, true, 5, false,true, casinoStage.screen.game);
					cardMauBinh[i].setPosition(0, (2 - i) * _hCard);
				}
				groupCardMauBinh.addActor(cardMauBinh[i]);
			}
		
			break;

		}
	}

	
	@Override
	public void setExit() {
		
		// Only delegates; it adds no seat-specific cleanup.
		super.setExit();
	}

	@Override
	public void resetData() {
		super.resetData();
		// Seat 0 re-centres horizontally on the stage, then all three rows are emptied and loaibai
		// returns to 0.
		if (pos == 0)
			setX(casinoStage.xCenter);
		if (ani_thangtrang != null)
			ani_thangtrang.setVisible(false);
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();
		
		
		loaibai = 0;
	}

	@Override
	public void setThangTrang(int type) {
		// Types outside 0 to 6 are ignored and keep the previous image and state. A valid type
		// resizes the image to its region, scales it to 0.65 and bounces it from y -70 to y -30
		// over 1 s.
		if (type >= 0 && type <= 6) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangTrangRegions[type]);
			ani_thangtrang.setDrawable(textDraw);
			ani_thangtrang.setSize(textDraw.getRegion().getRegionWidth(),
					textDraw.getRegion().getRegionHeight());
			ani_thangtrang.setOrigin(ani_thangtrang.getWidth() / 2,
					ani_thangtrang.getHeight() / 2);
			ani_thangtrang.setPosition(-ani_thangtrang.getWidth() / 2 + 20, -70);
			ani_thangtrang.setScale(0.65f);
			ani_thangtrang.setVisible(true);
			MoveToAction ac = Actions.moveTo(ani_thangtrang.getX(), -30,
					1);
			ac.setInterpolation(Interpolation.bounceOut);
			ani_thangtrang.addAction(ac);
		}
	}

	@Override
	public void setLoaiBai(int type) {
		super.setLoaiBai(type);
		loaibai = type;
		// Only type -1 shows a picture, using thangRegions[5] centred at y 30; any other type is
		// only stored in loaibai.
		if (type == -1) {
			TextureRegionDrawable textDraw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[5]);
			ani_thang.setDrawable(textDraw);
			ani_thang.setSize(textDraw.getRegion().getRegionWidth(),
					textDraw.getRegion().getRegionHeight());
			ani_thang.setOrigin(ani_thang.getWidth() / 2,
					ani_thang.getHeight() / 2);
			ani_thang.setPosition(-ani_thang.getWidth()/2, 30);
			ani_thang.setVisible(true);
		}
	}
	
	
	@Override
	public void setRank(int rank) {
		super.setRank(rank);
		// The base rank handling runs first, and then any win image shown by setLoaiBai(-1) is
		// hidden.
		ani_thang.setVisible(false);
	}


	@Override
	public void act(float delta) {
	// Only delegates to the base per-frame update.
	super.act(delta);
	
	}

	@Override
	public void setTextMDSmall(String text, boolean isAM) {
		// Both labels get 0.7 scale, and each call shows one label and hides the other.
		// clearActions drops the hide pending from an earlier call, so new text is not cut short:
		// it bounces from y -30 to 40 in 1 s, stays 4 s, then hides, about 5 s in all.
		text_MD_small_am.setFontScale(0.7f);
		text_MD_small_duong.setFontScale(0.7f);
		if (isAM) {
			text_MD_small_duong.setVisible(false);
			text_MD_small_am.setVisible(true);
			text_MD_small_am.clearActions();
			text_MD_small_am.setText(text);
			text_MD_small_am.setPosition(khung_avatar.getX(), -30);
			MoveToAction ac = Actions.moveTo(text_MD_small_am.getX(), 40,
					1);
			ac.setInterpolation(Interpolation.bounceOut);
			text_MD_small_am.addAction(Actions.sequence(ac, Actions.delay(4),
						Actions.run(new Runnable() {

							@Override
							public void run() {
								text_MD_small_am.setVisible(false);

							}
						})));
		} else {
			text_MD_small_am.setVisible(false);
			text_MD_small_duong.clearActions();
			text_MD_small_duong.setText(text);
			text_MD_small_duong.setVisible(true);
			text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
			MoveToAction ac = Actions.moveTo(text_MD_small_duong.getX(), 40,
					1);
			ac.setInterpolation(Interpolation.bounceOut);
			text_MD_small_duong.addAction(Actions.sequence(ac, Actions.delay(4),
						Actions.run(new Runnable() {

							@Override
							public void run() {
								text_MD_small_duong.setVisible(false);

							}
						})));
		}

	}
	
	
	@Override
	public void CreateInfoPlayer(PlayerInfo pl) {
		super.CreateInfoPlayer(pl);
		// Assigning new player info empties all three rows and stops any animation still running
		// on them.
		cardMauBinh[0].removeAllCard();
		cardMauBinh[1].removeAllCard();
		cardMauBinh[2].removeAllCard();
		cardMauBinh[0].clearActions();
		cardMauBinh[1].clearActions();
		cardMauBinh[2].clearActions();
	}

}
