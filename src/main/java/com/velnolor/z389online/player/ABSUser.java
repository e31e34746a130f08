package com.velnolor.z389online.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.player.groups.Chip;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.statics.BaseInfo;

// A seat. The origin is the avatar centre, placed at casinoStage.posPlayer[pos].
public class ABSUser extends Group {
	public int pos, serverPos, loaibai;
	public CasinoStage casinoStage;
	public PlayerInfo playerInfo;
	public String full_name = "";
	public ArrayCard cardHand, cardHand3Cay;
	public ArrayCard[] cardMauBinh;
	public Group groupCardMauBinh;
	public Card cardMauBinhTouch;
	public Chip chip;
	public Image khung_avatar, avatar, img_hand, img_xoay, sp_typeCard, ani_thangtrang, ani_thang;
	public Label soBai, lb_diemBacay, text_MD_small_am, text_MD_small_duong, lblName, lblMoney;
	protected boolean playing;

	public ABSUser(int pos, CasinoStage casinoStage) {
		this.pos = pos;
		this.casinoStage = casinoStage;
		ResourceManager rm = ResourceManager.shared();
		img_xoay = new Image(rm.atlasMain.findRegion("xoay"));
		img_xoay.setSize(150, 150);
		img_xoay.setOrigin(75, 75);
		img_xoay.setPosition(-75, -75);
		img_xoay.addAction(Actions.forever(Actions.rotateBy(360, 3)));
		img_xoay.setVisible(false);
		addActor(img_xoay);
		avatar = new Image(rm.getAvatar(0));
		avatar.setSize(80, 80);
		avatar.setPosition(-40, -40);
		addActor(avatar);
		khung_avatar = new Image(rm.atlasMain.findRegion("khungavata"));
		khung_avatar.setSize(90, 90);
		khung_avatar.setPosition(-45, -45);
		addActor(khung_avatar);
		Label.LabelStyle style = new Label.LabelStyle(rm.font, Color.WHITE);
		lblName = new Label("", style);
		lblMoney = new Label("", new Label.LabelStyle(rm.font, Color.YELLOW));
		for (Label l : new Label[] { lblName, lblMoney }) {
			l.setFontScale(0.7f);
			l.setSize(120, 20);
			l.setAlignment(Align.center);
			addActor(l);
		}
		lblName.setPosition(-60, -66);
		lblMoney.setPosition(-60, -86);
		chip = new Chip();
		chip.setPosition(casinoStage.posPlayer[pos].x > MainGame._WIDGTH / 2 ? -100 : 100, 30);
		chip.setVisible(false);
		addActor(chip);
		soBai = new Label("0", style);
		soBai.setVisible(false);
		ani_thang = new Image(rm.thangRegions[1]);
		ani_thang.setVisible(false);
		text_MD_small_am = new Label("", new Label.LabelStyle(rm.fontMoneyDo, Color.WHITE));
		text_MD_small_duong = new Label("", new Label.LabelStyle(rm.fontMoneyVang, Color.WHITE));
		text_MD_small_am.setVisible(false);
		text_MD_small_duong.setVisible(false);
		initCardHand();
		addActor(cardHand);
		initPlayer();
		for (Actor a : new Actor[] { img_hand, lb_diemBacay, soBai, ani_thang, text_MD_small_am, text_MD_small_duong })
			if (a != null) {
				a.setTouchable(Touchable.disabled);
				addActor(a);
			}
		setPosition(casinoStage.posPlayer[pos].x, casinoStage.posPlayer[pos].y);
		CreateInfoPlayer(null);
	}

	// Seat 0 gets a spread, touchable hand; the others a small stacked one.
	protected void initCardHand() {
		cardHand = new ArrayCard(0, 700, pos != 0, 13, pos != 0, pos == 0, casinoStage.screen.game);
	}

	protected void initPlayer() {
		if (pos == 0)
			cardHand.setPosition(-Card._W() * 0.4f, 50);
		else
			cardHand.setPosition(casinoStage.posPlayer[pos].x > MainGame._WIDGTH / 2 ? -110 : 50, -30);
		soBai.setPosition(cardHand.getX() + 10, cardHand.getY() + 10);
	}

	public void CreateInfoPlayer(PlayerInfo pl) {
		playerInfo = pl;
		full_name = pl == null ? "" : pl.full_name;
		boolean sit = isSit();
		for (Actor a : new Actor[] { avatar, khung_avatar, lblName, lblMoney })
			a.setVisible(sit);
		if (sit) {
			avatar.setDrawable(ResourceManager.shared().getAvatar(pl.gender));
			lblName.setText(full_name);
			lblMoney.setText(BaseInfo.formatMoney(pl.folowMoney));
		}
	}

	public boolean isSit() {
		return playerInfo != null && !playerInfo.name.equals("");
	}

	public String getName() {
		return playerInfo == null ? "" : playerInfo.name;
	}

	public int getFolowMoney() {
		return playerInfo == null ? 0 : playerInfo.folowMoney;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setCardHand(int[] cards, boolean isDearling, boolean inone, boolean isFlip) {
		cardHand.setArrCard(cards, isDearling, inone, isFlip);
	}

	public void setCardHandInFinishGame(int[] cards) {
		cardHand.setArrCard(cards, false, false, false);
	}

	public void setMoneyChip(int money) {
		chip.setMoneyChip(money);
	}

	public void setSoBai(int n) {
		soBai.setText(n + "");
	}

	public void setMaster(boolean isMaster) {
	}

	public void setReady(boolean isReady) {
	}

	public void setRank(int rank) {
	}

	public void setMoney(int money) {
	}

	public void setMoneyNoEff(int money) {
	}

	public void setDealer(boolean isDealer) {
	}

	public void setLoaiBai(int type) {
	}

	public void setDiem(String diem) {
	}

	public void setInvite(boolean isInvite) {
	}

	public void setThangTrang(int type) {
	}

	public void setTextMDSmall(String text, boolean isAM) {
	}

	public void setExit() {
	}

	public void resetData() {
	}
}
