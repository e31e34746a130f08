/*
 * Runs the client side of a 30-seat betting table with six bet gates. addButton builds the gate
 * buttons, the per-gate total and own-bet labels, the chip selectors and the master and sell-gate
 * buttons; initOther adds the bowl, history, chip and purchase groups. Server messages come in
 * through infoXocDia, onRiseXocDia, onRefundMoneyXD, onResultXD, onBanCua, onMuaCuaSuccess and
 * InfoCardPlayerInTbl, which update the moneyBet and moneyMyBet arrays, their labels and the chip
 * group, while clicks go out through SendData. masterID, masterChan, masterLe and subMaster track
 * who holds the bank and each sold gate. oldBet carries the local seat's bets from onFinishGame
 * into the next round's repeat and double buttons.
 */
package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InProfile;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.components.SubMaster;
import com.velnolor.z389online.group.BatDia;
import com.velnolor.z389online.group.ChipsXocDia;
import com.velnolor.z389online.group.GroupMuaCua;
import com.velnolor.z389online.group.LichSuXocDia;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.XocDiaPlayer;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.MyColor;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

public class XocDiaStage extends CasinoStage {
	ChipsXocDia allChip;
	BatDia batDia;
	Image[] arrow;
	public MyButton[] buttonBet;
	/**
	 * Table total per gate, indexes 0-5 matching buttonBet; setBet keeps it in step with labelBet,
	 * so addBet can add onto it.
	 */
	private int[] moneyBet = new int[6];
	/**
	 * The seat-0 player's own stake per gate, mirrored in labelMyBet; seat 0 is the one whose bets
	 * go to these labels throughout.
	 */
	private int[] moneyMyBet = new int[6];
	/**
	 * Own stakes from the previous round, copied in onFinishGame or read in onInfome, and resent
	 * by the repeat and double buttons.
	 */
	private int[] oldBet = new int[6];
	public Label[] labelBet, labelMyBet;
	/**
	 * Holders of gates 0 and 1; setMasterXD resets both to masterID, and onMuaCuaSuccess may
	 * replace one with a buyer.
	 */
	public String masterChan, masterLe;
	public ArrayList<SubMaster> subMaster = new ArrayList<>();
	/**
	 * Multipliers of the table stake for the five chip selectors; betType indexes here, so with
	 * moneyTable 1000 and betType 3 a click stakes 10000.
	 */
	public int[] units = { 1, 2, 5, 10, 20 };
	public int betType;

	Image focusBet, focus;
	GroupMuaCua grMuaCua;
	MyButton buttonTypeBet[];
	MyButton buttonNhaCai, buttonHuyNhaCai, buttonHuyBanCua, buttonX2, buttonDatLai;
	Image[] light;
	public LichSuXocDia lichSuXocDia;

	public XocDiaStage(MainScreen screen) {
		super(screen);

		// Gives every seat a fresh PlayerInfo so that isSit and getName have data before any join
		// message arrives.
		for (int i = 0; i < players.length; i++) {
			players[i].CreateInfoPlayer(new PlayerInfo());
		}
		btn_Ketqua.setVisible(false);
	}

	@Override
	public void onJoinTableSuccess(String nameMaster) {
	}

	@Override
	public void initPlayer() {
		// Thirty seats; initPosPlayerXocDia lays out only indexes 0-8 and counts the rest on the
		// otherPlayer button.
		nUsers = 30;
		BaseInfo.gI().numberPlayer = nUsers;
		initPos();
		initGhe();
		players = new XocDiaPlayer[nUsers];
		for (int i = 0; i < players.length; i++) {
			players[i] = new XocDiaPlayer(i, this);
			this.addActor(players[i]);
		}
	}

	public void setOtherPlayer(int other) {
		otherPlayer.setText(other + "");
	}

	/**
	 * A zero total clears the label after formatting, so an empty gate shows nothing rather than a
	 * formatted zero.
	 */
	public void setBet(int id, int money) {
		labelBet[id].setText(BaseInfo.formatMoneyNoUnit(money));
		moneyBet[id] = money;
		if (money == 0)
			labelBet[id].setText("");
	}

	/**
	 * Adds onto the stored total, which is correct only because every label change goes through
	 * setBet.
	 */
	public void addBet(int id, int money) {
		setBet(id, moneyBet[id] + money);
	}

	public void setMyBet(int id, int money) {
		labelMyBet[id].setText(BaseInfo.formatMoneyNoUnit(money));
		moneyMyBet[id] = money;
		if (money == 0)
			labelMyBet[id].setText("");
	}

