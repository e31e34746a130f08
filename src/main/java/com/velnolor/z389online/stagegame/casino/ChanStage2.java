/*
 * A two-seat table on top of ChanStage4 that adds a pot display: a mirrored "ga1" image in the
 * lower left with a money label beside it. The pot value has three sources. resetData sets it to
 * zero, InfoCardPlayerInTbl reads it as an int after the parent's data, and onGaChan sets it from
 * the server. onGaChan also animates a copy of the image from each named player's seat into the
 * pot. setGa writes to the label that only addButton creates, so it must not run before addButton.
 */
package com.velnolor.z389online.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.player.ChanPlayer2;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.statics.BaseInfo;

public class ChanStage2 extends ChanStage4{
	
	private Image image_ga;
	private Label lb_ga_value;
	private int ga = 0;
	
	public ChanStage2(MainScreen screen) {
		super(screen);
		rules = new String[]{"Nâng cao","Nâng cao"};
	}
	
	@Override
	protected void addButton() {
		super.addButton();
		// Centres the start button horizontally and keeps its current Y. The rule-switch button is
		// taken off the stage.
		btn_batdau.setPosition(MainGame._WIDGTH/2-btn_batdau.getWidth()/2, btn_batdau.getY());
		btn_doiluat.remove();
		
		image_ga = new Image(ResourceManager.shared().atlasMain.findRegion("ga1"));
		image_ga.setPosition(50, 65);
		image_ga.setTouchable(Touchable.disabled);
		// A scale of -1 on X mirrors the image around its origin, so it draws to the left of its X
		// position.
		image_ga.setScale(-1, 1);
		addActor(image_ga);
		
		lb_ga_value = new Label("$1000",
				new Label.LabelStyle(ResourceManager.shared().fontbutton,
						Color.WHITE));
		lb_ga_value.setPosition(50, 60);
		lb_ga_value.setAlignment(Align.left);
		lb_ga_value.setTouchable(Touchable.disabled);
		addActor(lb_ga_value);
		
	}
	
	@Override
	public void resetData() {
		super.resetData();
		setGa(0);
	}
	
	/**
	 * Replaces the "$1000" placeholder text with the value formatted by
	 * BaseInfo.formatMoneyDetail.
	 */
	public void setGa(int ga) {
		this.ga = ga;
		lb_ga_value.setText(""+BaseInfo.formatMoneyDetail(ga));
	}
	
	@Override
	public void initPlayer() {
		// posPlayer must be filled by initPos before the loop reads it, so the order of these
		// calls matters.
		nUsers = 2;
		BaseInfo.gI().numberPlayer = nUsers;
		players = new ChanPlayer2[nUsers];
		initPos();
		initGhe();
		initChan();
		for (int i = 0; i < nUsers; i++) {
			players[i] = new ChanPlayer2(i, this);
			players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
			addActor(players[i]);
		}
	}
	
	/**
	 * Each nick must resolve through getPlayer to a valid seat, or the index into this.players
	 * fails.
	 */
	public void onGaChan(int type, int money, String[] players){
		if (type == -1) {
			setGa(money);
		}else {
			setGa(money);
		}
		for (int i = 0; i < players.length; i++) {
			final Image ga = new Image(ResourceManager.shared().atlasMain.findRegion("ga1"));
			ga.setPosition(this.players[getPlayer(players[i])].getX(),this.players[getPlayer(players[i])].getY());
			ga.setTouchable(Touchable.disabled);
			ga.setScale(-1, 1);
			addActor(ga);
			
			// Each copy moves to the pot image's position over one second. The Runnable removes it
			// only after the move has finished.
			ga.addAction(Actions.sequence(
					Actions.moveTo(image_ga.getX(), image_ga.getY(), 1),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							ga.remove();;
						}
					})));
			
		}
	}
	
	
	@Override
	public void InfoCardPlayerInTbl(Message message, String turnName,
			int time, byte numP) {
		super.InfoCardPlayerInTbl(message, turnName, time, numP);
		try {
			// If no int follows, the exception is swallowed and the pot keeps its old value.
			int ga = message.reader().readInt();
			setGa(ga);
		}catch (Exception e) {
		}
	}
	
	@Override
	public void initChan() {
		super.initChan();
		// Places the second drop pile 100 px left of centre and 120 px above the middle.
		cardDrop[1].setPosition(MainGame._WIDGTH/2-100, MainGame._HEIGHT/2+120);
	}
	
	@Override
	public void setTableName(String name, int id, int money) {
		// Only rule 1 adds "(4-12)" to the name. Both branches apply the rule through setLuatChoi.
		if (rule == 1) {
			lblTableName.setText(name+" (4-12)\nCược: "+BaseInfo.formatMoneyDetail(money));
			setLuatChoi(rule);
		}else {
			lblTableName.setText(name+"\nCược: "+BaseInfo.formatMoneyDetail(money));
			setLuatChoi(rule);
		}
	}
	
}
