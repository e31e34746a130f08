package com.velnolor.z389online.stagegame;

import com.badlogic.gdx.graphics.Color;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.TableItem;
import com.velnolor.z389online.group.CommonGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.GameStage;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

public class RoomStage extends GameStage {
	public CommonGroup commonGroup;
	public int muccuoc = -1;
	public MyButton btn_chonmuccuoc;

	public RoomStage(MainScreen screen) {
		super(screen);
		commonGroup = new CommonGroup(this);
		addActor(commonGroup);
		btn_chonmuccuoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "CHỌN MỨC CƯỢC",
				ResourceManager.shared().fontBold, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
			}
		};
		btn_chonmuccuoc.setPosition(MainGame._WIDGTH - btn_chonmuccuoc.getWidth() - 10, MainGame._HEIGHT - btn_chonmuccuoc.getHeight() - 90);
		addActor(btn_chonmuccuoc);
	}

	public void createScollPane(ArrayList<TableItem> tables) {
	}

	public void setMucCuoc(int muccuoc) {
	}
}
