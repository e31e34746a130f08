package com.velnolor.z389online.player;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.base.CasinoStage;

public class PokerPlayer5 extends ABSUser {

	public PokerPlayer5(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 200, pos != 0, 2, false, false, casinoStage.screen.game);
	}

	@Override
	protected void initPlayer() {
		super.initPlayer();
		sp_typeCard = new Image(ResourceManager.shared().typecardRegions[0]);
		sp_typeCard.setTouchable(Touchable.disabled);
		sp_typeCard.setVisible(false);
		addActor(sp_typeCard);
	}
}
