package com.velnolor.z389online.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.clientserver.SendData;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.group.Card;
import com.velnolor.z389online.group.MoneyInPot;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ABSUser;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.stagegame.casino.PokerStage5;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;

// Betting tables. Subclasses allocate moneyInPot in initPlayer; the pots are filled here. Each seat's chip
// is its stake in the round; the stakes go to the pot when the round ends. On his turn the player checks
// or follows, raises (an amount above the bet) or folds. Fields are assigned in addButton (inside the
// super constructor): no initialisers.
public abstract class CasinoToStage extends CasinoStage {
	public MoneyInPot[] moneyInPot;
	public MyButton btn_ruttien, btn_xem, btn_theo, btn_to, btn_bo, btn_okTo;
	public Label lblCuoc, lblTo;
	public Group grTo;
	public Slider sliderTo;
	/** The highest stake of the round, the one to follow. */
	public int moneyCuoc;

	public CasinoToStage(MainScreen screen) {
		super(screen);
		for (int i = 0; i < moneyInPot.length; i++) {
			moneyInPot[i] = new MoneyInPot();
			moneyInPot[i].setPosition(MainGame._WIDGTH / 2 + (i - (moneyInPot.length - 1) / 2f) * 110 - 20, MainGame._HEIGHT / 2 + 90);
			addActor(moneyInPot[i]);
		}
		grTo.toFront();
	}

	@Override
	protected void addButton() {
		super.addButton();
		ResourceManager rm = ResourceManager.shared();
		btn_ruttien = new MyButton(rm.atlasMain.findRegion("button"), "Rút tiền", rm.font, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				screen.dialogRutTien.onShow(BaseInfo.gI().currentMinMoney, BaseInfo.gI().currentMaxMoney, 2, 0, 0, 0);
			}
		};
		btn_ruttien.setPosition(btn_Ketqua.getX(), btn_Ketqua.getY() + btn_Ketqua.getHeight() + 5);
		btn_ruttien.setVisible(false);
		addActor(btn_ruttien);
		// actionRegions: Poker names them in English (check, call, raise, fold), the others in Vietnamese.
		int[] regionIds = this instanceof PokerStage5 ? new int[] { 2, 4, 8, 6 } : new int[] { 0, 3, 7, 5 };
		btn_xem = new MyButton(rm.actionRegions[regionIds[0]]) {
			@Override
			public void precessClicked() {
				doiLuot();
				SendData.onAccepFollow();
			}
		};
		btn_theo = new MyButton(rm.actionRegions[regionIds[1]]) {
			@Override
			public void precessClicked() {
				doiLuot();
				SendData.onAccepFollow();
			}
		};
		btn_to = new MyButton(rm.actionRegions[regionIds[2]]) {
			@Override
			public void precessClicked() {
				showTo();
			}
		};
		btn_bo = new MyButton(rm.actionRegions[regionIds[3]]) {
			@Override
			public void precessClicked() {
				doiLuot();
				SendData.onBoLuot();
			}
		};
		// A column at the right edge, under the seats: fold, raise, then check or follow with its amount.
		MyButton[] bs = { btn_bo, btn_to, btn_theo };
		for (int i = 0; i < bs.length; i++) {
			bs[i].setPosition(MainGame._WIDGTH - bs[i].getWidth() - 10, 10 + i * (bs[i].getHeight() + 6));
			addActor(bs[i]);
		}
		btn_xem.setPosition(btn_theo.getX(), btn_theo.getY());
		addActor(btn_xem);
		lblCuoc = new Label("", new Label.LabelStyle(rm.font, Color.YELLOW));
		lblCuoc.setFontScale(0.8f);
		lblCuoc.setBounds(btn_theo.getX() - 110, btn_theo.getY(), 104, btn_theo.getHeight());
		lblCuoc.setAlignment(Align.right);
		lblCuoc.setTouchable(Touchable.disabled);
		addActor(lblCuoc);

