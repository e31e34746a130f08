/*
 * Holds the client's shared session state in one lazily created singleton: the current table and
 * room, money limits, settings flags, lists of products, events, gifts and messages, and libGDX
 * Sound and Music handles. The start*Audio helpers play a loaded handle only while isAmThanh is
 * true. startAudioU turns a byte array into a timed action sequence on a Stage, and getSoundU maps
 * each byte to one of the u_ sounds. Static helpers format money amounts, either compact (K/M) or
 * with comma-grouped digits.
 */
package com.velnolor.z389online.statics;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.AlertMess;
import com.velnolor.z389online.components.GiftInfo;
import com.velnolor.z389online.components.IOSReview;
import com.velnolor.z389online.components.InfoWin;
import com.velnolor.z389online.components.InfoWinTo;
import com.velnolor.z389online.components.MainInfo;
import com.velnolor.z389online.components.MessInfo;
import com.velnolor.z389online.components.MyEvent;
import com.velnolor.z389online.components.Product;
import com.velnolor.z389online.components.SMSInfo;
import com.velnolor.z389online.network.Message;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class BaseInfo {

	public MainGame game;
	/**
	 * Set on the first gI call and never cleared in this class, so every later call returns the
	 * same object.
	 */
	private static BaseInfo instance;
	
	public Message messToJoinTable;
	public String nameTale;
	public boolean isLogin;
	public int _W, _H;
	public short idTable;
	
	public SMSInfo activeSMS = new SMSInfo();
	public ArrayList<Product> listProduct = new ArrayList<Product>();
	public ArrayList<MyEvent> listEvent = new ArrayList<MyEvent>();
	
	public boolean isCrossLogin = false;
	public boolean tuDongRutTien = false;
	
	public MainInfo mainInfo = new MainInfo();
	
	public ArrayList<AlertMess> msgAlert = new ArrayList<AlertMess>();
	public int soTinNhan = 0;
	
	public ArrayList<GiftInfo> giftTheCao = new ArrayList<GiftInfo>();
	public ArrayList<GiftInfo> giftPhanQua = new ArrayList<GiftInfo>();
	
	public long timeRuongServer = 0;
	/**
	 * Starts at 50000 until something assigns the real balance.
	 */
	public int soDu = 50000;
	public Vector<Message> tempMessage = new Vector<Message>();
	public Vector<InfoWin> infoWin = new Vector<InfoWin>();
	
	/**
	 * Unlike infoWin, this starts null, so it must be assigned before any use.
	 */
	public Vector<InfoWinTo> infoWinTo;
	public ArrayList<MessInfo> allMess = new ArrayList<MessInfo>();

	public int soTienRut = 0;
	public String syntax10, syntax15;
	public int idRoom = 1;
	public int currentMinMoney;
	public int currentMaxMoney;
	public int timerTurnTable = 30;
	public int numberPlayer = 4;
	public int moneyTable;
	public int moneyMinTo;
	public int moneyNeedTable;
	public int moneyto;
	public boolean isHaPhom = false;
	public boolean isTuChoiAll;
	public boolean isNhacNen = true;
	public boolean isAmThanh = true;
	public boolean isRung = false;
	public boolean isNhanLoiMoiChoi = true;
	public boolean isTuDongSS = true;
	public boolean isHideTabeFull = false;
	public boolean isCharging = false;
	public boolean isPurchase = false;
	public IOSReview iosReview = new IOSReview();
	
	public Sound media_alert;
	public Sound 	media_chip,
					media_keyboardNormal,
					media_keyboardDelete,
					media_keyboardSpase;
	public Sound 	media_shaking;
	public Sound 	media_thua,
					media_chiabai,
					media_thang;
	
	public Sound 	media_to,
					media_message;
	
	public Sound chan_anluon, 
	chan_uluon,
	chan_duoiluon,
	chan_dinotluon,
	chan_baovecheocanh,
	chan_duoian,
	chan_uroi,
	chan_chiu,
	chan_oihetnhiroi,
	chan_duoidung,
	chan_tuxebo,
	chan_nhairoi,
	chan_cakheo,
	chan_nguvangoichichi,
	chan_hettamroi,
	chan_hetturoi,
	chan_angidanhnay,
	chan_thatvong,
	chan_hetnguroi,
	chan_hetbatroi,
	chan_hetcuuroi,
	chan_hetlucroi,
	chan_hetthatroi,
	chan_cuocdat,
	chan_nguchua,
	chan_anchoso,
	chan_chonggay,
	chan_anngon,
	chan_batchep;
	
	public Sound u_xuong,
			u_thong,
			u_chi,
			u_thienu,
			u_diau,
			u_tom,
			u_haitom,
			u_batom,
			u_bontom,
			u_leo,
			u_haileo,
			u_baleo,
			u_bonleo,
			u_bachdinh,
			u_tamdo,
			u_kinhtuchi,
			u_thapthanh,
			u_cothienkhai,
			u_haithienkhai,
			u_bathienkhai,
			u_bonthienkhai,
			u_cobon,
			u_haibon,
			u_babon,
			u_bonbon,
			u_ubon,
			u_cochiu,
			u_haichiu,
			u_bachiu,
			u_bonchiu,
			u_chiuu,
			u_bachthu,
			u_bachthuchi,
			u_khongchan,
			u_hoaroicuaphat,
			u_caloisandinh,
			u_nhalauxehoi,
			u_nguongbatca;
			
	public void startBkgAudio(){
		
	}
	/**
	 * Each start*Audio helper does nothing when sound is switched off or the handle is still null,
	 * so calling one before the sounds are loaded is harmless.
	 */
	public void startShakingAudio(){
		if(isAmThanh && media_shaking != null)
			media_shaking.play();
	}
	public void startChipAudio(){
		if(isAmThanh && media_chip != null)
			media_chip.play();
	}
	public void startAlertAudio(){
		if(isAmThanh && media_alert != null)
			media_alert.play();
	}
	public void startKeyboardNormal(){
		if(isAmThanh && media_keyboardNormal != null)
			media_keyboardNormal.play();
	}
	public void startKeyboardDelete(){
		if(isAmThanh && media_keyboardDelete != null)
			media_keyboardDelete.play();
	}
	public void startKeyboardSpase(){
		if(isAmThanh && media_keyboardSpase != null)
			media_keyboardSpase.play();
	}
	public void startchiabaiAudio(){
		if(isAmThanh && media_chiabai != null)
			media_chiabai.play();
	}
	
	//	chay thoi gian dem nguoc ve thoi gian bat dau tran dau
	public Music media_countdown;
	/**
	 * The isPlaying check keeps repeated calls, such as one per frame, from restarting the clip;
	 * looping is then turned on so it repeats until stopped.
	 */
	public void startCountDownAudio(){
		if(isAmThanh && media_countdown != null)
			if(!media_countdown.isPlaying()){
				media_countdown.play();
				media_countdown.setLooping(true);
			}
	}
	
	public void startLostAudio(){
		if(isAmThanh && media_thua != null)
			media_thua.play();
	}
	public void startMessageAudio(){
		if(isAmThanh && media_message != null)
			media_message.play();
	}

	//	chay thoi gian dem nguoc trong tran dau
	public Music media_timecount;
	/**
	 * Unlike the countdown, looping is never set here, so each start plays the clip once.
	 */
	public void startTimeCountAudio(){
		if(isAmThanh && media_timecount != null)
			if(!media_timecount.isPlaying()){
				media_timecount.play();
			}
	}
	
	public void startToAudio(){
		if(isAmThanh && media_to != null)
			media_to.play();
	}
	

	public void startWinAudio(){
		if(isAmThanh && media_thang != null)
			media_thang.play();
	}
	
	public Music media_bg_music;
	
	/**
	 * Generic form of the helpers above, used by startAudioU so one gate covers any Sound passed
	 * in.
	 */
	public void startAudio(Sound sound){
		if(isAmThanh && sound != null)
			sound.play();
	}

	public void startVibrate(){
	}
	
	public static BaseInfo gI(){
		if(instance == null)
			instance = new BaseInfo();
		
		return instance;
		
	}
	
	/**
	 * Shared buffer for formatMoneyNoUnit, which overwrites it on each call and returns it.
	 */
	protected static String strMoney = "";
	public static String formatMoney(long money){
		return formatMoneyNoUnit(money) + " Xu";
	}
	
	/**
	 * Negative amounts are clamped to 0. Millions show the thousands as three digits (2,345,678
	 * gives "2,345M"), thousands keep only the hundreds digit (12,300 gives "12,3K"), and smaller
	 * amounts are printed as they are.
	 */
	public static String formatMoneyNoUnit(long money){
		if(money < 0)
			money = 0;
		try {
			int strk = 0;
			long strh = 0;
			int strm = (int) (money / (1000000));
			if (strm > 0) {
				strk = (int) (money % (1000000) / 1000);
				if (strk >= 100) {
					strMoney = strm + "," + strk + "M";
				} else {
					if (strMoney.length() >= 0) {
						// Pads the thousands part to three digits: 2,045,000 gives "2,045M" and
						// 2,005,000 gives "2,005M".
						strMoney = strm + "," + (strk < 10 ? "00" : "0") + strk + "M";
					}
				}
			} else {
				 // strh is only the hundreds digit, so 12,050 drops the 50 and gives "12K".
				 strk = (int) (money / (1000));
				if (strk > 0) {
					strh = (money % (1000) / 100);
					if (strh > 0) {
						strMoney = strk + "," + strh + "K";
					} else {
						if (strMoney.length() >= 0) {
							strMoney = strk + "K";
						}
					}
				} else {
					if (strMoney.length() >= 0) {
						strMoney = money + "";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMoney.toString();
	}
	
	/**
	 * Reverses the digits, adds a comma after every third one except the last, then reverses back:
	 * 1234567 becomes "765,432,1" and then "1,234,567", while 123 gets no comma.
	 */
	public static String formatMoneyDetailNoUnit(int money){
		if(money < 0)
			money = 0;
		
		String rs = "";
		String st = money+"";
		for(int i = 0; i < st.length();i++){
			rs += st.charAt(st.length()-i-1);
			if((i+1)%3 == 0 && i< st.length()-1)
				rs += ",";
		}
		
		st = "";
		for(int i = 0; i < rs.length();i++)
			st += rs.charAt(rs.length()-i-1);
		return st+"";
	}
	
	public static String formatMoneyDetail(int money){
		return formatMoneyDetailNoUnit(money)+" Xu";
	}
	
	/**
	 * Builds one action sequence from the bytes. Each byte adds a run action that plays its sound,
	 * plus a 1-second delay only if that sound is loaded, so missing sounds add no pause. The
	 * sounds then play one by one as the stage acts.
	 */
	public void startAudioU(final byte[] kieuUs, Stage stage){
		ArrayList<Action> actions = new ArrayList<Action>();
		for(int i = 0; i < kieuUs.length;i++){
			// Copied into a final local because the anonymous Runnable cannot capture the changing
			// loop variable.
			final int k = i;
			actions.add(Actions.run(new Runnable() {
				
				@Override
				public void run() {
					if(getSoundU(kieuUs[k]) != null)
						startAudio(getSoundU(kieuUs[k]));
				}
			}));
			
			if(getSoundU(kieuUs[k]) != null)
				actions.add(Actions.delay(1));
		}
		
		// Actions.sequence takes an array or varargs, so the list is copied into one.
		Action[] ac = new Action[actions.size()];
		for(int i = 0; i < ac.length; i++)
			ac[i] = actions.get(i);
		
		stage.addAction(Actions.sequence(ac));
	}
	
	
	/**
	 * Looks up id-1, so id 1 gives u_xuong and id 37 gives u_nguongbatca. Any other value,
	 * including 0, falls to u_babon. The result is null when the chosen field has not been loaded.
	 */
	public Sound getSoundU(int id){
		Sound sound = null;
		switch (id-1) {
		case 0: sound = u_xuong;
			break;
		case 1: sound = u_thong;
			break;
		case 2: sound = u_chi;
			break;
		case 3: sound = u_thienu;
			break;
		case 4: sound = u_diau;
			break;
		case 5: sound = u_tom;
			break;
		case 6: sound = u_haitom;
			break;
		case 7: sound = u_batom;
			break;
		case 8: sound = u_bontom;
			break;
		case 9: sound = u_leo;
			break;
		case 10: sound = u_haileo;
			break;
		case 11: sound = u_bonleo;
			break;
		case 12: sound = u_bachdinh;
			break;
		case 13: sound = u_tamdo;
			break;
		case 14: sound = u_kinhtuchi;
			break;
		case 15: sound = u_thapthanh;
			break;
		case 16: sound = u_cothienkhai;
			break;
		case 17: sound = u_haithienkhai;
			break;
		case 18: sound = u_bathienkhai;
			break;
		case 19: sound = u_bonthienkhai;
			break;
		case 20: sound = u_cobon;
			break;
		case 21: sound = u_haibon;
			break;
		case 22: sound = u_babon;
			break;
		case 23: sound = u_bonbon;
			break;
		case 24: sound = u_ubon;
			break;
		case 25: sound = u_cochiu;
			break;
		case 26: sound = u_haichiu;
			break;
		case 27: sound = u_bachiu;
			break;
		case 28: sound = u_bonchiu;
			break;
		case 29: sound = u_chiuu;
			break;
		case 30: sound = u_bachthu;
			break;
		case 31: sound = u_bachthuchi;
			break;
		case 32: sound = u_khongchan;
			break;
		case 33: sound = u_hoaroicuaphat;
			break;
		case 34: sound = u_caloisandinh;
			break;
		case 35: sound = u_nhalauxehoi;
			break;
		case 36: sound = u_nguongbatca;
			break;
		default: sound = u_babon;
			break;
		}
		return sound;
	}
	
	public String SMS_CHANGE_PASS_NUMBER;
	public String SMS_CHANGE_PASS_SYNTAX;
	
	public Hashtable<Integer, ArrayList<String>> cauThoais = new Hashtable<Integer, ArrayList<String>>();
	public String port10 = "";
	public String port15 = "";
}
