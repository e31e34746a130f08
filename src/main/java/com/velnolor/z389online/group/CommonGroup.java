/*
 * Builds the shared top bar of the lobby and room screens and keeps it in step with the player's
 * data. The constructor lays out the exit, settings, inbox, top-up and phone buttons, the avatar
 * with its blinking warning icon, name, ID and money button, and either the notice bar or the
 * game-name label, depending on whether the stage is a RoomStage. Button handlers open dialogs
 * held by maingame.mainScreen or send requests through SendData and NetworkUtil. Each act call
 * rereads BaseInfo.gI() to refresh the badge, avatar, name, ID, money text and the visibility of
 * the warning icon and phone button, so these fields need no other setter.
 */
package com.velnolor.z389online.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.RoomStage;
import com.velnolor.z389online.stagegame.base.GameStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.GameID;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.MyButton;

public class CommonGroup extends Group {
	private MainGame maingame;
	private MyButton btnExit, btnNapxu, btnSetting;
	private Label lblGame;
	private Image bkgNoti;
	public TextNoti noti;
	private MyButton btnMessage;
	private Label lblNumMess;
	private MyButton btnPhone;

	public Image avata;
	public Image warning;
	private Label lblName;
	private Label lbl_id;
	public MyButton btnnapxu;

	/**
	 * Only the stage's screen.game and the stage's type are used; the game reference is kept so
	 * every click handler can reach mainScreen later.
	 */
	public CommonGroup(GameStage gameStage) {
		maingame = gameStage.screen.game;
		btnExit = new MyButton(ResourceManager.shared().atlasMain.findRegion("thoat1")) {
			@Override
			public void precessClicked() {
				// Exit depends on the screen state. From MENU it asks for confirmation and closes
				// the connection when the dialog calls onChildScrDismiss. From ROOM it returns to
				// MENU directly. In any other state the click does nothing.
				if (maingame.mainScreen.stateGame == MainScreen.StateGame.MENU) {
					maingame.mainScreen.dialogConfirm.onShow("Bạn muốn thoát game?", new ChildScrListener() {

						@Override
						public void onChildScrDismiss() {
							NetworkUtil.GI().close();
							maingame.mainScreen.setStage(MainScreen.StateGame.LOGIN);
						}
					});
				} else if (maingame.mainScreen.stateGame == MainScreen.StateGame.ROOM) {
					maingame.mainScreen.setStage(MainScreen.StateGame.MENU);
				}
			}
		};
		// Top-left corner, 5 px from the left and 8 px below the top; every other top button
		// copies this y through btnSetting.
		btnExit.setPosition(5, MainGame._HEIGHT - btnExit.getHeight() - 8);
		addActor(btnExit);

		btnNapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("themxu1")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};

