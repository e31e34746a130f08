/*
 * Adapts the seat for poker. It uses a two-card hand, and initPlayer creates the dealer mark and
 * the hand-type badge, both hidden and untouchable at first. setDealer and setLoaiBai show them
 * only for a seated player, and resetData hides the badge again.
 */
package com.velnolor.z389online.player;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.base.CasinoStage;

// A poker seat: two cards, the dealer mark and the hand type badge (sp_typeCard) over the avatar.
public class PokerPlayer5 extends ABSUser {
	public Image img_dealer;

	public PokerPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 200, pos != 0, 2, false, false, casinoStage.screen.game);
	}

	@Override
	protected void initPlayer() {
		// The marks are created here rather than in this constructor, because the ABSUser
		// constructor calls initPlayer before this class's constructor body runs.
		super.initPlayer();
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		img_dealer = new Image(ResourceManager.shared().atlasMain.findRegion("dealer"));
		img_dealer.setPosition(28, -45);
		for (Image i : new Image[] { sp_typeCard, img_dealer }) {
			i.setTouchable(Touchable.disabled);
			i.setVisible(false);
			addActor(i);
		}
	}

	@Override
	public void setDealer(boolean isDealer) {
		img_dealer.setVisible(isDealer && isSit());
	}

	// The player's hand type, 0 high card .. 8 straight flush (ResourceManager.typecardRegions).
	@Override
	public void setLoaiBai(int type) {
		loaibai = type;
		// type must be a valid index into typecardRegions.
		TextureRegion r = ResourceManager.shared().typecardRegions[type];
		sp_typeCard.setDrawable(new TextureRegionDrawable(r));
		sp_typeCard.setSize(r.getRegionWidth(), r.getRegionHeight());
		// Centred horizontally on the avatar origin, with its bottom 10 pixels below it.
		sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, -10);
		sp_typeCard.setVisible(isSit());
	}

	@Override
	public void resetData() {
		super.resetData();
		sp_typeCard.setVisible(false);
	}
}
