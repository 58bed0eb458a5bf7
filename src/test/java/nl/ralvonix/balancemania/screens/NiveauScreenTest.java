/*
 * Checks which difficulties open from NiveauScreen, which each test reaches through the menu with
 * no scores stored.
 */
package nl.ralvonix.balancemania.screens;

import static nl.ralvonix.balancemania.screens.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import org.junit.Before;
import org.junit.Test;

import nl.ralvonix.balancemania.Level;

public class NiveauScreenTest {

	@Before
	public void openDifficulties() {
		start();
		tap("Start game");
		assertTrue(screen() instanceof NiveauScreen);
	}

	private static void tapDifficulty(String name) {
		Button button = button(name);
		assertNotNull(name, button);
		tap(button);
	}

	@Test
	public void easyIsOpenAndTheLockedOnesIgnoreTouches() {
		// A locked button takes the tap, but the screen stays.
		tapDifficulty("Hard");
		tapDifficulty("Pro");
		assertTrue(screen() instanceof NiveauScreen);

		tapDifficulty("Easy");
		assertTrue(screen() instanceof LevelScreen);
	}

	@Test
	public void hardOpensAtAnEasyTotalOf500AndProAtAHardTotalOf500() {
		on(() -> {
			// Easy totals 450 + 50 = 500, enough to open Hard, while Hard's 499 keeps Pro locked.
			Gdx.app.getPreferences("GameScores").putInteger("EASY0", 450);
			Gdx.app.getPreferences("GameScores").putInteger("EASY1", 50);
			Gdx.app.getPreferences("GameScores").putInteger("HARD0", 499);
			return null;
		});
		// Going back and in again builds a new NiveauScreen that reads the new scores.
		tap("Back");
		tap("Start game");
		tapDifficulty("Pro");
		assertTrue(screen() instanceof NiveauScreen);
		assertEquals(0, on(() -> Level.getTotalScore(Level.Niveau.PRO)).intValue());

		tapDifficulty("Hard");
		assertTrue(screen() instanceof LevelScreen);
		assertEquals(499, on(() -> Level.getTotalScore(Level.Niveau.HARD)).intValue());
	}

	@Test
	public void backReturnsToTheMenu() {
		tap("Back");
		assertTrue(screen() instanceof MenuScreen);
	}
}
