/*
 * Builds a scrolling reward-exchange panel whose single Table is rebuilt whenever a tab is chosen.
 * setTab marks the chosen tab and clears the table. The two gift tabs are then filled at once from
 * BaseInfo's gift lists. The exchange and winners tabs instead show the waiting dialog, send a
 * request, and stay empty until setInfoTrans or setInfoReward is called with the results.
 * Exchanging a gift and cancelling a pending exchange both go through the confirm dialog before
 * anything is sent.
 */
package com.velnolor.z389online.dialog.dialogs.doithuong;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.GiftInfo;
import com.velnolor.z389online.components.RewardItem;
import com.velnolor.z389online.components.TransactionItem;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

/**
 * Reward exchange with four tabs: card gifts (0), item gifts (1), the player's exchanges (2) and
 * the winners list (3). The gift tabs come from BaseInfo (filled by InfoGift), the other two are
 * asked of the server when their tab is tapped.
 */
public class GroupDoiThuong extends BaseGroup {
	private MyButton[] tabs;
	private Table table;
	private Label lblSoDu;
	/**
	 * Index of the tab shown, 0 to 3; show uses it to decide what to redraw.
	 */
	private int tab;

	public GroupDoiThuong(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		// Nine-patch insets are 20 left, 20 right, 100 top and 20 bottom; these edges are not
		// stretched when the background is resized.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		bkg.setSize(MainGame._WIDGTH, 540);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		table = new Table();
		table.align(Align.top);
		ScrollPane scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		// Only vertical scrolling is allowed, since the table grows downward as rows are added.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(20, 40);
		// The pane is inset 20 on each side and sits 40 above the bottom. Its top ends 110 below
		// the panel top, under the tabs, which sit 70 below it.
		scrollPane.setSize(getWidth() - 40, getHeight() - 150);
		addActor(scrollPane);

		String[] names = { "THẺ CÀO", "VẬT PHẨM", "LỊCH SỬ", "TRAO THƯỞNG" };
		tabs = new MyButton[names.length];
		for (int i = 0; i < names.length; i++) {
			// A final copy of i for the click handler.
			final int t = i;
			tabs[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), names[i],
					ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
				@Override
				public void precessClicked() {
					setFocus(t);
				}
			};
			tabs[i].setSize(170, 45);
			// Tabs are spaced 175 apart: tab 3 starts at 575 and ends at 745, just left of the
			// balance label at 760.
			tabs[i].setPosition(50 + 175 * i, getHeight() - tabs[i].getHeight() - 25);
			addActor(tabs[i]);
		}

