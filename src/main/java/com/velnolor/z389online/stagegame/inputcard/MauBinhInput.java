package com.velnolor.z389online.stagegame.inputcard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.stagegame.casino.MauBinhStage;

import java.util.Arrays;

// Drag handling for the local Mậu Binh rows: while the player arranges ("Xếp xong" showing), a card dragged
// onto another of his cards swaps places with it, in its row or across rows. cardMauBinhTouch follows the
// finger meanwhile; a tap alone changes nothing.
public class MauBinhInput extends InputListener {
	Card card;
	MauBinhStage stage;

	public MauBinhInput(Card card, MauBinhStage stage) {
		this.card = card;
		this.stage = stage;
	}

	private Card touch() {
		return stage.players[0].cardMauBinhTouch;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (!stage.btn_xepxong.isVisible())
			return false;
		touch().setId(card.getId());
		touch().setVisible(true);
		card.setMo(true);
		touchDragged(event, x, y, pointer);
		return true;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		Vector2 p = touch().getParent().stageToLocalCoordinates(new Vector2(event.getStageX(), event.getStageY()));
		touch().setPosition(p.x - touch().getWidth() / 2, p.y - touch().getHeight() / 2);
	}

	// The card under the finger is the topmost one there (later rows and cards lie above earlier ones).
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		touch().setVisible(false);
		card.setMo(false);
		card.setChoose(false);
		ArrayCard[] rows = stage.players[0].cardMauBinh;
		int[] dragged = null, dropped = null;
		for (int r = 0; r < 3; r++)
			for (int j = 0; j < rows[r].getSize(); j++) {
				Card c = rows[r].getCardbyPos(j);
				Vector2 l = c.stageToLocalCoordinates(new Vector2(event.getStageX(), event.getStageY()));
				if (c.hit(l.x, l.y, true) != null)
					dropped = new int[] { r, j };
				if (c == card)
					dragged = new int[] { r, j };
			}
		if (dragged == null || dropped == null || Arrays.equals(dragged, dropped))
			return;
		int[] from = rows[dragged[0]].getArrCardAll2(), to = dragged[0] == dropped[0] ? from : rows[dropped[0]].getArrCardAll2();
		int id = from[dragged[1]];
		from[dragged[1]] = to[dropped[1]];
		to[dropped[1]] = id;
		rows[dragged[0]].setArrCard(from);
		rows[dropped[0]].setArrCard(to);
	}
}
