/*
 * Reads and writes the saved login and four on/off settings in one libGDX Preferences store, named
 * by the constructor. Every getter and setter looks the store up again through Gdx.app, so none
 * may be called before the libGDX application exists. Each write is flushed at once.
 */
package com.velnolor.z389online;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The saved account and settings (game.myPref), kept in the libGDX Preferences of that name.
 */
public class MyPref {
	private final String name;

	public MyPref(String name) {
		this.name = name;
	}

	private Preferences pref() {
		return Gdx.app.getPreferences(name);
	}

	/**
	 * A Boolean is stored as a boolean and any other value is cast to String, so only a String or
	 * a Boolean may be passed; the public setters pass only these.
	 */
	private void put(String key, Object value) {
		Preferences pref = pref();
		if (value instanceof Boolean) pref.putBoolean(key, (Boolean) value);
		else pref.putString(key, (String) value);
		pref.flush();
	}

	/**
	 * Returns an empty string when nothing is saved.
	 */
	public String getUsername() { return pref().getString("username", ""); }
	public String getPassword() { return pref().getString("password", ""); }
	public void putUsername(String s) { put("username", s); }
	public void putPassword(String s) { put("password", s); }
	/**
	 * The four settings read as true until a false is saved.
	 */
	public boolean getNhacnen() { return pref().getBoolean("nhacnen", true); }
	public boolean getAmthanh() { return pref().getBoolean("amthanh", true); }
	public boolean getNhanloimoi() { return pref().getBoolean("nhanloimoi", true); }
	public boolean getTuDongSS() { return pref().getBoolean("tudongss", true); }
	public void putNhacnen(boolean b) { put("nhacnen", b); }
	public void putAmthanh(boolean b) { put("amthanh", b); }
	public void putNhanloimoi(boolean b) { put("nhanloimoi", b); }
	public void putTuDongSS(boolean b) { put("tudongss", b); }
}
