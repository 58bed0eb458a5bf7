/*
 * Plays GameScreen levels through GameDriver, which runs the game on its render thread, so every
 * read of screen state goes through on() while touches, taps and frame counts drive the real
 * physics. Each test begins at start()'s fresh menu, with no scores and zero coins. It then either
 * walks the menus or puts a GameScreen in place directly with play. Level numbers are zero-based,
 * so Level(EASY, 1) is the level whose button reads "2". Helpers drop crates at a view x and wait
 * for rest, find targets by colour, and read the score star's number.
 */
package nl.ralvonix.balancemania.screens;

import static nl.ralvonix.balancemania.screens.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.elements.Krat;
import nl.ralvonix.balancemania.elements.Krat.KratColor;
import nl.ralvonix.balancemania.elements.Krat.KratSoort;

public class GameScreenTest {

	@Before
	public void startGame() {
		start();
	}

	/**
	 * Puts the level straight onto the game, past the level list and its locks; the two frames let
	 * the screen render once before the caller reads it.
	 */
	private static GameScreen play(Level.Niveau niveau, int levelNr) {
		on(() -> { game.setScreen(new GameScreen(game, new Level(niveau, levelNr))); return null; });
		frames(2);
		return (GameScreen) screen();
	}

	/** Drops a crate at x from the top of the drop field and waits until everything rests. */
	private static void drop(GameScreen g, float x) {
		int before = on(() -> g.kratten.size());
		// Height 740 in view units lies in the drop field; touchScreen turns it into the device's
		// y-down value 800 - 740 = 60.
		touchScreen((int) x, 740);
		assertEquals("a crate is added", before + 1, on(() -> g.kratten.size()).intValue());
		frames(30);
		// The wait ends early once the level has ended, because crates may keep moving after a win
		// or loss; otherwise it lasts until no crate moves faster than 0.01.
		until("the crates to rest", () -> on(() -> {
			if (g.gameState != GameScreen.GameState.RUNNING) return true;
			for (Krat krat : g.kratten) if (krat.getBodyGameElement().getLinearVelocity().len() > 0.01f) return false;
			return true;
		}));
	}

	/**
	 * Returns the first target of that colour in list order, or null once none is left.
	 */
	private static Krat target(GameScreen g, KratColor color) {
		return on(() -> {
			for (Krat krat : g.kratten) if (krat.getKratSoort() == KratSoort.TARGET && krat.getKratColor() == color) return krat;
			return null;
		});
	}

	private static float x(Krat krat) {
		// Multiplying the body's x by BOX_TO_WORLD gives view units, the units that drop and
		// touchScreen take.
		return on(() -> krat.getBodyGameElement().getPosition().x * GameScreen.BOX_TO_WORLD);
	}

	/** Blue targets stand left of red ones, so a crate goes beside them on the outer side. */
	private static float beside(KratColor color) {
		return color == KratColor.BLAUW ? -65 : 65;
	}

	private static int score(GameScreen g) {
		// ScoreStar adds its label as its only child, so child 0 holds the shown number.
		return Integer.parseInt(((Label) g.scoreStar.getChildren().get(0)).getText().toString());
	}

	@Test
	public void aLevelIsPlayedToTheEnd() {
		tap("Start game");
		tap("Easy");
		tap("1");
		GameScreen g = (GameScreen) screen();
		tap("Ok");

		// After this touch at height 300 the level holds two crates, and 80 frames later the score
		// star still reads 60; the wait further down checks that it then counts down.
		touchScreen(640, 300);
		assertEquals(2, on(() -> g.kratten.size()).intValue());
		frames(80);
		assertEquals(60, score(g));

		// The first crate lands beside the target of its colour and takes one dot off each.
		KratColor color = on(() -> g.nextKratColor);
		Krat first = target(g, color);
		drop(g, x(first) + beside(color));
		// A dropped crate is appended, so the last entry in the list is the new one.
		Krat dropped = on(() -> g.kratten.get(g.kratten.size() - 1));
		assertEquals(color, dropped.getKratColor());
		// The target ends with one dot and the new crate with two; during the 60 further frames
		// the two stay in contact, and the target's count must not drop again.
		assertEquals(1, first.getDots().intValue());
		assertEquals(2, dropped.getDots().intValue());
		frames(60);
		assertEquals(1, first.getDots().intValue());
		until("the countdown", () -> on(() -> score(g)) < 60);

		// Each target then gets a crate of its colour beside it, if it has none yet, and one on top.
		float blue = x(target(g, KratColor.BLAUW)), red = x(target(g, KratColor.ROOD));
		for (int drops = 0; on(() -> g.gameState) == GameScreen.GameState.RUNNING; drops++) {
			assertTrue("level completed within 20 drops", drops < 20);
			KratColor next = on(() -> g.nextKratColor);
			Krat krat = target(g, next);
			float x = next == KratColor.BLAUW ? blue : red;
			// While the target still has 2 dots the crate goes beside it; otherwise, or once the
			// target is gone, the crate lands on the target's place.
			drop(g, krat != null && krat.getDots() == 2 ? x + beside(next) : x);
		}
		assertEquals(GameScreen.GameState.COMPLETED, on(() -> g.gameState));
		assertNotNull(button("Next level"));
		int score = on(() -> score(g));
		// The high score key joins the difficulty name and the zero-based number, so the first
		// Easy level stores under EASY0, while the upload log counts from one.
		assertEquals(score, on(() -> Gdx.app.getPreferences("GameScores").getInteger("EASY0", -1)).intValue());
		assertFalse(on(() -> new Level(Level.Niveau.EASY, 1).getLocked()));
		assertTrue(platformLog().contains("upload score " + score + " of level 1 EASY"));
		tap("Next level");
		// Next level moves on to zero-based level 1.
		assertEquals(1, ((GameScreen) screen()).level.getLevelNr());
	}