		grTo = new Group();
		Image bkg = new Image(new NinePatch(rm.atlasMain.findRegion("bkg_cuoc"), 20, 20, 20, 20));
		bkg.setSize(420, 110);
		grTo.addActor(bkg);
		grTo.setSize(bkg.getWidth(), bkg.getHeight());
		sliderTo = new Slider(0, 1, 1, false, rm.skinMain);
		sliderTo.setBounds(20, 20, 240, 30);
		sliderTo.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				lblTo.setText("Tố " + BaseInfo.formatMoneyDetail((int) sliderTo.getValue()));
			}
		});
		lblTo = new Label("", new Label.LabelStyle(rm.font, Color.YELLOW));
		lblTo.setPosition(20, 65);
		btn_okTo = new MyButton(rm.atlasMain.findRegion("button1"), "Đồng ý", rm.font, Color.WHITE, 0.9f) {
			@Override
			public void precessClicked() {
				doiLuot();
				SendData.onCuoc((int) sliderTo.getValue());
			}
		};
		btn_okTo.setBounds(280, 25, 120, 60);
		for (Actor x : new Actor[] { sliderTo, lblTo, btn_okTo })
			grTo.addActor(x);
		grTo.setPosition(btn_bo.getX() - grTo.getWidth() - 10, 10);
		addActor(grTo);
		for (Actor b : new Actor[] { btn_xem, btn_theo, btn_to, btn_bo, lblCuoc, grTo })
			b.setVisible(false);
	}

	// The player has acted: the buttons wait for his next turn.
	private void doiLuot() {
		showAllButton(true, true, true);
	}

	// A raise of at least the table's bet, up to all he has left once he has followed.
	private void showTo() {
		int max = players[0].getFolowMoney() - need();
		sliderTo.setRange(Math.min(BaseInfo.gI().moneyTable, max), max);
		sliderTo.setValue(sliderTo.getMinValue());
		lblTo.setText("Tố " + BaseInfo.formatMoneyDetail((int) sliderTo.getValue()));
		grTo.setVisible(!grTo.isVisible());
	}

	/** A seat's stake in the round. */
	public int stake(ABSUser p) {
		return p.chip.isVisible() ? p.chip.getMoneyChip() : 0;
	}

	/** What the player must put in to follow. */
	public int need() {
		return Math.max(0, Math.min(moneyCuoc - stake(players[0]), players[0].getFolowMoney()));
	}

	// The player's turn: money is the stake to follow.
	public void baseSetturn(int money) {
		moneyCuoc = money;
		showAllButton(false, true, players[0].getFolowMoney() > need());
	}

	// wait: another one's turn, the buttons show dimmed; theo: the player is in the hand (check or
	// follow, and fold); to: he may raise.
	public void showAllButton(boolean wait, boolean theo, boolean to) {
		btn_xem.setVisible(theo && need() == 0);
		btn_theo.setVisible(theo && need() > 0);
		btn_to.setVisible(to);
		btn_bo.setVisible(theo);
		lblCuoc.setVisible(btn_theo.isVisible());
		for (MyButton b : new MyButton[] { btn_xem, btn_theo, btn_to, btn_bo }) {
			b.setTouchable(wait ? Touchable.disabled : Touchable.enabled);
			b.getColor().a = wait ? 0.5f : 1;
		}
		if (wait || !to)
			grTo.setVisible(false);
		setMoneyCuoc(moneyCuoc);
	}

	public void setMoneyCuoc(int money) {
		moneyCuoc = money;
		lblCuoc.setText(BaseInfo.formatMoneyDetail(need()));
	}

	@Override
	public void disableAllBtnTable() {
		super.disableAllBtnTable();
		showAllButton(true, false, false);
	}

	// The stakes of the round go to the first pot.
	public void flyMoney() {
		for (ABSUser p : players)
			if (stake(p) > 0) {
				moneyInPot[0].addChip2(stake(p), p.getName(), true);
				fly(p.chip, moneyInPot[0]);
				p.setMoneyChip(0);
			}
	}

	private void fly(Actor from, Actor to) {
		Vector2 a = from.localToStageCoordinates(new Vector2()), b = to.localToStageCoordinates(new Vector2());
		Image chip = new Image(ResourceManager.shared().chipRegions[0][0]);
		chip.setPosition(a.x, a.y);
		chip.setTouchable(Touchable.disabled);
		addActor(chip);
		chip.addAction(Actions.sequence(Actions.moveTo(b.x, b.y, 0.4f), Actions.removeActor()));
		BaseInfo.gI().startChipAudio();
	}

	private void clearPots() {
		for (MoneyInPot m : moneyInPot)
			m.setmMoneyInPotNonModifier(0);
	}

	// A table card is turned face up.
	@Override
	public void onMoCard(Card card, int id) {
		card.setUp(true);
		card.openCard();
	}

	@Override
	protected void newGame(String[] playing) {
		super.newGame(playing);
		clearPots();
		moneyCuoc = 0;
	}

	@Override
	public void resetData() {
		super.resetData();
		clearPots();
		btn_ruttien.setVisible(false);
	}

	// The last stakes go to the pot before the results.
	@Override
	public void onFinishGame(Message message) {
		flyMoney();
		super.onFinishGame(message);
	}

	// A winner: the pot goes to him.
	@Override
	protected void infoWinPlayer(InfoWinTo infoWin) {
		super.infoWinPlayer(infoWin);
		if (getPlayer(infoWin.name) >= 0)
			fly(moneyInPot[0], players[getPlayer(infoWin.name)]);
		clearPots();
	}

	// 59: the pot, the raise, the money he puts in now, who.
	@Override
	public void onNickCuoc(int moneyInPot, int soTienTo, int moneyBoRa, String nick, Message message) {
		bet(nick, moneyBoRa);
		BaseInfo.gI().startToAudio();
	}

	// 60: the money he puts in to follow (0: he checks).
	@Override
	public void onHaveNickTheo(int money, String nick, Message message) {
		bet(nick, money);
	}

	private void bet(String nick, int money) {
		ABSUser p = getPlayerObject(nick);
		if (p == null)
			return;
		p.setTime(0);
		if (money > 0) {
			p.setMoneyChip(stake(p) + money);
			p.setMoneyNoEff(p.getFolowMoney() - money);
			BaseInfo.gI().startChipAudio();
		}
	}

	// 48: he folds; his cards go dim.
	@Override
	public void onNickSkip(String nick, Message message) {
		ABSUser p = getPlayerObject(nick);
		if (p == null)
			return;
		p.setTime(0);
		p.setPlaying(false);
		p.cardHand.setAllMo(true);
		if (p.cardHand3Cay != null)
			p.cardHand3Cay.setAllMo(true);
		if (p == players[0])
			showAllButton(true, false, false);
	}
}
