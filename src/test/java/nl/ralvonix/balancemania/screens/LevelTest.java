/*
 * Checks Level's rules for locks, prices, high scores and totals against the "GameScores"
 * preferences, with each test's work done in one call on the render thread; level numbers are
 * zero-based, as in the keys.
 */
package nl.ralvonix.balancemania.screens;

import static nl.ralvonix.balancemania.screens.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Before;
import org.junit.Test;

import nl.ralvonix.balancemania.Level;
import nl.ralvonix.balancemania.Level.Niveau;

public class LevelTest {

	private Preferences scores;

	@Before
	public void startGame() {
		start();
		scores = on(() -> Gdx.app.getPreferences("GameScores"));
	}

	@Test
	public void aPriceLocksUntilBoughtThenProgressDecides() {
		on(() -> {
			// A score on level 24 makes level 25 reachable, so only its price of 100 coins locks
			// it.
			scores.putInteger("EASY24", 10);
			Level level = new Level(Niveau.EASY, 25);
			assertTrue(level.getLocked());
			assertEquals(100, level.getLevelCostCoins());
			level.buyLevel();
			assertFalse(new Level(Niveau.EASY, 25).getLocked());

			// Buying level 26 while level 25 has no score clears the price but leaves the lock.
			new Level(Niveau.EASY, 26).buyLevel();
			Level notReached = new Level(Niveau.EASY, 26);
			assertEquals(0, notReached.getLevelCostCoins());
			assertTrue(notReached.getLocked());
			return null;
		});
	}

	@Test
	public void onlyAHigherScoreIsStored() {
		on(() -> {
			Level level = new Level(Niveau.HARD, 3);
			// No score is stored yet, so even 0 counts as higher; an equal or a lower score
			// returns false and leaves 40 in place.
			assertTrue(level.updateHighscore(0));
			assertEquals(0, scores.getInteger("HARD3", -1));
			assertTrue(level.updateHighscore(40));
			assertFalse(level.updateHighscore(40));
			assertFalse(level.updateHighscore(20));
			assertEquals(40, scores.getInteger("HARD3", -1));
			return null;
		});
	}

	@Test
	public void totalsCountEachStoredScoreOnce() {
		on(() -> {
			scores.putInteger("EASY0", 30);
			scores.putInteger("EASY29", 20);
			scores.putInteger("PRO5", 7);
			Level.initLevels(Niveau.EASY);
			// A second initLevels must not add the scores again: 30 + 20 = 50 for Easy, and 50 + 7
			// = 57 over all difficulties.
			Level.initLevels(Niveau.EASY);
			assertEquals(50, Level.getTotalScore(Niveau.EASY));
			assertEquals(57, Level.calculateTotalScores());
			assertEquals(7, Level.getTotalScore(Niveau.PRO));
			return null;
		});
	}
}
