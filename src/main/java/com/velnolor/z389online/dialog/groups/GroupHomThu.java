/*
 * Lists mailbox messages as rows in a vertically scrolling table inside a fixed 540-high panel.
 * initGroup builds the frame once, and show replaces the list on each call. Each row shows a
 * shortened preview, the sender and the time, and has view and delete buttons. Viewing sends a
 * read request for unread messages and opens the reading dialog. Deleting hides this dialog, asks
 * for confirmation, adjusts the unread counter and message list in BaseInfo, and reopens the
 * mailbox dialog with the remaining messages.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.MessInfo;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

public class GroupHomThu extends BaseGroup {
	private ScrollPane scrollPane;

	public GroupHomThu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	public void show(ArrayList<MessInfo> homThu) {
		createScollPane(homThu);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
				20, 20, 100, 20));
		bkg.setSize(MainGame._WIDGTH, 540);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("HÒM THƯ", new Label.LabelStyle(ResourceManager
				.shared().fontbutton, Color.WHITE));
		lblTitle.setWidth(getWidth() - 30);
		lblTitle.setPosition(15, getHeight() - 60);
		lblTitle.setAlignment(Align.center);
		addActor(lblTitle);
		
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);
	}

	/**
	 * The old pane is removed first so repeated calls don't stack lists. An empty list returns
	 * right after that, leaving the panel blank, while scrollPane still points at the removed
	 * pane.
	 */
	public void createScollPane(ArrayList<MessInfo> homThu) {
		if (scrollPane != null)
			removeActor(scrollPane);
		if (homThu.size() == 0)
			return;
		Table table = new Table();
		table.align(Align.top);
		for (int i = 0; i < homThu.size(); i++) {
			table.add(createGroup(homThu.get(i)));
			table.row();
		}
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		// Only vertical scrolling is enabled; horizontal scrolling is disabled.
		scrollPane.setScrollingDisabled(true, false);
		// The pane spans 90% of the panel width and leaves 100 px of height for the title and
		// margins. It sits 20 px above the bottom edge.
		scrollPane.setSize(0.9f * getWidth(), getHeight() - 100);
		scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 20);
		addActor(scrollPane);
	}

	private Group createGroup(final MessInfo message) {
		Group group = new Group();

		Image bkgRow = new Image(ResourceManager.shared().atlasMain
				.createPatch("bkg2"));
		bkgRow.setWidth(0.9f * getWidth());
		bkgRow.setHeight(0.08f * MainGame._WIDGTH);
		group.addActor(bkgRow);

		String noidung;
		// Previews keep at most 40 characters. A 50-character message shows its first 40 followed
		// by "...".
		if (message.noiDung.length() > 40)
			noidung = message.noiDung.substring(0, 40) + "...";
		else
			noidung = message.noiDung;

		LabelStyle style = new LabelStyle(ResourceManager.shared().font,
				Color.WHITE);
		final Label lblContent = new Label(noidung, style);
		group.addActor(lblContent);
		lblContent.setWidth(getWidth() / 2 - 60);
		lblContent.setHeight(bkgRow.getHeight());
		lblContent.setPosition(30, 0);
		lblContent.setAlignment(Align.center | Align.left);
		// The labels sit above the row background and ignore touches, so taps on them reach the
		// background's click listener.
		lblContent.setTouchable(Touchable.disabled);
		lblContent.setFontScale(0.8f);

		final Label lblFrom = new Label("Từ:  " + message.guitu, style);
		group.addActor(lblFrom);
		// The sender label goes just right of the preview and the time label below it. Their
		// heights are fractions of the game height, not of the row height.
		lblFrom.setPosition(lblContent.getX() + lblContent.getWidth() + 10,
				0.06f * MainGame._HEIGHT);
		lblFrom.setFontScale(0.8f);
		lblFrom.setTouchable(Touchable.disabled);

		final Label lblTime = new Label("Lúc: " + message.guiLuc, style);
		group.addActor(lblTime);
		lblTime.setPosition(lblFrom.getX(), 0.015f * MainGame._HEIGHT);
		lblTime.setTouchable(Touchable.disabled);
		lblTime.setFontScale(0.8f);

		// Tapping the row does the same as the Xem button. message.isread is not changed here, so
		// every tap on a still-unread row sends the read request again.
		bkgRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				lblContent.setColor(1, 1, 1, 1);
				lblFrom.setColor(1, 1, 1, 1);
				lblTime.setColor(1, 1, 1, 1);
				if (message.isread == 0) {
					SendData.onReadMessage(message.id);
				}
				mainGame.mainScreen.dialogDocThu.onShow(message.noiDung);
			}
		});

		// Read rows start white; unread rows start in a different tint until tapped.
		if (message.isread == 1) {
			lblContent.setColor(1, 1, 1, 1);
			lblFrom.setColor(1, 1, 1, 1);
			lblTime.setColor(1, 1, 1, 1);
		} else {
			lblContent.setColor(0, 255, 255, 1);
			lblFrom.setColor(0, 255, 255, 1);
			lblTime.setColor(0, 255, 255, 1);
		}

		MyButton btnXoa = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("trash")) {
			@Override
			public void precessClicked() {
				// This dialog is hidden before the confirm dialog opens, so the two never show
				// together.
				dialog.onHide();
				mainGame.mainScreen.dialogConfirm.onShow(
						"Bạn  muốn xóa tin nhắn này?", new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
								// The unread counter drops only for an unread message and never
								// goes below zero.
								if (message.isread == 0 && BaseInfo.gI().soTinNhan > 0) 
									BaseInfo.gI().soTinNhan--;
								SendData.onDelMessage(message.id);
								// The same MessInfo object is removed from the shared list and the
								// mailbox is reopened with that list.
								BaseInfo.gI().allMess.remove(message);
								mainGame.mainScreen.dialogHomThu
										.onShow(BaseInfo.gI().allMess);
							}
						});
			}
		};

		// The row group is 2 px taller than its background, which leaves a small gap between rows
		// in the table.
		group.setSize(0.9f * getWidth(), bkgRow.getHeight() + 2);
		// The delete button sits 30 px from the row's right edge and is vertically centered,
		// shifted 5 px down.
		btnXoa.setPosition(group.getWidth() - btnXoa.getWidth()
				- 30, group.getHeight() / 2 - btnXoa.getHeight() / 2 - 5);
		group.addActor(btnXoa);

		MyButton btnXem = new MyButton(new NinePatch(ResourceManager
				.shared().atlasMain.findRegion("button1"), 20, 20, 20, 20),
				"Xem", ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				lblContent.setColor(1, 1, 1, 1);
				lblFrom.setColor(1, 1, 1, 1);
				lblTime.setColor(1, 1, 1, 1);
				if (message.isread == 0) {
					SendData.onReadMessage(message.id);
				}
				mainGame.mainScreen.dialogDocThu.onShow(message.noiDung);
			}
		};
		btnXem.setWidth(100);
		// Xem starts one delete-button width left of the delete button, moved back 5 px. With a
		// 60-wide trash icon it begins 55 px left of that icon's left edge.
		btnXem.setPosition(btnXoa.getX()
				- btnXoa.getWidth() + 5,
				group.getHeight() / 2 - btnXem.getHeight() / 2 - 5);
		group.addActor(btnXem);

		return group;
	}
}
