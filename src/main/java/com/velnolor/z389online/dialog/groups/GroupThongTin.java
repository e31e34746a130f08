/*
 * Shows a player's profile inside a dialog: avatar, name, ID and phone, plus buttons that open the
 * name, phone, avatar, password and activation dialogs, and a scrollable grid of account
 * statistics. initGroup builds every actor once, and show or setInfo must run after it because
 * they reuse those actors. show fills in the header and decides whether the profile belongs to the
 * logged-in player by comparing nick values. setInfo then sets button visibility from that flag
 * and the account type, and rebuilds the statistics grid through createGroup on every call.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.MainInfo;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.group.Level;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

import java.util.Vector;

/**
 * Account statistics come from MainInfo on each setInfo call; the actors created in initGroup are
 * reused across calls.
 */
public class GroupThongTin extends BaseGroup {

	private MyButton btn_editName;

	private Label lblName;
	private Label lb_id;
	private Label lb_sodienthoai;
	private MyButton btn_editSDT;
	private MyButton btnChangAva;
	private MyButton btnChangPass;
	private MyButton btnActive;
	private Level level;
	private TextButton.TextButtonStyle[] bkgstyle;
	Image khungavata;
	Image avata;
	boolean isMe;
	ScrollPane scrollPane;

	public GroupThongTin(MainGame mainGame, BaseDialog baseDialog) {
		super(mainGame, baseDialog);

	}

	/**
	 * Relies on initGroup having created avata, lblName and lb_id. Comparing nick with the
	 * logged-in player's nick is what decides between the full editing view and the read-only view
	 * in setInfo.
	 */
	public void show(MainInfo _info) {
		avata.setDrawable(ResourceManager.shared().getAvatar(_info.avatar));
		lblName.setText(_info.full_name);
		lb_id.setText("ID: " + _info.nick);
		if (_info.nick.equals(BaseInfo.gI().mainInfo.nick)) {
			setInfo(_info, true);
		} else {
			setInfo(_info, false);
		}

	}

