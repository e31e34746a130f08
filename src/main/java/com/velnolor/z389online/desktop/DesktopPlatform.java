package com.velnolor.z389online.desktop;

import com.badlogic.gdx.Gdx;
import com.velnolor.z389online.IPlatform;
import com.velnolor.z389online.statics.BaseInfo;

/**
 * Stand-in for the phone services on the desktop: SMS, phone calls, push registration and
 * analytics only log what they would do; Facebook sign-in hands a made-up token to the login;
 * in-app billing always answers unpaid.
 */
public class DesktopPlatform implements IPlatform {
	private void log(String what) {
		Gdx.app.log("platform", what);
	}

	public void exitGame() { Gdx.app.exit(); }
	public boolean checkPhonePermission() { return true; }
	public void requestPhonePermission() { }
	public void loginFaceBook() { BaseInfo.gI().game.mainScreen.login.doLoginFB("fb-" + getImei()); }
	public void onCallPhone(String number) { log("call " + number); }
	public String getImei() { return "pc-" + System.getProperty("user.name"); }
	public void trackScreen(String name) { log("screen " + name); }
	public boolean onCheckNetwork() { return true; }
	public String getUserCountry() { return "vn"; }
	public void initGCM() { log("push registration"); }
	public void CompletedReg(String username) { log("registered " + username); }
	public void CompletedActive(String nick) { log("activated " + nick); }
	public void CompletePurchased(String nick, String content, int money) { log("purchased " + content + " " + money); }
	public void onSendSMS(String body, String number) { log("sms '" + body + "' to " + number); }
	public void onPayment(String productKey) {
		log("payment " + productKey + ": unpaid");
		BaseInfo.gI().game.mainScreen.dialogConfirm.onShow("Thanh toán không thành công.");
	}
	public void sendEvent(String action, String label) { log("event " + action + " " + label); }
}
