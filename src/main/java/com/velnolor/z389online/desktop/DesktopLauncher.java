/*
 * Starts the game on the desktop with LWJGL3. It first lets the server.host and server.port system
 * properties replace NetworkUtil's static host and port. It then opens a window sized by
 * MainGame's constants and runs the game with a DesktopPlatform and a MyPref store named
 * z389online.
 */
package com.velnolor.z389online.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.MyPref;
import com.velnolor.z389online.network.NetworkUtil;

/**
 * Starts the game in a 1280x720 window. The game server is -Dserver.host / -Dserver.port (default:
 * this machine).
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		NetworkUtil.host = System.getProperty("server.host", NetworkUtil.host);
		// Integer.getInteger falls back to the current port when the property is missing or is not
		// a number.
		NetworkUtil.port = Integer.getInteger("server.port", NetworkUtil.port);
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("z389online");
		config.setWindowedMode(MainGame._WIDGTH, MainGame._HEIGHT);
		new Lwjgl3Application(new MainGame(new DesktopPlatform(), new MyPref("z389online")), config);
	}
}
