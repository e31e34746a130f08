/*
 * Keeps a scrolling log of up to 30 chat lines on a translucent 460 by 350 background. addChat
 * wraps each message in its own group, trims the oldest, and rebuilds the table, then flags the
 * pane so the next draw scrolls to the newest line.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.MyColor;

import java.util.ArrayList;

public class HistoryChat extends Group {
	float wChat;
	boolean isOpen;

	private ScrollPane scrollPane;
	private Table tableScroll;

	private ArrayList<Group> listChat;
	private boolean isUpdate;

	public HistoryChat() {
		Image bkg = new Image(
				new NinePatch(ResourceManager.shared().atlasMain.findRegion("khungavatar2"), 10, 10, 10, 10));
		bkg.setColor(1, 1, 1, 0.7f);
		bkg.setSize(460, 350);
		bkg.setTouchable(Touchable.disabled);
		bkg.setPosition(0, 0);
		wChat = bkg.getWidth();
		addActor(bkg);

		isOpen = false;

		tableScroll = new Table();
		tableScroll.align(Align.topLeft);
		scrollPane = new ScrollPane(tableScroll, ResourceManager.shared().skinMain);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setWidth(bkg.getWidth() - 20);
		scrollPane.setHeight(bkg.getHeight() - 20);
		scrollPane.setPosition(10, 10);

		addActor(scrollPane);

		listChat = new ArrayList<Group>();
	}

	public void addChat(String name, String mess, boolean isMe) {

		Group group0 = new Group();
		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		// Wrapping is on and the width matches the pane, so getPrefHeight below gives the wrapped
		// height used for the row.
		Label lb = new Label(name + ": " + mess, style);
		lb.setWidth(scrollPane.getWidth());
		lb.setTouchable(Touchable.disabled);
		lb.setWrap(true);
		lb.setPosition(0, 0);
		lb.setAlignment(Align.bottomLeft);
		group0.addActor(lb);
		if (isMe)
			lb.setColor(MyColor.BLUE);

		group0.setSize(scrollPane.getWidth(), lb.getPrefHeight());

		listChat.add(group0);

		/* Keep at most 30 messages */
		if (listChat.size() > 30) {
			// At the 31st message the oldest group is detached and dropped, leaving 30.
			listChat.get(0).remove();
			listChat.remove(0);
		}

		// All groups are detached and the table is reset, then they are re-added one per row in
		// list order, oldest at the top.
		for (int i = 0; i < listChat.size(); i++) {
			listChat.get(i).remove();
		}

		tableScroll.reset();
		tableScroll.align(Align.topLeft);
		for (int i = 0; i < listChat.size(); i++) {
			tableScroll.row();
			tableScroll.add(listChat.get(i));
		}
		isUpdate = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isUpdate) {
			// Runs after super.draw has laid out the pane, so getMaxY already counts the new row.
			scrollPane.setScrollY(scrollPane.getMaxY());
			isUpdate = false;
		}
	}
}
