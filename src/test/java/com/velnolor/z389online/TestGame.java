package com.velnolor.z389online;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.velnolor.z389online.utils.MyButton;

/**
 * Starts the real MainGame in a headless application with a mocked GL, once for all tests, and
 * runs code on its render thread.
 */
public class TestGame {
	public static final String PREFS = "z389online-test";
	public static MainGame game;
	public static IPlatform ui = mock(IPlatform.class);

	public static synchronized MainGame start() throws Exception {
		if (game != null)
			return game;
		// The saved account the login screen reads at start.
		Properties saved = new Properties();
		saved.setProperty("username", "tester");
		File dir = new File(System.getProperty("user.home"), ".prefs");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, PREFS))) {
			saved.storeToXML(out, null);
		}
		org.mockito.Mockito.when(ui.getImei()).thenReturn("imei-test");
		org.mockito.Mockito.when(ui.getUserCountry()).thenReturn("vn");
		org.mockito.Mockito.when(ui.onCheckNetwork()).thenReturn(true);
		org.mockito.Mockito.when(ui.checkPhonePermission()).thenReturn(true);
		Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().defaultAnswer(inv -> {
			for (Object a : inv.getArguments())
				if (a instanceof IntBuffer)
					((IntBuffer) a).put(((IntBuffer) a).position(), 1);
			Class<?> t = inv.getMethod().getReturnType();
			return t == int.class ? 1 : t == boolean.class ? true : t == String.class ? "" : null;
		}));
		MainGame g = new MainGame(ui, new MyPref(PREFS));
		new HeadlessApplication(g);
		for (int i = 0; i < 600 && g.mainScreen == null; i++)
			Thread.sleep(50);
		game = g;
		return g;
	}

	/** A finger down and up at the middle of the actor. */
	public static void tap(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent e = new InputEvent();
			e.setType(type);
			e.setStageX(p.x);
			e.setStageY(p.y);
			e.setTouchFocus(false);
			actor.fire(e);
		}
	}

	/** The first button under the group whose label reads text. */
	public static MyButton button(Group group, String text) {
		for (Actor a : group.getChildren()) {
			if (a instanceof MyButton && ((MyButton) a).label != null && text.equals(((MyButton) a).label.getText().toString()))
				return (MyButton) a;
			if (a instanceof Group && button((Group) a, text) != null)
				return button((Group) a, text);
		}
		return null;
	}

	/** Runs the call on the render thread and returns its result. */
	public static <T> T onRender(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}
}
