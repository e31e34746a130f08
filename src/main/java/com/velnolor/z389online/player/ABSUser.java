/*
 * Builds one table seat as a group: avatar, name, money, chip, timer, marks and a card hand, all
 * placed relative to the seat origin. CreateInfoPlayer binds the seat to a PlayerInfo and shows or
 * hides the avatar parts. Setters such as setMaster, setReady and setMoneyNoEff update that
 * PlayerInfo only while seated, and always refresh the matching widget. Subclasses change the hand
 * through initCardHand and initPlayer, which the constructor calls in that order before adding the
 * shared overlays. They also override hooks such as setDealer and setLoaiBai, which do nothing
 * here. resetData clears a seat between games, and setExit also unbinds the player.
 */
package com.velnolor.z389online.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.PlayerInfo;
import com.velnolor.z389online.group.ArrayCard;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.player.groups.Chat;
import com.velnolor.z389online.player.groups.Chip;
import com.velnolor.z389online.stagegame.base.CasinoStage;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

// A seat. The origin is the avatar centre, placed at casinoStage.posPlayer[pos].
public class ABSUser extends Group {
	/**
	 * pos indexes casinoStage.posPlayer; loaibai is stored by subclass overrides of setLoaiBai.
	 */
	public int pos, serverPos, loaibai;
	public CasinoStage casinoStage;
	public PlayerInfo playerInfo;
	public String full_name = "";
	public ArrayCard cardHand, cardHand3Cay;
	public ArrayCard[] cardMauBinh;
	public Group groupCardMauBinh;
	public Card cardMauBinhTouch;
	public Chip chip;
	public Image khung_avatar, avatar, img_hand, img_xoay, sp_typeCard, ani_thangtrang, ani_thang, img_master, img_ready;
	public Label soBai, lb_diemBacay, text_MD_small_am, text_MD_small_duong, lblName, lblMoney, lblTime;
	public Group grTime;
	public Chat chat;
	public MyButton btn_invite;
	protected boolean playing;
	/**
	 * Seconds left in the countdown, decremented by the action that setTime builds.
	 */
	private int time;

