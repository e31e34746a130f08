/*
 * Provides a 600 by 170 panel that slides up from below the screen so the player can pick an
 * amount with a slider and send it for the chosen cua. show sets the range and target and starts
 * the value at the maximum. OK sends SendData.muaCua only for a positive amount, and both buttons
 * then call hide, which slides the panel back down and makes it invisible. setMoneyMax can narrow
 * the range later and hides the panel when the maximum drops to zero.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

public class GroupMuaCua extends Group {
	byte cua;
	MyButton buttonOK, buttonCancel;
	Label label;
	private Slider slider;
	Label currentMoney;

	public GroupMuaCua() {

		Image bkg = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("bkg_cuoc"), 20, 20, 20, 20));
		bkg.setSize(600, 170);

		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		// Only children take touches, so the background itself does not catch clicks.
		setTouchable(Touchable.childrenOnly);

		buttonOK = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Đồng ý",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				if (slider.getValue() > 0) {
					// The slider's float value is truncated to an int; a value of 0 sends nothing
					// but still closes the panel.
					SendData.muaCua(cua, (int) slider.getValue());
				}
				hide();
			}
		};

		buttonCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "Hủy",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				hide();
			}
		};

		label = new Label("abc", new LabelStyle(ResourceManager.shared().font, Color.YELLOW));
		label.setPosition(0, getHeight() - 55);
		label.setWidth(getWidth());
		label.setAlignment(Align.center);
		label.setFontScale(0.9f);

		buttonOK.setSize(110, 50);
		buttonCancel.setSize(110, 50);

		buttonOK.setPosition(getWidth() - buttonOK.getWidth() - 20, 17);
		// Cancel sits directly above OK at the same x.
		buttonCancel.setPosition(buttonOK.getX(), buttonOK.getY() + buttonOK.getHeight());

		addActor(buttonOK);
		addActor(buttonCancel);
		addActor(buttonCancel);
		addActor(label);

		// The range starts at 0 to 0 and is set by show or setMoneyMax; every int cast truncates
		// the 0.1 step.
		slider = new Slider(0, 0, 0.1f, false, ResourceManager.shared().skinMain);
		slider.setWidth(400);
		slider.setPosition(40, 40);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				currentMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
			}
		});

		addActor(slider);

		currentMoney = new Label("1000", new LabelStyle(ResourceManager.shared().fontMoneyDo, Color.WHITE));
		currentMoney.setPosition(0, 10);
		currentMoney.setTouchable(Touchable.disabled);
		currentMoney.setAlignment(Align.center);
		currentMoney.setWidth(getWidth());
		currentMoney.setFontScale(0.7f);
		addActor(currentMoney);

		setVisible(false);
	}

	public void hide() {
		// Moves down until the top edge reaches y 0 over 0.5 s, and only then sets visible to
		// false.
		addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight(), 0.5f), Actions.visible(false)));
	}

	public void setMoneyMax(int moneyMax) {
		slider.setRange(0, moneyMax);
		slider.setValue(moneyMax);
		currentMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
		if (moneyMax == 0)
			hide();
	}

	/* moneyMax là số tiền tối đa mà người cược có thể cược */
	public void show(int moneyMin, int moneyMax, String content, byte cua) {
		// A zero maximum ignores the call entirely, so neither cua nor the panel changes.
		if (moneyMax == 0)
			return;
		this.cua = cua;
		// A hide still under way would otherwise hide the panel again when it ends.
		clearActions();
		setY(-getHeight());
		addAction(Actions.moveTo(getX(), 0, 0.5f));
		setVisible(true);
		label.setText(content);

		slider.setRange(moneyMin, moneyMax);
		slider.setValue(moneyMax);

		currentMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
	}
}
