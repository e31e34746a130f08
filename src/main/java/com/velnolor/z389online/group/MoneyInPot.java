/*
 * Shows a pot's running total. addChip2 adds to the stored amount, and setmMoneyInPotNonModifier
 * sets it outright. When the amount is zero or less, the chip is hidden and the label is blanked.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;

// A pot: a chip and its total, both hidden while the pot is empty.
public class MoneyInPot extends Group {
	private int money;
	private Image chip;
	private Label lblMoney;

	public MoneyInPot() {
		chip = new Image(ResourceManager.shared().chipRegions[0][0]);
		addActor(chip);
		lblMoney = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		// The label starts 5 pixels right of the chip, outside the group's own bounds, which are
		// the chip's size.
		lblMoney.setBounds(chip.getWidth() + 5, 0, 0, chip.getHeight());
		addActor(lblMoney);
		setSize(chip.getWidth(), chip.getHeight());
		setmMoneyInPotNonModifier(0);
	}

	public void addChip2(int money, String nick, boolean b) {
		setmMoneyInPotNonModifier(this.money + money);
	}

	public void setmMoneyInPotNonModifier(int money) {
		this.money = money;
		chip.setVisible(money > 0);
		lblMoney.setText(money > 0 ? BaseInfo.formatMoney(money) : "");
	}
}
