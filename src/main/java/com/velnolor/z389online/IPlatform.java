/*
 * Lists the device services the game calls through MainGame.ui: exiting, permissions, sign-in,
 * calls, SMS, payment, push setup and screen and event tracking. MainGame receives an
 * implementation in its constructor, and DesktopLauncher passes a DesktopPlatform.
 */
package com.velnolor.z389online;

/**
 * What the game asks of the device it runs on (game.ui).
 */
public interface IPlatform {
	void exitGame();
	boolean checkPhonePermission();
	void requestPhonePermission();
	void loginFaceBook();
	void onCallPhone(String number);
	String getImei();
	void trackScreen(String name);
	boolean onCheckNetwork();
	String getUserCountry();
	void initGCM();
	void CompletedReg(String username);
	void CompletedActive(String nick);
	void CompletePurchased(String nick, String content, int money);
	void onSendSMS(String body, String number);
	void onPayment(String productKey);
	void sendEvent(String action, String label);
}
