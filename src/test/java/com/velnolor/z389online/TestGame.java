package com.velnolor.z389online;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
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
import com.velnolor.z389online.desktop.DesktopPlatform;
import com.velnolor.z389online.screen.MainScreen;
import com.velnolor.z389online.utils.MyButton;

/**
 * Starts the real MainGame in a headless application with a mocked GL, once for all tests, and
 * runs code on its render thread.
 */
public class TestGame {
	public static final String PREFS = "z389online-test-" + ProcessHandle.current().pid();
	public static MainGame game;
	// What the login screen showed when it first came up.
	public static String usernameAtStart;
	public static Object stageAtStart;
	// The desktop stand-ins, watched.
	public static IPlatform ui = spy(new DesktopPlatform());

	public static synchronized MainGame start() throws Exception {
		if (game != null)
			return game;
		// The saved account the login screen reads at start.
		Properties saved = new Properties();
		saved.setProperty("username", "tester");
		File dir = new File(System.getProperty("user.home"), ".prefs");
		dir.mkdirs();
		File file = new File(dir, PREFS);
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			saved.storeToXML(out, null);
		}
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
		usernameAtStart = onRender(() -> g.mainScreen.login.txtUsername.getText());
		stageAtStart = onRender(() -> g.mainScreen.currenStage);
		return g;
	}

	/** A finger down and up at the middle of the actor. */
	public static void tap(Actor actor) {
		Vector2 p = mid(actor);
		finger(actor, InputEvent.Type.touchDown, p);
		finger(actor, InputEvent.Type.touchUp, p);
	}

	/** The actor's middle on the stage. */
	public static Vector2 mid(Actor a) {
		return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
	}

	/** The finger at this stage point as the stage hands it to the actor it went down on. */
	public static void finger(Actor actor, InputEvent.Type type, Vector2 at) {
		InputEvent e = new InputEvent();
		e.setType(type);
		e.setStageX(at.x);
		e.setStageY(at.y);
		e.setTouchFocus(false);
		actor.fire(e);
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

	/** Waits (up to 10 s) until the condition holds on the render thread. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			if (onRender(condition))
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Back to the login screen with no dialog open. */
	public static MainScreen reset() throws Exception {
		MainScreen screen = start().mainScreen;
		onRender(() -> {
			screen.disableAllDialog();
			screen.keyboard.onHide();
			screen.setStage(MainScreen.StateGame.LOGIN);
			return null;
		});
		return screen;
	}

	/** A private field's value. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (java.lang.reflect.Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return (T) f.get(o);
				}
		throw new NoSuchFieldException(name);
	}

	/** The text the confirm dialog shows, or null when it is hidden. */
	public static String confirmText() throws Exception {
		MainScreen s = game.mainScreen;
		return s.dialogConfirm.isShowing ? TestGame.<com.badlogic.gdx.scenes.scene2d.ui.Label>get(s.dialogConfirm, "lbl").getText().toString() : null;
	}

	/** Runs the call on the render thread and returns its result. */
	public static <T> T onRender(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}
}
