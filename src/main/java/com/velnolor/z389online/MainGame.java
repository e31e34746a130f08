/*
 * Holds the objects the screens share and starts the game when libGDX calls create. The
 * constructor only stores the platform and the preferences. create then queues the image and sound
 * assets on a new AssetManager, registers the scale tween accessor for Group, builds the server
 * listener with this game and shows the LoadingScreen. The room lists, the table list and gameID
 * are public state that other classes read and fill.
 */
package com.velnolor.z389online;

import java.util.ArrayList;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.velnolor.z389online.clientserver.ListernerServer;
import com.velnolor.z389online.components.TableItem;
import com.velnolor.z389online.group.RoomInfo;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.screen.LoadingScreen;
import com.velnolor.z389online.screen.MainScreen;

/**
 * The game: loads the resources, connects the server listener and shows the loading screen, then
 * MainScreen.
 */
public class MainGame extends Game {
	/**
	 * DesktopLauncher also uses these for the window size, and GroupDoiThuong uses the width for
	 * its panel.
	 */
	public static int _WIDGTH = 1280;
	public static int _HEIGHT = 720;
	// A message shown once when MainScreen is shown (set by the platform).
	public static String getMessage;
	public AssetManager manager;
	public MainScreen mainScreen;
	public IPlatform ui;
	public MyPref myPref;
	public ArrayList<RoomInfo> phongBD = new ArrayList<RoomInfo>();
	public ArrayList<RoomInfo> phongDG = new ArrayList<RoomInfo>();
	public ArrayList<RoomInfo> phongQT = new ArrayList<RoomInfo>();
	public ArrayList<TableItem> listTable = new ArrayList<TableItem>();
	public int gameID;

	public MainGame(IPlatform ui, MyPref myPref) {
		this.ui = ui;
		this.myPref = myPref;
	}

	@Override
	public void create() {
		// create makes a new AssetManager each time it runs; ResourceManager queues onto it, so it
		// must exist before the two load calls.
		manager = new AssetManager();
		ResourceManager.shared().load(manager);
		ResourceManager.shared().loadSound(manager);
		// The dialogs tween type 2: their scale x and y.
		Tween.registerAccessor(Group.class, new TweenAccessor<Group>() {
			@Override
			public int getValues(Group target, int tweenType, float[] returnValues) {
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				// This is the number of values written, and the tween engine reads that many. So
				// every tween on a Group, whatever its type, animates scale x and scale y
				// together.
				return 2;
			}

			@Override
			public void setValues(Group target, int tweenType, float[] newValues) {
				target.setScale(newValues[0], newValues[1]);
			}
		});
		// The listener is built only for its side effects, with this game; the instance is not
		// kept here. It is created before the first screen is set.
		new ListernerServer(this);
		setScreen(new LoadingScreen(this));
	}
}
