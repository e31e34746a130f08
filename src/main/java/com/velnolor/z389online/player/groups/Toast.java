/*
 * A notification banner, 500 by 70, centred horizontally at y 200 and hidden until used. showToast
 * puts the message in a wrapped, centred label, fades the banner in over 0.5 s, holds it for 3 s,
 * fades it out over 0.5 s and then hides it again.
 */
package com.velnolor.z389online.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;

public class Toast extends Group {
	MainScreen screen;
	Label lb_thongbao;

	public Toast(MainScreen screen) {
		this.screen = screen;
		setTouchable(Touchable.disabled);

		Image bkg = new Image(
				new NinePatch(ResourceManager.shared().atlasMain.findRegion("khungavatar2"), 10, 10, 10, 10));
		bkg.setSize(500, 70);

		lb_thongbao = new Label("Lê Minh Khoa", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_thongbao.setPosition(0, 0);
		lb_thongbao.setSize(bkg.getWidth(), bkg.getHeight());
		lb_thongbao.setAlignment(Align.center);
		lb_thongbao.setWrap(true);
		setSize(bkg.getWidth(), bkg.getHeight());
		// With a world width of 800, x = 400 - 250 = 150, which centres the 500 px banner.
		setPosition(MainGame._WIDGTH / 2 - getWidth() / 2, 200);
		addActor(bkg);
		addActor(lb_thongbao);
		setVisible(false);
	}

	public void showToast(String mess) {
		lb_thongbao.setText(mess);
		setVisible(true);
		// Clearing actions lets a second call during a showing restart the fade from zero. It also
		// stops the earlier run step from hiding the new message.
		clearActions();
		// alpha(0) with no duration sets the banner fully transparent at once, so the fade-in
		// always starts from invisible.
		addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f), Actions.delay(3), Actions.alpha(0, 0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						setVisible(false);
					}
				})));
	}
}