	public ABSUser(int pos, CasinoStage casinoStage) {
		this.pos = pos;
		this.casinoStage = casinoStage;
		ResourceManager rm = ResourceManager.shared();
		img_xoay = new Image(rm.atlasMain.findRegion("xoay"));
		img_xoay.setSize(150, 150);
		img_xoay.setOrigin(75, 75);
		img_xoay.setPosition(-75, -75);
		// The light turns a full circle every 3 seconds, forever; setRank shows it only for rank
		// 1.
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
		// A tap on another player's seat shows his profile (104).
		khung_avatar.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Acts only for a seated player who is not the local nick; the waiting dialog
				// opens before the request is sent.
				if (isSit() && !getName().equals(BaseInfo.gI().mainInfo.nick)) {
					casinoStage.screen.dialogWaitting.onShow();
					SendData.onViewInfo(getName());
				}
			}
		});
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
		// The chip sits 100 pixels toward the table centre, which is to the left for seats on the
		// right half of the screen.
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
		img_master = new Image(rm.atlasMain.findRegion("chuphong"));
		img_master.setPosition(-50, 15);
		img_ready = new Image(rm.atlasMain.findRegion("sansang"));
		img_ready.setPosition(-img_ready.getWidth() / 2, 46);
		grTime = new Group();
		Image bkgTime = new Image(rm.atlasMain.findRegion("timebkg"));
		bkgTime.setSize(40, 40);
		lblTime = new Label("", style);
		lblTime.setSize(40, 40);
		lblTime.setAlignment(Align.center);
		grTime.addActor(bkgTime);
		grTime.addActor(lblTime);
		grTime.setPosition(22, 22);
		chat = new Chat();
		chat.setPosition(-chat.getWidth() / 2, 40);
		btn_invite = new MyButton(rm.atlasMain.findRegion("moichoi")) {
			@Override
			public void precessClicked() {
				casinoStage.screen.dialogWaitting.onShow();
				SendData.onListInvite();
			}
		};
		btn_invite.setPosition(-btn_invite.getWidth() / 2, -btn_invite.getHeight() / 2);
		for (Actor a : new Actor[] { img_master, img_ready, grTime, chat, btn_invite })
			a.setVisible(false);
		addActor(btn_invite);
		// This runs from the superclass constructor, before any subclass field initialisers, so
		// overrides must not rely on subclass fields.
		initCardHand();
		addActor(cardHand);
		// Must follow initCardHand, because it places things relative to cardHand. lb_diemBacay
		// and img_hand stay null unless a subclass creates them there, and the null check below
		// skips them.
		initPlayer();
		// Added last so these overlays draw above the avatar and hand; making them untouchable
		// lets taps reach the avatar frame.
		for (Actor a : new Actor[] { img_hand, lb_diemBacay, soBai, img_master, img_ready, grTime, ani_thang, text_MD_small_am,
				text_MD_small_duong, chat })
			if (a != null) {
				a.setTouchable(Touchable.disabled);
				addActor(a);
			}
		setPosition(casinoStage.posPlayer[pos].x, casinoStage.posPlayer[pos].y);
		// Every seat starts empty: a null PlayerInfo hides the avatar parts.
		CreateInfoPlayer(null);
	}

	// Seat 0 gets a spread, touchable hand; the others a small stacked one, laid out towards the centre when shown.
	protected void initCardHand() {
		cardHand = new ArrayCard(pos == 0 ? 0 : right() ? 2 : 1, pos == 0 ? 700 : 300, pos != 0, 13, pos != 0, pos == 0,
				casinoStage.screen.game);
	}

	private boolean right() {
		return casinoStage.posPlayer[pos].x > MainGame._WIDGTH / 2;
	}

	protected void initPlayer() {
		// The player's own hand is shifted left by 40% of a card width and raised above the
		// avatar. Other hands sit beside it, on the left for seats on the right half.
		if (pos == 0)
			cardHand.setPosition(-Card._W() * 0.4f, 50);
		else
			cardHand.setPosition(right() ? -110 : 50, -30);
		// Placed after the hand so the card count sits 10 pixels in from the hand's corner.
		soBai.setPosition(cardHand.getX() + 10, cardHand.getY() + 10);
	}

	public void CreateInfoPlayer(PlayerInfo pl) {
		playerInfo = pl;
		full_name = pl == null ? "" : pl.full_name;
		boolean sit = isSit();
		for (Actor a : new Actor[] { avatar, khung_avatar, lblName, lblMoney })
			a.setVisible(sit);
		// pl is non-null whenever sit is true, since isSit requires it, so the && guards the
		// dereference.
		img_master.setVisible(sit && pl.isMaster);
		img_ready.setVisible(sit && pl.isReady);
		if (sit) {
			btn_invite.setVisible(false);
			avatar.setDrawable(ResourceManager.shared().getAvatar(pl.avatar));
			lblName.setText(full_name);
			lblMoney.setText(BaseInfo.formatMoney(pl.folowMoney));
		}
	}

	public boolean isSit() {
		// A seat counts as occupied only with a PlayerInfo whose name is not empty.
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
		// PlayerInfo changes only while seated, but the mark is always hidden for an empty seat.
		if (isSit())
			playerInfo.isMaster = isMaster;
		img_master.setVisible(isSit() && isMaster);
	}

	public void setReady(boolean isReady) {
		if (isSit())
			playerInfo.isReady = isReady;
		img_ready.setVisible(isSit() && isReady);
	}

	public boolean isReady() {
		return isSit() && playerInfo.isReady;
	}

	// The turn countdown in seconds; 0 stops it. The player's own last five seconds tick.
	public void setTime(int t) {
		time = t;
		lblTime.setText(t + "");
		grTime.setVisible(t > 0);
		// Clearing actions stops an earlier countdown, so two countdowns never decrement time
		// together.
		grTime.clearActions();
		// The tick runs t times, once per second, so the label counts from t - 1 down to 0 and the
		// group hides at 0. For example, t = 8 reaches 5 after three seconds and plays the sound
		// then.
		if (t > 0)
			grTime.addAction(Actions.repeat(t, Actions.sequence(Actions.delay(1), Actions.run(() -> {
				lblTime.setText(--time + "");
				if (pos == 0 && time == 5)
					BaseInfo.gI().startTimeCountAudio();
				grTime.setVisible(time > 0);
			}))));
	}

	// Rank 1 wins (the light turns behind the seat); 2, 3 and 4 or more: Nhì, Ba, Bét.
	public void setRank(int rank) {
		// Any rank below 1 is ignored.
		if (rank < 1)
			return;
		// Rank 2 picks rank_nhi and rank 3 picks rank_ba. Rank 4 or more is clamped to 4 and picks
		// rank_bet; for example, rank 6 gives min(6, 4) - 2 = 2.
		TextureRegion r = rank == 1 ? ResourceManager.shared().thangRegions[1]
				: ResourceManager.shared().atlasMain.findRegion(new String[] { "rank_nhi", "rank_ba", "rank_bet" }[Math.min(rank, 4) - 2]);
		ani_thang.setDrawable(new TextureRegionDrawable(r));
		ani_thang.setSize(r.getRegionWidth(), r.getRegionHeight());
		ani_thang.setPosition(-ani_thang.getWidth() / 2, -ani_thang.getHeight() / 2);
		ani_thang.setVisible(true);
		img_xoay.setVisible(rank == 1);
		// Win and loss sounds play only for the player's own seat.
		if (pos == 0) {
			if (rank == 1)
				BaseInfo.gI().startWinAudio();
			else
				BaseInfo.gI().startLostAudio();
		}
	}

	public void setMoney(int money) {
		setMoneyNoEff(money);
		lblMoney.clearActions();
		// Clearing actions restarts the fade on repeated calls: the label drops to alpha 0, then
		// fades in over 0.6 seconds.
		lblMoney.addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.6f)));
	}

	public void setMoneyNoEff(int money) {
		if (isSit())
			playerInfo.folowMoney = money;
		lblMoney.setText(BaseInfo.formatMoney(money));
	}

	public void setDealer(boolean isDealer) {
	}

	public void setLoaiBai(int type) {
	}

	// The points of a three-card hand (Liêng, Ba Cây), over the avatar.
	public void setDiem(String diem) {
		// lb_diemBacay is null unless a subclass creates it, so a base seat ignores points.
		if (lb_diemBacay != null) {
			lb_diemBacay.setText(diem);
			// Shown only for a seated player with non-empty text; resetData passes an empty string
			// to hide it.
			lb_diemBacay.setVisible(isSit() && diem.length() > 0);
		}
	}

	public void setInvite(boolean isInvite) {
		btn_invite.setVisible(isInvite && !isSit());
	}

	public void setThangTrang(int type) {
	}

	// The money won (isAM false) or lost rises from the seat and goes.
	public void setTextMDSmall(String text, boolean isAM) {
		// isAM picks text_MD_small_am, otherwise text_MD_small_duong is used; the other label is
		// hidden so only one shows.
		Label l = isAM ? text_MD_small_am : text_MD_small_duong;
		(isAM ? text_MD_small_duong : text_MD_small_am).setVisible(false);
		l.setText(text);
		l.setPosition(-l.getPrefWidth() / 2, -20);
		l.setVisible(true);
		l.clearActions();
		// Rises 70 pixels over 1 second, stays 3 seconds, then hides; clearActions drops any
		// earlier run.
		l.addAction(Actions.sequence(Actions.moveBy(0, 70, 1), Actions.delay(3), Actions.visible(false)));
	}

	public void setExit() {
		// Unbinding first means setReady in resetData finds an empty seat and only hides the mark.
		CreateInfoPlayer(null);
		resetData();
	}

	// Back to a seat between games: no cards, marks or timer.
	public void resetData() {
		cardHand.reSet();
		cardHand.removeAllCard();
		for (Actor a : new Actor[] { soBai, ani_thang, img_xoay, chip })
			a.setVisible(false);
		setDiem("");
		// cardHand3Cay is null unless a subclass creates it.
		if (cardHand3Cay != null)
			cardHand3Cay.removeAllCard();
		// setTime(0) clears the countdown actions and hides the timer.
		setTime(0);
		setReady(false);
		setPlaying(false);
	}
}