		lblSoDu = new Label("", new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		lblSoDu.setPosition(760, tabs[0].getY() + 10);
		addActor(lblSoDu);

		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth() - btnCancel.getWidth(), getHeight() - btnCancel.getHeight());
		addActor(btnCancel);
	}

	/** On every InfoGift: opens on the card gifts, or, when already open, refreshes the balance and the gift tab shown. */
	@Override
	public void show() {
		// Only the first show, made while the dialog is hidden, resets to tab 0; later calls keep
		// the current tab.
		if (!dialog.isShowing) {
			super.show();
			tab = 0;
		}
		lblSoDu.setText("Số dư: " + BaseInfo.formatMoneyDetail(BaseInfo.gI().soDu));
		// Only the gift tabs are redrawn, because choosing tab 2 or 3 would send a new request and
		// reopen the waiting dialog.
		if (tab < 2)
			setFocus(tab);
	}

	private void setTab(int t) {
		tab = t;
		// The chosen tab is fully opaque and the others are half transparent.
		for (int i = 0; i < tabs.length; i++)
			tabs[i].setColor(1, 1, 1, i == t ? 1 : 0.5f);
		// Every fill path calls setTab first, so rows from the previous tab never remain.
		table.clear();
	}

	public void setFocus(int t) {
		setTab(t);
		if (t == 0 || t == 1) {
			ArrayList<GiftInfo> gifts = t == 0 ? BaseInfo.gI().giftTheCao : BaseInfo.gI().giftPhanQua;
			for (int i = 0; i < gifts.size(); i++) {
				// Gifts are laid out five per row: 12 gifts give rows of 5, 5 and 2.
				if (i % 5 == 0)
					table.row();
				table.add(t == 0 ? new TheCaoItem(this, gifts.get(i)) : new PhanQuaItem(this, gifts.get(i)));
			}
			// An empty list shows a single message row instead.
			if (gifts.isEmpty())
				addRow(null, "Chưa có phần quà nào");
		} else {
			// For tabs 2 and 3, the table stays cleared until the matching setInfo method is
			// called.
			mainGame.mainScreen.dialogWaitting.onShow();
			if (t == 2)
				SendData.onGetListTrans();
			else
				SendData.onGetListReward();
		}
	}

	/** One row per exchange; a pending one (status 0) can be cancelled, which gives the money back. */
	public void setInfoTrans(ArrayList<TransactionItem> listTrans) {
		// This selects tab 2 and clears it itself, so it works whether or not the tab was chosen
		// by tapping.
		setTab(2);
		for (final TransactionItem item : listTrans) {
			MyButton btnHuy = null;
			// Only a pending exchange gets the cancel button; all others get no button.
			if (item.status == 0) {
				btnHuy = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "HỦY",
						ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
					@Override
					public void precessClicked() {
						mainGame.mainScreen.dialogConfirm.onShow("Hủy giao dịch " + item.giftname + "?", new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {
								// The cancel request is sent only after confirmation, with the
								// waiting dialog shown first.
								mainGame.mainScreen.dialogWaitting.onShow();
								SendData.onRejectTrans(item.trans_id);
							}
						});
					}
				};
				btnHuy.setSize(120, 45);
			}
			// Status 0 reads as pending, 1 as paid, and any other value as cancelled.
			addRow(btnHuy, item.giftname, item.request_time,
					item.status == 0 ? "Chờ xử lý" : item.status == 1 ? "Đã trả thưởng" : "Đã hủy");
		}
		if (listTrans.isEmpty())
			addRow(null, "Bạn chưa đổi thưởng lần nào");
	}

	public void setInfoReward(ArrayList<RewardItem> listReward) {
		setTab(3);
		for (RewardItem item : listReward)
			addRow(null, item.full_name + " (" + item.name + ")", item.giftname, BaseInfo.formatMoneyDetail(item.price), item.time);
		if (listReward.isEmpty())
			addRow(null, "Chưa có ai nhận thưởng");
	}

	/** A row of columns over a panel, with an optional button at its right end. */
	private void addRow(Actor button, String... cols) {
		Group group = new Group();
		Image bkgRow = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		bkgRow.setSize(getWidth() - 60, 60);
		group.addActor(bkgRow);
		group.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 5);
		// Each column gets an equal share of the row width less 160. With a 1280 panel the row is
		// 1220 wide, so four columns get 265 each and five columns get 212.
		float w = (bkgRow.getWidth() - 160) / cols.length;
		for (int i = 0; i < cols.length; i++) {
			Label label = new Label(cols[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			label.setSize(w, bkgRow.getHeight());
			label.setPosition(20 + w * i, 0);
			group.addActor(label);
		}
		if (button != null) {
			// The button is right-aligned 15 in from the row's end and centred vertically.
			button.setPosition(bkgRow.getWidth() - button.getWidth() - 15, bkgRow.getHeight() / 2 - button.getHeight() / 2);
			group.addActor(button);
		}
		// Each group goes in its own table row, so rows stack one under another.
		table.add(group).row();
	}

	/** Asks for a confirmation, then sends the exchange of this gift. */
	public void Doi(final GiftInfo info) {
		// Nothing is sent until the player confirms.
		mainGame.mainScreen.dialogConfirm.onShow("Đổi " + info.name + " với giá " + BaseInfo.formatMoneyDetail(info.price) + "?",
				new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						mainGame.mainScreen.dialogWaitting.onShow();
						SendData.onSendGift(info.id);
					}
				});
	}

	/** The image of a gift whose links field names none: the telco's logo for a card (the names GroupTypeCard uses), else "gift" and its id. */
	public static String getImageLink(GiftInfo info, boolean isCard) {
		// For a non-card the file is named gift plus the id; for example, id 7 gives gift7.
		String name = "gift" + info.id;
		if (isCard) {
			String[] codes = { "VTT", "VMS", "VNP", "VTC", "FPT", "MGC", "ONC", "GC" };
			String[] names = { "viettel", "mobifone", "vinaphone", "vtc", "fpt", "megacard", "ongame", "gcard" };
			// A card's telco is lowercased. When it matches one of the codes exactly, case
			// included, the matching name replaces it: VMS gives mobifone, while an unlisted XYZ
			// gives xyz.
			name = info.telco.toLowerCase();
			for (int i = 0; i < codes.length; i++)
				if (codes[i].equals(info.telco))
					name = names[i];
		}
		// The base link from Res is put in front and .png is appended.
		return Res.LinkImage + name + ".png";
	}
}