	public void addMyBet(int id, int money) {
		setMyBet(id, moneyMyBet[id] + money);
	}

	@Override
	protected void initBan() {
	}

	@Override
	public void setMasterSecond(String string) {
	}

	@Override
	protected void addButton() {
		super.addButton();
		otherPlayer = new MyButton(ResourceManager.shared().atlasMain.findRegion("ngchoi_icon"), "12",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				// Lists only seated players from index 9 up, the ones not shown at the nine
				// visible seats, for the other-players dialog.
				ArrayList<InProfile> list = new ArrayList<>();
				for (int i = 9; i < players.length; i++) {
					if (players[i].isSit()) {
						InProfile p = new InProfile(players[i].getName(),
								BaseInfo.formatMoneyDetail(players[i].getFolowMoney()) + "", 0, false,
								players[i].full_name);
						list.add(p);
					}
				}
				screen.dialogOtherPlayer.onShow(list);
			}
		};
		otherPlayer.label.setPosition(25, 10);
		otherPlayer.setPosition(btnSetting.getX(), MainGame._HEIGHT - 110);
		addActor(otherPlayer);

		// xoc dia button
		buttonBet = new MyButton[6];
		String sprName[] = { "button_chan", "button_le", "button40", "button04", "button13", "button31" };
		String lbName[] = { "", "", "(1x15)", "(1x15)", "(1x3)", "(1x3)" };
		for (int i = 0; i < buttonBet.length; i++) {
			final int k = i;
			buttonBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion(sprName[i]), lbName[i],
					ResourceManager.shared().font, MyColor.WHITE80, 0.9f) {

				@Override
				public void precessClicked() {
					// While an arrow shows on gate 0 or 1, a click means selling that gate: the
					// confirm callback marks it with focusBet, hides both arrows and the cancel
					// button, and sends banCua(k); the return keeps the click from also placing a
					// bet.
					if (k == 0 || k == 1) {
						if (arrow[k].isVisible()) {
							screen.dialogConfirm.onShow("Bạn muốn bán cửa " + (k == 0 ? "Chẵn" : "Lẻ") + "?",
									new ChildScrListener() {

										@Override
										public void onChildScrDismiss() {
											setBetFocus(k);
											arrow[0].setVisible(false);
											arrow[1].setVisible(false);
											buttonHuyBanCua.setVisible(false);
											SendData.banCua(k);
										}
									});
							return;
						}
					}
					// Bets go out only while the bowl timer runs and the local seat is not the
					// master (or there is no master); with no master, only gates 0 and 1 accept
					// bets. The stake is moneyTable times the selected unit.
					if (batDia.time > 0 && (getPlayer(masterID) != 0 || masterID.equals(""))) {
						if (k >= 2 && masterID.equals("")) {
							screen.toast.showToast("Có người làm cái mới được cược cửa này!");
							return;
						} else {
							SendData.onCuocXocDia(k, BaseInfo.gI().moneyTable * units[betType]);
						}
					}
				}

			};

		}
		// Gate 0 sits left of centre and gate 1 mirrors it on the right; gates 2-3 pair up below
		// gate 0 around its midline and gates 4-5 below gate 1.
		buttonBet[0].setPosition(MainGame._WIDGTH / 2 - buttonBet[0].getWidth() * 3.0f / 2 - 20,
				MainGame._HEIGHT / 2 + 10);
		buttonBet[1].setPosition(MainGame._WIDGTH / 2 + buttonBet[1].getWidth() / 2.0f + 20, buttonBet[0].getY());

		buttonBet[2].setPosition(buttonBet[0].getX() + buttonBet[0].getWidth() / 2 - buttonBet[2].getWidth() - 5,
				buttonBet[0].getY() - buttonBet[2].getHeight() - 15);

		buttonBet[3].setPosition(buttonBet[2].getX() + buttonBet[2].getWidth() + 10, buttonBet[2].getY());

		buttonBet[4].setPosition(buttonBet[1].getX() + buttonBet[1].getWidth() / 2 - buttonBet[4].getWidth() - 5,
				buttonBet[2].getY());

		buttonBet[5].setPosition(buttonBet[4].getX() + buttonBet[4].getWidth() + 10, buttonBet[2].getY());
		for (int i = 0; i < buttonBet.length; i++) {
			addActor(buttonBet[i]);
		}
		// add light
		light = new Image[6];
		for (int i = 0; i < light.length; i++) {
			light[i] = new Image(ResourceManager.shared().atlasMain.findRegion("xoay"));
			// Each halo spins 3600 degrees every 30 s, 120 degrees a second, and stays hidden
			// until setRs lights the winning gates.
			light[i].addAction(Actions.forever(Actions.rotateBy(360 * 10, 30)));
			light[i].setSize(150, 150);
			light[i].setOrigin(light[i].getWidth() / 2, light[i].getHeight() / 2);
			light[i].setTouchable(Touchable.disabled);
			light[i].setPosition(buttonBet[i].getX() + buttonBet[i].getWidth() / 2 - light[i].getWidth() / 2,
					buttonBet[i].getY() + buttonBet[i].getHeight() / 2 - light[i].getHeight() / 2);
			addActor(light[i]);
			light[i].setVisible(false);
		}
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.CYAN);
		labelBet = new Label[6];
		for (int i = 0; i < labelBet.length; i++) {
			// Placeholder text that setBet and resetData overwrite.
			labelBet[i] = new Label("1000", style);
			labelBet[i].setWidth(buttonBet[i].getWidth());
			labelBet[i].setAlignment(Align.center);
			labelBet[i].setPosition(buttonBet[i].getX(), buttonBet[i].getY() + buttonBet[i].getHeight() - 30);
			labelBet[i].setFontScale(0.8f);
			labelBet[i].setTouchable(Touchable.disabled);
			addActor(labelBet[i]);
		}
		Label.LabelStyle style2 = new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW);
		labelMyBet = new Label[6];
		// Bounded by labelBet.length, which equals labelMyBet's length of 6.
		for (int i = 0; i < labelBet.length; i++) {
			labelMyBet[i] = new Label("1000", style2);
			labelMyBet[i].setWidth(buttonBet[i].getWidth());
			labelMyBet[i].setAlignment(Align.center);
			labelMyBet[i].setPosition(buttonBet[i].getX(), buttonBet[i].getY() - 2);
			labelMyBet[i].setFontScale(0.7f);
			labelMyBet[i].setTouchable(Touchable.disabled);
			addActor(labelMyBet[i]);
		}

		buttonNhaCai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Làm nhà cái",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				// Sends 1 here and -1 from the cancel button; each button hides itself at once
				// without waiting for a reply.
				SendData.dangKyLamCai((byte) 1);
				buttonNhaCai.setVisible(false);
			}
		};
		buttonHuyNhaCai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Hủy làm nhà cái",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				SendData.dangKyLamCai((byte) -1);
				buttonHuyNhaCai.setVisible(false);
			}
		};
		buttonHuyBanCua = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Cân cửa",
				ResourceManager.shared().fontBold, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				// Sends -1 instead of a gate index, the same value infoXocDia sends by itself when
				// gates 0 and 1 are empty.
				SendData.banCua(-1);
				buttonHuyBanCua.setVisible(false);
			}
		};
		buttonX2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đặt gấp đôi",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				// Both buttons hide first, so each can be used once per round. The double button
				// resends every nonzero oldBet times two, e.g. oldBet[4] = 5000 sends 10000 to
				// gate 4. The local master is refused.
				buttonX2.setVisible(false);
				buttonDatLai.setVisible(false);
				if (batDia.time > 0) {
					if (getPlayer(masterID) == 0 && !masterID.equals("")) {
						screen.toast.showToast("Nhà cái không được cược!");
					} else {
						for (int i = 0; i < oldBet.length; i++) {
							if (oldBet[i] > 0) {
								SendData.onCuocXocDia(i, oldBet[i] * 2);
							}
						}
					}
				}
			}
		};
		buttonDatLai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Đặt lại",
				ResourceManager.shared().font, Color.WHITE, 0.9f) {

			@Override
			public void precessClicked() {
				// Same as the double button, but each old stake is resent unchanged.
				buttonX2.setVisible(false);
				buttonDatLai.setVisible(false);
				if (batDia.time > 0) {
					if (getPlayer(masterID) == 0 && !masterID.equals("")) {
						screen.toast.showToast("Nhà cái không được cược!");
					} else {
						for (int i = 0; i < oldBet.length; i++) {
							if (oldBet[i] > 0) {
								SendData.onCuocXocDia(i, oldBet[i]);
							}
						}
					}
				}
			}
		};
		buttonX2.setSize(130, 50);
		buttonDatLai.setSize(130, 50);
		buttonX2.setPosition(MainGame._WIDGTH - 5 - buttonX2.getWidth(), 5);
		buttonDatLai.setPosition(buttonX2.getX() - 5 - buttonDatLai.getWidth(), buttonX2.getY());

		// These three buttons share one bottom-centre spot and are shown in different phases of
		// the round.
		buttonNhaCai.setPosition(MainGame._WIDGTH / 2 - buttonNhaCai.getWidth() / 2, 0);
		buttonHuyNhaCai.setPosition(buttonNhaCai.getX(), buttonNhaCai.getY());
		buttonHuyBanCua.setPosition(buttonNhaCai.getX(), buttonNhaCai.getY());

		addActor(buttonNhaCai);
		addActor(buttonX2);
		addActor(buttonDatLai);
		addActor(buttonHuyNhaCai);
		addActor(buttonHuyBanCua);
		// focus
		focus = new Image(ResourceManager.shared().atlasMain.findRegion("chipfocus"));
		addActor(focus);
		// focus bet
		focusBet = new Image(ResourceManager.shared().atlasMain.findRegion("betfocus"));
		addActor(focusBet);
		focusBet.setTouchable(Touchable.disabled);

		arrow = new Image[2];
		arrow[0] = new Image(ResourceManager.shared().atlasMain.findRegion("arrow"));
		arrow[0].setPosition(buttonBet[0].getX() + buttonBet[0].getWidth() / 2 - arrow[0].getWidth() / 2,
				buttonBet[0].getY() + buttonBet[0].getHeight() - 5);
		// The arrow rests 0.5 s and then rises 10 px over 0.2 s, repeating. The start position is
		// captured here, so moving the arrow later would not change where it bobs.
		arrow[0].addAction(Actions.forever(Actions.sequence(Actions.moveTo(arrow[0].getX(), arrow[0].getY(), 0.5f),
				Actions.moveTo(arrow[0].getX(), arrow[0].getY() + 10, 0.2f))));
		addActor(arrow[0]);

		arrow[1] = new Image(ResourceManager.shared().atlasMain.findRegion("arrow"));
		arrow[1].setPosition(buttonBet[1].getX() + buttonBet[1].getWidth() / 2 - arrow[1].getWidth() / 2,
				buttonBet[1].getY() + buttonBet[1].getHeight() - 5);
		arrow[1].addAction(Actions.forever(Actions.sequence(Actions.moveTo(arrow[1].getX(), arrow[1].getY(), 0.5f),
				Actions.moveTo(arrow[1].getX(), arrow[1].getY() + 10, 0.2f))));
		addActor(arrow[1]);

		buttonTypeBet = new MyButton[5];
		for (int i = 0; i < buttonTypeBet.length; i++) {
			final int k = i;
			// Labelled with the index until onJoinTableSuccess sets the formatted stake.
			buttonTypeBet[i] = new MyButton(ResourceManager.shared().atlasMain.findRegion("chipxd" + (i + 1)), i + "",
					ResourceManager.shared().font, Color.WHITE, 0.8f) {

				@Override
				public void precessClicked() {
					setBetType(k);
				}
			};
			buttonTypeBet[i].label.setY(-37);
			buttonTypeBet[i].setPosition(MainGame._WIDGTH / 3 + (buttonTypeBet[i].getWidth() + 10) * i, 25);
			addActor(buttonTypeBet[i]);
		}
		// Starts with chip 0 selected; resetData later hides focusBet again with -1.
		setBetType(0);
		setBetFocus(0);

	}

	/**
	 * No bounds check; it is only called with 0-4.
	 */
	private void setBetType(int type) {
		betType = type;
		focus.setPosition(
				buttonTypeBet[type].getX() + buttonTypeBet[type].getWidth() / 2 - focus.getWidth() / 2,
				buttonTypeBet[type].getY() + buttonTypeBet[type].getHeight() / 2 - focus.getHeight() / 2 + 1);
	}

	@Override
	protected void initOther() {
		super.initOther();
		// bat dia
		batDia = new BatDia();
		batDia.setPosition(MainGame._WIDGTH / 2 - batDia.getWidth() / 2, MainGame._HEIGHT / 2);
		addActor(batDia);
		// lich su xoc dia
		lichSuXocDia = new LichSuXocDia();
		lichSuXocDia.setPosition(5, 5);
		addActor(lichSuXocDia);

		allChip = new ChipsXocDia(this);
		addActor(allChip);
		// group mua cua;
		grMuaCua = new GroupMuaCua();
		addActor(grMuaCua);
		grMuaCua.setPosition(MainGame._WIDGTH / 2 - grMuaCua.getWidth() / 2, 0);
	}

	@Override
	public void resetData() {
		super.resetData();
		isStart = false;
		masterID = "";
		subMaster.clear();
		grMuaCua.hide();
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		batDia.reset();
		allChip.removeAll();
		buttonNhaCai.setVisible(false);
		lichSuXocDia.reset();
		buttonHuyNhaCai.setVisible(false);
		for (int i = 0; i < moneyBet.length; i++) {
			moneyBet[i] = 0;
			labelBet[i].setText("");
		}
		for (int i = 0; i < moneyMyBet.length; i++) {
			moneyMyBet[i] = 0;
			labelMyBet[i].setText("");
		}
		for (int i = 0; i < light.length; i++) {
			light[i].setVisible(false);
		}
		setBetFocus(-1);

	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		buttonDatLai.setVisible(false);
		buttonX2.setVisible(false);
		for (int i = 0; i < buttonTypeBet.length; i++) {
			buttonTypeBet[i].setVisible(false);
		}
		focus.setVisible(false);
	}

	@Override
	public void startTableOk(int[] cardHand, Message message, String[] namePlay) {
		super.startTableOk(cardHand, message, namePlay);
		buttonNhaCai.setVisible(false);
		allChip.removeAll();
		batDia.reset();
		buttonHuyNhaCai.setVisible(false);
		buttonHuyBanCua.setVisible(false);
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		// After the base fields come the master name and the shake time in ms, turned into seconds
		// by integer division (4500 gives 4). A short message is swallowed, leaving the earlier
		// master in place.
		try {
			String master = message.reader().readUTF();
			setMasterXD(master);
			int timeXoc = message.reader().readInt();
			batDia.xoc(timeXoc / 1000);
		} catch (Exception e) {
		}

	}

	@Override
	public void onStartForView(String[] playing, Message message) {
		super.onStartForView(playing, message);
		buttonNhaCai.setVisible(false);
		batDia.reset();
		allChip.removeAll();
		buttonHuyNhaCai.setVisible(false);
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		try {
			String master = message.reader().readUTF();
			setMasterXD(master);
			int timeXoc = message.reader().readInt();
			batDia.xoc(timeXoc / 1000);
		} catch (Exception e) {
		}
	}

	@Override
	public void setPlayerInfo(PlayerInfo info, int seat) {
		// Ignores the seat argument and fills the first empty seat, then rearranges the seats so
		// overflow players move into the visible ones.
		for (int i = 0; i < players.length; i++) {
			if (!players[i].isSit()) {
				players[i].CreateInfoPlayer(info);
				players[i].setInvite(false);
				break;
			}
		}
		initPosPlayerXocDia();

	}

	@Override
	public void setMaster(String master) {
		initPosPlayerXocDia();
	}

	/**
	 * Shows the chip selectors and the ring, and shows repeat and double only when some oldBet is
	 * above zero.
	 */
	private void showNutCuoc() {
		buttonNhaCai.setVisible(false);
		for (int i = 0; i < buttonTypeBet.length; i++) {
			buttonTypeBet[i].setVisible(true);
		}
		focus.setVisible(true);
		if (checkOldBet()) {
			buttonDatLai.setVisible(true);
			buttonX2.setVisible(true);
		} else {
			buttonDatLai.setVisible(false);
			buttonX2.setVisible(false);
		}
	}

	/**
	 * Phase changes from the server: 1 opens betting, 2 closes gate selling, 3 lets the master
	 * sell a gate, 4 lets players buy a gate. time comes in ms and the bowl gets seconds.
	 */
	public void infoXocDia(byte type, int time) {
		switch (type) {
		case 1: {
			try {
				batDia.setTime(time / 1000);
				screen.toast.showToast("Thời gian đặt cửa bắt đầu!");
				// Only a local seat that is not the master gets the betting controls.
				if (getPlayer(masterID) != 0) {
					showNutCuoc();
				}
			} catch (Exception e) {

			}
		}

			break;
		case 2: {
			try {
				grMuaCua.hide();
				batDia.setTime(time / 1000);
				arrow[0].setVisible(false);
				arrow[1].setVisible(false);
				buttonHuyBanCua.setVisible(false);
				screen.toast.showToast("Thời gian cân cửa!");
			} catch (Exception e) {
			}
		}
			break;
		case 3: {
			try {
				// If the local seat is master and gates 0 and 1 are both empty, it sends
				// banCua(-1) without asking. Otherwise it shows the cancel button and an arrow
				// over each of those gates that holds money, so clicking it sells that gate.
				if (getPlayer(masterID) == 0 && !masterID.equals("")) {
					if (moneyBet[0] == 0 && moneyBet[1] == 0) {
						// nha cai khong co gian bet le va chan thi tu dong can
						// cua
						SendData.banCua(-1);
					} else {
						screen.toast.showToast("Chọn Chẵn hoặc Lẻ để bán cửa!");
						buttonHuyBanCua.setVisible(true);
						batDia.setTime(time / 1000);
						if (moneyBet[0] > 0) {
							arrow[0].setVisible(true);
						}
						if (moneyBet[1] > 0) {
							arrow[1].setVisible(true);
						}
					}
				} else {
					// Other players get only a toast and the timer, and only when gate 0 or 1
					// holds money.
					if (moneyBet[0] == 0 && moneyBet[1] == 0) {
					} else {
						screen.toast.showToast("Thời gian nhà cái bán cửa!");
						batDia.setTime(time / 1000);
					}
				}
			} catch (Exception e) {
			}

		}
			break;
		case 4: {
			try {
				screen.toast.showToast("Thời gian mua lại cửa!");
				batDia.setTime(time / 1000);

			} catch (Exception e) {
			}
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void onJoinTableSuccess(Message message) {
		super.onJoinTableSuccess(message);
		for (int i = 0; i < buttonTypeBet.length; i++) {
			// Chip labels are units times table stake; at 500 they read 500, 1000, 2500, 5000,
			// 10000. oldBet is cleared so a new table offers no repeat.
			buttonTypeBet[i].setText(BaseInfo.formatMoneyNoUnit(units[i] * BaseInfo.gI().moneyTable));
		}
		for (int i = 0; i < oldBet.length; i++) {
			oldBet[i] = 0;
		}
	}

	/**
	 * totalBet is an absolute total and replaces the gate total, while the local seat's amount is
	 * added onto its own bet.
	 */
	public void onRiseXocDia(String player, byte type, int moneyPlayer, int folow, int totalBet) {
		getPlayerObject(player).setMoneyNoEff(folow);
		setBet(type, totalBet);
		allChip.playerBet(player, moneyPlayer, type);
		if (getPlayer(player) == 0) {
			addMyBet(type, moneyPlayer);
		}
	}

	/**
	 * Format: gate byte, count, then name and amount pairs, then the gate's new total. Each local
	 * refund comes off moneyMyBet. With no master the new total is written to both gates 0 and 1.
	 */
	public void onRefundMoneyXD(Message message) {
		try {
			byte type = message.reader().readByte();
			byte size = message.reader().readByte();
			String idPlayer;
			int money;
			for (int i = 0; i < size; i++) {
				idPlayer = message.reader().readUTF();
				money = message.reader().readInt();
				allChip.returnChip(idPlayer, type, money);
				if (getPlayer(idPlayer) == 0) {
					setMyBet(type, moneyMyBet[type] - money);
				}
			}
			int m = message.reader().readInt();
			if (masterID.equals("")) {
				setBet(0, m);
				setBet(1, m);
			} else {
				setBet(type, m);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onResultXD(Message message) {
		try {
			byte size = message.reader().readByte();
			// Each result byte of 0 counts as true; any other value counts as false.
			boolean[] rs = new boolean[size];
			for (int i = 0; i < rs.length; i++) {
				byte _rs = message.reader().readByte();
				if (_rs == 0) {
					rs[i] = true;
				} else {
					rs[i] = false;
				}
			}
			setRs(rs);
			byte sizePlayer = message.reader().readByte();
			String player;
			int money;
			for (int i = 0; i < sizePlayer; i++) {
				player = message.reader().readUTF();
				money = message.reader().readInt();
			}

		} catch (Exception e) {
		}
	}

	private void setRs(boolean[] rs) {
		buttonDatLai.setVisible(false);
		buttonX2.setVisible(false);
		for (int i = 0; i < buttonTypeBet.length; i++) {
			buttonTypeBet[i].setVisible(false);
		}
		focus.setVisible(false);

		grMuaCua.hide();
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		batDia.showKQ(rs);
		// Counts true entries: an even count wins gate 0, plus gate 2 at 4 or gate 3 at 0; an odd
		// count wins gate 1, plus gate 4 at 1 or gate 5 at 3. For example, {true,false,true,true}
		// gives 3, so gates 1 and 5 light for 4 s.
		boolean[] _Win = new boolean[6];
		int red = 0;
		for (int i = 0; i < rs.length; i++) {
			if (rs[i])
				red++;
		}
		if (red % 2 == 0) {
			_Win[0] = true;
			if (red == 4) {
				_Win[2] = true;
			} else if (red == 0) {
				_Win[3] = true;
			}
		} else {
			_Win[1] = true;
			if (red == 1) {
				_Win[4] = true;
			} else if (red == 3) {
				_Win[5] = true;
			}
		}
		for (int i = 0; i < _Win.length; i++) {
			if (_Win[i]) {
				light[i].setVisible(true);
				light[i].addAction(Actions.sequence(Actions.delay(4f), Actions.visible(false)));
			}
		}
		allChip.onResult(_Win);
		// The history records only whether gate 0 won.
		lichSuXocDia.addRS(_Win[0]);
	}

	/**
	 * Returns -1 when there is no master or the master is not seated.
	 */
	public int getPosMaster() {
		for (int i = 0; i < players.length; i++) {
			if (players[i].isSit() && players[i].getName().equals(masterID) && !masterID.equals("")) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onFinishGame(Message message) {
		arrow[0].setVisible(false);
		arrow[1].setVisible(false);
		buttonHuyBanCua.setVisible(false);
		grMuaCua.hide();
		isPlaying = false;
		prevPlayer = -1;
		preCard = -1;
		isStart = false;
		initPosPlayerXocDia();
		setBetFocus(-1);
		// Shows the register button with no master and the cancel button to the local master;
		// otherwise neither is shown.
		if (masterID.equals("")) {
			buttonNhaCai.setVisible(true);
		} else if (getPlayer(masterID) == 0) {
			buttonHuyNhaCai.setVisible(true);
		}
		for (int i = 0; i < labelBet.length; i++) {
			labelBet[i].setText("");
			labelMyBet[i].setText("");
			// Own stakes move into oldBet before being zeroed, so repeat and double have something
			// to resend next round.
			oldBet[i] = moneyMyBet[i];
			moneyMyBet[i] = 0;
			moneyBet[i] = 0;
		}
		sendExit();
	}

	private boolean checkOldBet() {
		for (int i = 0; i < oldBet.length; i++) {
			if (oldBet[i] > 0)
				return true;
		}
		return false;
	}

	public void swapPlayer(int i, int j) {
		// Both infos are cloned before either seat is written, so the second CreateInfoPlayer does
		// not get data that was already overwritten; null carries an empty seat across.
		PlayerInfo infoi = players[i].playerInfo == null ? null : players[i].playerInfo.clone();
		PlayerInfo infoj = players[j].playerInfo == null ? null : players[j].playerInfo.clone();
		players[i].CreateInfoPlayer(infoj);
		players[j].CreateInfoPlayer(infoi);
	}

	public void initPosPlayerXocDia() {
		int n = 9;
		// Moves the master to seat 5 unless the master is already there, is absent, or is at seat
		// 0.
		if (getPosMaster() > 0 && getPosMaster() != 5) {
			swapPlayer(getPosMaster(), 5);
		}

		ArrayList<Integer> overflowSeats = new ArrayList<>();
		for (int i = n; i < players.length; i++) {
			if (players[i].isSit()) {
				overflowSeats.add(i);
			}
		}

		// Fills empty seats 0-8 in order from the overflow list. With seats 2 and 7 empty and
		// overflow at 12, 15 and 20, 12 goes to 2 and 15 to 7, and the counter shows 1.
		for (int i = 0; i < n; i++) {
			if (!players[i].isSit() && overflowSeats.size() > 0) {
				swapPlayer(i, overflowSeats.get(0));
				overflowSeats.remove(0);
			}
		}

		setOtherPlayer(overflowSeats.size());

		for (int i = 0; i < players.length; i++) {
			if (players[i].isSit()) {
				players[i].setInvite(false);
			} else {
				players[i].setInvite(true);
			}
		}

	}

	/**
	 * Handles only -1, 0 and 1; any other id leaves focusBet as it was.
	 */
	private void setBetFocus(int id) {
		if (id == -1) {
			focusBet.setVisible(false);
		} else if (id == 0) {
			focusBet.setVisible(true);
			focusBet.setPosition(buttonBet[0].getX() + buttonBet[0].getWidth() / 2 - focusBet.getWidth() / 2,
					buttonBet[0].getY() + buttonBet[0].getHeight() / 2 - focusBet.getHeight() / 2);
		} else if (id == 1) {
			focusBet.setVisible(true);
			focusBet.setPosition(buttonBet[1].getX() + buttonBet[1].getWidth() / 2 - focusBet.getWidth() / 2,
					buttonBet[1].getY() + buttonBet[1].getHeight() / 2 - focusBet.getHeight() / 2);
		}
	}

	/**
	 * Gate 0 returns masterChan, gate 1 returns masterLe, and any other gate returns masterID.
	 */
	public String getMasterXD(int id) {
		String m = masterID;
		if (id == 0) {
			m = masterChan;
		}
		if (id == 1) {
			m = masterLe;
		}
		return m;
	}

	/**
	 * Resets subMaster and both gate holders to the new master and flags only that seat as master.
	 * The register button shows only for an empty master before the round starts. The toast looks
	 * up the master's seat, so it expects the master to be seated.
	 */
	public void setMasterXD(String master) {
		masterID = master;
		subMaster.clear();
		masterChan = masterID;
		masterLe = masterID;
		if (players != null) {
			for (int i = 0; i < nUsers; i++) {
				if (players[i] != null) {
					if (players[i].getName().equals(master) && !master.equals("")) {
						players[i].setMaster(true);
						players[i].setReady(false);
					} else {
						players[i].setMaster(false);
					}
				}
			}
		}
		if (masterID.equals("")) {
			if (!isStart)
				buttonNhaCai.setVisible(true);
		}
		initPosPlayerXocDia();

		if (!masterID.equals("")) {
			screen.toast.showToast(players[getPlayer(masterID)].full_name + " đang làm nhà cái!");
		}
	}

	public void onBanCua(byte cua, int money) {
		String c = "CHẴN";
		if (cua == 1) {
			c = "LẺ";
		}
		// Offers the purchase panel only to a playing, non-master local seat, capped at its money:
		// an offer of 50000 with 30000 held shows 30000.
		if (getPlayer(masterID) != 0 && players[0].isPlaying()) {
			int maxMoney = money;
			if (maxMoney > players[0].getFolowMoney())
				maxMoney = players[0].getFolowMoney();
			grMuaCua.show(0, maxMoney, "Nếu bạn muốn mua cửa " + c + " hãy chọn mức và đồng ý!", cua);
		}
	}

	public void onMuaCuaSuccess(byte cua, int moneyCheck, String player, int moneySell) {

		String c = "CHẴN";
		if (cua == 1) {
			c = "LẺ";
			// The buyer takes over the gate only when its current holder is not seat 0.
			if (getPlayer(masterLe) != 0) {
				masterLe = player;
			}
		} else {
			if (getPlayer(masterChan) != 0) {
				masterChan = player;
			}
		}
		SubMaster s = new SubMaster();
		s.idPlayer = player;
		s.money = moneyCheck;
		s.typeBet = cua;
		subMaster.add(s);
		screen.toast.showToast("Người chơi " + players[getPlayer(player)].full_name + " mua thành công cửa " + c + " "
				+ BaseInfo.formatMoneyDetail(moneyCheck) + "!");
		setBetFocus(cua);
		// Caps the panel's remaining amount at the local money again, and a local buyer's own bet
		// on that gate is zeroed.
		int maxMoney = moneySell;
		if (maxMoney > players[0].getFolowMoney())
			maxMoney = players[0].getFolowMoney();

		grMuaCua.setMoneyMax(maxMoney);
		if (getPlayer(player) == 0) {
			setMyBet(cua, 0);
		}
	}

	@Override
	public void onInfome(Message message) {
		super.onInfome(message);
		// Marks the local seat as playing, then reads six previous stakes into oldBet before
		// showing the betting controls.
		players[0].setPlaying(true);
		try {
			for (int i = 0; i < oldBet.length; i++) {
				oldBet[i] = message.reader().readInt();
			}
			showNutCuoc();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void InfoCardPlayerInTbl(Message message) {
		try {
			// Snapshot for a mid-round join: phase and time, master, six gate totals, sold gate
			// and sell amount, one skipped int that keeps the reads aligned, then per player six
			// stakes and a purchase amount. infoXocDia runs before setMasterXD, so its phase
			// checks still see the previous masterID.
			isStart = true;
			byte status = message.reader().readByte();
			int time = message.reader().readInt();
			infoXocDia(status, time);
			String master = message.reader().readUTF();
			setMasterXD(master);
			for (int i = 0; i < 6; i++) {
				setBet(i, message.reader().readInt());
			}
			byte gateSell = message.reader().readByte();
			int moneySell = message.reader().readInt();
			message.reader().readInt();
			int sizePlayer = message.reader().readByte();
			String player;
			int moneyMuaCua;
			for (int i = 0; i < sizePlayer; i++) {
				player = message.reader().readUTF();
				for (int j = 0; j < 6; j++) {
					allChip.playerBet(player, message.reader().readInt(), j);
				}
				moneyMuaCua = message.reader().readInt();
				if (moneyMuaCua > 0) {
					onMuaCuaSuccess(gateSell, moneyMuaCua, player, moneySell);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