	@Test
	public void targetsThatFallWithDotsTogetherEndTheGame() {
		// play(EASY, 1) is the level shown as "2"; it must hold a yellow and a green target, or
		// target() returns null here.
		GameScreen g = play(Level.Niveau.EASY, 1);
		Krat yellow = target(g, KratColor.GEEL), green = target(g, KratColor.GROEN);
		// Side by side just above the fall line, so they touch when they are destroyed, as a pile falls.
		on(() -> {
			yellow.getBodyGameElement().setTransform(2, -0.5f, 0);
			green.getBodyGameElement().setTransform(2.64f, -0.5f, 0);
			return null;
		});
		until("both crates to leave", () -> on(() -> g.kratten.isEmpty()));
		assertEquals(GameScreen.GameState.GAMEOVER, on(() -> g.gameState));
		assertNotNull(label("Game over!"));
		assertNotNull(button("Try again"));
	}

	@Test
	public void aBoughtProLevelStandsAsItIsBuilt() {
		on(() -> {
			// A level bought while the level before it has no stored score stays locked, as
			// LevelTest shows, so the zero score on PRO2 marks that level as played.
			Gdx.app.getPreferences("GameScores").putInteger("PRO2", 0);
			new Level(Level.Niveau.PRO, 3).buyLevel();
			return null;
		});
		openLevels(Level.Niveau.PRO);
		// Button "4" opens zero-based level 3, which starts with 26 crates.
		tap("4");
		GameScreen g = (GameScreen) screen();
		assertEquals(26, on(() -> g.kratten.size()).intValue());
		frames(120);
		float tilt = on(() -> {
			float max = 0;
			for (Krat krat : g.kratten) max = Math.max(max, Math.abs(krat.getBodyGameElement().getAngle()));
			return max;
		});
		// After 120 frames no crate may lean more than 0.05 radians either way.
		assertTrue("the stack stands straight", tilt < 0.05f);
	}

	private static Button pauseButton() {
		// The pause button is found by its actor name, because it has no label for button() to
		// match; null when none is shown.
		for (Button button : actors(Button.class)) if ("pause".equals(button.getName())) return button;
		return null;
	}

	@Test
	public void pauseStopsTheWorldUntilResumedAndOffersRestartAndQuit() {
		GameScreen g = play(Level.Niveau.EASY, 1);
		// Dropping a crate puts a body in free fall at the moment the game pauses.
		touchScreen(300, 740);
		Body falling = on(() -> g.kratten.get(g.kratten.size() - 1).getBodyGameElement());
		tap(pauseButton());
		assertEquals(GameScreen.GameState.PAUSE, on(() -> g.gameState));
		assertNotNull(label("Paused..."));
		float y = on(() -> falling.getPosition().y);
		frames(10);
		// A zero delta demands exactly the same y, so the world must take no step at all while
		// paused.
		assertEquals(y, on(() -> falling.getPosition().y), 0);

		tap("Resume");
		frames(10);
		assertTrue(on(() -> falling.getPosition().y) < y);
		waitForDialogToHide();

		// The Back key pauses the game again instead of leaving it.
		pressBack();
		assertEquals(GameScreen.GameState.PAUSE, on(() -> g.gameState));
		tap("Restart");
		GameScreen restarted = (GameScreen) screen();
		// Restart builds a new GameScreen, whose level starts over with its two crates.
		assertNotSame(g, restarted);
		assertEquals(2, on(() -> restarted.kratten.size()).intValue());

		// Clears the log so the check below sees only what Quit causes.
		platformLog();
		tap(pauseButton());
		tap("Quit");
		assertTrue(screen() instanceof LevelScreen);
		assertTrue(platformLog().contains("interstitial"));
	}

	@Test
	public void aCrateOnThePushButtonMovesTheGirder() {
		GameScreen g = play(Level.Niveau.EASY, 3);
		// Zero-based level 2, shown as "3", has a push button, and its girder rests until a crate
		// lies on that button.
		Body girder = on(() -> g.drukknoppen.get(0).getGirder().getBodyGameElement());
		assertEquals(0, on(() -> girder.getLinearVelocity().x), 0);
		// A crate dropped at the middle lands on the button, and the girder then moves with x
		// velocity 3.
		drop(g, 640);
		assertEquals(3, on(() -> girder.getLinearVelocity().x), 0.01);
		Krat onButton = on(() -> g.kratten.get(g.kratten.size() - 1));
		// Moving the crate to box position (2, 6) takes it off the button, and within 3 frames the
		// girder stops.
		on(() -> { onButton.getBodyGameElement().setTransform(2, 6, 0); return null; });
		frames(3);
		assertEquals(0, on(() -> girder.getLinearVelocity().x), 0);
	}

	@Test
	public void aCoinAppearsAfter120SecondsAndACrateCollectsIt() {
		GameScreen g = play(Level.Niveau.EASY, 2);
		// Setting the static secondsNewCoin to 119, one short of 120, brings the coin on without
		// the full wait; the touch also drops a crate at the middle.
		on(() -> { BalanceMania.secondsNewCoin = 119; return null; });
		touchScreen(640, 740);
		until("the coin", () -> on(() -> g.coin.isActive()));
		int value = on(() -> g.coin.getValue());
		drop(g, on(() -> g.coin.getBodyGameElement().getPosition().x * GameScreen.BOX_TO_WORLD));
		assertFalse(on(() -> g.coin.isActive()));
		// start() set the balance to 0, so it equals the coin's value once the coin is paid; this
		// wait polls from the test thread.
		until("the coin to be paid", () -> BalanceMania.getCoins() == value);
	}
}