	/**
	 * Builds all actors once, with placeholder text that show and setInfo overwrite. Positions are
	 * chained: the avatar is placed first and most other actors are offset from its frame, so
	 * moving it shifts the whole header.
	 */
	public void initGroup() {
		// NinePatch takes left, right, top and bottom borders, so the 100 px top band, where the
		// title sits, is never stretched when the background is sized to the screen width and 540
		// high.
		Image bkg = new Image(new NinePatch(
				ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		bkg.setSize(MainGame._WIDGTH, 540);
		addActor(bkg);

		// The group takes the background's size so that later positions measured from getWidth and
		// getHeight fall inside it.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		Label label = new Label("THÔNG TIN CÁ NHÂN",
				new Label.LabelStyle(ResourceManager.shared().fontbutton,
						Color.WHITE));
		label.setWidth(getWidth() - 30);
		label.setPosition(15, getHeight() - 60);
		label.setAlignment(Align.center);
		addActor(label);

		MyButton btnClose = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("cancel")) {

			@Override
			public void precessClicked() {

				dialog.onHide();

			}
		};
		btnClose.setPosition(getWidth() - btnClose.getWidth(), getHeight()
				- btnClose.getHeight());
		addActor(btnClose);
		khungavata = new Image(
				ResourceManager.shared().skinMain.getDrawable("khungavata"));
		avata = new Image(
				ResourceManager.shared().skinMain.getDrawable("avatar0"));
		avata.setPosition(getWidth() / 2 - avata.getHeight() / 2,
				getHeight()	- avata.getHeight() - 80);
		addActor(avata);
		// The frame copies the avatar's position and size after the avatar is placed.
		khungavata.setPosition(avata.getX(), avata.getY());
		khungavata.setSize(avata.getWidth(), avata.getHeight());

		lblName = new Label("ABC", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lblName.setPosition(khungavata.getX() + khungavata.getWidth()	+ 30, khungavata.getY() + khungavata.getHeight()- lblName.getHeight() - 20);

		btn_editName = new MyButton(ResourceManager.shared().atlasMain.findRegion("edit")) {
			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogForgetPass.onShow(2);
			}
		};
		// lblName still holds its placeholder text here; setInfo moves this button again using the
		// preferred width of the real name.
		btn_editName.setPosition(lblName.getX() + lblName.getWidth(), lblName.getY() + 5);
		addActor(btn_editName);
		addActor(lblName);

		// Width 200 with right alignment makes the ID text end 50 px left of the avatar frame
		// whatever its length.
		lb_id = new Label("ID: 123", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_id.setWidth(200);
		lb_id.setPosition(khungavata.getX() - lb_id.getWidth() - 50,
				lblName.getY());
		lb_id.setAlignment(Align.right);
		addActor(lb_id);

		lb_sodienthoai = new Label("SDT: 0123456789", new Label.LabelStyle(
				ResourceManager.shared().font, Color.WHITE));
		lb_sodienthoai.setWidth(200);
		lb_sodienthoai.setPosition(khungavata.getX() - lb_sodienthoai.getWidth() - 50, lb_id.getY() - 35);
		lb_sodienthoai.setAlignment(Align.right);
		addActor(lb_sodienthoai);

		btn_editSDT = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("edit")) {
			@Override
			public void precessClicked() {
				// Same dialog as the edit-name button, opened with a different argument.
				mainGame.mainScreen.dialogForgetPass.onShow(1);
			}
		};
		btn_editSDT.setPosition(lb_sodienthoai.getX() + lb_sodienthoai.getWidth(), lb_sodienthoai.getY() + 5);
		addActor(btn_editSDT);

		btnChangAva = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("button"),
				"Đổi avatar", ResourceManager.shared().fontBold, Color.WHITE) {

			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogChangeAvatar.onShow();
			}
		};
		btnChangAva.setPosition(khungavata.getX() + khungavata.getWidth()
				+ 20, khungavata.getY() + 10);
		addActor(btnChangAva);

		btnChangPass = new MyButton(
				ResourceManager.shared().atlasMain.findRegion("button"),
				"Đổi mật khẩu", ResourceManager.shared().fontBold, Color.WHITE) {

			@Override
			public void precessClicked() {
				mainGame.mainScreen.dialogChangePass.onShow();
			}
		};
		btnChangPass.setPosition(
				khungavata.getX() - btnChangPass.getWidth() - 40,
				khungavata.getY() - 10);
		addActor(btnChangPass);

		bkgstyle = new TextButton.TextButtonStyle[2];

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = ResourceManager.shared().font;
		style.down = new TextureRegionDrawable(
				ResourceManager.shared().bkgrow1);
		style.up = new TextureRegionDrawable(ResourceManager.shared().dtht2);
		bkgstyle[0] = style;

		TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
		style2.font = ResourceManager.shared().font;
		style2.down = new TextureRegionDrawable(
				ResourceManager.shared().bkgrow1);
		style2.up = new TextureRegionDrawable(ResourceManager.shared().bkgrow1);
		bkgstyle[1] = style2;

		btnActive = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Kích hoạt", ResourceManager.shared().fontBold, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Hides this dialog before opening the SMS dialog, using the activation message
				// held in BaseInfo.
				dialog.onHide();
				mainGame.mainScreen.dialogSMS9029.onShow(BaseInfo.gI().activeSMS.mess, BaseInfo.gI().activeSMS);
			}
		};
		btnActive.setPosition(getWidth() / 2 - btnActive.getWidth() / 2, 10);
		addActor(btnActive);

		level = new Level();

	}

	/**
	 * Hides the activation button first so it shows only when the rules below switch it on.
	 * Example: own profile, type 2, empty phone gives the phone-edit button but neither the
	 * password nor the activation button; type 0 gives password and activation buttons and no
	 * phone-edit button.
	 */
	public void setInfo(MainInfo _info, boolean _isMe) {
		btnActive.setVisible(false);
		if (_isMe) {

			btnChangAva.setVisible(true);

			lb_sodienthoai.setText("SDT: " + _info.phoneNumber);
			if(_info.type==0)
				btnChangPass.setVisible(true);
			else
				btnChangPass.setVisible(false);
			if(!_info.editedName)
				btn_editName.setVisible(true);
			else
				btn_editName.setVisible(false);
			if(_info.type!=0&&_info.phoneNumber.isEmpty())
				btn_editSDT.setVisible(true);
			else
				btn_editSDT.setVisible(false);
			if(_info.type==1||_info.type==0){
				btnActive.setVisible(true);
			}
			lb_sodienthoai.setVisible(true);

			// Uses the preferred width, the width of the text just set, so the edit button sits
			// right after the actual name.
			btn_editName.setPosition(lblName.getX() + lblName.getPrefWidth(), lblName.getY() + 5);
		} else {
			btnChangAva.setVisible(false);
			btn_editName.setVisible(false);
			btnChangPass.setVisible(false);
			btn_editSDT.setVisible(false);
			lb_sodienthoai.setVisible(false);
		}
		// In a CasinoStage the avatar button stays hidden even on the player's own profile.
		if(mainGame.mainScreen.currenStage instanceof CasinoStage){
			btnChangAva.setVisible(false);
		}
		level.setInfo(_info.level, 2);
		this.isMe = _isMe;

		// The old grid is removed before a new one is built, so repeated calls do not stack scroll
		// panes.
		if (scrollPane != null)
			removeActor(scrollPane);

		// The labels, the values in v and the index given to createGroup must stay in the same
		// order, because createGroup picks the money format by index.
		String[] name = new String[] { "Số giao dịch", "Số tiền",
				"Số lần thắng", "Số lần thua", "Số tiền lớn nhất",
				"Đăng nhập cuối" };

		Vector<String> v = new Vector<String>();
		v.add(String.valueOf(_info.soGDThanhCong));
		v.add(String.valueOf(_info.money));
		v.add(String.valueOf(_info.soLanThang));
		v.add(String.valueOf(_info.soLanThua));
		v.add(String.valueOf(_info.soTienMax));
		v.add(String.valueOf(_info.LanDangNhapCuoi));

		Table table = new Table();
		table.align(Align.top | Align.left);

		// Two entries per row
		for (int i = 0; i < name.length; i++) {
			// Starts a new row at even indices: six entries give rows 0–1, 2–3 and 4–5.
			if (i % 2 == 0)
				table.row();
			table.add(createGroup(name[i], v.get(i), i, _isMe));
		}
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinMain);
		// Horizontal scrolling is off and vertical scrolling stays on; childrenOnly lets touches
		// reach the rows without the pane itself taking hits.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(120, 40);
		scrollPane.setSize(getWidth() - 200, getHeight() / 2);
		scrollPane.setTouchable(Touchable.childrenOnly);
		addActor(scrollPane);
	}

	/**
	 * Builds one statistics cell: a row background enlarged by 20 px wide and 10 px high, a label
	 * at x 20 and the value at x 200 in a 150-wide wrapping label.
	 */
	private Group createGroup(String name,String valueText,final int i,boolean isMe) {

		Group group = new Group();
		Image bkgRow=new Image(ResourceManager.shared().atlasMain.findRegion("bkg_info"));
		group.addActor(bkgRow);
		group.setSize(bkgRow.getWidth()+20,bkgRow.getHeight()+10);

		Label lblName=new Label(name+":", ResourceManager.shared().skinMain);
		group.addActor(lblName);
		lblName.setPosition(20, 15);
		lblName.setTouchable(Touchable.disabled);
		lblName.setColor(new Color(0,255,255,1));
		lblName.setFontScale(0.9f);

		String value;

		// Money entries: index 4 is the largest amount, index 1 the current amount
		if(i==4)
			value=BaseInfo.formatMoney(Integer.parseInt(valueText));
		else if(i==1)
			value=BaseInfo.formatMoneyDetail(Integer.parseInt(valueText));
		else value=valueText;

		Label txtValue=new Label(value,ResourceManager.shared().skinMain);
		txtValue.setFontScale(0.9f);
		group.addActor(txtValue);
		txtValue.setSize(150, group.getHeight());
		txtValue.setAlignment(Align.center | Align.left);
		txtValue.setWrap(true);
		txtValue.setPosition(200, -5);
		txtValue.setTouchable(Touchable.disabled);

		return group;
	}
}
