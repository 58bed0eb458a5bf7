/*
 * Checks the level list: which level buttons exist, which carry a coin price, when a tap starts a
 * game, and buying a level with coins. Each test opens LevelScreen directly with openLevels, so
 * the difficulty locks don't apply, and start() leaves no scores and zero coins.
 */
package nl.ralvonix.balancemania.screens;

import static nl.ralvonix.balancemania.screens.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

import nl.ralvonix.balancemania.BalanceMania;
import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.ScoreCoin;

public class LevelScreenTest {

	@Before
	public void startGame() {
		start();
	}

	/** The price on the level's button, or null when it has none. */
	private static String price(String levelNumber) {
		// A priced button has a ScoreCoin among its children, and that coin's only child is the
		// label with the price; a missing button makes this throw.
		for (Actor child : button(levelNumber).getChildren()) {
			if (child instanceof ScoreCoin) return ((Label) ((ScoreCoin) child).getChildren().get(0)).getText().toString();
		}
		return null;
	}

	@Test
	public void levelsOpenOneByOneAndTheLastOnesHaveAPrice() {
		openLevels(Level.Niveau.EASY);
		assertNotNull(button("30"));
		assertNull(button("31"));
		String[] prices = { "100", "150", "200", "250", "300" };
		// Easy levels 26 to 30 cost 100 up to 300, in steps of 50.
		for (int i = 0; i < prices.length; i++) assertEquals(prices[i], price("" + (26 + i)));
		assertNull(price("25"));

		// With no stored scores level 2 is locked, so the tap leaves the list open.
		tap("2");
		assertTrue(screen() instanceof LevelScreen);

		// Any stored score, even 0, marks level 1 (key EASY0) as played and so opens level 2.
		on(() -> { Gdx.app.getPreferences("GameScores").putInteger("EASY0", 0); return null; });
		openLevels(Level.Niveau.EASY);
		tap("2");
		assertTrue(screen() instanceof GameScreen);
		assertEquals(1, ((GameScreen) screen()).level.getLevelNr());
	}

	@Test
	public void proHasSixLevelsAndBackReturns() {
		openLevels(Level.Niveau.PRO);
		assertNull(button("7"));
		assertNull(price("1"));
		for (int i = 2; i <= 6; i++) assertEquals("50", price("" + i));
		tap("1");
		assertTrue(screen() instanceof GameScreen);

		openLevels(Level.Niveau.PRO);
		tap("Back");
		assertTrue(screen() instanceof NiveauScreen);
	}

	@Test
	public void enoughCoinsBuyALevelForGood() {
		on(() -> { BalanceMania.setCoins(120); return null; });
		openLevels(Level.Niveau.HARD);
		// Button 26 is zero-based level 25; 120 coins cover its price of 100, so the buy dialog
		// opens.
		tap("26");
		assertNotNull(dialog());
		assertNotNull(label("Buy level 26 for 100 coins?"));
		tap("Yes");
		assertEquals(20, BalanceMania.getCoins());
		assertNull(price("26"));
		assertEquals(150, new Level(Level.Niveau.HARD, 26).getLevelCostCoins());
		// A new LwjglPreferences instance loads the file again, so these checks see only what was
		// saved; the paid flag uses the zero-based number.
		assertTrue(new LwjglPreferences("GameScores").getBoolean("paidHARD25", false));
		assertEquals(20, new LwjglPreferences("settings").getInteger("coins", 0));
	}

	@Test
	public void tooFewCoinsOpenTheNotEnoughDialogAndTakeNothing() {
		on(() -> { BalanceMania.setCoins(140); return null; });
		openLevels(Level.Niveau.EASY);
		// Level 27 costs 150, more than the 140 coins held.
		tap("27");
		assertNotNull(label("You don't have enough coins"));
		tap("No, thanks!");
		waitForDialogToHide();
		assertEquals(140, BalanceMania.getCoins());
		assertEquals("150", price("27"));
	}
}
