package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;

import java.util.ArrayList;

public class DialogOtherPlayer extends BaseDialog {

	public DialogOtherPlayer(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		// Placeholder panel; a later step builds the content.
		groupDialog = new BaseGroup(mainGame, this) {
			@Override
			public void initGroup() {
				Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
				addActor(bkg);
				setSize(bkg.getWidth(), bkg.getHeight());
				setOrigin(getWidth() / 2, getHeight() / 2);
			}
		};
	}

	public void onShow(ArrayList<InProfile> list) {
		super.onShow();
	}
}
