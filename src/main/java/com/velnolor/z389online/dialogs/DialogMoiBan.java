/*
 * onShow clears the table and builds one row per profile passed in: full name, money value and an
 * invite button. A profile already flagged isDaMoi gets a disabled button straight away. Because
 * the flag lives on the InProfile objects, the invited state survives reopening the dialog with
 * the same list.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

/**
 * The players free to invite to the table: name, money and an invite button, which sends the
 * invitation once and marks him invited.
 */
public class DialogMoiBan extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Table list;

	public DialogMoiBan(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		initPanel("MỜI CHƠI", 760, 480);

		list = new Table();
		list.top();
		ScrollPane scroll = new ScrollPane(list);
		scroll.setScrollingDisabled(true, false);
		scroll.setBounds(30, 30, groupDialog.getWidth() - 60, groupDialog.getHeight() - 110);
		groupDialog.addActor(scroll);

		addCloseButton();
	}

	public void onShow(ArrayList<InProfile> profiles) {
		ResourceManager rm = ResourceManager.shared();
		list.clear();
		for (final InProfile in : profiles) {
			list.add(new Label(in.full_name, new Label.LabelStyle(rm.font, Color.WHITE))).width(340).left();
			list.add(new Label(in.value, new Label.LabelStyle(rm.font, Color.YELLOW))).width(170);
			MyButton b = new MyButton(rm.atlasMain.findRegion("button1"), "Mời", rm.font, Color.WHITE, 0.9f) {
				@Override
				public void precessClicked() {
					// The invitation uses the profile's name, while the row displays full_name.
					SendData.onInviteFriend(in.name);
					// The profile object is flagged, not just the button, so a rebuild of the list
					// keeps the button disabled.
					in.isDaMoi = true;
					daMoi(this);
				}
			};
			if (in.isDaMoi)
				daMoi(b);
			// Each button is a fixed 160x55, with 10 px below each row.
			list.add(b).size(160, 55).padBottom(10).row();
		}
		super.onShow();
	}

	/**
	 * The button is relabelled and greyed, and its touches are disabled so a second tap cannot
	 * send another invitation.
	 */
	private void daMoi(MyButton b) {
		b.setText("Đã mời");
		b.setTouchable(Touchable.disabled);
		b.setColor(Color.GRAY);
	}
}