		btnSetting = new MyButton(ResourceManager.shared().atlasMain.findRegion("setting1")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogSetting.onShow();
			}
		};
		// Mirrors the exit button at the top-right, 5 px from the right edge.
		btnSetting.setPosition(MainGame._WIDGTH - btnSetting.getWidth() - 5, btnExit.getY());
		addActor(btnSetting);

		lblGame = new Label("N", new LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		// One fifth of the screen width with centered text; the x below places it 10 px right of
		// the exit button, and the y centers it on the settings button's height.
		lblGame.setWidth(0.2f * MainGame._WIDGTH);
		lblGame.setAlignment(Align.center);
		lblGame.setTouchable(Touchable.disabled);
		lblGame.setPosition(btnExit.getX() + btnExit.getWidth() + 10, btnSetting.getY() + btnSetting.getHeight() / 2 - lblGame.getHeight() / 2);


		/* Init background */
		// NinePatch borders are left 40, right 20, top 20, bottom 20. Setting the width to 550
		// stretches only the middle.
		bkgNoti = new Image(new NinePatch(ResourceManager.shared().atlasMain.findRegion("thongbao_bkg"), 40, 20, 20, 20));
		bkgNoti.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!BaseInfo.gI().listEvent.isEmpty())
					maingame.mainScreen.dialogEvent.onShow();
			}
		});
		// The width must be set before positioning because the centering below reads getWidth,
		// giving x = _WIDGTH / 2 - 275.
		bkgNoti.setWidth(550);
		// The bar's bottom sits three bar heights below the top of the screen, raised by 10 px.
		bkgNoti.setPosition(MainGame._WIDGTH / 2 - bkgNoti.getWidth() / 2,
				MainGame._HEIGHT - bkgNoti.getHeight() * 3 + 10);

		// The text area comes from the bar's lobby position: it starts 60 px into the bar and is
		// 80 px narrower, 470 for the 550 bar.
		noti = new TextNoti(bkgNoti.getX() + 60, bkgNoti.getY(), bkgNoti.getHeight(), bkgNoti.getWidth() - 80);

		// In a room the game-name label is added and the notice bar and its text stay out of the
		// group; elsewhere only the notice bar and text are added and lblGame stays unattached.
		if (gameStage instanceof RoomStage) {
			bkgNoti.setPosition(lblGame.getX() + lblGame.getWidth() + 10,
					btnSetting.getY() + btnSetting.getHeight() / 2 - bkgNoti.getHeight() / 2);
			// The game's name (setGameName) stands under the bar, above the table list.
			lblGame.setY(btnSetting.getY() - lblGame.getHeight() - 15);
			addActor(lblGame);
		} else {
			addActor(bkgNoti);
			addActor(noti);

		}

		/* Init noti text */
		noti.setText("");


		btnMessage = new MyButton(ResourceManager.shared().atlasMain.findRegion("mess1")) {

			@Override
			public void precessClicked() {
				// Requests the inbox from the server and shows the waiting dialog; the count badge
				// beside this button is driven by act, not by this click.
				SendData.onGetInboxMessage();
				maingame.mainScreen.dialogWaitting.onShow();
			}
		};

		LabelStyle style = new LabelStyle(ResourceManager.shared().font, Color.WHITE);
		style.background = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("bkg_num"));

		lblNumMess = new Label("1", style);
		lblNumMess.setTouchable(Touchable.disabled);
		lblNumMess.setFontScale(0.8f);
		lblNumMess.setColor(Color.WHITE);
		lblNumMess.setSize(ResourceManager.shared().atlasMain.findRegion("bkg_num").getRegionWidth(), ResourceManager.shared().atlasMain.findRegion("bkg_num").getRotatedPackedHeight());
		lblNumMess.setAlignment(Align.center);
		// Buttons are chained right to left from settings with 5 px gaps (settings, message,
		// top-up, phone); each x is the previous button's x minus 5 minus the button's own width.
		btnMessage.setPosition(btnSetting.getX() - 5 - btnMessage.getWidth(), btnSetting.getY());
		// Puts the badge on the message button's top-right corner, overhanging it by 10 px to the
		// right and 5 px above.
		lblNumMess.setPosition(btnMessage.getX() + btnMessage.getWidth() - lblNumMess.getWidth() + 10, btnMessage.getY() + btnMessage.getHeight() - lblNumMess.getHeight() + 5);

		addActor(btnMessage);
		addActor(lblNumMess);

		btnPhone = new MyButton(ResourceManager.shared().atlasMain.findRegion("cskh1")) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogConfirm.onShow("Gọi điện đến tổng đài chăm sóc khách hàng 0900000000?", new ChildScrListener() {

					@Override
					public void onChildScrDismiss() {
						maingame.ui.onCallPhone("0900000000");
					}
				});
			}

		};

		// btnNapxu is created earlier but placed only here, because its x depends on btnMessage's
		// final position.
		btnNapxu.setPosition(btnMessage.getX() - 5 - btnNapxu.getWidth(), btnSetting.getY());
		addActor(btnNapxu);
		btnPhone.setPosition(btnNapxu.getX() - 5 - btnPhone.getWidth(), btnSetting.getY());
		addActor(btnPhone);

		/* Quan li thong tin ca nhan */
		Image khungavata = new Image(ResourceManager.shared().skinMain.getDrawable("khungavata"));
		khungavata.setSize(60, 60);

		// A 60 by 60 frame at x 100, 5 px below the top; the avatar is given the same size and
		// position.
		khungavata.setPosition(100, MainGame._HEIGHT - khungavata.getHeight() - 5);
		khungavata.setTouchable(Touchable.disabled);
		avata = new Image(ResourceManager.shared().getAvatar(BaseInfo.gI().mainInfo.avatar));
		avata.setSize(60, 60);
		avata.setPosition(khungavata.getX(), khungavata.getY());
		addActor(avata);
		// The frame is added after the avatar so it draws on top, and its touch is disabled so
		// clicks fall through to the avatar's listener.
		addActor(khungavata);

		warning = new Image(ResourceManager.shared().atlasMain.findRegion("icon_canhbao"));
		warning.setTouchable(Touchable.disabled);
		// Blinks forever on a 1 s cycle, 0.5 s fading in and 0.5 s fading out; act decides whether
		// it is shown.
		warning.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f))));
		warning.setPosition(avata.getX() - 5, avata.getY() + avata.getHeight() - 20);
		addActor(warning);

		avata.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				maingame.mainScreen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});

		lblName = new Label("Player", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lblName.setPosition(khungavata.getX() + khungavata.getWidth() + 5, khungavata.getY() + 25);
		addActor(lblName);



		lbl_id = new Label("ID: 123", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		// The ID sits just below the name: its top is 10 px above the name's bottom, and its x is
		// 2 px further right.
		lbl_id.setPosition(khungavata.getX() + khungavata.getWidth() + 7,
				lblName.getY() - lbl_id.getHeight() + 10);
		lbl_id.setFontScale(0.9f);
		addActor(lbl_id);

		btnnapxu = new MyButton(ResourceManager.shared().atlasMain.findRegion("napxu1"), "$100000",
				ResourceManager.shared().fontbutton, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				maingame.mainScreen.dialogNapTien.onShow();
			}
		};
		// Centered horizontally; the y lets the button stick out 10 px above the top of the
		// screen.
		btnnapxu.setPosition(MainGame._WIDGTH / 2 - btnnapxu.getWidth() / 2, MainGame._HEIGHT - btnnapxu.getHeight() + 10);
		addActor(btnnapxu);


	}

	/* Set ten game */
	public void setGameName() {
		// Default name for any gameID the switch does not list; two of the cases take their text
		// from Res instead.
		String name = "NHẤT ĂN TẤT";
		switch (maingame.gameID) {
		case GameID.PHOM:
			name = "PHỎM";
			break;
		case GameID.TLMN:
			name = "TIẾN LÊN";
			break;
		case GameID.XITO:
			name = "XÌ TỐ";
			break;
		case GameID.NEW_MAUBINH:
			name = Res.NEW_MAUBINH;
			break;
		case GameID.BACAY:
			name = "BA CÂY";
			break;
		case GameID.LIENG:
			name = "LIÊNG";
			break;
		case GameID.XAM:
			name = Res.SAM;
			break;
		case GameID.XIZACH:
			name = "XÌ DZÁCH";
			break;
		case GameID.POKER:
			name = "POKER";
			break;
		case GameID.CHAN:
			name = "CHẮN";
			break;
		case GameID.MAUBINHNHANH:
			name = "MẬU BINH";
			break;
		default:
			break;
		}
		lblGame.setText(name);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The game name is refreshed every frame only while the current stage is a RoomStage, the
		// only layout where lblGame is attached.
		if (maingame.mainScreen.currenStage instanceof RoomStage)
			setGameName();

		// The unread badge shows the count when it is positive; zero or a negative count clears
		// and hides it.
		if (BaseInfo.gI().soTinNhan > 0) {
			lblNumMess.setText(BaseInfo.gI().soTinNhan + "");
			lblNumMess.setVisible(true);
		} else {
			lblNumMess.setText("");
			lblNumMess.setVisible(false);
		}

		// Avatar, name, ID and money are reread from mainInfo every frame, so a change there shows
		// on the next act without a separate update call.
		avata.setDrawable(ResourceManager.shared().getAvatar(BaseInfo.gI().mainInfo.avatar));

		lblName.setText(BaseInfo.gI().mainInfo.full_name);
		lbl_id.setText("ID: " + BaseInfo.gI().mainInfo.nick);

		btnnapxu.setText("   " + BaseInfo.formatMoneyDetail(BaseInfo.gI().mainInfo.money));

		// The phone button is made visible first and hidden again below when needed, so each
		// frame's state follows the current flag.
		btnPhone.setVisible(true);
		// While iosReview.inReview() is true, both the warning and the phone button are hidden;
		// otherwise the warning shows only for account type 0 or 1.
		if (BaseInfo.gI().iosReview.inReview()) {
			warning.setVisible(false);
			btnPhone.setVisible(false);
		} else if (BaseInfo.gI().mainInfo.type == 1 || BaseInfo.gI().mainInfo.type == 0)
			warning.setVisible(true);
		else warning.setVisible(false);
	}

}
