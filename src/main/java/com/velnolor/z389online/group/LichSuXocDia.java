package com.velnolor.z389online.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.velnolor.z389online.manager.ResourceManager;

// The last 12 xoc dia results, oldest on the left: white for chan (even), red for le.
public class LichSuXocDia extends Group {
	private static final int MAX = 12, SIZE = 20;

	public LichSuXocDia() {
		setSize(MAX * (SIZE + 2), SIZE);
	}

	public void reset() {
		clearChildren();
	}

	public void addRS(boolean chan) {
		if (getChildren().size >= MAX)
			getChildren().first().remove();
		Image dot = new Image(ResourceManager.shared().atlasMain.findRegion(chan ? "whitebullet" : "redbullet"));
		dot.setSize(SIZE, SIZE);
		addActor(dot);
		for (int i = 0; i < getChildren().size; i++)
			getChildren().get(i).setX(i * (SIZE + 2));
	}
}
