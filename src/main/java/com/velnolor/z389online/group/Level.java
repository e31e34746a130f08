/*
 * Shows a VIP point label with a row of five star sprites, some of them blue. setInfo maps the
 * points to a count of blue stars, and draw places the stars each frame starting at the group's
 * origin.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.velnolor.z389online.manager.ResourceManager;

public class Level extends Group {
	private TextureRegion star = ResourceManager.shared().atlasMain.findRegion("star");
	private Sprite[] sprite_star = new Sprite[5];
	private Label lb_level;

	public Level() {
		for (int i = 0; i < sprite_star.length; i++)
			sprite_star[i] = new Sprite(star);
		for (int i = 0; i < 3; i++)
			sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
		lb_level = new Label("VIP POINT: 12",
				new LabelStyle(ResourceManager.shared().font, new Color(0, 255, 255, 1f)));
		lb_level.setWidth(star.getRegionWidth() * 5);
		lb_level.setPosition(0, star.getRegionHeight() / 2 - 5);
		addActor(lb_level);
		setTouchable(Touchable.disabled);
	}

	public void setInfo(int level, int star) {

		int lv = 1;
		// Points map to blue stars as follows: below 5 gives 1, 5 to 9 gives 2, 10 to 19 gives 3,
		// 20 to 29 gives 4, and 30 or more gives 5; for example, 12 gives 3.
		if (level < 5)
			lv = 1;
		else if (level < 10)
			lv = 2;
		else if (level < 20)
			lv = 3;
		else if (level < 30)
			lv = 4;
		else
			lv = 5;

		for (int i = 0; i < sprite_star.length; i++)
			sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("star"));
		for (int i = 0; i < lv; i++)
			sprite_star[i].setRegion(ResourceManager.shared().atlasMain.findRegion("starblue"));
		lb_level.setText("VIP POINT: " + level);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Stars are drawn after the children, side by side from the group's x, each centered
		// vertically on the group's y.
		for (int i = 0; i < sprite_star.length; i++) {
			sprite_star[i].setPosition(getX() + i * sprite_star[i].getWidth(),
					getY() - sprite_star[i].getHeight() / 2);

			sprite_star[i].draw(batch, parentAlpha);
		}
	}

}
