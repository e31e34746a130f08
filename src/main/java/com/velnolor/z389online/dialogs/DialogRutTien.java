/*
 * initGroup builds the amount label, slider, checkbox and OK button once. onShow stores the type
 * and target table, caps the range by the player's money and resets the slider to its minimum. The
 * change listener keeps the label matched to the slider. OK reads the slider value, branches on
 * the type, then hides the dialog.
 */
package com.velnolor.z389online.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

/**
 * The money to take to the table, between a minimum and a maximum (no more than the player has). Type 1:
 * accepting an invitation (35 with the amount); type 2: more money at the table he sits at (-97), with the
 * choice to take it by itself next time (BaseInfo.tuDongRutTien, soTienRut).
 */
public class DialogRutTien extends BaseDialog {
	// Assigned in initGroup (inside the super constructor): no initialisers.
	public Slider slider;
	public Label lblMoney;
	public CheckBox cbTuDong;
	public MyButton btnOK;
	/**
	 * These are set by onShow and read when OK is pressed.
	 */
	private int type, tblid, roomid, gameid;

	public DialogRutTien(Window.WindowStyle windowStyle, MainGame game) {
		super(windowStyle, game);
	}

	@Override
	public void initGroup() {
		ResourceManager rm = ResourceManager.shared();
		initPanel("LẤY TIỀN VÀO BÀN", 0, 330).setHeight(40);
		float w = groupDialog.getWidth(), h = groupDialog.getHeight();
		lblMoney = new Label("", new Label.LabelStyle(rm.fontBold, Color.YELLOW));
		lblMoney.setBounds(15, h - 120, w - 30, 40);
		lblMoney.setAlignment(Align.center);
		slider = new Slider(0, 1, 1, false, rm.skinMain);
		slider.setBounds(40, h - 170, w - 80, 36);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The step is 1, so the slider's value is a whole number before the int cast.
				lblMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
			}
		});
		cbTuDong = new CheckBox(" Tự động lấy thêm khi hết tiền", rm.skinMain);
		cbTuDong.setPosition(40, h - 225);
		btnOK = new MyButton(rm.atlasMain.findRegion("button1"), "Đồng ý", rm.fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				int money = (int) slider.getValue();
				// Type 2 saves the auto-take choice and the amount, then sends without showing the
				// waiting dialog. Every other type, not only 1, goes down the invitation path.
				if (type == 2) {
					BaseInfo.gI().tuDongRutTien = cbTuDong.isChecked();
					BaseInfo.gI().soTienRut = money;
					SendData.onSendGetMoney(money);
				} else {
					BaseInfo.gI().currentMinMoney = (int) slider.getMinValue();
					BaseInfo.gI().currentMaxMoney = (int) slider.getMaxValue();
					// The ids are sent as byte and short, so they must fit within those types.
					SendData.onAcceptInviteFriend((byte) gameid, (short) roomid, (short) tblid, money);
					mainGame.mainScreen.dialogWaitting.onShow();
				}
				onHide();
			}
		};
		btnOK.setPosition(w / 2 - btnOK.getWidth() / 2, 20);
		for (Actor a : new Actor[] { lblMoney, slider, cbTuDong, btnOK })
			groupDialog.addActor(a);
		addCloseButton();
	}

	public void onShow(int min, int max, int type, int tblid, int roomid, int gameid) {
		this.type = type;
		this.tblid = tblid;
		this.roomid = roomid;
		this.gameid = gameid;
		// The maximum is capped by the player's money, and the minimum never exceeds it. With min
		// 10000, max 50000 and money 30000 the range is 10000..30000. With money 5000 it becomes
		// 5000..5000.
		max = Math.min(max, BaseInfo.gI().mainInfo.money);
		slider.setRange(Math.min(min, max), max);
		slider.setValue(slider.getMinValue());
		// The label is set directly because setValue fires no change event when the value stays
		// the same.
		lblMoney.setText(BaseInfo.formatMoneyDetail((int) slider.getValue()));
		// The checkbox appears only for type 2 and starts from the saved setting.
		cbTuDong.setVisible(type == 2);
		cbTuDong.setChecked(BaseInfo.gI().tuDongRutTien);
		super.onShow();
	}
}
