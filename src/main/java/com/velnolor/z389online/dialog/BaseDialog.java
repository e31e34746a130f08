package com.velnolor.z389online.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;

/**
 * A full-screen dialog made of a dimmed backdrop plus the group built by initGroup.
 */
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
		// The backdrop is 100 px larger than the screen and centred, so it overhangs 50 px on each
		// side.
		img.setSize(MainGame._WIDGTH+100, MainGame._HEIGHT+100);
		img.setTouchable(Touchable.disabled);
		img.setColor(img.getColor().r, img.getColor().g, img.getColor().b, 0.9f);
		
		img.setPosition(MainGame._WIDGTH/2-img.getWidth()/2, MainGame._HEIGHT/2-img.getHeight()/2);
		
		Group group = new Group();
		group.setSize(MainGame._WIDGTH,MainGame._HEIGHT);
		group.addActor(img);
		// The backdrop ignores touches, so input goes to groupDialog.
		group.setTouchable(Touchable.disabled);
		add(group);
		// Runs inside this constructor, before subclass fields are initialised; it must assign
		// groupDialog, which is used next.
		initGroup();
		groupDialog.setPosition(getWidth()/2-groupDialog.getWidth()/2, getHeight()/2-groupDialog.getHeight()/2);
		addActor(groupDialog);
	}

	public void onShow(){
		groupDialog.show();
		isShowing = true;
		mainGame.mainScreen.keyboard.onHide();
		show(mainGame.mainScreen.stageDialog);
	}
	
	public void onHide(){
		groupDialog.hide();
		isShowing = false;
		hide();
		mainGame.mainScreen.keyboard.onHide();
	}
	public abstract void initGroup();
}
