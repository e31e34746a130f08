/*
 * Base for full-screen modal dialogs. The constructor sizes the dialog to the game screen and adds
 * a dialog_bkg backdrop at 0.9 alpha that ignores touches. It then calls the subclass's initGroup,
 * which must set groupDialog, and centres that group. onShow and onHide run the group's show and
 * hide tweens, track isShowing, call keyboard.onHide, and show or hide the dialog on
 * mainScreen.stageDialog. Subclasses either build their own BaseGroup or use initPanel and
 * addCloseButton for a simple titled panel.
 */
package com.velnolor.z389online.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

public abstract class BaseDialog extends Dialog{
	protected MainGame mainGame;
	protected BaseGroup groupDialog;
	protected Image img;
	public boolean isShowing = false;
	public BaseDialog(Window.WindowStyle windowStyle,MainGame game) {
		super("", windowStyle);
		mainGame = game;
		setSize(MainGame._WIDGTH, MainGame._HEIGHT);
		img = new Image(ResourceManager.shared().atlasMain.findRegion("dialog_bkg"));
		// The backdrop is 100 px larger than the screen on each axis and centred below, so it
		// overhangs 50 px on every side: x = W/2 - (W+100)/2 = -50.
		img.setSize(MainGame._WIDGTH+100, MainGame._HEIGHT+100);
		img.setTouchable(Touchable.disabled);
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.9f);
		
		img.setPosition(MainGame._WIDGTH/2-img.getWidth()/2, MainGame._HEIGHT/2-img.getHeight()/2);
		
		Group group = new Group();
		group.setSize(MainGame._WIDGTH,MainGame._HEIGHT);
		group.addActor(img);
		// With both the group and the image untouchable, touches on the backdrop pass through to
		// groupDialog and the dialog itself.
		group.setTouchable(Touchable.disabled);
		add(group);
		// initGroup runs before the subclass's field initialisers and constructor body, so it must
		// not rely on subclass fields. It must also leave groupDialog non-null for the next line.
		initGroup();
		groupDialog.setPosition(getWidth()/2-groupDialog.getWidth()/2, getHeight()/2-groupDialog.getHeight()/2);
		addActor(groupDialog);
	}

	/**
	 * Starts the group's grow-in tween, then shows the dialog on stageDialog.
	 */
	public void onShow(){
		groupDialog.show();
		isShowing = true;
		mainGame.mainScreen.keyboard.onHide();
		show(mainGame.mainScreen.stageDialog);
	}
	
	/**
	 * isShowing is cleared here at once, and again by the group's hide tween callback 0.5 s later.
	 * hide() is Dialog's own fade-out.
	 */
	public void onHide(){
		groupDialog.hide();
		isShowing = false;
		hide();
		mainGame.mainScreen.keyboard.onHide();
	}
	public abstract void initGroup();

	/**
	 * For initGroup: groupDialog becomes a plain panel, the bkg_noti nine-patch w x h (w 0 keeps the
	 * patch's own width) scaling from its centre, with the title centred at its top; returns the title.
	 */
	protected Label initPanel(String title, float w, float h) {
		// The anonymous group's initGroup is empty because BaseGroup's constructor calls it; the
		// panel's actors are added below instead.
		groupDialog = new BaseGroup(mainGame, this) {
			@Override
			public void initGroup() {
			}
		};
		ResourceManager rm = ResourceManager.shared();
		// The stretch margins are left 20, right 20, top 100 and bottom 20, so the 100 px top band
		// keeps its height however tall h is.
		Image bkg = new Image(new NinePatch(rm.bkg_noti, 20, 20, 100, 20));
		bkg.setSize(w > 0 ? w : bkg.getWidth(), h);
		groupDialog.addActor(bkg);
		groupDialog.setSize(bkg.getWidth(), bkg.getHeight());
		groupDialog.setOrigin(bkg.getWidth() / 2, bkg.getHeight() / 2);
		Label lbl = new Label(title, new Label.LabelStyle(rm.fontbutton, Color.WHITE));
		lbl.setWidth(bkg.getWidth() - 30);
		// The title sits 60 px below the top edge, inside the fixed top band: for h = 400 it sits
		// at y 340, spanning x 15 to width - 15.
		lbl.setPosition(15, bkg.getHeight() - 60);
		lbl.setAlignment(Align.center);
		groupDialog.addActor(lbl);
		return lbl;
	}

	/** The "cancel" button in the panel's top right corner: it closes the dialog. */
	protected void addCloseButton() {
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				onHide();
			}
		};
		// The button's top-right corner matches the panel's, so it must be added after the panel
		// has its final size.
		btnCancel.setPosition(groupDialog.getWidth() - btnCancel.getWidth(), groupDialog.getHeight() - btnCancel.getHeight());
		groupDialog.addActor(btnCancel);
	}
}
