/*
 * The list comes only from the players passed to onShow. Each show clears it and adds two cells
 * per player, or a single placeholder line when the list is empty.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;

import java.util.ArrayList;

/**
 * The players at a Xóc Đĩa table who have no seat shown (XocDiaStage's otherPlayer button): name and
 * money, one a row. Display only.
 */
public class DialogOtherPlayer extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Table list;

	public DialogOtherPlayer(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		initPanel("NGƯỜI CHƠI KHÁC", 560, 440);

		list = new Table();
		list.top();
		list.defaults().padBottom(10);
		ScrollPane scroll = new ScrollPane(list);
		scroll.setBounds(30, 25, groupDialog.getWidth() - 60, groupDialog.getHeight() - 115);
		groupDialog.addActor(scroll);

		addCloseButton();
	}

	public void onShow(ArrayList<InProfile> players) {
		list.clear();
		for (InProfile p : players) {
			// Falls back to name when full_name is null or empty. For example, full_name "" with
			// name "abc" shows "abc".
			list.add(label(p.full_name == null || p.full_name.equals("") ? p.name : p.full_name, Color.WHITE)).width(300);
			list.add(label(p.value, Color.YELLOW)).width(180).row();
		}
		// Shown only when no players were passed in.
		if (players.isEmpty())
			list.add(label("Không có người chơi nào khác", Color.WHITE));
		super.onShow();
	}

	/**
	 * Creates a fresh style for each label, using the shared font and the given colour.
	 */
	private Label label(String text, Color color) {
		return new Label(text, new Label.LabelStyle(ResourceManager.shared().font, color));
	}
}
