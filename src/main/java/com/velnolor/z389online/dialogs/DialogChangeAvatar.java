package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;

/**
 * The 15 avatars (ResourceManager.getAvatar 0..14), the current one framed. A tap sends the choice as profile
 * field 2; onResponseUpdate sets MainInfo.avatar and closes this once the server confirms.
 */
public class DialogChangeAvatar extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	private Image[] avatars;
	private Image khung;

	public DialogChangeAvatar(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		ResourceManager rm = ResourceManager.shared();
		initPanel("ĐỔI AVATAR", 0, 520);

		// Five a row, three rows, under the title.
		avatars = new Image[15];
		for (int i = 0; i < 15; i++) {
			final int id = i;
			avatars[i] = new Image(rm.getAvatar(i));
			avatars[i].setSize(100, 100);
			avatars[i].setPosition(groupDialog.getWidth() / 2 - 300 + (i % 5) * 120 + 10, groupDialog.getHeight() - 200 - (i / 5) * 130);
			avatars[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					SendData.onUpdateProfile(2, String.valueOf(id));
					mainGame.mainScreen.dialogWaitting.onShow();
				}
			});
			groupDialog.addActor(avatars[i]);
		}
		khung = new Image(rm.skinMain.getDrawable("khungavata"));
		khung.setSize(100, 100);
		khung.setTouchable(Touchable.disabled);
		groupDialog.addActor(khung);

		addCloseButton();
	}

	@Override
	public void onShow() {
		Image cur = avatars[Math.max(0, Math.min(14, BaseInfo.gI().mainInfo.avatar))];
		khung.setPosition(cur.getX(), cur.getY());
		super.onShow();
	}
}
