/*
 * Builds the room stage: top bar, a bet-level button, a framed vertical scroll list of tables and
 * a hidden bet-level chooser. createScollPane rebuilds the rows from a table list, skipping tables
 * whose bet differs from muccuoc unless it is -1. setMucCuoc stores a new level, relabels the
 * button and rebuilds from the game's full table list. A row tap records the table's seat count
 * and money limits in BaseInfo before asking the server to join, because later stages read them.
 */
package com.velnolor.z389online.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.TableItem;
import com.velnolor.z389online.group.ChonMucCuoc;
import com.velnolor.z389online.group.CommonGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.GameStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The table list of the chosen game's room, one row per table (number, bet, players out of seats,
 * lock), filtered by the chosen bet level (muccuoc, -1 for all). A tap on a row asks to sit there.
 */
public class RoomStage extends GameStage {
	public CommonGroup commonGroup;
	/**
	 * -1 means no filter; any other value keeps only tables with exactly that bet.
	 */
	public int muccuoc = -1;
	public MyButton btn_chonmuccuoc;
	private ChonMucCuoc chonMucCuoc;
	private Table listTable;

	public RoomStage(final MainScreen screen) {
		super(screen);
		commonGroup = new CommonGroup(this);
		addActor(commonGroup);
		btn_chonmuccuoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "CHỌN MỨC CƯỢC",
				ResourceManager.shared().fontBold, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				// The distinct bets of the room, after -1 (all levels).
				ArrayList<Integer> levels = new ArrayList<Integer>();
				levels.add(-1);
				for (TableItem t : screen.game.listTable)
					if (!levels.contains(t.money))
						levels.add(t.money);
				// Duplicates are skipped before sorting, so bets 500, 100, 500 give [-1, 100,
				// 500]; -1 sorts first as long as every bet is non-negative.
				Collections.sort(levels);
				chonMucCuoc.setInfo(levels, muccuoc);
				chonMucCuoc.toFront();
				chonMucCuoc.appear();
			}
		};
		btn_chonmuccuoc.setPosition(MainGame._WIDGTH - btn_chonmuccuoc.getWidth() - 10, MainGame._HEIGHT - btn_chonmuccuoc.getHeight() - 90);
		addActor(btn_chonmuccuoc);

		Image khung = new Image(ResourceManager.shared().khungchonphong);
		khung.setPosition(MainGame._WIDGTH / 2 - khung.getWidth() / 2, btn_chonmuccuoc.getY() - khung.getHeight() - 10);
		addActor(khung);
		listTable = new Table();
		listTable.top();
		ScrollPane scroll = new ScrollPane(listTable, ResourceManager.shared().skinMain);
		// Horizontal scrolling is off because rows are sized to the pane's width.
		scroll.setScrollingDisabled(true, false);
		scroll.setBounds(khung.getX() + 10, khung.getY() + 10, khung.getWidth() - 20, khung.getHeight() - 20);
		addActor(scroll);

		chonMucCuoc = new ChonMucCuoc(this);
		chonMucCuoc.setPosition(MainGame._WIDGTH / 2 - chonMucCuoc.getW() / 2, MainGame._HEIGHT / 2 - chonMucCuoc.getH() / 2);
		chonMucCuoc.setVisible(false);
		addActor(chonMucCuoc);
	}

	public void createScollPane(ArrayList<TableItem> tables) {
		// Cleared first so that a rebuild replaces the rows instead of appending to them.
		listTable.clear();
		ResourceManager rm = ResourceManager.shared();
		for (final TableItem t : tables) {
			if (muccuoc != -1 && t.money != muccuoc)
				continue;
			MyButton row = new MyButton(rm.bkgrow2, "Bàn " + t.id, rm.fontbutton, Color.WHITE) {
				@Override
				public void precessClicked() {
					// onJoinTableSuccess picks the 5- or 9-seat stage from this.
					BaseInfo.gI().numberPlayer = t.maxUser;
					// The money a betting table takes: at least needMoney, at most maxMoney (DialogRutTien).
					BaseInfo.gI().currentMinMoney = BaseInfo.gI().moneyNeedTable = t.needMoney;
					BaseInfo.gI().currentMaxMoney = t.maxMoney;
					screen.dialogWaitting.onShow();
					// The id is narrowed to a short, so ids above 32767 would wrap.
					SendData.onJoinTable((short) t.id);
				}
			};
			// The parent is the scroll pane, so this relies on the constructor having placed
			// listTable inside it.
			row.setSize(listTable.getParent().getWidth(), row.getHeight());
			row.label.setAlignment(Align.left);
			row.label.setX(30);
			String[] cols = { "Cược: " + BaseInfo.formatMoneyDetail(t.money), t.nUser + "/" + t.maxUser, t.lock == 1 ? "Khóa" : "" };
			for (int i = 0; i < cols.length; i++) {
				Label lb = new Label(cols[i], new Label.LabelStyle(rm.fontbutton, Color.WHITE));
				// Labels ignore touch so that a tap on a column still reaches the row button.
				lb.setTouchable(Touchable.disabled);
				// Columns start at x 250, 530 and 810 inside the row.
				lb.setPosition(250 + 280 * i, row.getHeight() / 2 - lb.getHeight() / 2);
				row.addActor(lb);
			}
			listTable.add(row).padBottom(4).row();
		}
	}

	public void setMucCuoc(int muccuoc) {
		this.muccuoc = muccuoc;
		btn_chonmuccuoc.setText(muccuoc == -1 ? "CHỌN MỨC CƯỢC" : BaseInfo.formatMoneyDetail(muccuoc));
		// Rebuilds from the full list rather than the rows on show, so going back to -1 brings
		// filtered-out tables back.
		createScollPane(screen.game.listTable);
	}
}
