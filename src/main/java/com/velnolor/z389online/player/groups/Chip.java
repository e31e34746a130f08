/*
 * Shows a bet amount as a chip icon beside a formatted money label on a small frame. setMoneyChip
 * stores the amount and picks the chip picture by comparing it with multiples of BaseInfo's table
 * stake. It hides the whole group when the amount is zero. setSoChip only stores the number and
 * leaves the visuals as they are; getMoneyChip returns whichever value was set last.
 */
package com.velnolor.z389online.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;

public class Chip extends Group {
	private int soChip;
	private Image image_chip = new Image(ResourceManager.shared().chipRegions[0][0]);
	private Label lb_sochip;

	public Chip() {
		Image bkg = new Image(ResourceManager.shared().atlasMain.createPatch("khungten"));
		bkg.setSize(80, 27);

		lb_sochip = new Label("100k", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_sochip.setFontScale(0.6f);
		lb_sochip.setSize(bkg.getWidth() - 15, bkg.getHeight());
		lb_sochip.setAlignment(Align.center);

		setSize(bkg.getWidth(), bkg.getHeight());
		// Putting the frame at minus half its width plus 3 places the group's local x origin near
		// the frame's centre; for the 80 px frame that is x -37. The label is as tall as the
		// group, so y works out to 0.
		bkg.setPosition(-bkg.getWidth() / 2 + 3, (getHeight() / 2 - lb_sochip.getHeight() / 2));

		// The label starts 20 px right of the frame's left edge and is 15 px narrower, which
		// leaves room on the left for the chip icon.
		lb_sochip.setPosition(bkg.getX() + 20, bkg.getY());

		// The icon sits 7 px left of the frame edge, centred vertically and nudged 2 px down.
		image_chip.setPosition((bkg.getX() - 7), getHeight() / 2 - image_chip.getHeight() / 2 - 2);

		setTouchable(Touchable.disabled);
		addActor(bkg);
		addActor(lb_sochip);
		addActor(image_chip);
	}

	public void setSoChip(int soChip) {
		this.soChip = soChip;
	}

	public void setMoneyChip(int money) {
		soChip = money;
		// Tiers use strict "greater than". With a table stake of 1000, 25000 picks column 4,
		// exactly 20000 falls to column 3, and 1000 or less, including negatives, picks column 0.
		TextureRegionDrawable textDraw;
		// if money > money bet * 20
		if (money > BaseInfo.gI().moneyTable * 20) {
			textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][4]);
		} else if (money > BaseInfo.gI().moneyTable * 10) {
			textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][3]);
		} else if (money > BaseInfo.gI().moneyTable * 5) {
			textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][2]);
		} else if (money > BaseInfo.gI().moneyTable * 1) {
			textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][1]);
		} else {
			textDraw = new TextureRegionDrawable(ResourceManager.shared().chipRegions[0][0]);
		}
		image_chip.setDrawable(textDraw);

		// At zero the group is hidden and the label keeps its previous text. The text is rewritten
		// only for non-zero amounts.
		if (money == 0) {
			this.setVisible(false);
		} else {
			this.setVisible(true);
			lb_sochip.setText("" + BaseInfo.formatMoney(money));

		}
	}

	public int getMoneyChip() {
		return soChip;
	}
}
