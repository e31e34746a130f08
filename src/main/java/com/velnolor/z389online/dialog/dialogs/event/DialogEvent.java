/*
 * Builds the event panel and its scrolling table once, then refills the table from the shared
 * event list on every show, so it reflects the data at that moment. initGroup creates the table
 * inside a vertical scroll pane. onShow clears the table, adds the rows for each event and then
 * hands over to BaseDialog.onShow to display the dialog.
 */
package com.velnolor.z389online.dialog.dialogs.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.MyEvent;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

/**
 * The events of BaseInfo.listEvent: title, dates, text, and a button that opens the event's link.
 */
public class DialogEvent extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialiser.
	private Table list;

	public DialogEvent(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		final ResourceManager rm = ResourceManager.shared();
		initPanel("SỰ KIỆN", 900, 540);
		addCloseButton();
		list = new Table();
		list.top();
		ScrollPane scroll = new ScrollPane(list, rm.skinMain);
		// Only vertical scrolling is allowed, so wrapped text has to fit the pane's width.
		scroll.setScrollingDisabled(true, false);
		// The pane keeps a 30 px margin on the left, right and bottom, and 100 px above it.
		scroll.setBounds(30, 30, groupDialog.getWidth() - 60, groupDialog.getHeight() - 130);
		groupDialog.addActor(scroll);
	}

	/** Rebuilds the list from BaseInfo.listEvent, then shows. */
	@Override
	public void onShow() {
		ResourceManager rm = ResourceManager.shared();
		// Clearing first keeps repeated shows from stacking copies of the same events.
		list.clear();
		// The table's parent is the scroll pane, so w is the pane's width.
		float w = list.getParent().getWidth();
		for (final MyEvent e : BaseInfo.gI().listEvent) {
			list.add(new Label(e.title, new Label.LabelStyle(rm.fontbutton, Color.YELLOW))).left().row();
			list.add(new Label(e.dateOpen + " - " + e.dateEnd, new Label.LabelStyle(rm.font, Color.LIGHT_GRAY))).left().row();
			Label content = new Label(e.content, new Label.LabelStyle(rm.font, Color.WHITE));
			content.setWrap(true);
			// A wrapping Label gives no useful preferred width, so the cell width is fixed to the
			// pane's width to make the text wrap.
			list.add(content).width(w).left().row();
			// The button is added only for a non-null, non-empty link, so only events with a link
			// get the extra 20 px gap below them.
			if (e.link != null && !e.link.isEmpty()) {
				MyButton link = new MyButton(rm.atlasMain.findRegion("button1"), "Chi tiết", rm.font, Color.WHITE, 0.9f) {
					@Override
					public void precessClicked() {
						// e is captured separately for each loop pass, so each button opens the
						// URI of its own event.
						Gdx.net.openURI(e.link);
					}
				};
				list.add(link).left().padBottom(20).row();
			}
		}
		// Displayed only after the table has been rebuilt.
		super.onShow();
	}
}
