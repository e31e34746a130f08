package com.velnolor.z389online.dialog.dialogs.doithuong;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.GiftInfo;
import com.velnolor.z389online.components.RewardItem;
import com.velnolor.z389online.components.TransactionItem;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;

import java.util.ArrayList;

public class GroupDoiThuong extends BaseGroup {

	public GroupDoiThuong(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		// Placeholder panel; a later step builds the content.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setInfoTrans(ArrayList<TransactionItem> listTrans) {
	}

	public void setInfoReward(ArrayList<RewardItem> listReward) {
	}

	public void Doi(GiftInfo info) {
	}

	public static String getTureRegionString(GiftInfo info, boolean isCard) {
		return "";
	}
}
