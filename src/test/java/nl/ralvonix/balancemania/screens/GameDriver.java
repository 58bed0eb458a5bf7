package nl.ralvonix.balancemania.screens;

import static org.junit.Assume.assumeTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.desktop.DesktopLauncher;

/**
 * Runs the game once for all tests, as the launcher wires it, and drives it from the tests: all
 * work on the game is done on its render thread. Device input that the desktop doesn't send (the
 * Back key) and the game's direct touch reads stand in through a wrapper around Gdx.input.
 */
public class GameDriver {

	static BalanceMania game;
	static final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private static volatile boolean back, touched;
	private static volatile int touchX, touchY;

	/** Starts the game on first use and brings it back to a fresh menu with no saved progress. */
	static BalanceMania start() {
		String arch = System.getProperty("os.arch");
		assumeTrue("the libGDX 0.9.9 natives are x86 only", arch.matches("x86|i386|amd64|x86_64"));
		if (game == null) {
			System.setOut(new PrintStream(new TeeStream(System.out), true));
			DesktopLauncher.main(new String[0]);
			game = (BalanceMania) ((LwjglApplication) Gdx.app).getApplicationListener();
			on(() -> Gdx.input = wrap(Gdx.input));
		}
		on(() -> {
			System.clearProperty("leaderboard.file");
			Gdx.app.getPreferences("GameScores").clear();
			Gdx.app.getPreferences("GameScores").flush();
			BalanceMania.setCoins(0);
			BalanceMania.setLeaderboardRank(-1);
			game.setSoundEnabled(true);
			game.setScreen(new MenuScreen(game));
			return null;
		});
		frames(2);
		return game;
	}

	private static Input wrap(final Input real) {
		return (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "isKeyPressed":
						if ((Integer) args[0] != Keys.BACK) break;
						boolean pressed = back;
						back = false;
						return pressed;
					case "justTouched":
						boolean t = touched;
						touched = false;
						return t;
					case "getX":
						return touchX;
					case "getY":
						return touchY;
					}
					return method.invoke(real, args);
				});
	}

	/** Runs the work on the render thread and waits for its answer. */
	static <T> T on(Callable<T> work) {
		FutureTask<T> task = new FutureTask<T>(work);
		Gdx.app.postRunnable(task);
		try {
			return task.get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) on(() -> null);
	}

	static void until(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
		}
	}

	static void openLevels(Level.Niveau niveau) {
		on(() -> { game.setScreen(new LevelScreen(game, niveau)); return null; });
		frames(2);
	}

	static MyScreen screen() {
		return on(() -> (MyScreen) game.getScreen());
	}

	static void pressBack() {
		back = true;
		frames(2);
	}

	/** A touch on the screen at (x, y) in view units, read through Gdx.input as the device gives it. */
	static void touchScreen(int x, int y) {
		touchX = x;
		touchY = 800 - y;
		touched = true;
		frames(2);
	}

	/** Taps the visible middle of the actor through its stage, as a finger would, once it stands still. */
	static void tap(final Actor actor) {
		until("the actor to stand still", () -> on(() -> {
			for (Actor a = actor; a != null; a = a.getParent()) if (a.getActions().size > 0) return false;
			return true;
		}));
		on(() -> {
			Vector2 low = actor.localToStageCoordinates(new Vector2(0, 0));
			Vector2 high = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
			int x = (int) (Math.max(low.x, 0) + Math.min(high.x, 1280)) / 2;
			int y = 800 - (int) (Math.max(low.y, 0) + Math.min(high.y, 800)) / 2;
			Stage stage = actor.getStage();
			stage.touchDown(x, y, 0, 0);
			stage.touchUp(x, y, 0, 0);
			return null;
		});
		frames(2);
	}

	static void tap(String text) {
		tap(button(text));
	}

	/** The shown actors of this type on the current screen, in drawing order. */
	static <T extends Actor> List<T> actors(final Class<T> type) {
		return on(() -> {
			List<T> found = new ArrayList<T>();
			collect(((MyScreen) game.getScreen()).stage.getRoot(), type, found);
			return found;
		});
	}

	private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
		if (!actor.isVisible()) return;
		if (type.isInstance(actor)) found.add(type.cast(actor));
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
		}
	}

	/** The shown button whose first label reads the text, or null. */
	static Button button(String text) {
		for (Button button : actors(Button.class)) {
			for (Actor child : button.getChildren()) {
				if (child instanceof Label) {
					if (((Label) child).getText().toString().equals(text)) return button;
					break;
				}
			}
		}
		return null;
	}

	/** The text of the shown label that starts with the prefix, or null. */
	static String label(String prefix) {
		for (Label label : actors(Label.class)) {
			if (label.getText().toString().startsWith(prefix)) return label.getText().toString();
		}
		return null;
	}

	static void waitForDialogToHide() {
		until("the dialog to hide", () -> dialog() == null);
	}

	static MyDialog dialog() {
		List<MyDialog> dialogs = actors(MyDialog.class);
		return dialogs.isEmpty() ? null : dialogs.get(0);
	}

	/** The platform stand-in's log lines since the last call. */
	static String platformLog() {
		synchronized (log) {
			String text = log.toString();
			log.reset();
			return text;
		}
	}

	private static class TeeStream extends java.io.OutputStream {
		private final PrintStream out;

		TeeStream(PrintStream out) {
			this.out = out;
		}

		@Override
		public void write(int b) {
			out.write(b);
			synchronized (log) {
				log.write(b);
			}
		}
	}
}
