/*
 * Shows a top-up panel with two purchase buttons and a close button. Each purchase button passes a
 * product key to mainGame.ui.onPayment. The key comes from the first or second entry of BaseInfo's
 * product list, or from a fixed key when reading that entry throws. The captions format fixed
 * amounts rather than reading the product list, so caption and key come from separate sources.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

public class GroupInAppPurchase extends BaseGroup {

	public GroupInAppPurchase(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,
				20, 20, 100, 20));
		bkg.setSize(MainGame._WIDGTH, 540);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label lblTitle = new Label("NẠP TIỀN",
				new Label.LabelStyle(ResourceManager.shared().fontbutton,
						Color.WHITE));
		lblTitle.setWidth(getWidth() - 30);
		lblTitle.setPosition(15, getHeight() - 60);
		lblTitle.setAlignment(Align.center);
		addActor(lblTitle);

		// The caption is built once, when the group is created, from a fixed amount passed to
		// BaseInfo.formatMoneyDetail.
		MyButton buttonNap4000 = new MyButton(ResourceManager.shared().atlasMain
				.createPatch("bkg2"), "Nạp "
				+ BaseInfo.formatMoneyDetail(150000) + "\n bằng 1 Dollar",
				ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				// The catch covers a missing list entry and also any exception thrown by onPayment
				// itself. In that case onPayment runs a second time with the fixed key.
				try {
					mainGame.ui.onPayment(BaseInfo.gI().listProduct.get(0).key);
				} catch (Exception e) {
					mainGame.ui
							.onPayment("NAT.NAP.150000");
				}
			}
		};
		// Both buttons are 300x200 at y = 150. The first sits at x = 150 and the second at half
		// the panel width plus 50.
		buttonNap4000.setSize(300, 200);
		buttonNap4000.setPosition(150, 150);
		addActor(buttonNap4000);

		MyButton buttonNap6000 = new MyButton(ResourceManager.shared().atlasMain
				.createPatch("bkg2"), "Nạp "
				+ BaseInfo.formatMoneyDetail(300000) + "\n bằng 2 Dollar",
				ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				try {
					mainGame.ui.onPayment(BaseInfo.gI().listProduct.get(1).key);
				} catch (Exception e) {
					mainGame.ui
							.onPayment("NAT.NAP.300000");
				}
			}
		};
		buttonNap6000.setSize(300, 200);
		buttonNap6000.setPosition(getWidth() / 2 + 50, buttonNap4000.getY());
		addActor(buttonNap6000);
		
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain
				.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// The close button is inset 6 px from the right edge and 10 px from the top, fully inside
		// the panel.
		btnCancel.setPosition(getWidth() - btnCancel.getWidth() - 6, getHeight() - btnCancel.getHeight() - 10);
		addActor(btnCancel);
	}
}
